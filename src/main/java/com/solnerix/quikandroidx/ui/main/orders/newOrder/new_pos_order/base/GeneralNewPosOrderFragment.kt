/*
 * Hosts the new position-order screen: it builds child order-entry pages (at price, at rate, at
 * volume) from the view model's order type and offering price, shows one per tab, fills the
 * client-code and account spinners, and sends the order. The view model is shared at activity
 * scope, and spinner choices are written into the BaseNewPosOrderState held in baseStateLD.
 * onViewCreated must call initNavController before setTabs, because setTabs reads the tabNames
 * list that initNavController fills, and setToolbar before setOnClickListeners, which needs
 * btnSendOrder. Sending goes through onTradeAccessLD to send, and the result comes back through
 * onOrderSentLD to onOrderSent.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.qui.base.BaseFragment
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.addTab
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentGeneralNewPosOrderBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.NewOrderGeneralListener
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.BaseNewPosOrderState
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.NewAtPricePosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.NewAtRatePosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.NewAtVolumePosOrderFragment
import com.solnerix.quikandroidx.utils.QuikUtils.getSec
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.SpinnerAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.hideKeyboard
import com.solnerix.quikandroidx.utils.ui.onItemSelectedListener
import com.solnerix.quikandroidx.utils.ui.showToast
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

@Suppress("ktlint:standard:function-naming")
class GeneralNewPosOrderFragment : BaseFragmentWithAppBar<GeneralNewPosOrderViewModel, FragmentGeneralNewPosOrderBinding>() {
    /**
     * Created in fillSpinners only when the view model returns at least one client code; otherwise
     * it stays null and the spinner listeners skip it.
     */
    @JvmField var clientCodesAdapter: SpinnerAdapter? = null
    @JvmField var accountsAdapter: SpinnerAdapter? = null
    /**
     * Taken from the phone's custom toolbar or from the tablet's in-layout toolbar by setToolbar,
     * so it is null until setToolbar has run.
     */
    @JvmField var btnSendOrder: Button? = null
    /**
     * Kept so that each new step or rate toast can cancel the previous one instead of queueing
     * behind it.
     */
    @JvmField var stepToast: Toast? = null
    @JvmField var rateToast: Toast? = null
    /**
     * Set in onAttach only when the parent fragment implements the listener, and cleared in
     * onDetach, so every use goes through a null-safe call.
     */
    @JvmField var newOrderGeneralListener: NewOrderGeneralListener? = null
    /**
     * No locking is used; the view model is scoped to the activity, so other fragments that ask
     * for it in the same way share this instance.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<GeneralNewPosOrderViewModel>(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }
    /**
     * Flipped on each tap of the client-code and account panel and decides whether the two
     * spinners are shown or hidden.
     */
    @JvmField var showClientCodeAndAccountSettings = false

    /**
     * Keyed by the same tab title strings that fill tabNames and the keys of viewModel.tabs.
     */
    @JvmField val fragments = mutableMapOf<String, Fragment>()

    /**
     * Tab titles in display order; setTabs adds tabs in this order and showPage walks it.
     */
    @JvmField val tabNames = arrayListOf<String>()

    override val viewModel: GeneralNewPosOrderViewModel
        get() = viewModelLazy.value

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) {
        binding = FragmentGeneralNewPosOrderBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Child fragments are cleared before the arguments are read; initNavController clears them
        // again and adds a new set.
        clearAllChildFragments()
        arguments?.apply {
            // requireArguments cannot throw here because the block runs only when arguments is
            // non-null.
            viewModel.setArgs(requireArguments())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initNavController()
        setToolbar()
        setTabs()
        observeLiveData()
        fillSpinners()
        spinnerListener()
        initView()
        setOnClickListeners()
        viewModel.fromAnotherOrder()
        // The switch is disabled here, after the view model has set up the order from its
        // arguments.
        binding?.buySellSwitch?.disableButton()
        binding?.newOrderTab?.apply {
            // Turns the selected tab name into its position; a name missing from the map falls
            // back to the first tab.
            val search = viewModel.tabs[viewModel.tabState] ?: 0
            setSelectedTabPosition(search)
        }
    }

    fun setTabs() {
        binding?.apply {
            tabNames.forEach {
                newOrderTab.addTab(it, false, null, null, null, true)
            }
            newOrderTab.setOnTabSelectedListener(
                object : OnTabSelectedListener {
                    // Finds the tab name whose stored position matches, e.g. position 1 in the
                    // at-price layout gives the volume title, and records both name and index.
                    override fun onTabSelected(tabPosition: Int) {
                        viewModel.tabs.forEach {
                            if (it.value == tabPosition) {
                                viewModel.tabState = it.key
                                viewModel.tabIndexState = tabPosition
                            }
                        }
                        // Direction and volume are recalculated for the new page before it is
                        // shown.
                        viewModel.orderBuySell()
                        viewModel.calcVolume()
                        showPage()
                    }
                },
            )
        }
    }

    fun initNavController() {
        // All three lists are cleared so a repeated call rebuilds the pages instead of adding a
        // second copy of each.
        tabNames.clear()
        fragments.clear()
        clearAllChildFragments()
        val transaction = childFragmentManager.beginTransaction()
        val newPriceTabString = getResString(R.string.posorder_new_price_tab)
        val newQuantityTabString = getResString(R.string.posorder_new_quantity_tab)
        val newVolumeTabString = getResString(R.string.posorder_new_volume_tab)

        // At-price orders get two tabs, price at position 0 and volume at position 1, with price
        // selected first.
        if (viewModel.getNewPosOrderType() == NewPosOrderType.AtPrice) {
            val atPriceFragment = NewAtPricePosOrderFragment()
            val volumeFragment: NewAtVolumePosOrderFragment = NewAtVolumePosOrderFragment()
            fragments[newPriceTabString] = atPriceFragment
            fragments[newVolumeTabString] = volumeFragment
            tabNames.add(newPriceTabString)
            tabNames.add(newVolumeTabString)
            viewModel.tabs[newPriceTabString] = 0
            viewModel.tabs[newVolumeTabString] = 1
            viewModel.tabState = newPriceTabString
            transaction.add(R.id.posOrderTypeContainer, atPriceFragment)
            transaction.add(R.id.posOrderTypeContainer, volumeFragment)
        }
        if (viewModel.getNewPosOrderType() == NewPosOrderType.AtRate) {

            // With no offering price the at-rate order gets only the volume page, and the tab bar
            // is hidden because there is nothing to switch to.
            if (viewModel.getOfferingPrice() === null) {
                val volumeFragment: NewAtVolumePosOrderFragment = NewAtVolumePosOrderFragment()
                fragments[newVolumeTabString] = volumeFragment
                tabNames.add(newVolumeTabString)
                viewModel.tabState = newVolumeTabString
                viewModel.tabs[newVolumeTabString] = 0
                transaction.add(R.id.posOrderTypeContainer, volumeFragment)
                binding?.newOrderTab?.gone()
            } else if (viewModel.getOfferingPrice() != null) {
                // With an offering price the rate (quantity) page takes position 0 and volume
                // position 1, and the rate page starts selected.
                val quantityFragment = NewAtRatePosOrderFragment()
                val volumeFragment: NewAtVolumePosOrderFragment = NewAtVolumePosOrderFragment()
                fragments[newQuantityTabString] = quantityFragment
                fragments[newVolumeTabString] = volumeFragment
                tabNames.add(newQuantityTabString)
                tabNames.add(newVolumeTabString)
                viewModel.tabState = newQuantityTabString
                viewModel.tabs[newQuantityTabString] = 0
                viewModel.tabs[newVolumeTabString] = 1
                transaction.add(R.id.posOrderTypeContainer, quantityFragment)
                transaction.add(R.id.posOrderTypeContainer, volumeFragment)
            }
        }
        // showPage opens and commits its own transaction, separate from the add transaction
        // committed below.
        showPage()
        transaction.commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent that implements the listener is kept; on tablets it is told to close the
        // dialog.
        if (parentFragment is NewOrderGeneralListener) newOrderGeneralListener = parentFragment as NewOrderGeneralListener
    }

    override fun onDetach() {
        super.onDetach()
        newOrderGeneralListener = null
    }

    fun goToSomeScreen() {
        // A backTo of -1 means returning to the previous destination; any other value is handed to
        // changeNavigationGraph together with true.
        if (viewModel.backTo == -1) {
            findNavController().popBackStack()
        } else {
            changeNavigationGraph(viewModel.backTo, true)
        }
    }

    override fun onBackPressed() {
        goToSomeScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared view model outlives this fragment, so its return index is reset when the
        // fragment is destroyed.
        viewModel.goBackToIdx = -1
    }

    override fun onDestroyView() {
        // The saved order state is cleared before the base class tears the view down, so a new
        // view starts from fresh state.
        viewModel.resetSavedState()
        super.onDestroyView()
    }

    override fun setAppBarSettings() {
        // On tablets the base app bar is not configured, because the tablet layout uses its own
        // orderToolbar.
        if (!resources.getBoolean(R.bool.isTablet)) {
            super.setAppBarSettings()
        }
    }

    /**
     * isTablet chooses between the activity app bar and the toolbar embedded in the layout.
     */
    fun setToolbar() =
        if (isTablet()) {
            setToolbarForTablet()
        } else {
            setToolbarForPhone()
        }

    fun setToolbarForPhone() {
        appBarProvider?.setCustomToolbarView(R.layout.toolbar_new_order)?.let { toolbarView ->
            val txtTitle = toolbarView.findViewById<TextView>(R.id.txt_title)
            val txtSubTitle = toolbarView.findViewById<TextView>(R.id.txt_sub_title)
            val closeButton = toolbarView.findViewById<ImageButton>(R.id.closeNewOrder)
            // On phones the embedded close button is hidden; the home-as-up icon set below is used
            // as the close control.
            closeButton?.visibility = View.GONE
            btnSendOrder = toolbarView.findViewById<Button>(R.id.btn_send)
            viewModel.secModel?.let {
                // The title comes from getSec on the trade class code and security code, and the
                // subtitle is the class name.
                txtTitle.text = getSec(it.classModel.tradeClass.ccode, it.sec.scode)
                txtSubTitle.text = it.classModel.tradeClass.cname
            }

            // Tapping the toolbar leaves the orders graph and opens the instrument screen of the
            // market graph for the current csCode.
            toolbarView.setOnClickListener {
                val bundle =
                    Bundle().apply {
                        putString("CS_CODE", viewModel.csCode)
                        putBoolean("RESET_TAB_INSTRUMENT", true)
                        putInt("MOVE_FROM", R.id.orders_graph)
                        putInt("MOVE_TO", R.id.instrumentFragment)
                    }
                changeNavigationGraph(R.id.market_graph, bundle)
            }

            appBarProvider?.setHomeAsUpIndicator(R.drawable.icon_close_rounded)
        }
    }

    fun setToolbarForTablet() {
        // Closing on tablet resets the saved state and asks the parent to close the dialog;
        // nothing is navigated here.
        val closeNewOrderScreen =
            View.OnClickListener {
                viewModel.resetSavedState()
                newOrderGeneralListener?.closedDialog()
            }
        binding?.apply {
            orderToolbar.closeNewOrder.visibility = View.VISIBLE
            orderToolbar.root.visibility = View.VISIBLE
            btnSendOrder = orderToolbar.btnSend
            viewModel.secModel?.let {
                orderToolbar.txtTitle.text = getSec(it.classModel.tradeClass.ccode, it.sec.scode)
                orderToolbar.txtSubTitle.text = it.classModel.tradeClass.cname
                orderToolbar.closeNewOrder.setOnClickListener(closeNewOrderScreen)
                // The whole toolbar root closes the screen as well, not only the close button.
                orderToolbar.root.setOnClickListener(closeNewOrderScreen)
            }
        }
    }

    override fun onHomeClick(fragment: BaseFragment<*, *>) {
        goToSomeScreen()
    }

    @Suppress("ktlint:standard:no-multi-spaces")
    fun initView() {
        view?.run {
            // The root view takes focus so that its key listener receives the back key.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The keyboard is hidden before popping so it does not stay open over the
                    // previous screen.
                    activity?.hideKeyboard()
                    findNavController().popBackStack()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Ф-я для запоминания отправленной заявки
     */
    fun fillSpinners() {
        val accs = viewModel.getAccs()
        val clientCodes = viewModel.getCcodes()
        val orderParams = viewModel.getOrderParams()

        // With no client codes nothing is filled, so both adapters stay null.
        if (clientCodes.isEmpty()) return

        val clientCodeWidget = binding?.includeClientCodeAndAccount?.newOrderClientCode?.spinner
        val accountWidget = binding?.includeClientCodeAndAccount?.newOrderAccount?.spinner
        val binding = binding?.includeClientCodeAndAccount

        if (binding == null) return

        clientCodesAdapter = SpinnerAdapter(requireContext(), clientCodes)
        clientCodeWidget?.adapter = clientCodesAdapter

        // ucode from the order parameters wins when non-empty; otherwise the default client code
        // is used if it is among the firm's client codes, else "". Example: ucode null, default
        // "A" in the firm list gives "A".
        val firmId = (orderParams?.ucode ?: "").ifEmpty { if (viewModel.getClientCodesByFirm().contains(viewModel.getDefaultClientCode())) viewModel.getDefaultClientCode() else "" }

        // A client code already held in the state takes precedence over firmId.
        if ((viewModel.baseStateLD.value as? BaseNewPosOrderState)?.clientCode?.isNotEmpty() == true) {
            clientCodeWidget?.run {
                QXUIHelper.spinner.setSelection(this, (viewModel.baseStateLD.value as? BaseNewPosOrderState)?.clientCode)
            }
        } else {
            clientCodeWidget?.run {
                QXUIHelper.spinner.setSelection(this, firmId)
            }
        }
        // Если не установлен клиентский код, взять его из первого эл-та списка
        val i = clientCodeWidget?.selectedItemPosition.takeIf { it != AdapterView.INVALID_POSITION }
            ?: 0
        clientCodesAdapter?.getItem(i)?.let {
            (viewModel.baseStateLD.value as? BaseNewPosOrderState)?.clientCode = it
            // The collapsed panel shows the code as text in valueCode.
            binding.valueCode.text = it
        }

        (accountWidget as Spinner?)?.apply {
            if (accs.isNotEmpty()) {
                accountsAdapter = SpinnerAdapter(requireContext(), ArrayList(accs))
                adapter = accountsAdapter
                // The account comes from the order parameters if set; otherwise the default client
                // code is chosen when it appears in the account list; otherwise the spinner keeps
                // its initial selection.
                if (orderParams?.account?.isNotEmpty() == true) {
                    QXUIHelper.spinner.setSelection(this, orderParams.account)
                } else if (accs.contains(viewModel.getDefaultClientCode())) {
                    QXUIHelper.spinner.setSelection(this, viewModel.getDefaultClientCode())
                }
                binding.valueAccount.text = QXUIHelper.spinner.getSelection(this)
            }
        }

        // A final pass copies whatever the spinners now hold into the state, replacing the client
        // code set above.
        accountWidget?.selectedItem?.let {
            (viewModel.baseStateLD.value as? BaseNewPosOrderState)?.trdAcc = it.toString()
        }
        binding.newOrderClientCode.spinner.selectedItem?.let {
            (viewModel.baseStateLD.value as? BaseNewPosOrderState)?.clientCode = it.toString()
        }
    }

    fun setOnClickListeners() {
        binding?.includeClientCodeAndAccount?.let { binding ->
            binding.root.setOnClickListener {
                // Each tap flips between showing the two spinners and hiding them.
                showClientCodeAndAccountSettings = !showClientCodeAndAccountSettings
                if (showClientCodeAndAccountSettings) {
                    binding.newOrderClientCode.visible(false)
                    binding.newOrderAccount.visible(false)
                } else {
                    binding.newOrderClientCode.gone(false)
                    binding.newOrderAccount.gone(false)
                }
                // After the toggle the spinners are re-selected and the text labels refreshed from
                // the current selections.
                if (binding.newOrderClientCode.spinner.selectedItem != null) {
                    val ccode =
                        clientCodesAdapter?.getItem(binding.newOrderClientCode.spinner.selectedItemPosition)
                    QXUIHelper.spinner.setSelection(binding.newOrderClientCode.spinner, ccode)
                    binding.valueCode.text = ccode
                }
                if (binding.newOrderAccount.spinner.selectedItem != null) {
                    binding.valueAccount.text = QXUIHelper.spinner.getSelection(binding.newOrderAccount.spinner)
                }
            }
        }

        btnSendOrder?.setOnClickListener { view ->
            stepToast?.cancel()
            viewModel.secModel?.let {
                // When the class does not allow transactions an alert is shown and the button is
                // disabled and dimmed; it stays that way for this view.
                if (it.classModel.tradeClass.tranAvailable == 0) {
                    QAlertDialogBuilder(requireContext())
                        .setTitle(getResString(R.string.result_new_order))
                        .setBody(getResString(R.string.error_send_title))
                        .setPositiveButton(getResString(R.string.alert_ok))
                        .build()
                        .show()
                    view.isEnabled = false
                    view.alpha = 0.5f
                    return@setOnClickListener
                }
            }

            // A step error stops the send here without any message of its own.
            if (viewModel.hasStepError()) return@setOnClickListener

            // setError shows the volume message and re-enables the button.
            if (viewModel.hasVolumeError()) {
                setError(getResString(R.string.new_order_volume_error))
                return@setOnClickListener
            }
            // The button is disabled until setError or onOrderSent turns it back on.
            view.isEnabled = false
            viewModel.onTradeAccess()
            // Old observers are removed first so repeated taps do not stack observers that would
            // each call send.
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
            viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
                viewModel.send()
            }
        }
    }

    fun spinnerListener() {
        // A new client code is stored in the state and the order direction is recalculated.
        binding?.includeClientCodeAndAccount?.newOrderClientCode?.spinner?.onItemSelectedListener { _, position ->
            clientCodesAdapter?.selectedItemPosition = position
            (viewModel.baseStateLD.value as? BaseNewPosOrderState)?.also {
                it.clientCode = getClientCode() ?: ""
            }
            viewModel.orderBuySell()
        }

        binding?.includeClientCodeAndAccount?.newOrderAccount?.spinner?.onItemSelectedListener { _, position ->
            accountsAdapter?.selectedItemPosition = position
            (viewModel.baseStateLD.value as? BaseNewPosOrderState)?.also {
                // An account change refreshes the client code too, then stores the selected
                // account text as trdAcc.
                it.clientCode = getClientCode() ?: ""
            }
            (viewModel.baseStateLD.value as? BaseNewPosOrderState)?.run {
                val selection =
                    binding?.includeClientCodeAndAccount?.newOrderAccount?.spinner?.let { QXUIHelper.spinner.getSelection(it) } ?: ""
                this.trdAcc = selection
            }
            viewModel.orderBuySell()
        }
    }

    fun getClientCode(): String? {
        // Returns a single space when the spinner or its adapter is missing; callers turn only
        // null into "".
        val binding =
            binding?.includeClientCodeAndAccount?.newOrderClientCode?.spinner ?: return " "

        if (binding.adapter != null) {
            with(binding) {
                val currentSelection = this.selectedItemPosition
                // An unselected spinner is set to position 0 first, so the text read below comes
                // from a real item.
                if (currentSelection != AdapterView.INVALID_POSITION) {
                    this.setSelection(currentSelection)
                } else {
                    val defaultPosition = 0
                    this.setSelection(defaultPosition)
                }
                return QXUIHelper.spinner.getSelection(this)
            }
        }
        return " "
    }

    fun observeLiveData() {
        // All observers are tied to the view lifecycle and stop when the view is destroyed.
        viewModel.onOrderSentLD.observe(viewLifecycleOwner) {
            onOrderSent(it)
        }

        viewModel.setErrorLD.observe(viewLifecycleOwner) {
            setError(it)
        }

        viewModel.showStepErrorLD.observe(viewLifecycleOwner) {
            showStepError()
        }
        viewModel.showRateErrorLD.observe(viewLifecycleOwner) {
            showRateError(it)
        }
    }

    fun setError(s: String) {
        showToast(requireContext(), s, Toast.LENGTH_LONG)
        // Every error path shown through here re-enables the send button.
        btnSendOrder?.isEnabled = true
    }

    fun showStepError() {
        // The previous step toast is cancelled so repeated step errors show one toast at a time.
        stepToast?.let {
            it.cancel()
        }
        stepToast = Toast.makeText(requireContext(), getResString(R.string.step_error), Toast.LENGTH_SHORT)
        stepToast?.show()
    }

    fun showRateError(s: String) {
        // Same cancel-then-show pattern as the step toast, keeping one rate toast on screen.
        rateToast?.let {
            it.cancel()
        }
        rateToast = Toast.makeText(requireContext(), s, Toast.LENGTH_SHORT)
        rateToast?.show()
    }

    /**
     * Ф-я для результата отправки заявки
     */

    fun onOrderSent(result: TranResult?) {
        // Runs only for a null result or status 3: it hides the keyboard if it is up, resets the
        // saved state, then pops on phones or, on tablets, closes the dialog and switches to the
        // orders graph.
        val action = {
            if (result == null || result.status == 3) {
                // Skipped when the fragment is no longer attached to an activity.
                if (activity != null) {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    if (imm?.isAcceptingText == true) {
                        requireActivity().hideKeyboard()
                    }
                    viewModel.resetSavedState()
                    if (!isTablet()) {
                        findNavController().popBackStack()
                    } else {
                        newOrderGeneralListener?.closedDialog()
                        changeNavigationGraph(R.id.orders_graph)
                    }
                }
            }
        }

        result?.let {
            // On tablets a status-3 result resets the state and closes the dialog at once, before
            // the message box appears.
            if (isTablet() && it.status == 3) {
                viewModel.resetSavedState()
                newOrderGeneralListener?.closedDialog()
            }
            // This return leaves onOrderSent, so when a message box is already open the button
            // re-enable at the end does not run.
            if (MsgBox.openCount > 0) return
            // The result text is shown with action passed to the message box, so closing the
            // screen is handed to it.
            MsgBox.show(activity, it.text, getResString(R.string.result_new_order), action, 0)
        } ?: action()

        // Posted to the button's queue so it is re-enabled after the current UI work finishes.
        btnSendOrder?.post {
            btnSendOrder?.isEnabled = true
        }
    }

    /**
     * Показывает страницу выбранной вкладки и скрывает остальные
     */
    fun showPage() {
        // Only pages listed in tabNames are touched; the one matching tabState is shown and the
        // rest are hidden in a single transaction.
        val transaction = childFragmentManager.beginTransaction()
        tabNames.forEach {
            fragments[it]?.let { fragment ->
                if (it == viewModel.tabState) {
                    transaction.show(fragment)
                    (fragment as? IOrderTypeSelectedListener)?.onTypeSelected()
                } else {
                    transaction.hide(fragment)
                }
            }
        }
        transaction.commit()
    }
}
