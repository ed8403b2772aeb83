/*
 * Dialog that edits an account's limit kind, margin currency and tag through three spinners.
 * onViewCreated fills the spinners from the view model and preselects the current values. Currency
 * codes are shown as friendly names. The OK button runs save, which writes the selections back,
 * sends the margin parameters, notifies the listener and closes. The view model is created through
 * Koin from the UCODE and FIRM arguments.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.quikandroidx.databinding.AlertAccountSettingsBinding
import com.solnerix.quikandroidx.utils.LimitKindUtils
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.onItemSelectedListener
import com.solnerix.quikandroidx.utils.ui.setCurrentValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountSettingsDialog:
    BaseDialogFragment<
            AccountSettingViewModel,
            AlertAccountSettingsBinding,
            IAccountSettingsListener>() {

    /**
     * Missing arguments become empty strings instead of failing; the two values are passed in
     * order as the view model's ucode and firm.
     */
    override val viewModel: AccountSettingViewModel by viewModel{
        val ucode = arguments?.getString("UCODE") ?: ""
        val firm = arguments?.getString("FIRM") ?: ""

        parametersOf(ucode, firm)
    }

    // Set when currency names were shown as friendly names and must be mapped back on save
    private var wasReplaced: Boolean = false

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = AlertAccountSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cross-rate currencies take priority; the account's own currencies are used only when
        // that list is empty.
        val currencyList = ArrayList<String>()
        currencyList.addAll(viewModel.crossRateCurrencies)
        if (currencyList.isEmpty()) {
            currencyList.addAll(viewModel.currencies)
        }
        // Each system name is overwritten by its friendly name. wasReplaced latches true once any
        // name differs and is never reset, so if only the second of three names changes it stays
        // true.
        for (i in currencyList.indices){
            val sysName = currencyList[i]
            val name = QuikUtils.Currency.getFriendlyName(sysName)
            if (wasReplaced.not()) {
                wasReplaced = name != sysName
            }
            currencyList[i] = name
        }

        binding?.apply {
            spinnerLimitKind.adapter =
                AccountsSpinnerAdapter(requireContext(), viewModel.limitKinds)
            // toSet removes repeated names, including two codes that map to one friendly name,
            // while keeping first-seen order.
            spinnerCurrency.adapter =
                AccountsSpinnerAdapter(
                    requireContext(),
                    currencyList.toSet().toList()
                )
            spinnerTag.adapter =
                AccountsSpinnerAdapter(requireContext(), viewModel.tags)

            // Each listener copies the chosen position into its adapter's selectedItemPosition.
            spinnerLimitKind.onItemSelectedListener { _, position ->
                (spinnerLimitKind.adapter as? AccountsSpinnerAdapter)?.selectedItemPosition = position
            }
            spinnerCurrency.onItemSelectedListener { _, i ->
                (spinnerCurrency.adapter as? AccountsSpinnerAdapter)?.selectedItemPosition = i
            }
            spinnerTag.onItemSelectedListener { _, position ->
                (spinnerTag.adapter as? AccountsSpinnerAdapter)?.selectedItemPosition = position
            }

            // Preselection matches display text: the limit kind via toStr, and the currency as a
            // friendly name, or an empty string when there is no margin parameter.
            spinnerLimitKind.setCurrentValue(LimitKindUtils.toStr(viewModel.limitKind))
            spinnerCurrency.setCurrentValue(QuikUtils.Currency.getFriendlyName(viewModel.qMarginParam?.curr ?: ""))
            spinnerTag.setCurrentValue(viewModel.qMarginParam?.tag)

            idBtnOk.setOnClickListener {
                save()
            }
            idBtnCancel.setOnClickListener {
                dismiss()
            }

        }

    }

    private fun save() {
        binding?.apply {
            // limitKind is written only when an item is selected and fromSt returns non-null.
            spinnerLimitKind.selectedItem?.toString()?.let { LimitKindUtils.fromSt(it) }?.apply {
                viewModel.limitKind = this
            }
            // With no margin parameter, the tag and currency edits are skipped, but the parameters
            // are still sent below.
            viewModel.qMarginParam?.apply {
                tag = QXUIHelper.spinner.getSelection(spinnerTag)
            }

            // If friendly names were shown, the selection is mapped back to a system name;
            // otherwise the text already is the system name.
            if (wasReplaced) {
                viewModel.qMarginParam?.curr =
                    QuikUtils.Currency.getSysName(QXUIHelper.spinner.getSelection(spinnerCurrency))
            } else {
                viewModel.qMarginParam?.curr = QXUIHelper.spinner.getSelection(spinnerCurrency)
            }
        }
        // Sent only after all fields are updated; then the listener is notified and the dialog
        // closes.
        viewModel.sendQMarginParams()
        listener?.onAccountSettingsSave()
        dismiss()
    }

}
