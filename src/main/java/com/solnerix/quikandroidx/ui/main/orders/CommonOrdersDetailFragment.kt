/*
 * Base screen for order details: a subclass supplies the title, the generator, the view model and
 * hooks for the floating buttons. `submitOrder` passes the view model's order and extra items
 * through the generator into the adapter, and it runs again whenever either LiveData emits. For an
 * active order, `fabclose` opens and closes a menu of `fab1` to `fab3`, plus `fab4` unless
 * `fab4Block` is set; otherwise `fabclose` is a single button. Back navigation follows the
 * "FROM_INSTRUMENT" and "MOVE_FROM" arguments read in `onCreate`. Row clicks open the instrument
 * screen or a linked item.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.DetailInfoItem
import com.solnerix.kmmcore.messageentities.inmessages.reports.ReportTrade
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentOrderDetailBinding
import com.solnerix.quikandroidx.ui.main.orders.detailgenerators.CommonOrderDetailsGenerator
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderDetailContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailNameContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.DetailTradeContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrderDetailsAdapter
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible

abstract class CommonOrdersDetailFragment<
        M : DetailInfoItem,
        A : DetailInfoItem,
        G : CommonOrderDetailsGenerator<M, A>,
        VM : CommonOrdersDetailViewModel<M, A>
        > : BaseFragmentWithAppBar<VM, FragmentOrderDetailBinding>(),
    QBaseItemListener<CommonOrderDetailContent> {

    /**
     * Turns the order and the view model's `addItems` into adapter rows whenever `submitOrder`
     * runs.
     */
    abstract val generator: G
    /**
     * When true, this class never hides, shows or wires `fab4`.
     */
    open val fab4Block = false
    /**
     * Controls only the container's visibility; listeners are still attached in `initFAB`.
     */
    open val fabsEnabled = true
    val adapter = OrderDetailsAdapter()
    /**
     * A value of -1 means no "MOVE_FROM" argument was given, so back just pops the stack.
     */
    private var backTo: Int = -1
    private var fromInstrument: Boolean = false
    /**
     * Open or closed state of the button menu. `fabclose` flips it, and `onStop` resets it to
     * closed.
     */
    var fabsVisibile = false

    abstract val title: String

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentOrderDetailBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        // `fromInstrument` takes precedence. With "FROM_INSTRUMENT" true and "MOVE_FROM" also set,
        // back still goes to the market graph.
        when {
            fromInstrument -> changeNavigationGraph(R.id.market_graph, true)
            backTo == -1 -> findNavController().popBackStack()
            else -> changeNavigationGraph(backTo, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Each field changes only when its key is present, so absent keys keep the defaults of
            // false and -1.
            if (requireArguments().containsKey("FROM_INSTRUMENT")) {
                fromInstrument = requireArguments().getBoolean("FROM_INSTRUMENT")
            }
            if (requireArguments().containsKey("MOVE_FROM")) {
                backTo = requireArguments().getInt("MOVE_FROM")
            }
        }
    }

    override fun onStop() {
        fabsVisibile = false
        // The menu comes back closed. For an active order the buttons are hidden right away as
        // well.
        if (checkOrderForActive()) resolveFABsVisibility()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        if (fabsEnabled) binding?.includeFab?.fabContainer?.visible()
        else binding?.includeFab?.fabContainer?.gone()

        // The screen starts with the menu collapsed; `initFAB` runs only when main data arrives.
        hideFABs()
        initAdapter()
    }

    /**
     * Also sets the burger icon on `fabclose`, but leaves `fabsVisibile` unchanged. Calling
     * `resolveFABsVisibility` keeps the flag and the buttons in step.
     */
    fun hideFABs() {
        binding?.includeFab?.apply {
            fab1.hide()
            fab2.hide()
            fab3.hide()

            if (!fab4Block) {
                fab4.hide()
            }

            fabclose.setImageResource(R.drawable.icon_fab_burger)
        }
    }

    fun initAdapter() {
        binding?.rvOrderDetailed?.apply {

            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            QDividerDecorator().apply {
                setIgnoreShowDividerAndUsePosition(true)
                setLeftPadding(UIExtension.dpToPx(10))
                setRightPadding(UIExtension.dpToPx(10))
                // This registers the fragment as the adapter's row-click listener; it has nothing
                // to do with the decorator.
                this@CommonOrdersDetailFragment.adapter.setListener(this@CommonOrdersDetailFragment)
            }.let {
                addItemDecoration(it)
            }

            // With no animator, resubmitted lists update rows without change animations.
            itemAnimator = null

            adapter = this@CommonOrdersDetailFragment.adapter
        }

        // Shows whatever the view model already holds; nothing appears until an order exists.
        submitOrder()

        viewModel.mainDataLiveData.observe(viewLifecycleOwner) {
            // Each main-data update rebuilds the button listeners and icon before the list, so the
            // button mode follows `checkOrderForActive` for the current data.
            initFAB()
            submitOrder()
        }
        viewModel.addDataLiveData.observe(viewLifecycleOwner) {
            submitOrder()
        }
    }

    fun initFAB() {
        resolveFABsVisibility()

        // An active order gets the expandable menu; any other order gets the single button.
        if (checkOrderForActive()) {
            binding?.includeFab?.fabclose?.setOnClickListener {
                fabsVisibile = !fabsVisibile
                resolveFABsVisibility()
            }
            binding?.includeFab?.apply {
                fab1.setOnClickListener {
                    onFabClick(1)
                }
                fab2.setOnClickListener {
                    onFabClick(2)
                }
                fab3.setOnClickListener {
                    onFabClick(3)
                }

                if (!fab4Block) {
                    initFab4Icon()
                    fab4.setOnClickListener {
                        onFabClick(4)
                    }
                }
            }
        } else {
            binding?.includeFab?.fabclose?.setOnClickListener {
                onFabClick(1)
            }
            // In this mode `onFabClick(1)` comes from `fabclose`, not `fab1`, so position 1 means
            // different buttons in the two modes.
            binding?.includeFab?.fabclose?.setImageResource(R.drawable.icon_fab_new_order)
        }
    }

    open fun onFabClick(position: Int) {}

    open fun initFab4Icon() {}

    /**
     * The default of false keeps the base class in single-button mode.
     */
    open fun checkOrderForActive() = false

    fun resolveFABsVisibility() {
        if (fabsVisibile) showFABs()
        else hideFABs()
    }

    fun showFABs() {
        binding?.includeFab?.apply {
            fab1.show()
            fab2.show()
            fab3.show()

            if (!fab4Block) {
                fab4.show()
            }

            fabclose.setImageResource(R.drawable.icon_fab_close)
        }
    }

    /**
     * Sets the title on the custom toolbar view; nothing happens when `appBarProvider` is null.
     */
    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.setText(
            title
        )
    }

    fun submitOrder() {
        // A null order leaves the current list unchanged.
        viewModel.order?.let { order ->
            adapter.submitList(
                generator.generateList(
                    order,
                    viewModel.addItems
                )
            )
        }
    }

    override fun onClick(result: CommonOrderDetailContent, position: Int) {
        // Row types other than name and trade rows do nothing on click.
        when (result) {
            is DetailNameContent -> {
                goToInstrument()
            }
            is DetailTradeContent -> {
                goToLinked(result.number)
            }
        }
    }

    open fun goToLinked(number: Long) {}

    override fun onLongClick(result: CommonOrderDetailContent, position: Int) {
    }

    fun goToInstrument() {
        var ccode = ""
        var scode = ""
        // `BaseOrder` and `ReportTrade` name their class and security codes differently. Any other
        // stored value cancels navigation.
        when (val value = viewModel.getOrderFromStorage()) {
            is BaseOrder -> {
                ccode = value.ccode
                scode = value.scode
            }
            is ReportTrade -> {
                ccode = value.cCode
                scode = value.sCode
            }
            else -> {
                return
            }
        }

        // An empty class code means the lookup uses the security code alone.
        val secModel =
            if (ccode.isNotEmpty()) QuikUtils.getSecModel(ccode, scode)
            else QuikUtils.getSecModel(scode)

        if (secModel == null) return

        val bundle = Bundle()
        // The bundle key follows the same check: "CS_CODE" for a class-plus-security lookup,
        // "S_CODE" otherwise.
        if (ccode.isNotEmpty()) {
            bundle.putString("CS_CODE", secModel.cSCode)
        } else {
            bundle.putString("S_CODE", secModel.sec.scode)
        }
        bundle.putBoolean(
            "RESET_TAB_INSTRUMENT",
            true
        )
        bundle.putInt("MOVE_TO", R.id.instrumentFragment)
        // "MOVE_FROM" is the key `onCreate` reads, so a screen built on this class can use it to
        // route back to the orders graph.
        bundle.putInt("MOVE_FROM", R.id.orders_graph)
        changeNavigationGraph(R.id.market_graph, bundle)
    }
}
