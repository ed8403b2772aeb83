/*
 * Shows the settings screen: switches mirror view-model preference properties, a spinner picks the
 * default client code, a reorderable list enables, renames and orders client codes, and rows open
 * the terms page, password change and font scaling. onViewCreated runs the init steps, then
 * observes two LiveData streams that fill the list adapter and rebuild the spinner. Biometric
 * login is enabled through a dialog in childFragmentManager whose outcome returns through the
 * IBiometricListener callbacks. Client code renames return through EditClientCodeNameListener, and
 * settings are written by viewModel.save() when the view is destroyed and whenever background mode
 * is toggled.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.base.recycler.callback.QItemTouchCallback
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentSettingsBinding
import com.solnerix.quikandroidx.sysServices.startQuikService
import com.solnerix.quikandroidx.sysServices.stopQuikService
import com.solnerix.quikandroidx.ui.dialogs.openDialog
import com.solnerix.quikandroidx.ui.dialogs.biometric_dialog.BiometricDialogFragment
import com.solnerix.quikandroidx.ui.dialogs.biometric_dialog.IBiometricListener
import com.solnerix.quikandroidx.ui.main.dialogs.editClientCodeName.EditClientCodeNameDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.editClientCodeName.EditClientCodeNameListener
import com.solnerix.quikandroidx.utils.ui.SpinnerAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.onItemSelectedListener
import com.solnerix.qutils.gone
import org.koin.androidx.viewmodel.ext.android.viewModel
import javax.crypto.Cipher

class SettingsFragment :
    BaseFragmentWithAppBar<SettingsViewModel, FragmentSettingsBinding>(),
    IBiometricListener,
    SettingsClientCodeListener,
    EditClientCodeNameListener {

    override val viewModel: SettingsViewModel by viewModel()

    /**
     * Hidden by default, because isPrimaryScreen starts true and only the "IS_PRIMARY_SCREEN"
     * argument can change it.
     */
    override fun isBackButtonVisible(): Boolean = !isPrimaryScreen

    private var isPrimaryScreen = true
    private var adapter: SettingsClientCodesAdapter? = null
    /**
     * Kept in a field so the spinner listener can map a position back to its client code.
     */
    private var adapterClientCodeFrom: SpinnerAdapter? = null

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text =
            getString(R.string.settings)
    }

    /**
     * Each switch gets its stored state before its listener is attached, so the initial assignment
     * never fires a write back to the view model.
     */
    fun initSwitch() {
        binding?.apply {

            msMarginTrading.isChecked = viewModel.marginTradingEnable
            msMarginTrading.setOnCheckedChangeListener { _, b ->
                viewModel.marginTradingEnable = b
            }

            msAskConf.isChecked = viewModel.askConfEnable
            msAskConf.setOnCheckedChangeListener { _, b ->
                viewModel.askConfEnable = b
            }

            msBmPortfolioAlphabetic.isChecked = viewModel.bookmarkPortfolioAlphabeticEnable
            msBmPortfolioAlphabetic.setOnCheckedChangeListener { _, b ->
                viewModel.bookmarkPortfolioAlphabeticEnable = b
            }

            msBmPortfolio.isChecked = viewModel.bookmarkPortfolioEnable
            msBmPortfolio.setOnCheckedChangeListener { _, b ->
                viewModel.bookmarkPortfolioEnable = b
            }

            msStopOrder.isChecked = viewModel.stopOrderSwitchEnable
            msStopOrder.setOnCheckedChangeListener { _, b ->
                viewModel.stopOrderSwitchEnable = b
            }

            // Checked only when the stored mode is exactly 1; unchecking writes -1, so any other
            // stored value shows as unchecked until toggled.
            msDemand.isChecked = viewModel.quotesBookMode == 1
            msDemand.setOnCheckedChangeListener { _, b ->
                viewModel.quotesBookMode = if (b) 1 else -1
            }
            msChartForAllInstruments.isChecked = viewModel.settingsForAll
            msChartForAllInstruments.setOnCheckedChangeListener { _, b ->
                if (b) {
                    // Turning the option on only takes effect after confirmation; the view model
                    // is written inside the OK handler, not here.
                    QAlertDialogBuilder(requireContext())
                        .setTitle(R.string.settings_for_all_dialog_text)
                        .setPositiveButton(R.string.alert_ok) {
                            viewModel.settingsForAll = b
                            // Indicators are cleared once, on the first confirmed use, and the
                            // flag stops it from happening again.
                            if (viewModel.isSettingsForAllFirstUse) {
                                viewModel.isSettingsForAllFirstUse = false
                                viewModel.clearIndicators()
                            }
                        }
                        .setNegativeButton(R.string.cancel) {
                            // Setting the switch back to false re-enters this listener with b
                            // false, which stores settingsForAll as false.
                            msChartForAllInstruments.isChecked = false
                        }
                        .setOnDismissListener {
                            // Any dismissal that leaves settingsForAll false, such as backing out,
                            // also puts the switch back to unchecked.
                            if (!viewModel.settingsForAll) msChartForAllInstruments.isChecked = false
                        }
                        .build()
                        .show()
                } else {
                    viewModel.settingsForAll = b
                }
            }

            msKeepScreenOn.isChecked = viewModel.keepScreenOnEnable
            msKeepScreenOn.setOnCheckedChangeListener { _, b ->
                viewModel.keepScreenOnEnable = b
                if (b) activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                else activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            msBackgroundMode.isChecked = viewModel.workInBackground
            msBackgroundMode.setOnCheckedChangeListener { _, b ->
                viewModel.workInBackground = b
                // Saved before the service is started or stopped, so the stored flag already
                // matches the new state.
                viewModel.save()
                if (b) requireActivity().startQuikService() else requireActivity().stopQuikService()
            }
            // The background-mode row is hidden below API 26.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) msBackgroundMode.visibility = View.GONE

            if (!viewModel.isAvailable()) msTouchId.gone(false)
            // Checking opens the biometric dialog only if biometrics are not already working; the
            // switch stays checked until onFingerError clears it. Unchecking disables at once.
            msTouchId.setOnCheckedChangeListener { _, b ->
                if (b) {
                    if (!viewModel.isWorking()) {
                        showBiometricDialog()
                    }
                } else {
                    viewModel.setEnabled(b)
                }
            }
            // Runs after the listener is attached, so it fires with b true, but isWorking() is
            // true then, so no dialog opens.
            if (viewModel.isWorking()) msTouchId.isChecked = true
        }
    }

    /**
     * Called on every spinnerClientCodesLD emission, each time replacing the spinner adapter with
     * a new one built from the given codes.
     */
    fun initSpinner(ucodes: List<String>) {
        binding?.apply {
            adapterClientCodeFrom = SpinnerAdapter(requireContext(), ucodes)
            spDefaultClientCode.setText(UIExtension.getResString(R.string.default_code_client))
            spDefaultClientCode.spinner.adapter = adapterClientCodeFrom
            // If the stored client code is not in the list, indexOf yields -1.
            spDefaultClientCode.spinner.setSelection(ucodes.indexOf(viewModel.clientCode))
            spDefaultClientCode.spinner.onItemSelectedListener { _, position ->
                viewModel.clientCode = adapterClientCodeFrom?.getItem(position)
                    ?: ""
                // An item the adapter cannot return falls back to an empty client code.
                adapterClientCodeFrom?.selectedItemPosition = position
            }
        }
    }

    /**
     * Drag reordering comes from ItemTouchHelper; when a move ends, the whole current item order
     * is saved, or an empty list if the adapter is gone.
     */
    fun initAdapter() {
        adapter = SettingsClientCodesAdapter().apply {
            setListener(this@SettingsFragment)
        }
        binding?.apply {
            rvClientCodes.layoutManager = LinearLayoutManager(activity)
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)?.let {
                rvClientCodes.addItemDecoration(QDividerDecorator(it).apply {
                    // The divider is inset 10dp from each side.
                    leftPadding = UIExtension.dpToPx(10)
                    rightPadding = UIExtension.dpToPx(10)
                })
            }
            adapter?.let {
                val callback = QItemTouchCallback(it)
                val ith = ItemTouchHelper(callback)
                ith.attachToRecyclerView(rvClientCodes)
            }
            adapter?.onMoveFinished = {
                viewModel.saveClientCodes2(adapter?.items ?: arrayListOf())
            }
            rvClientCodes.adapter = adapter
        }
    }

    @SuppressLint("SetTextI18n")
    fun initOtherViews() {
        binding?.apply {
            tvUid.text = viewModel.userId.toString()
            //TODO: тут хардкод
            tvVersion.text = "5.1.3.1626".dropLastWhile { it != '.' }.dropLast(1)
            viewTermsOfUse.setOnClickListener {
                val myWebLink = Intent(Intent.ACTION_VIEW)
                myWebLink.data = Uri.parse(resources.getString(R.string.terms_of_use_url))
                startActivity(myWebLink)
            }
            // The change-password row is disabled when authMode equals 2.
            viewChangePassword.isEnabled = viewModel.authMode != 2
            viewChangePassword.setOnClickListener {
                findNavController().navigate(R.id.changePasswordFragment)
            }
            scaleFont.setOnClickListener {
                findNavController().navigate(R.id.fontScaleSettingsFragment)
            }
        }
    }

    /**
     * The dialog gets the stored key and ENCRYPT_MODE; its result arrives in onBiometricSuccess or
     * onBiometricFailed.
     */
    fun showBiometricDialog() {
        openDialog(
            BiometricDialogFragment::class,
            childFragmentManager,
            bundleOf(
                "KEY_TOUCH" to viewModel.keyTouch,
                "CIPHER_MODE" to Cipher.ENCRYPT_MODE
            )
        )
    }

    fun resolveMargin() {
        binding?.apply {
            val layoutParams =
                (viewTermsOfUse.layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin =
                        UIExtension.dpToPx(if (viewModel.isAvailable()) 4 else 12)
                }
            viewTermsOfUse.layoutParams = layoutParams
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field is only overwritten when the key is present, so a missing argument keeps the
        // default of true.
        arguments?.apply {
            if (containsKey("IS_PRIMARY_SCREEN")) {
                isPrimaryScreen = getBoolean("IS_PRIMARY_SCREEN", false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initSwitch()
        initOtherViews()
        // The adapter is created before the observers below, so list data has an adapter to go
        // into on delivery.
        initAdapter()
        resolveMargin()
        viewModel.clientCodesLD.observe(viewLifecycleOwner) {
            adapter?.items = it
        }
        viewModel.spinnerClientCodesLD.observe(viewLifecycleOwner) {
            initSpinner(it.map { item -> item.content.clientCode })
        }
    }

    override fun onDestroyView() {
        // Settings are saved before the base class tears the view down.
        viewModel.save()
        super.onDestroyView()
    }

    /**
     * The failure text is ignored; any failure is treated like a finger error.
     */
    override fun onBiometricFailed(text: String) {
        onFingerError()
    }

    override fun onBiometricSuccess(cipher: Cipher) {
        onFingerSuccess(cipher)
    }

    fun onFingerError() {
        // Unchecking also fires the switch listener, which calls setEnabled(false) as well.
        binding?.msTouchId?.isChecked = false
        viewModel.setEnabled(false)
    }

    /**
     * Removes the current password login info, then, if getTouchP() returns a password, enables
     * biometrics and saves that password with the cipher; if it returns null, nothing is enabled
     * or saved.
     */
    fun onFingerSuccess(cipher: Cipher) {
        viewModel.curLoginInfo?.let {
            viewModel.removePasswordLoginInfo(it)
        }
        val curPass = viewModel.getTouchP()
        if (curPass != null) {
            viewModel.setEnabled(true)
            viewModel.saveByTouchPassword(cipher, curPass)
        }
    }

    override fun onClientCodeActiveChange(item: SettingsClientCodeContent, isActive: Boolean) {
        // The enabled state is stored for the item's client code.
        viewModel.setClienCodesEnabled(item.clientCode, isActive)
    }

    override fun onEditClientCodeCustomName(item: SettingsClientCodeContent) {
        // The dialog receives the client code under "UCODE"; when it finishes,
        // onEditClientCodeNameDone reloads the codes.
        Bundle().apply {
            putString("UCODE", item.clientCode)
        }
            .let {
                EditClientCodeNameDialogFragment.open(
                    childFragmentManager,
                    it
                )
            }
    }

    override fun onEditClientCodeNameDone() {
        // Asks the view model to reload the client codes so the list can show the new name.
        viewModel.updateClientCodes()
    }
}
