/*
 * Displays one POS order chosen by the "ORDER_NUMBER" argument, filling the detail layout from the
 * view model's posOrder and the security model that QuikUtils finds for its class and security
 * codes. A floating button menu drives the actions. For an active order, the main button toggles
 * three buttons: new order from this one, replace, and withdraw. For an inactive order, the main
 * button opens a new-order screen directly. Each action first waits for the view model's
 * trade-access check through onTradeAccessLD, then sends kill messages with sendOff. Each
 * updateDataLD emission collapses the menu and redraws the order, and mIsExpanded is the state the
 * click and scroll handlers share.
 */
package com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.posOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.OrderKiller
import com.solnerix.kmmcore.messageentities.outmessages.orders.PosOrderKiller
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentPosOrderDetailBinding
import com.solnerix.quikandroidx.entiy.wrappers.OrdersWrapper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.AuctionTypeParam
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PosOrderDetailFragment: BaseFragmentWithAppBar<PosOrderDetailViewModel, FragmentPosOrderDetailBinding>(), View.OnClickListener {

    /**
     * The order number comes from the arguments, so requireArguments() throws if the fragment was
     * opened without a bundle. getLong gives 0 when the key is absent.
     */
    override val viewModel: PosOrderDetailViewModel by viewModel{parametersOf(requireArguments().getLong("ORDER_NUMBER"))}
    /**
     * Read in onCreate from "FROM_INSTRUMENT" and used only by onBackPressed to choose the
     * navigation target.
     */
    var fromInstrument = false
    /**
     * True while the action buttons are expanded. fabExpandCollapse toggles it, while updateData,
     * onViewCreated and phone-size action taps reset it to false.
     */
    var mIsExpanded = false
    /**
     * Loaded in onViewCreated, so expandFab must not run before then or the lateinit access
     * throws.
     */
    lateinit var fabOpenAnimation: Animation
    lateinit var fabCloseAnimation: Animation
    /**
     * Set to true in onViewCreated; the scroll listener re-shows the main button only while this
     * is false.
     */
    var returnBack: Boolean = false

    /**
     * Opened from an instrument screen, back switches to the market graph; otherwise it pops this
     * fragment.
     */
    override fun onBackPressed() {
        if(fromInstrument)
            changeNavigationGraph(R.id.market_graph, true)
        else
            findNavController().popBackStack()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentPosOrderDetailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments may be null, and when the key is missing fromInstrument keeps its false
        // default.
        arguments?.let {
            if (it.containsKey("FROM_INSTRUMENT")) {
                fromInstrument = it.getBoolean("FROM_INSTRUMENT")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        // Every update collapses the menu and redraws all fields, so stale expanded state never
        // survives new data.
        viewModel.updateDataLD.observe(viewLifecycleOwner) { updateData() }

        fabCloseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_close)
        fabOpenAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_open)

        // Fields are filled before listeners are attached; showPosOrder also picks the main
        // button's icon and listener.
        showPosOrder()
        returnBack = true
        onClickListeners()
        onScrollListener()
        binding?.includeFab?.fabclose?.setImageResource(R.drawable.ic_reorder_white)

        // Starts with fab1 to fab4 hidden so only the main button is visible.
        fabVisibility(false)
        // With no order loaded yet, the main button gets no listener here; showPosOrder sets it on
        // a later update.
        viewModel.posOrder.value?.let {
            if(!QuikUtils.PosOrderUtils.isActive(it)) {
                binding?.includeFab?.fabclose?.setImageResource(R.drawable.two_fingers_icon)
                binding?.includeFab?.fabclose?.setOnClickListener(fabNewOrder)
            }
            else
                binding?.includeFab?.fabclose?.setOnClickListener(fabExpandCollapse)

        }
        binding?.includeFab?.fabclose?.visibility = View.VISIBLE
        binding?.includeFab?.fabclose?.show()
        mIsExpanded = false
    }

    /**
     * Does nothing while no order is loaded. The order captured here is the one acted on, even if
     * the view model updates before access is granted.
     */
    override fun onClick(v: View) {
        viewModel.posOrder.value?.let {posOrder->
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
            // Observing a LiveData that already holds a value delivers it at once while the view
            // is active. The flag makes the observer skip that old value and act only on the
            // result of the check started below.
            var awaitingResult = false
            viewModel.onTradeAccessLD.observe(viewLifecycleOwner){
                if (!awaitingResult) return@observe
                // Removing the observer on first real delivery makes each tap a one-shot action,
                // and the removal before observe keeps repeated taps from stacking handlers.
                viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
                when (v.id) {
                    // Opens a new order pre-filled from this one, not as a replacement.
                    R.id.fab1 -> {
                        if (!isTablet()) mIsExpanded = false
                        showNewPosOrder(posOrder, false)
                    }
                    // Replace: kills the order by its number and class code, then opens the
                    // new-order screen flagged as a replacement. With confirmations enabled, both
                    // steps wait for "proceed", and cancel does nothing.
                    R.id.fab2 -> {
                        if (!isTablet()) mIsExpanded = false
                        if(!viewModel.askConfEnable){
                            sendOff(OrderKiller(
                                posOrder.number.toString(),
                                posOrder.ccode)
                            )
                            showNewPosOrder(posOrder, true)
                        } else {
                            QAlertDialogBuilder(requireContext())
                                .setTitle(QXUIHelper.Res.resources.getString(R.string.order_detail_replace_confirm_dialog_title))
                                .setBody(QXUIHelper.Res.resources.getString(R.string.order_detail_replace_confirm_dialog_message))
                                .setNegativeButton(QXUIHelper.Res.resources.getString(R.string.cancel))
                                .setPositiveButton(QXUIHelper.Res.resources.getString(R.string.proceed)) {
                                    sendOff(OrderKiller(
                                        posOrder.number.toString(),
                                        posOrder.ccode)
                                    )
                                    showNewPosOrder(posOrder, true)
                                }.build().show()
                        }
                    }
                    // Withdraw: sends PosOrderKiller with the order's dataId rather than its
                    // number. No screen opens and mIsExpanded is left unchanged.
                    R.id.fab3 -> {
                        val context = requireContext()
                        if (!viewModel.askConfEnable) {
                            sendOff(PosOrderKiller(posOrder.dataId, posOrder.ccode))
                        } else {
                            QAlertDialogBuilder(context)
                                .setTitle(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_title))
                                .setBody(UIExtension.getResString(R.string.order_detail_kill_confirm_dialog_message))
                                .setNegativeButton(UIExtension.getResString(R.string.cancel))
                                .setPositiveButton(UIExtension.getResString(R.string.proceed)) {
                                    sendOff(PosOrderKiller(posOrder.dataId, posOrder.ccode))
                                }.build().show()
                        }
                    }
                }
            }
            // Set only after the observer is registered, so any value delivered during
            // registration was skipped.
            awaitingResult = true
            viewModel.onTradeAccess()
        }
    }

    fun initToolbar(){
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text = UIExtension.getResString(R.string.order_header)
    }

    fun onClickListeners() {
        binding?.includeFab?.fab1?.setOnClickListener(this)
        binding?.includeFab?.fab2?.setOnClickListener(this)
        binding?.includeFab?.fab3?.setOnClickListener(this)
    }

    /**
     * Hides the menu near the end of the content. With content 1000 px high, offset is 200, so
     * scrollY 450 and oldScrollY 400 give 850 > 800 and the buttons hide. Because the sum of old
     * and new positions is compared, the trigger comes at roughly half the threshold's scroll.
     */
    fun onScrollListener(){
        binding?.scrollView?.setOnScrollChangeListener {
                scrollView: NestedScrollView, _, scrollY: Int, _, oldScrollY: Int ->
            val offset = (scrollView.getChildAt(0).height * 0.2).toInt()
            if (scrollY + oldScrollY > (scrollView.getChildAt(0).height - offset)) {
                if (!mIsExpanded) {
                    viewModel.posOrder.value?.let { posOrder ->
                        if (QuikUtils.PosOrderUtils.isActive(posOrder)) {
                            fabVisibility(false)
                            // For an active order the main button hides only when none of the four
                            // action buttons reports VISIBLE.
                            if (binding?.includeFab?.fab1?.visibility != View.VISIBLE &&
                                binding?.includeFab?.fab2?.visibility != View.VISIBLE &&
                                binding?.includeFab?.fab3?.visibility != View.VISIBLE &&
                                binding?.includeFab?.fab4?.visibility != View.VISIBLE
                            )
                                binding?.includeFab?.fabclose?.hide()
                        }
                        else binding?.includeFab?.fabclose?.hide()
                    }
                }
            } else if(!returnBack)
                binding?.includeFab?.fabclose?.show()
        }
    }

    /**
     * Restores the menu icon, cancels open animations and hides the actions. Callers update
     * mIsExpanded themselves.
     */
    fun collapseFab(){
        binding?.includeFab?.fabclose?.setImageResource(R.drawable.ic_reorder_white)
        binding?.includeFab?.fab1?.clearAnimation()
        binding?.includeFab?.fab2?.clearAnimation()
        binding?.includeFab?.fab3?.clearAnimation()
        fabVisibility(false)
    }

    /**
     * Shows the action buttons only for an active order, yet the open animation starts on all
     * three either way.
     */
    fun expandFab(){
        binding?.includeFab?.fabclose?.setImageResource(R.drawable.icon_close_rounded)
        viewModel.posOrder.value?.let { posOrder -> fabVisibility(QuikUtils.PosOrderUtils.isActive(posOrder)) }
        binding?.includeFab?.fab1?.startAnimation(fabOpenAnimation)
        binding?.includeFab?.fab2?.startAnimation(fabOpenAnimation)
        binding?.includeFab?.fab3?.startAnimation(fabOpenAnimation)
    }

    fun updateData(){
        collapseFab()
        mIsExpanded = false
        showPosOrder()
    }

    /**
     * A lambda property, so it reads binding at call time. fab4 is hidden in both branches.
     */
    val fabVisibility = { visible: Boolean ->
        binding?.includeFab?.apply {
            if (visible) {
                fab1.show()
                fab2.show()
                fab3.show()
            } else {
                fab1.hide()
                fab2.hide()
                fab3.hide()
            }
            fab4.hide()
        }
    }

    /**
     * Returns without touching any view when no security model is found for the order's codes.
     */
    fun showPosOrder() {
        viewModel.posOrder.value?.let { posOrder ->
            val secModel = QuikUtils.getSecModel(posOrder.ccode, posOrder.scode) ?: return

            binding?.adapterOrderDetail?.apply{
                name.text = QuikUtils.getSec(posOrder.ccode, posOrder.scode)
                subName.text = secModel.classModel.tradeClass.cname
                valueNumber.text = posOrder.number.toString()
                valueFirm.text = posOrder.firm
                valueAccount.text = posOrder.account
                valueClass.text = secModel.classModel.tradeClass.cname
                valueUcode.text = viewModel.getDisplayName(posOrder.ucode, posOrder.firm)
                valueDate.text = "${posOrder.qdate.simpleDateString()} ${posOrder.qtime.quikTimeString()}"
                // Operation 1 shows "sell"; any other value shows "buy".
                valueOper.setText(if (posOrder.operation == 1) R.string.sell else R.string.buy)
                valuePrice.text = QuikUtils.getPrice(posOrder.ccode, posOrder.scode, posOrder.price)
                // The coupon-rate row is shown only when the security's auction-type parameter
                // equals the "at rate" resource string.
                if (AuctionTypeParam().getParamValue(secModel) == UIExtension.getResString(R.string.secparam_pos_auctiontype_atrate)) {
                    containerCouponRate.visibility = View.VISIBLE
                    valueCouponRate.text = QuikUtils.formatCouponRate(posOrder.couponRate)
                }
                valueCount.text = QuikUtils.getQty(posOrder.ccode, posOrder.scode, posOrder.qty)
                // The same currency scale both scales the volume and sets its decimal places.
                val digits = QuikUtils.getValueScale(posOrder.priceCurrency)
                valueSize.text = posOrder.volume.applyScale(digits).format(digits)

                valueStatus.text = QuikUtils.PosOrderUtils.getPosOrderStatus(posOrder)
                containerOst.visibility = View.GONE

                // A qtyValue of 1 hides the quantity row.
                if(posOrder.qtyValue == 1) containerCount.visibility = View.GONE

                // For security type 2, valueNkd shows accr parsed and rounded to two decimals.
                if(secModel.sec.type == 2) {
                    containerNkd.visibility = View.VISIBLE
                    valueNkd.text = posOrder.accr.parseDouble().applyScale(2).format(2)
                }
                // Tapping the header opens the instrument screen in the market graph for this
                // security, resetting its tab.
                idHeaderItem.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("CS_CODE", secModel.cSCode)
                    bundle.putBoolean("RESET_TAB_INSTRUMENT", true)
                    bundle.putInt("MOVE_TO", R.id.instrumentFragment)
                    changeNavigationGraph(R.id.market_graph, bundle)
                }
            }

            binding?.apply {
                valueExchangeInstrument.text = posOrder.exchangeSecCode
                valueExchangeClass.text = posOrder.exchangeClassCode
                valueExchangeNumber.text = posOrder.exchangeOrderNum
                valueExchangeState.text = QuikUtils.PosOrderUtils.getPosOrderExchangeStatus(posOrder)
                valueExchangeQty.text = posOrder.exchangeOrderQtySh
            }

            // Rerun on each update, so an order that turns inactive switches the main button to
            // the new-order action. The menu icon for active orders is restored by collapseFab in
            // updateData.
            binding?.includeFab?.apply {
                when(QuikUtils.PosOrderUtils.isActive(posOrder)) {
                    true -> fabclose.setOnClickListener(fabExpandCollapse)
                    false -> {
                        fabclose.setImageResource(R.drawable.two_fingers_icon)
                        fabclose.setOnClickListener(fabNewOrder)
                    }
                }
            }
        }
    }

    /**
     * Flips expanded state; the view change runs before the flag so it reads the old value.
     */
    var fabExpandCollapse = View.OnClickListener {
        if (mIsExpanded) collapseFab() else expandFab()
        mIsExpanded = !mIsExpanded
    }

    var fabNewOrder = View.OnClickListener {
        viewModel.posOrder.value?.let{
            showNewPosOrder(it, false)
        }
    }

    /**
     * When the wrapper yields no arguments for this order, nothing is shown.
     */
    fun showNewPosOrder(posOrder: POSOrder, isReplaceOrder: Boolean) {
        OrdersWrapper(posOrder).getNewOrderArgumentsForPos(isReplaceOrder)?.let {
            showNewOrderOrDialog(it)
        }
    }
}
