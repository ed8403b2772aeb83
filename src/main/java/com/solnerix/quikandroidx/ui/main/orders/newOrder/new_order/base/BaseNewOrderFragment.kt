/*
 * Drives the new-order form: a quantity stepper, a buy/sell switch, client code and account
 * spinners, and tabs that show one of up to three child order fragments (market, limit,
 * conditional). Form state lives in an activity-shared BaseNewOrderViewModel, and onViewCreated
 * wires toolbar, tabs, observers, spinners and listeners in a fixed order. onResume reselects the
 * saved tab and shows its child. A send click first asks the view model for trade access and waits
 * on onTradeAccessLD through SendClickListener; the outcome comes back through onOrderSentLD into
 * a result dialog. Every way out (back key, home, close) resets the saved state first.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.qui.base.BaseFragment
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.addTab
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentBaseNewOrderBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.NewOrderGeneralListener
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.NewConditionalOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.NewLimitOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.NewMarketOrderFragment
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.BuySellSwitchListener
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.SpinnerAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.hideKeyboard
import com.solnerix.quikandroidx.utils.ui.onItemSelectedListener
import com.solnerix.quikandroidx.utils.ui.showToast
import com.solnerix.qutils.gone
import com.solnerix.qutils.invisible
import com.solnerix.qutils.showOrHide
import com.solnerix.qutils.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BaseNewOrderFragment : BaseFragmentWithAppBar<BaseNewOrderViewModel, FragmentBaseNewOrderBinding>() {

    /**
     * Koin's sharedViewModel scopes the instance to the activity, so tab index, saved form state
     * and backTo outlive this fragment's view and can be read by other fragments of the same
     * activity.
     */
    override val viewModel: BaseNewOrderViewModel by sharedViewModel()

    /**
     * Set in onAttach only when the parent fragment implements the interface and cleared in
     * onDetach, so every use goes through a null-safe call.
     */
    var newOrderGeneralListener: NewOrderGeneralListener? = null
    var accountsAdapter: SpinnerAdapter? = null
    var clientCodesAdapter: SpinnerAdapter? = null
    /**
     * Child order fragments in tab order. The index matches the tab position because setTabs and
     * initNavController apply the same isEnableLimit/isEnableStop checks: with limit disabled and
     * stop enabled, tabs are [name 0, name 2] and fragments are [market, conditional], so tab 1
     * shows the conditional form.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Kept so each new step error, and each send click, cancels the previous toast instead of
     * stacking toasts.
     */
    var stepToast : Toast? = null

    /**
     * Assigned in setToolbar from either the tablet toolbar or the phone app bar view. It must run
     * before checkTranEnable and setOnClickListeners, or their null-safe calls silently do
     * nothing.
     */
    var btnSendOrder: Button? = null
    /**
     * Flipped by tapping the client code/account panel; fillCodeAndAccount expands the spinners
     * while it is true.
     */
    var showClientCodeAndAccountSettings = false

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentBaseNewOrderBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is NewOrderGeneralListener) {
            newOrderGeneralListener = parentFragment as NewOrderGeneralListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearAllChildFragments()

        // Arguments are forwarded only when present, because requireArguments throws when there
        // are none.
        if (arguments != null) {
            viewModel.setArgs(requireArguments())
        }
    }

    override fun onHomeClick(fragment: BaseFragment<*, *>) {
        // Saved form state is cleared before leaving so the next form opens empty; goToSomeScreen
        // picks the destination from backTo.
        viewModel.resetSavedState()
        goToSomeScreen()
    }

    override fun onBackPressed() {
        viewModel.resetSavedState()
        goToSomeScreen()
    }

    override fun keyboardHidden() {
        super.keyboardHidden()
        // Re-runs the quantity step check once typing ends, so a step error reaches the user
        // through showStepErrorLD without waiting for a send click.
        viewModel.checkStepError()
    }

    override fun onDetach() {
        super.onDetach()
        newOrderGeneralListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // -1 is the value goToSomeScreen treats as "pop the parent back stack", so the next
        // instance does not inherit an old navigation target.
        viewModel.backTo = -1
    }

    override fun onDestroyView() {
        // Removed before super, pairing with addKeyboardListener in onViewCreated so no callback
        // reaches a destroyed view.
        removeKeyboardListener(this)
        super.onDestroyView()
        viewModel.baseStateLD.value?.resetState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the saved tab, the visible child and the back-key handler are
        // reapplied whenever the fragment returns to the foreground.
        initView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setToolbar assigns btnSendOrder before checkTranEnable and
        // setOnClickListeners use it, and fillSpinners creates the adapters that spinnerListener
        // relies on.
        addKeyboardListener(this)
        initNavController()

        setToolbar()
        setTabs()
        observeState()
        observeLiveData()
        checkTranEnable()
        fillSpinners()
        spinnerListener()
        initQtyStepper()
        setOnClickListeners()
        initState()

        // The switch reports 1 or 2; changeBuySellState compares that with the stored side.
        binding?.buySellSwitch?.eventListener = (object : BuySellSwitchListener {
            override fun onStateChanged(state: Int) {
                changeBuySellState()
            }
        })
    }

    private fun initView() {
        binding?.let { binding ->
            binding.newOrderTab.setSelectedTabPosition(viewModel.tabIndexState)
            showPage()
            binding.root.run {
                // Focusable in touch mode so the root can receive key events. The listener
                // consumes both the down and up events of BACK by returning true, but acts only on
                // ACTION_UP, so the pop happens once per press.
                isFocusableInTouchMode = true
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            activity?.hideKeyboard()
                            viewModel.resetSavedState()
                            findNavController().popBackStack()
                        }
                        true
                    } else false
                }
            }
        }
    }

    fun observeLiveData() {
        viewModel.let {
            // Observers are bound to viewLifecycleOwner, so they stop with the view and are
            // attached again when onViewCreated runs.
            it.onOrderSentLD.observe(viewLifecycleOwner) { result ->
                onOrderSent(result)
            }
            it.setErrorLD.observe(viewLifecycleOwner) { error ->
                setError(error)
            }
            it.showStepErrorLD.observe(viewLifecycleOwner) {
                showStepError()
            }
            it.currentLimitLD.observe(viewLifecycleOwner) { depoLimit ->
                onDepoLimit(depoLimit)
            }
        }
    }

    fun observeState() {
        viewModel.baseStateLD.observe(viewLifecycleOwner) { newOrderState ->
            binding?.let {
                // After the new quantity is written, the minus button state is refreshed and the
                // cursor is moved to the end of the text.
                it.newOrderQtyValue.setText(newOrderState.qty, true, it.newOrderQtyValue.isFocusValue())
                it.newOrderQtyValue.minusButtonState()
                it.newOrderQtyValue.setSelectionLast()
            }
            setMaxQty(newOrderState.maxQty)
            setButtonMode(newOrderState.buyOrSell)
        }
    }

    override fun setAppBarSettings() { if (!isTablet()) super.setAppBarSettings() }
    private fun setButtonMode(buyOrSell: Int) {
        binding?.let {
            it.buySellSwitch?.initState(buyOrSell)
        }
    }

    private fun setMaxQty(value: String?) {
        binding?.includeNewOrderSetMaxPanel?.newOrderMaxQty?.text = value
    }

    /**
     * Acts only when the switch side differs from the stored buyOrSell. For example, stored 2 and
     * switch 1 leads to setBuyOrSell(1); the view model's maxQty is then read again and written to
     * both the state and the max panel label. A report matching the stored side is ignored.
     */
    private fun changeBuySellState() {
        binding?.let {
            when (it.buySellSwitch?.state) {
                1 -> {
                    if (viewModel.baseStateLD.value?.buyOrSell == 2) {
                        viewModel.setBuyOrSell(1)
                        val maxQty = viewModel.maxQty
                        viewModel.baseStateLD.value?.maxQty = maxQty
                        binding?.includeNewOrderSetMaxPanel?.newOrderMaxQty?.text = maxQty
                    }
                }
                2 -> {
                    if (viewModel.baseStateLD.value?.buyOrSell == 1) {
                        viewModel.setBuyOrSell(2)

                        val maxQty = viewModel.maxQty
                        viewModel.baseStateLD.value?.maxQty = maxQty
                        binding?.includeNewOrderSetMaxPanel?.newOrderMaxQty?.text = maxQty
                    }
                }
            }
        }
    }

    private fun checkTranEnable() {
        // A trade class with enableTran 0 gets a message box and a disabled send button, dimmed to
        // half alpha.
        if (viewModel.secModel?.classModel?.tradeClass?.enableTran == 0) {
            MsgBox.show(activity, getString(R.string.no_order), "", {}, 0)
            btnSendOrder?.isEnabled = false
            btnSendOrder?.alpha = 0.5f
        }
    }

    fun onOrderSent(result: TranResult?) {
        // Runs when the summary dialog closes, or straight away when there is no result: closes
        // the form on success.
        val showResult = OnOrderSentAction(result, this)
        // Re-enabled on every outcome, undoing the disable done by the send click.
        btnSendOrder?.isEnabled = true
        if (result != null) {
            // On a tablet, status 3 closes the form dialog and switches to the orders graph before
            // the result is shown.
            if ((getActivity() != null)
                && isTablet() && result.status == 3) {
                viewModel.resetSavedState()
                newOrderGeneralListener?.closedDialog()
                changeNavigationGraph(R.id.orders_graph)
            }
            // A new result dialog opens only when no MsgBox is already open; otherwise the action
            // runs at once, so dialogs do not stack.
            if (MsgBox.openCount <= 0) {
                MsgBox.show(requireActivity(), result.text, UIExtension.getResString(R.string.result_new_order), showResult, 0)
            } else {
                showResult()
            }
        } else {
            showResult()
        }
    }

    //region TOOLBAR
    private fun setToolbar() {
        // A tablet uses the toolbar inside this layout; a phone injects R.layout.toolbar_new_order
        // into the activity's app bar.
        if (isTablet()) {
            binding?.orderToolbar?.root?.visibility = View.VISIBLE
            binding?.orderToolbar?.closeNewOrder?.visibility = View.VISIBLE
            btnSendOrder = binding?.orderToolbar?.btnSend
            viewModel.secModel?.let { secModel ->
                binding?.orderToolbar?.txtTitle?.text =QuikUtils.getSec(secModel.classModel.tradeClass.ccode,secModel.sec.scode)
                binding?.orderToolbar?.txtSubTitle?.also {
                    it.text = secModel.classModel.tradeClass.cname
                }
            }

            // The same listener is set on the close button and on the whole toolbar, so a tap
            // anywhere on it clears the state and closes the dialog.
            val onClickTablet = View.OnClickListener {
                viewModel.resetSavedState()
                newOrderGeneralListener?.closedDialog()
            }
            binding?.orderToolbar?.closeNewOrder?.setOnClickListener(onClickTablet)
            binding?.orderToolbar?.root?.setOnClickListener(onClickTablet)
        } else {
            val customToolbarView = appBarProvider?.setCustomToolbarView(R.layout.toolbar_new_order)
            customToolbarView?.let { toolbarView ->
                val txtTitle = toolbarView.findViewById<TextView>(R.id.txt_title)
                val txtSubTitle = toolbarView.findViewById<TextView>(R.id.txt_sub_title)
                toolbarView.findViewById<ImageButton>(R.id.closeNewOrder)?.visibility = View.GONE
                btnSendOrder = toolbarView.findViewById(R.id.btn_send)

                viewModel.secModel?.let { secModel ->
                    txtTitle.text = QuikUtils.getSec(secModel.classModel.tradeClass.ccode,secModel.sec.scode)
                    txtSubTitle.text = secModel.classModel.tradeClass.cname
                }
                // Opens the instrument screen of the current security
                toolbarView.setOnClickListener {
                    // The bundle tells the market graph which screen to open and which graph the
                    // user came from.
                    val bundle = Bundle()
                    bundle.putString("CS_CODE", viewModel.csCode)
                    bundle.putInt("MOVE_FROM", R.id.orders_graph)
                    bundle.putBoolean("RESET_TAB_INSTRUMENT", true)
                    bundle.putInt("MOVE_TO", R.id.instrumentFragment)
                    changeNavigationGraph(R.id.market_graph, bundle)
                }
            }

            // The close icon replaces the up arrow; onHomeClick handles its press.
            appBarProvider?.setHomeAsUpIndicator(R.drawable.icon_close_rounded)
        }
    }

    //endregion TOOLBAR

    //region LISTENERS
    private fun setOnClickListeners() {
        binding?.includeClientCodeAndAccount?.apply {
            root.setOnClickListener {
                showClientCodeAndAccountSettings = !showClientCodeAndAccountSettings
                fillCodeAndAccount()
            }
        }
        btnSendOrder?.setOnClickListener {
            stepToast?.cancel()
            viewModel.secModel?.classModel?.tradeClass?.let { tClass->
                if (tClass.tranAvailable == 0 ) {
                    QAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.result_new_order))
                        .setBody(getString(R.string.error_send_title))
                        .setPositiveButton(getString(R.string.alert_ok))
                        .build()
                        .show()
                    btnSendOrder?.isEnabled = false
                    btnSendOrder?.alpha = 0.5f
                    return@setOnClickListener
                }
            }

            // A true result from checkStepError means the quantity fails the step rule, so nothing
            // is sent.
            if (viewModel.checkStepError()) return@setOnClickListener
            //если разрешено тоговать
            btnSendOrder?.isEnabled = false
            // Old observers are removed before the new request, so repeated clicks leave only one
            // SendClickListener on onTradeAccessLD.
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
            viewModel.onTradeAccess()
            viewModel.onTradeAccessLD.observe(viewLifecycleOwner, SendClickListener(this))
        }
        binding?.apply {
            includeNewOrderSetMaxPanel.root.setOnClickListener {
                // Copies the max quantity into the stepper with spaces stripped, since setDigits
                // accepts only digits, comma and period.
                newOrderQtyValue.setText(includeNewOrderSetMaxPanel.newOrderMaxQty.text.toString().replace(" ", ""))
            }
        }
    }

    private fun showStepError() {
        stepToast?.cancel()
        // The previous step toast is cancelled so quick repeated errors show a single toast.
        stepToast = Toast.makeText(requireContext(),UIExtension.getResString(R.string.step_error), Toast.LENGTH_SHORT)
        stepToast?.show()
    }

    private fun setError(it: String) {
        showToast(requireContext(), it, Toast.LENGTH_LONG)
        // Re-enables sending so the user can retry after an error.
        btnSendOrder?.isEnabled = true
    }

    private fun spinnerListener() {
        binding?.includeClientCodeAndAccount?.apply {
            // On a selection, the position is stored in the adapter and the resolved client code
            // in the state. The order side is then recalculated (market tab is index 0),
            // commission is requested, and the collapsed summary is refreshed.
            newOrderClientCode.spinner.onItemSelectedListener { _, position ->
                clientCodesAdapter?.selectedItemPosition = position
                viewModel.baseStateLD.value?.clientCode = getClientCode() ?: ""

                viewModel.orderBuySell(viewModel.tabIndexState == 0)
                viewModel.askCommission()

                fillCodeAndAccount()
            }
            newOrderAccount.spinner.onItemSelectedListener { _, position ->
                accountsAdapter?.selectedItemPosition = position
                viewModel.baseStateLD.value?.clientCode = getClientCode() ?: ""

                // The account spinner also stores its selection as trdAcc, which the client code
                // spinner does not touch.
                viewModel.baseStateLD.value?.trdAcc = QXUIHelper.spinner.getSelection(newOrderAccount.spinner)

                viewModel.orderBuySell(viewModel.tabIndexState == 0)
                viewModel.askCommission()

                fillCodeAndAccount()
            }
        }
    }

    /**
     * On FORTS securities the client code is read from the account spinner. A missing spinner or
     * adapter returns a single space, and callers turn null into an empty string.
     */
    fun getClientCode(): String? {

        val isForts = viewModel.isFortsSec()

        val spinner = if (isForts) binding?.includeClientCodeAndAccount?.newOrderAccount
            else binding?.includeClientCodeAndAccount?.newOrderClientCode

        val selectedPosition = spinner?.spinner?.selectedItemPosition
        val adapter = spinner?.spinner?.adapter
        if (spinner == null || adapter == null) return " "

        // With no selection (-1) and items ["A", "B"], the first item is selected and "A" is
        // returned; otherwise the current position is reselected and its item returned.
        return when (selectedPosition) {
            -1 -> {
                spinner.spinner.setSelection(0)
                QXUIHelper.spinner.getSelection(spinner.spinner)
            }
            null -> null
            else -> {
                spinner.spinner.setSelection(selectedPosition)
                QXUIHelper.spinner.getSelection(spinner.spinner)
            }
        }
    }

    //endregion LISTENERS

    //region FILL VIEW

    private fun initState() {
        // Shown under the quantity field as the lot size label.
        val lot = viewModel.secModel?.sec?.lot
        var sLot = " $lot"
        binding?.newOrderQtyValue?.subtitle = "${UIExtension.getResString(R.string.one_lot)} $sLot"
    }

    private fun fillSpinners() {
        // Only non-empty lists are bound. The spinners' current selections are then copied into
        // the form state; on FORTS securities the code summary shows the account text and the
        // account row is hidden.
        val accounts = viewModel.accounts
        val cCodes = viewModel.cCodes
        val orderParams = viewModel.orderParams
        if (cCodes.isNotEmpty())
            fillClientCodes(cCodes, orderParams)
        if (accounts.isNotEmpty())
            fillAccounts(accounts, orderParams)
        binding?.includeClientCodeAndAccount?.apply {
            newOrderClientCode.setText(UIExtension.getResString(R.string.header_trade_detail_code_client))
            newOrderClientCode.spinner.selectedItem?.let { clientCode ->
                viewModel.baseStateLD.value?.clientCode = clientCode.toString()
            }
            newOrderAccount.setText(UIExtension.getResString(R.string.account_title))
            newOrderAccount.spinner.selectedItem?.let { account ->
                viewModel.baseStateLD.value?.trdAcc = account.toString()
            }
            if (viewModel.isFortsSec()){
                valueCode.text = valueAccount.text
                valueAccount.invisible(false)
                titleAccount.invisible(false)
            }
        }
    }

    private fun fillCodeAndAccount() {
        val isForts = viewModel.isFortsSec()
        binding?.includeClientCodeAndAccount?.apply {
            // Expanded: the arrow points up, the client code row shows only for non-FORTS
            // securities, and the account row is always visible. Collapsed: both rows are gone.
            if (showClientCodeAndAccountSettings) {
                arrow.rotation = 180f
                newOrderClientCode.showOrHide(!isForts)
                newOrderAccount.visible(false)
            } else {
                arrow.rotation = 0f
                newOrderClientCode.gone(false)
                newOrderAccount.gone(false)
            }
            newOrderClientCode.spinner.apply {
                // Reselects the current code through the helper and mirrors it into the summary
                // line.
                if (selectedItem != null) {
                    val position = selectedItemPosition
                    val code = clientCodesAdapter?.getItem(position)
                    QXUIHelper.spinner.setSelection(newOrderClientCode.spinner, code)
                    valueCode.text = code
                }
            }
            if (newOrderAccount.spinner.selectedItem != null) {
                valueAccount.text = newOrderAccount.spinner.selectedItem.toString()
            }
            // FORTS securities show the account in the code slot and leave the account slot blank.
            if (isForts) {
                valueCode.text = valueAccount.text
                valueAccount.text = ""
            }
        }
    }

    fun fillAccounts(accounts: Collection<String>, orderParams: NewOrderParams?) {
        binding?.includeClientCodeAndAccount?.apply {
            accountsAdapter = SpinnerAdapter(requireContext(), accounts.toList())
            newOrderAccount.spinner.adapter = accountsAdapter
            if (orderParams != null && orderParams.account != "") {
                QXUIHelper.spinner.setSelection(newOrderAccount.spinner, orderParams.account)
                valueAccount.text = orderParams.account
            } else {
                if (accounts.contains(viewModel.defaultClientCode) && viewModel.isFortsSec()) {
                    if (viewModel.baseStateLD.value?.trdAcc != "") QXUIHelper.spinner.setSelection(newOrderAccount.spinner, viewModel.baseStateLD.value?.trdAcc)
                    else QXUIHelper.spinner.setSelection(newOrderAccount.spinner, viewModel.defaultClientCode)
                }
                if (viewModel.baseStateLD.value?.trdAcc != "") QXUIHelper.spinner.setSelection(newOrderAccount.spinner, viewModel.baseStateLD.value?.trdAcc)
                valueAccount.text = QXUIHelper.spinner.getSelection(newOrderAccount.spinner)
            }
        }
    }

    /**
     * Priority: a non-empty saved clientCode, then orderParams.ucode, then defaultClientCode when
     * clientCodesByFirm contains it.
     */
    fun fillClientCodes(clientCodes: List<String>, orderParams: NewOrderParams?) {
        binding?.includeClientCodeAndAccount?.apply {
            clientCodesAdapter = SpinnerAdapter(requireContext(), clientCodes)
            newOrderClientCode.spinner.adapter = clientCodesAdapter
            var codeValue = orderParams?.ucode ?: ""

            if (codeValue == "" && viewModel.clientCodesByFirm.contains(viewModel.defaultClientCode)) {
                codeValue = viewModel.defaultClientCode
            }

            if (viewModel.baseStateLD.value?.clientCode !=  "") QXUIHelper.spinner.setSelection(newOrderClientCode.spinner, viewModel.baseStateLD.value?.clientCode)
            else QXUIHelper.spinner.setSelection(newOrderClientCode.spinner, codeValue)

            // If nothing matched (position -1), the first code is used and written back to the
            // state, so the state never keeps an unmatched code.
            val selectedPosition = if (newOrderClientCode.spinner.selectedItemPosition == -1) 0
            else  newOrderClientCode.spinner.selectedItemPosition
            clientCodesAdapter?.getItem(selectedPosition)?.let { code ->
                viewModel.baseStateLD.value?.clientCode = code
                valueCode.text = code
            }
        }
    }

    /**
     * Returns only the rows that exist in the current binding: zero, one or two views.
     */
    fun getCodeAndAccountGroup(): List<View> {
        val views = mutableListOf<View>()
        binding?.includeClientCodeAndAccount?.newOrderClientCode?.let { views.add(it) }
        binding?.includeClientCodeAndAccount?.newOrderAccount?.let { views.add(it) }
        return views
    }

    /**
     * maxQty is cBal as Int divided by lot, using integer division. With cBal 250 and lot 10 it is
     * 25, and a sell form is prefilled with 25. A buy form is prefilled only when the balance is
     * negative: -250 gives -25, shown as 25. When isSell is null, nothing changes. Each prefill
     * also selects the limit's ucode and tradeAcc.
     */
    fun onDepoLimit(limit: DepoLimit?) {
        val lot = viewModel.secModel?.sec?.lot ?:1
        if (limit == null) return
        val maxQty = (limit.cBal.toInt() /lot)
        if (viewModel.orderParams?.isSell == true) {
            if (maxQty > 0) {
                binding?.newOrderQtyValue?.setText(maxQty.toString())
                binding?.newOrderQtyValue?.setSelectionLast()
                binding?.includeClientCodeAndAccount?.newOrderClientCode?.let {binding ->
                    QXUIHelper.spinner.setSelection(binding.spinner, limit.ucode)
                }
                binding?.includeClientCodeAndAccount?.titleCode?.text = UIExtension.getResString(R.string.header_trade_detail_code_client)+ ": " + limit.ucode
                binding?.includeClientCodeAndAccount?.newOrderAccount?.let {binding ->
                    QXUIHelper.spinner.setSelection(binding.spinner, limit.tradeAcc)
                }
                binding?.includeClientCodeAndAccount?.valueAccount?.text = limit.tradeAcc
            }
        } else if (viewModel.orderParams?.isSell == false)  {
            if (maxQty < 0) {
                binding?.newOrderQtyValue?.setText((maxQty*-1).toString())
                binding?.newOrderQtyValue?.setSelectionLast()
                binding?.includeClientCodeAndAccount?.newOrderClientCode?.let {binding ->
                    QXUIHelper.spinner.setSelection(binding.spinner, limit.ucode)
                }
                binding?.includeClientCodeAndAccount?.titleCode?.text = UIExtension.getResString(R.string.header_trade_detail_code_client)+ ": " + limit.ucode
                binding?.includeClientCodeAndAccount?.newOrderAccount?.let {binding ->
                    QXUIHelper.spinner.setSelection(binding.spinner, limit.tradeAcc)
                }
                binding?.includeClientCodeAndAccount?.valueAccount?.text = limit.tradeAcc
            }
        }
    }
    //endregion FILL VIEW

    //region NAVIGATION

    private fun goToSomeScreen() {
       // -1 pops the parent's navigation back stack; any other value is a graph id to switch to.
       if (viewModel.backTo == -1) parentFragment?.findNavController()?.popBackStack()
       else changeNavigationGraph(viewModel.backTo, true)
    }

    private fun initNavController() {
        // Children already added survive in childFragmentManager when only the view is recreated.
        if (fragments.isNotEmpty()) return
        // The child at tabIndexState is shown and the others are hidden, so only one order form is
        // visible at a time.
        childFragmentManager.beginTransaction().let { transaction->
            fragments.apply {
                add(NewMarketOrderFragment())
                if (viewModel.isEnableLimit() != 0)   add(NewLimitOrderFragment())
                if (viewModel.isEnableStop() != 0)   add(NewConditionalOrderFragment())
            }
            fragments.forEachIndexed { index, fragment ->
                transaction.add(R.id.orderTypeContainer, fragment)
                if (index == viewModel.tabIndexState) transaction.show(fragment)
                else transaction.hide(fragment)
            }
            transaction.commit()
        }

    }

    private fun showPage() {
        // Page data is initialised before the selected child becomes visible.
        viewModel.initPageData()

        childFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { index, fragment ->
                if (index == viewModel.tabIndexState) show(fragment)
                else hide(fragment)
            }
            commit()
        }
    }

    private fun initQtyStepper() {
        binding?.newOrderQtyValue?.apply {

            // The stepper takes the security's quantity scale, a step of 1 and a range from 0
            // upward, and starts from the saved quantity; QtyStepperListener receives every text
            // change.
            setScale(viewModel.secModel?.sec?.qtyScale ?: 0)
            setCustomStep(1.0)
            setPriceRange(0.0 to Double.MAX_VALUE)
            setHint(UIExtension.getResString(R.string.fragment_new_order_count))
            setDigits("0123456789,.")
            viewModel.secModel?.let { setDigitsFilter(it.sec.qtyScale) }
            addTextWatcher(QtyStepperListener(this, this@BaseNewOrderFragment))
            setText(viewModel.baseStateLD.value?.qty ?: "")
        }
    }
    //endregion NAVIGATION

    //region TABS
    private fun setTabs() {
        // Tab 0 is always present; names 1 and 2 are added only when their order type is enabled,
        // which keeps tab positions aligned with the fragments list.
        val arrayOfTabsName = resources.getStringArray(R.array.order_new_tab)
        val listOfTab = arrayListOf<String>()
        listOfTab.add(arrayOfTabsName[0])
        if (viewModel.isEnableLimit()!=0) listOfTab.add(arrayOfTabsName[1])
        if (viewModel.isEnableStop()!=0) listOfTab.add(arrayOfTabsName[2])
        binding?.apply {
            listOfTab.forEach {
                newOrderTab.addTab(title = it, weight = 1f)
            }
            newOrderTab.setOnClickListener {
                // Posted so the keyboard hides after the tab click has been handled.
                newOrderTab.post {
                    requireActivity().hideKeyboard()
                }
            }
            newOrderTab.setOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(position: Int) {
                    // Stores the tab, shows its child and recalculates side and volume. The
                    // keyboard action is Done on the market tab and Next on the other tabs.
                    viewModel.tabIndexState = position
                    showPage()
                    viewModel.orderBuySell(viewModel.tabIndexState == 0)
                    viewModel.calcVolume()
                    if (viewModel.tabIndexState == 0) {
                        newOrderQtyValue.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    } else {
                        newOrderQtyValue.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                    }
                    newOrderQtyValue.requestFocus()
                }
            })
            // With margin trading enabled, the margin comment under the max panel is hidden.
            if (viewModel.isMarginTradingEnabled())
                includeNewOrderSetMaxPanel.maxLotQtyLabelMarginComment.gone()
        }

    }
    //endregion TABS
}
