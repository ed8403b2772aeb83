/*
 * Runs the login settings screen, which has a list of saved server logins and a language picker.
 * The list is built from the view model's items, and each row reports taps and removals back to
 * this fragment. A tap finds the login's index through the view model and opens the create-server
 * destination with that index. A removal asks for confirmation, deletes the login through the view
 * model and then resubmits the whole list. A language pick comes back from the bottom sheet
 * through onChangeLanguage, and the activity restarts only when the view model reports that the
 * selection actually changed.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentSettingsLoginBinding
import com.solnerix.quikandroidx.ui.login.RestartActivityListener
import com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage.ChangeLanguageBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage.IChangeLanguageBottomSheetListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsLoginFragment : BaseFragmentWithAppBar<SettingsLoginViewModel, FragmentSettingsLoginBinding>(), ISettingsClickListener, IChangeLanguageBottomSheetListener {
    override val viewModel: SettingsLoginViewModel by viewModel()

    /**
     * Replaced in initAdapter each time the view is created, so the adapter stays attached to the
     * current binding's RecyclerView.
     */
    private var adapter = LoginSettingsAdapter()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentSettingsLoginBinding.inflate(inflater, container, false)
    }

    /**
     * The list is set up before the binding block runs. That block hides the title, save icon,
     * action button and list, but their click handlers are still attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        binding?.let {
            it.textView16.isVisible = false
            it.iconSaveConnect.isVisible = false
            it.settingsFloatingActionButton.isVisible = false
            it.settingsLoginListView.isVisible = false
            initDialogLanguage()
            initToolbar()
            addFloatingBar()
            setupTitles()
        }
    }

    private fun addFloatingBar() {
        val root = binding?.settingsFloatingActionButton
        root?.setOnClickListener {
            createServerOpen()
        }
    }

    private fun createServerOpen() {
        findNavController().navigate(R.id.createServerFragment)
    }

    /**
     * Goes to the same destination as createServerOpen but adds the login's index in the stored
     * list under "POSITION".
     */
    private fun editServerOpen(position: Int) {
        val bundle = Bundle()
        bundle.putInt("POSITION", position)
        findNavController().navigate(R.id.createServerFragment, bundle)
    }

    private fun initAdapter() {
        adapter = LoginSettingsAdapter()
        adapter.setListener(this)

        binding?.settingsLoginListView?.adapter = adapter
        binding?.settingsLoginListView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // With no item animator, resubmitting the full list after a delete shows no change
        // animations.
        binding?.settingsLoginListView?.itemAnimator = null
        val decorator = QDividerDecorator()
        // Insets dividers by 12 dp on each side.
        decorator.setLeftPadding(UIExtension.dpToPx(12))
        decorator.setRightPadding(UIExtension.dpToPx(12))
        binding?.settingsLoginListView?.addItemDecoration(decorator)
        setupDataAdapter()
    }

    private fun initDialogLanguage() {
        binding?.settingsLoginRuEnSpinner?.setOnClickListener {
            val bundle = Bundle()
            // Passes the current selection (0 for "ru", 1 for anything else) so the sheet can mark
            // the active language.
            bundle.putInt("NUMBER_LANGUAGE", viewModel.iCurrentSelection)
            ChangeLanguageBottomSheetDialogFragment.open(childFragmentManager, bundle)
        }
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.apply {
            text = getString(R.string.login_settings)
        }
        appBarProvider?.setAppBarVisibility(true)
    }

    private fun setupDataAdapter() {
        // The view model reads the logins fresh from config on every call, so calling this again
        // after a delete shows the shortened list.
        adapter.submitList(viewModel.getSettingsItems())
    }

    private fun setupTitles() {
        // The view model picks the Russian or the English string array from the current selection,
        // and this uses its first two entries.
        binding?.languageTitleTextView?.text = viewModel.titles[0]
        binding?.languageSubtitleTextView?.text = viewModel.titles[1]
    }

    override fun onClick(result: SettingsContent, position: Int) {
        // The row is matched back to a stored login by its title (either name or url) and its
        // subtitle (login). If nothing matches, the tap does nothing.
        val index: Int? = viewModel.getIndexEditingServer(result)
        if (index != null) {
            editServerOpen(index)
        }
    }

    override fun onLongClick(content: SettingsContent, position: Int) {
        super<ISettingsClickListener>.onLongClick(content, position)
    }

    override fun onRemove(content: SettingsContent) {
        showDialogForDelete(content)
    }

    override fun onChangeLanguage(numberLanguage: Int) {
        // Returns false when the same language is picked again, which leaves the screen as it is.
        if (viewModel.changeLocalFromPosition(numberLanguage)) {
            App.updateLocaleContext()
            restartActivity()
        }
    }

    private fun restartActivity() {
        (requireActivity() as RestartActivityListener).restartActivity()
        // A zero transition removes the animation from the restart.
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Leaves a flag on the host activity's intent before the default back handling runs.
        requireActivity().intent?.putExtra("IS_CHECK_FINGER", true)
        super.onBackPressed()
    }

    private fun showDialogForDelete(content: SettingsContent) {
        QAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_server_text)
            .setNegativeButton(R.string.cancel)
            .setPositiveButton(R.string.btn_delete, true) {
                // Deletes and saves first, then rebuilds the list from the stored logins so the
                // divider and mask flags are recomputed.
                viewModel.deleteLoginInfo(content)
                setupDataAdapter()
            }
            .build()
            .show()
    }

}
