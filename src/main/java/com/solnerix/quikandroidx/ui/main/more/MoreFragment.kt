/*
 * Displays a list of menu entries from MoreViewModel.showData and handles taps on them.
 * onViewCreated sets the toolbar title, then configures the RecyclerView with MoreAdapter and a
 * padded divider, and only after that starts observing showData, so each emitted list replaces the
 * adapter items. The adapter reports taps back through QBaseItemListener. onClick matches the
 * tapped entry's screenType against MainHelper.moreMenuItems, then either navigates by graph id,
 * opens a browser, or exits through the top-level helpers in MoreListListener.kt.
 */
package com.solnerix.quikandroidx.ui.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.helpers.keyboard.KeyboardHelper
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentMoreBinding
import com.solnerix.quikandroidx.ui.main.MainHelper
import com.solnerix.quikandroidx.utils.ui.UIExtension.dpToPx
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.showToast

import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : BaseFragmentWithAppBar<MoreViewModel, FragmentMoreBinding>(),
    QBaseItemListener<MoreContent> {

    /**
     * Resolved lazily through Koin's viewModel delegate, scoped to this fragment.
     */
    override val viewModel: MoreViewModel by viewModel()

    var adapter: MoreAdapter = MoreAdapter()

    /**
     * Passing false inflates the layout without attaching it to container; the result is kept in
     * binding, which initAdapter reads later.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        FragmentMoreBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    fun initAdapter() {
        MainHelper.checkNewVersion()
        adapter.setListener(this)
        // If binding is null the list is left unconfigured; the adapter is assigned last, after
        // the layout manager and decoration.
        binding?.idMoreList?.run {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            addItemDecoration(QDividerDecorator(null, false).apply {
                setLeftPadding(10.dpToPx())
                setRightPadding(10.dpToPx())
                setBottomOffset(8.dpToPx())
            })
            this.adapter = this@MoreFragment.adapter
        }
    }

    fun initToolbar() {
        // If there is no app bar provider or it returns null, the safe-call chain leaves the title
        // unset.
        val textView = getAppBarProvider()?.setCustomToolbarView(
            R.layout.toolbar_title_with_start_offset
        ) as TextView?
        textView?.text = getString(R.string.nav_bottom_more)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from screens opened by onClick.
        KeyboardHelper.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initAdapter()
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so items are not
        // pushed after the view is destroyed.
        viewModel.showData.observe(viewLifecycleOwner) {
            adapter.items = it
        }
    }

    override fun onClick(result: MoreContent, position: Int) {
        // The flag and graphId come from the matching MainHelper.moreMenuItems entry rather than
        // from the tapped content; an unknown screenType ends the tap with no action.
        val type = MainHelper.moreMenuItems.firstOrNull {
            it.screenType == result.screenType
        } ?: return
        val mBundle = Bundle()
        mBundle.putBoolean("IS_PRIMARY_SCREEN", type.isPrimaryScreen)

        when (type.screenType) {
            // Without history access the tap does nothing, and a null graphId also skips
            // navigation.
            12 -> if (viewModel.isAccessToHistory) {
                type.graphId?.let {
                    findNavController().navigate(it, mBundle)
                }
            }
            -2 -> {findNavController().navigate(R.id.tutorialFrameFragment)}
            -3 -> { startBrowser(requireActivity(),BrowserType.WEB)}
            -4 ->  { exit(requireActivity())}
            -5 ->  { startBrowser(requireActivity(),BrowserType.Help)}
            6,
            7 -> if (viewModel.isAccessToIdeas) {
                findNavController().navigate(type.graphId!!, mBundle)
            }
            8 -> {
                // When isMnpValidate returns false, a short toast is shown instead of navigating.
                if (isMnpValidate()) {
                    findNavController().navigate(type.graphId!!, mBundle)
                } else {
                    showToast(requireContext(), R.string.instuction_no_access.getResString(),
                        Toast.LENGTH_SHORT)
                }
            }
            else -> {
                findNavController().navigate(type.graphId!!, mBundle)
            }
        }
    }

    override fun isBackButtonVisible(): Boolean = false
}
