/*
 * Shows a price chart for the one instrument named by the "CS_CODE" argument: a main graph and an
 * indicator graph kept in step by InteractionGraphs, plus a menu bar and a period panel. Data
 * comes from the view model through LiveData observers set up in loadData, and each graph model
 * redraws both graphs before order entities are reapplied. Menu buttons open bottom-sheet dialogs,
 * and the fragment implements their listener interfaces, so choices come back through callbacks
 * that unbook and rebook the graph subscription in the view model. The three helper bindings live
 * from initViewBinding until onDestroyView, which is why every view access is null-safe.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.utils.Event
import com.solnerix.qui.base.BaseFragment
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentGraphBinding
import com.solnerix.quikandroidx.ui.dialogs.openDialog
import com.solnerix.quikandroidx.ui.main.dialogs.chartType.ChartTypeBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.chartType.IChartTypeDialogListener
import com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype.ChartOrderTypeBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype.IChartOrderTypeDialogListener
import com.solnerix.quikandroidx.ui.main.dialogs.lineType.ILineTypeDialogListener
import com.solnerix.quikandroidx.ui.main.dialogs.lineType.LineTypeBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.period.IPeriodDialogListener
import com.solnerix.quikandroidx.ui.main.dialogs.period.PeriodBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.timeframe.ITimeFrameDialogListener
import com.solnerix.quikandroidx.ui.main.dialogs.timeframe.TimeFrameBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.IInstrumentView
import com.solnerix.quikandroidx.ui.main.market.instrument.IconsHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.graphbindings.GraphMenuBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.graphbindings.GraphsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.graphbindings.PeriodPanelBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.IndicatorsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.IndicatorsDialogListener
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.selecttimeperioddialog.ISelectTimePeriodListener
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.selecttimeperioddialog.SelectTimePeriodDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.trendLineSettings.ITrendLineSettingsListener
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.trendLineSettings.TrendLineSettingsDialog
import com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet.ScreenInches
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphState
import com.solnerix.quikandroidx.utils.ui.GraphMP.InteractionGraphs
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HorizontalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.TwoPointAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.VerticalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.toTrendLineType
import com.solnerix.quikandroidx.utils.ui.GraphMP.OnScaleEventM
import com.solnerix.quikandroidx.utils.ui.GraphMP.toCandleEntry
import com.solnerix.quikandroidx.utils.ui.QNButtonState
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.UIHelper
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.solnerix.qutils.getScreenDimensionInches
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

/**
 * Chart screen for one instrument. It acts as listener for every settings dialog it opens through
 * childFragmentManager, so their results call straight back into this class.
 */
@Suppress("MemberVisibilityCanBePrivate", "MagicNumber")
class InstrumentGraphFragment : BaseFragment<InstrumentGraphViewModel, FragmentGraphBinding>(),
    IndicatorsDialogListener,
    ISelectTimePeriodListener,
    ITrendLineSettingsListener,
    IChartTypeDialogListener,
    ILineTypeDialogListener,
    ITimeFrameDialogListener,
    IPeriodDialogListener,
    IChartOrderTypeDialogListener{

    /**
     * Scoped to the R.id.market_graph navigation graph, so fragments in that graph share one
     * instance. The cscode parameter reads the fragment arguments, so this must not be touched
     * before arguments are set.
     */
    override val viewModel: InstrumentGraphViewModel by koinNavGraphViewModel(R.id.market_graph) { parametersOf(cscode) }

    /**
     * All three helpers wrap the same FragmentGraphBinding. They are non-null only between
     * initViewBinding and onDestroyView.
     */
    var graphMenuBinding: GraphMenuBinding? = null
    var graphsBinding: GraphsBinding? = null
    var periodPanelBinding: PeriodPanelBinding? = null


    /**
     * Emitted on each full-screen (space) button tap with the value the flag is about to take.
     */
    var onClickSpaceButton: Event<Boolean> = Event()

    /**
     * Links the main and indicator graphs for scrolling, scaling and the selection info view. Its
     * scope is cancelled in onDestroyView.
     */
    private val interactionHelper = InteractionGraphs()

    /**
     * Current time frame, whose time is passed to startBook, bookGraph and reBookGraph. When it is
     * null, onStart falls back to 5 and the other booking calls fall back to 0.
     */
    private var timeFrame: TimeFrame? = null

    /**
     * Parent fragment, when it implements IInstrumentView. It supplies the graph model used by
     * updateOrders and handles the landscape back button.
     */
    private var instrumentView: IInstrumentView? = null

    override var isRegisterBackPressedCallback: Boolean = false

    /**
     * Default until setScreenSize runs in onViewCreated. initOrientation and
     * resolveVisibilityForTrendLinesButton read it.
     */
    private var screenSize: ScreenInches = ScreenInches.LT4
    private var screenInches: Double = 0.0

    /**
     * Header texts are cached because setTopLand can be called before the view exists. initTopLand
     * applies them again in onViewCreated.
     */
    private var titleStr = ""
    private var lastStr = ""
    private var lastChangeStr = ""
    /**
     * Stays true unless the arguments explicitly carry IS_FROM_MARKET. It decides whether the
     * landscape back button is shown.
     */
    private var isFromMarket = true

    /**
     * Builds the root binding first, because every helper binding is constructed from it.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentGraphBinding.inflate(inflater, container, false)

        graphMenuBinding = GraphMenuBinding(binding)
        periodPanelBinding = PeriodPanelBinding(binding)
        graphsBinding = GraphsBinding(binding)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves instrumentView null when there is no parent or the parent does not
        // implement IInstrumentView.
        instrumentView = parentFragment as? IInstrumentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The containsKey check keeps the default true when the key is absent, instead of
        // getBoolean's false fallback.
        if (requireArguments().containsKey("IS_FROM_MARKET")) {
            isFromMarket = requireArguments().getBoolean("IS_FROM_MARKET", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model gets the code first, because the dialogs opened later read
        // viewModel.cscode.
        viewModel.cscode = cscode

        // Order matters here. setScreenSize must come before initOrientation, which reads
        // screenSize. createBar wires listeners and button states before loadData starts
        // observing. loadData sets timeFrame before the graph interaction is initialised, and
        // switchPadding and switchSpace then apply the saved view model flags to the buttons.
        restoreSelectedState()
        setScreenSize()
        initOrientation()
        createBar()
        loadData()
        switchPadding()
        switchSpace()
        initTopLand()
    }

    /**
     * A screen of 4.0 inches counts as LT4 and one of 4.1 counts as MT4.
     */
    private fun setScreenSize() {
        screenInches = requireActivity().getScreenDimensionInches()
        screenSize = if (screenInches <= 4.0) {
            ScreenInches.LT4
        } else {
            ScreenInches.MT4
        }
    }

    /**
     * Portrait always hides the space button and shows the trend-line button only on MT4 screens.
     * Tablet landscape shows both, and landscape on a non-tablet leaves the layout defaults
     * untouched.
     */
    private fun initOrientation() {
        val isPortrait = requireActivity().resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait) {
            graphMenuBinding?.space?.visibility = View.GONE

            if (screenSize == ScreenInches.LT4) {
                graphMenuBinding?.isTrendLine?.gone()
            } else {
                graphMenuBinding?.isTrendLine?.visible()
            }
        } else if (resources.getBoolean(R.bool.isTablet)) {
            graphMenuBinding?.space?.visibility = View.VISIBLE
            graphMenuBinding?.isTrendLine?.visible()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated, so timeFrame is normally already resolved. The value 5 is used
        // only when the lookup in loadData found no entry.
        viewModel.startBook(timeFrame?.time ?: 5)
    }

    override fun onDestroyView() {
        // Undoes what createBar and initGraphInteraction registered, so the graph views keep no
        // handlers that point back into this fragment once the view is gone.
        interactionHelper.cancelInteraction()
        graphsBinding?.graphIndicator?.onChartScrolledRemove()
        graphsBinding?.graphMain?.removeAddLineHandler()
        graphsBinding?.graphMain?.onChartScrolledRemove()
        graphsBinding?.graphMain?.onSelectLineRemove()

        graphsBinding?.graphMain?.showTrendLineSettingsRemove()
        graphsBinding?.graphMain?.showLineParamsDialogRemove()
        graphsBinding?.graphMain?.updateLineRemove()

        // Stops the graph subscription and the time-change updates started by onStart and
        // showPeriod.
        viewModel.finishBook()
        viewModel.stopOnTimeChange()

        graphsBinding?.graphMain?.graphHelper?.selectedLine = null

        interactionHelper.scope.cancel()

        // Helper bindings are dropped before super, so later callbacks such as posted runnables
        // find null and do nothing.
        graphMenuBinding = null
        periodPanelBinding = null
        graphsBinding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        instrumentView = null
    }

    @SuppressLint("RtlHardcoded", "SetTextI18n")
    private fun loadData() {
        // Models whose ccode and scode do not combine through makeCSCode into this fragment's
        // cscode are ignored, because the view model is shared across the navigation graph.
        viewModel.graphModelLiveData.observe(viewLifecycleOwner) { graphModel ->
            if (cscode != makeCSCode(graphModel.ccode, graphModel.scode)) {
                return@observe
            }
            onGraphModelUpdate(graphModel)
            // Launching on the main dispatcher queues updateOrders to run after this observer
            // returns, so order entities are applied to graphs that have already taken the new
            // model.
            CoroutineScope(Dispatchers.Main).launch {
                updateOrders()
            }
        }
        viewModel.curDataLiveData.observe(viewLifecycleOwner) {
            // Only the last-price line is redrawn on each current-data tick, not the whole graph.
            graphsBinding?.graphMain?.drawLastLine(it.newValue)
        }
        viewModel.onOrdersLiveData.observe(viewLifecycleOwner) {
            onOrdersUpdate()
        }
        viewModel.onLimitsLiveData.observe(viewLifecycleOwner) {
            onLimitsUpdate()
        }
        viewModel.onTradeLiveData.observe(viewLifecycleOwner) {
            graphsBinding?.graphMain?.setLastLimitLine()
        }
        // Entities are handed to the main graph before updateOrders, which then draws them from
        // the parent's graph model.
        viewModel.entitiesLD.observe(viewLifecycleOwner) { entities ->
            graphsBinding?.graphMain?.setEntitiesMap(entities)
            updateOrders()
        }
        viewModel.onConnectionStatusLD.observe(viewLifecycleOwner) { connectionStatusEvent ->
            onConnectionStatusEvent(connectionStatusEvent)
        }

        graphMenuBinding?.typeGraphView?.setBackgroundResource(viewModel.iconForTypeGraph)

        // Restores the saved time frame by position. If there is no entry, timeFrame stays null
        // and the label is left as it is.
        timeFrame = InstrumentHelper.timeFrame[viewModel.posTimeFrame]
        timeFrame?.let { graphMenuBinding?.timeFrameView?.text = it.name.name }

        // Reapplies a saved period, if any. showPeriod then unbooks, clears the graphs and books
        // again with the period's time frame.
        val dates = viewModel.paramsForShowPeriod
        dates.first?.let {
            showPeriod(it.first, it.second, dates.second)
        }

        graphsBinding?.selectInfo?.gone(false)

        // Runs last because reInitScale needs the timeFrame set above.
        initGraphInteraction()
    }

    /**
     * Called when the indicators dialog closes: redraws both graphs from the last model and
     * re-aligns the indicator to the main graph's viewport. For example, with main showing x 40 to
     * 100, the indicator is limited to a width of 60 and moved to 40, then the limit is widened to
     * xMax so the user can still zoom out over all data.
     */
    private fun loadDataIndicators() {
        graphsBinding?.selectInfo?.gone(false)
        // Nothing is redrawn before a first model has arrived.
        val graphModel = viewModel.graphModelLiveData.value ?: return
        if (graphModel.candles.isNotEmpty()) {
            graphsBinding?.graphMain?.update(graphModel)
            graphsBinding?.graphIndicator?.update(graphModel)
            interactionHelper.onMaxWithAxis(graphsBinding?.graphMain, graphsBinding?.graphIndicator)

            graphsBinding?.graphIndicator?.setVisibleXRangeMaximum((graphsBinding?.graphMain?.highestVisibleX ?: 0f) - (graphsBinding?.graphMain?.lowestVisibleX
                ?: 0f))
            graphsBinding?.graphIndicator?.moveViewToX(graphsBinding?.graphMain?.lowestVisibleX ?: 0f)
            graphsBinding?.graphIndicator?.setVisibleXRangeMaximum(graphsBinding?.graphIndicator?.data?.xMax ?: 1f)
        }


        // Sends a scale event carrying the main graph and the time frame name. It is skipped while
        // either one is missing.
        timeFrame?.name?.let { title ->
            graphsBinding?.graphMain?.let { graphMain ->
                viewModel.fireEvent(OnScaleEventM(graphMain to title))
            }
        }
    }

    /**
     * The period panel is filled first, then the edit-order flag is passed to the graph before
     * update so the redraw follows the current menu state. onMaxWithAxis then keeps the two graphs
     * aligned.
     */
    private fun onGraphModelUpdate(graphModel: GraphModel) {
        updatePeriodPanelValue(graphModel)

        graphsBinding?.graphMain?.setEditLineOrder(graphMenuBinding?.isEditOrder?.currentState == 1)

        graphsBinding?.graphMain?.update(graphModel)
        graphsBinding?.graphIndicator?.update(graphModel)
        interactionHelper.onMaxWithAxis(graphsBinding?.graphMain, graphsBinding?.graphIndicator)
    }

    /**
     * Takes the model from the parent's graph rather than from the view model. It silently returns
     * if the parent, its graph, that graph's model or the main graph's Y-axis renderer is missing,
     * so it does nothing until the chart has been laid out.
     */
    private fun updateOrders() {
        val instrumentView = instrumentView ?: return
        val graph = instrumentView.graph ?: return
        val graphModel = graph.graphModel ?: return
        val renderAxisY = graphsBinding?.graphMain?.renderAxisY ?: return
        graphsBinding?.graphMain?.let {
            val isEditOrder = graphMenuBinding?.isEditOrder?.currentState == 1
            // Entities are set with the current edit-order state, then the scale is recomputed to
            // fit them, and invalidate forces a redraw.
            it.graphHelper.setEntitiesOfGraph(graphModel, it, isEditOrder, true, renderAxisY)
            it.graphHelper.editScale(graphModel, it)
            it.invalidate()
        }
    }

    /**
     * Wires all menu and graph callbacks. onDestroyView removes the graph ones.
     */
    private fun createBar() {
        // When a line is moved on the graph, vertical, horizontal and two-point lines pass their
        // params to the view model. Other kinds are ignored.
        graphsBinding?.graphMain?.updateLine {
            if (it is VerticalAnalyzeEntity) {
                viewModel.updateTrendLine(it.lineParams)
            }
            if (it is HorizontalAnalyzeEntity) {
                viewModel.updateTrendLine(it.lineParams)
            }
            if (it is TwoPointAnalyzeEntity) {
                viewModel.updateTrendLine(it.lineParams)
            }
        }

        initPanelButtonsStates()

        // The negated flag is emitted before the view model flips it, so listeners receive the new
        // value. Both graphs are then moved to the main graph's left edge, read before any
        // relayout, so the visible position is kept.
        graphMenuBinding?.space?.setOnClickListener {
            onClickSpaceButton.emit(!viewModel.graphsUseFullScreen)
            viewModel.invertGraphsUseFullScreen()
            switchSpace()

            getIndexPositionTranslate()?.let {
                graphsBinding?.graphMain?.moveViewToX(it)
                graphsBinding?.graphIndicator?.moveViewToX(it)
            }
        }

        // The left edge is captured before the padding switch. Scrolling is stopped and friction
        // set to 0 so no fling carries on. After 100 ms, once the layout has changed, both graphs
        // return to that edge and friction goes back to 0.9.
        graphMenuBinding?.graphIsPadding?.setOnClickListener {
            val lowestVisibleX = graphsBinding?.graphMain?.lowestVisibleX
            graphsBinding?.graphMain?.stopNestedScroll()

            graphsBinding?.graphMain?.setDragDecelerationFrictionCoef(0f)
            graphsBinding?.graphIndicator?.setDragDecelerationFrictionCoef(0f)

            viewModel.invertGraphsUseOffset()
            switchPadding()
            graphsBinding?.graphMain?.postDelayed({
                lowestVisibleX?.let { lowestVisibleX ->
                    graphsBinding?.graphMain?.moveViewToX(lowestVisibleX)
                    graphsBinding?.graphMain?.indexTranslate = lowestVisibleX
                    graphsBinding?.graphIndicator?.moveViewToX(lowestVisibleX)
                }

                // This runs even when lowestVisibleX was null, in which case the indicator's
                // stored translation is cleared.
                graphsBinding?.graphIndicator?.indexTranslate = lowestVisibleX
                graphsBinding?.graphMain?.setDragDecelerationFrictionCoef(0.9f)
                graphsBinding?.graphIndicator?.setDragDecelerationFrictionCoef(0.9f)
                graphsBinding?.graphIndicator?.notifyDataSetChanged()
                graphsBinding?.graphMain?.notifyDataSetChanged()
            }, 100)

        }

        // Any open period is closed first, so the new time frame applies to the live chart.
        graphMenuBinding?.timeFrameView?.setOnClickListener {
            closePeriod()
            showTimeFrameDialog()
        }

        graphMenuBinding?.typeGraphView?.setOnClickListener {
            showTypeGraphDialog()
        }

        graphMenuBinding?.selectTimePeriod?.setOnClickListener {
            showPeriodDialog()
        }

        graphMenuBinding?.graphSelectIndicator?.setOnClickListener {
            showIndicatorDialog()
        }

        periodPanelBinding?.closePeriodPanel?.setOnClickListener {
            closePeriod()
        }

        graphMenuBinding?.volumeGraph?.setOnClickListener {
            // onClick advances the button to its next state. The new state sets the volume mode on
            // the graph and is stored in the view model.
            graphMenuBinding?.volumeGraph?.onClick()
            graphsBinding?.graphMain?.setTypeVolume(graphMenuBinding?.volumeGraph?.currentState ?: 0)
            viewModel.volumeGraph = graphMenuBinding?.volumeGraph?.currentState ?: 0
        }
        // Restores the saved volume state when the menu is built.
        graphMenuBinding?.volumeGraph?.currentState = viewModel.volumeGraph

        // Both order toggles are restored from saved indices. Edit mode can only be used while
        // showing orders is on; otherwise the edit button is disabled and shows the disabled icon.
        graphMenuBinding?.isShowOrder?.currentState = viewModel.checkLastIndexShowOrder()
        graphMenuBinding?.isEditOrder?.currentState = viewModel.checkLastIndexEditOrder()
        if (graphMenuBinding?.isShowOrder?.currentState == 1) {
            graphMenuBinding?.isEditOrder?.let {
                it.isEnabled = true
                it.currentState = viewModel.checkLastIndexEditOrder()
            }
        } else {
            graphMenuBinding?.isEditOrder?.let {
                it.isEnabled = false
                it.setBackgroundResource(R.drawable.icon_chart_replace_mode_disabled)
            }
        }

        // Turning order display on re-enables editing and opens the order-type sheet. Turning it
        // off disables editing, drops the order translation, turns off line editing and redraws
        // the limit line and scale. Either way the configuration is saved.
        graphMenuBinding?.isShowOrder?.setOnClickListener {
            graphMenuBinding?.isShowOrder?.onClick()
            if (graphMenuBinding?.isShowOrder?.currentState == 1) {
                graphMenuBinding?.isEditOrder?.let {
                    it.isEnabled = true
                    it.currentState = viewModel.checkLastIndexEditOrder()
                }
                viewModel.setLastIndexShowOrder(1)
                ChartOrderTypeBottomSheetDialogFragment.open(childFragmentManager, bundleOf("TITLE" to UIExtension.getResString(R.string.show_in_chart)))
            } else {
                viewModel.setLastIndexShowOrder(0)
                graphMenuBinding?.isEditOrder?.let {
                    it.isEnabled = false
                    it.setBackgroundResource(R.drawable.icon_chart_replace_mode_disabled)
                }
                graphsBinding?.graphMain?.let {
                    it.setSelect(true)
                    it.graphHelper.orderTranslate = null
                    it.setLastLimitLine()
                    it.editScale()
                    it.setEditLineOrder(false)
                }
            }

            viewModel.saveConfigManagerService()
        }
        // The new edit state is stored and applied to the graph, then updateOrders redraws the
        // entities so they match the mode.
        graphMenuBinding?.isEditOrder?.setOnClickListener {
            graphMenuBinding?.isEditOrder?.onClick()

            val editOrdersState = graphMenuBinding?.isEditOrder?.currentState ?: 0
            viewModel.setLastIndexEditOrder(editOrdersState)

            graphsBinding?.graphMain?.let {
                val isEditOrder = graphMenuBinding?.isEditOrder?.currentState == 1
                it.editOrder(isEditOrder)
            }

            viewModel.saveConfigManagerService()

            updateOrders()
        }

        graphMenuBinding?.isTrendLine?.setOnClickListener {
            showTypeTrendLineDialog()
        }

        // The graph can ask for the line-type sheet or for a given line's settings through these
        // callbacks.
        graphsBinding?.graphMain?.showTrendLineSettings {
            showTypeTrendLineDialog()
        }

        graphsBinding?.graphMain?.showLineParamsDialog {
            showTrendLineSettings(it)
        }

        // Deletes the selected line when it is one of the three analyse-line kinds. With no
        // selection the tap does nothing.
        getDeleteLineBtn()?.setOnClickListener {
            graphsBinding?.graphMain?.graphHelper?.selectedLine?.let {
                when (it) {
                    is VerticalAnalyzeEntity -> {
                        deleteAnalyzeLine(it.lineParams)
                    }
                    is HorizontalAnalyzeEntity -> {
                        deleteAnalyzeLine(it.lineParams)
                    }
                    is TwoPointAnalyzeEntity -> {
                        deleteAnalyzeLine(it.lineParams)
                    }
                }
            }
        }

        graphsBinding?.graphMain?.let { graphMain ->
            graphMain.onSelectLine {
                // the delete button is shown only while a line is selected
                if (graphMain.graphHelper.selectedLine != null) {
                    getDeleteLineBtn()?.visible()
                } else {
                    getDeleteLineBtn()?.gone()
                }
            }
        }

        // Scrolling either graph stores the position, so the two share one saved translation.
        graphsBinding?.graphMain?.onChartScrolled {
            viewModel.saveIndexTranslate(it)
        }
        graphsBinding?.graphIndicator?.onChartScrolled {
            viewModel.saveIndexTranslate(it)
        }

        // The adding flags are cleared first so the next touch does not start another line. The
        // new line's params then go to the view model.
        graphsBinding?.graphMain?.setAddLineHandler {
            graphsBinding?.graphMain?.isAddingLine = false
            graphsBinding?.graphMain?.isAdding2PLine = false
            if (it is VerticalAnalyzeEntity) {
                viewModel.addTrendLine(it.lineParams)
            } else if (it is HorizontalAnalyzeEntity) {
                viewModel.addTrendLine(it.lineParams)
            } else if (it is TwoPointAnalyzeEntity) {
                viewModel.addTrendLine(it.lineParams)
            }
        }
    }

    /**
     * Hides the landscape title and price and updates the trend-line button. After layout, both
     * graphs scroll to graphMainIndexOrMax, but only when graphMainMax is set.
     */
    fun port() {
        graphMenuBinding?.resolveVisibilityForLastAndTitle(false)
        resolveVisibilityForTrendLinesButton()
        graphsBinding?.let { graphs ->
            graphs.graphMain?.post {
                graphs.graphMainMax?.let {
                    graphs.graphMain?.moveViewToX(graphs.graphMainIndexOrMax)
                    graphs.graphIndicator?.moveViewToX(graphs.graphMainIndexOrMax)
                }
            }
        }
    }

    /**
     * Back button is shown only when the chart was opened from the market.
     */
    fun land(title: String, last: String, lastChange: String) {

        if (isFromMarket) {
            graphMenuBinding?.btnLandBack?.visible(false)
            graphMenuBinding?.btnLandBack?.setOnClickListener {
                instrumentView?.onGraphBack()
            }
        } else {
            graphMenuBinding?.btnLandBack?.gone(false)
        }

        graphMenuBinding?.idTitle?.text = title
        graphMenuBinding?.instrLast?.text = last

        resolveVisibilityForTrendLinesButton()

        // Colour comes from the first character: "-1.2%" is red, "+0.5%" is green, and an empty or
        // unsigned text uses text_main.
        graphMenuBinding?.instrLastChange?.setTextColor(
            when (lastChange.firstOrNull() ?: "") {
                '-' -> getResColor(R.color.main_red)
                '+' -> getResColor(R.color.main_green)
                else -> getResColor(R.color.text_main)
            })
        graphMenuBinding?.instrLastChange?.text = lastChange

        graphMenuBinding?.resolveVisibilityForLastAndTitle(true)
        graphMenuBinding?.landBackVisibility(isFromMarket)

        // Posted so the scroll happens after the rotated layout has been measured.
        graphsBinding?.let { graphs ->
            graphs.graphMain?.post {
                graphs.graphMain?.moveViewToX(graphs.graphMainIndexOrMax)
                graphs.graphIndicator?.moveViewToX(graphs.graphMainIndexOrMax)
            }
        }
    }

    /**
     * Records the main graph's codes, selected point and visible range. isFullScroll is true when
     * the right edge equals xChartMax, meaning the newest data is in view. With no data model the
     * codes are saved as empty strings.
     */
    fun saveGraph() {
        graphsBinding?.graphMain?.let { graphMain ->
            val graphState = GraphState()
            val isFullScroll = graphMain.highestVisibleX == graphMain.xChartMax
            graphState.saveState(
                graphMain.dataModel?.scode ?: "",
                graphMain.dataModel?.ccode ?: "",
                graphMain.selectPoint.toFloat(),
                graphMain.lowestVisibleX,
                graphMain.highestVisibleX,
                isFullScroll)
        }
    }

    /**
     * While full screen is on, the button shows the "disabled" icon, and the "enabled" icon
     * otherwise.
     */
    private fun switchSpace() {
        val resId = if (viewModel.graphsUseFullScreen) {
            R.drawable.icon_chart_fullscreen_disabled
        } else {
            R.drawable.icon_chart_fullscreen_enabled
        }
        graphMenuBinding?.space?.setBackgroundResource(resId)
    }

    /**
     * The mapping is inverted: offset on gives button state 0 with OUTSIDE_CHART, and offset off
     * gives state 1 with INSIDE_CHART.
     */
    private fun switchPadding() {
        val useOffset = viewModel.graphsUseOffset
        if (useOffset) {
            graphMenuBinding?.graphIsPadding?.currentState = 0
            graphsBinding?.switchPadding(GraphsBinding.OUTSIDE_CHART)
        } else {
            graphMenuBinding?.graphIsPadding?.currentState = 1
            graphsBinding?.switchPadding(GraphsBinding.INSIDE_CHART)
        }
    }

    /**
     * Left edge of the main graph's viewport, or null when the view is gone.
     */
    private fun getIndexPositionTranslate(): Float? {
        graphsBinding?.graphMain?.let {
            return it.lowestVisibleX
        }
        return null
    }

    private fun showIndicatorDialog() {
        val args = bundleOf(
            "CS_CODE" to viewModel.cscode
        )
        openDialog(IndicatorsDialog::class, childFragmentManager, args)
    }

    /**
     * Re-enables selection, then redraws the limit line and rescales after limits change.
     */
    private fun onLimitsUpdate() {
        graphsBinding?.graphMain?.let {
            it.setSelect(true)
            it.setLastLimitLine()
            it.editScale()
        }
    }

    /**
     * Clears any fixed right-axis bounds, turns off vertical scale gestures and turns on auto
     * min/max. Only then are the limit line and scale redrawn, so the Y range follows the data
     * again.
     */
    private fun onOrdersUpdate() {
        graphsBinding?.graphMain?.let {
            it.setSelect(true)
            it.axisRight.resetAxisMinimum()
            it.axisRight.resetAxisMaximum()
            it.setScaleYEnabled(false)
            it.setAutoScaleMinMaxEnabled(true)
            it.setLastLimitLine()
            it.editScale()
        }
    }

    private fun showTypeGraphDialog() {
        ChartTypeBottomSheetDialogFragment.open(childFragmentManager, bundleOf("TITLE" to UIExtension.getResString(R.string.chart_type)))
    }

    /**
     * The trend-line button stays active while the sheet is open, and the dismiss callback sets it
     * back to 0. IS_ANY_LINES tells the sheet whether any lines exist.
     */
    private fun showTypeTrendLineDialog() {
        graphMenuBinding?.isTrendLine?.currentState = 1
        val isAnyLines = viewModel.isAnyLines()
        LineTypeBottomSheetDialogFragment.open(
            childFragmentManager,
            bundleOf(
                "TITLE" to UIExtension.getResString(R.string.line_type),
                "IS_ANY_LINES" to isAnyLines
            )
        ) {
            graphMenuBinding?.isTrendLine?.currentState = 0
        }
    }

    /**
     * Only the line uuid and cscode are passed, so the dialog looks the params up itself.
     */
    private fun showTrendLineSettings(params: TrendLineParams) {
        openDialog(TrendLineSettingsDialog::class,
            childFragmentManager,
            bundleOf("TREND_LINE_PARAMS_UUID" to params.uuid, "CS_CODE" to this.cscode))
    }

    /**
     * Reverses showPeriod: hides the panel, resets the period button, ends the period in the view
     * model and rebooks the current time frame. Pinned scroll positions and saved graph state are
     * cleared so the live chart starts fresh.
     */
    private fun closePeriod() {
        graphsBinding?.graphMain?.dismissSelect()
        graphsBinding?.graphMain?.changePeriodPanelOffset(false)
        graphsBinding?.selectInfo?.gone(false)
        periodPanelBinding?.periodPanel?.gone(false)
        graphMenuBinding?.selectTimePeriod?.currentState = 0
        viewModel.stopOnTimeChange()
        viewModel.closePeriod()
        viewModel.reBookGraph(timeFrame?.time ?: 0)
        graphsBinding?.graphMain?.indexTranslate = null
        graphsBinding?.graphMain?.setSelect(true)
        graphsBinding?.graphIndicator?.indexTranslate = null
        graphsBinding?.graphMain?.state?.clearState()
    }

    private fun showPeriodDialog() {
        PeriodBottomSheetDialogFragment.open(childFragmentManager, bundleOf("CS_CODE" to viewModel.cscode, "TITLE" to UIExtension.getResString(R.string.interval_timeframe)))
    }

    private fun showTimeFrameDialog() {
        TimeFrameBottomSheetDialogFragment.open(childFragmentManager,
            bundleOf("TITLE" to UIExtension.getResString(R.string.chart_time_frame), "CS_CODE" to viewModel.cscode))
    }

    /**
     * Unbooks before clearing both graphs so no update for the old range draws onto them.
     * indexTranslate is set to -1f on both.
     */
    private fun showPeriod(dateStart: Date, dateEnd: Date, titlePosition: Int?) {
        graphMenuBinding?.selectTimePeriod?.currentState = 1
        periodPanelBinding?.periodPanel?.visible(false)
        viewModel.unBookGraph()

        graphsBinding?.graphMain?.let {
            it.dismissSelect()
            it.changePeriodPanelOffset(true)
            it.dataModel = null
            it.clear()
            it.state.clearState()
            it.indexTranslate = -1f
        }
        graphsBinding?.graphIndicator?.let {
            it.dataModel = null
            it.clear()
            it.indexTranslate = -1f
        }

        graphsBinding?.selectInfo?.gone(false)

        viewModel.setPeriodLastPosition(titlePosition)

        // The label prefers a named period from title_period. Otherwise it reads like "7 days",
        // using the locale plural.
        val countDay = InstrumentHelper.calcCountDays(dateStart, dateEnd)
        val day = App.localeContext.resources.getQuantityString(R.plurals.days, countDay)
        val text = "$countDay $day"
        val namesPeriod = resources.getStringArray(R.array.title_period)
        periodPanelBinding?.countDays?.text = viewModel.getCountDaysTitle(namesPeriod) ?: text

        viewModel.setPeriod(Pair(dateStart, dateEnd))


        // A preset position uses its default frame when defaultPeriods has one. Otherwise the
        // frame is computed from the date span, as it always is for custom dates (null position).
        val titleFrame = if (titlePosition != null) {
            InstrumentHelper.defaultPeriods[titlePosition] ?: InstrumentHelper.calcTimeFrame(dateStart, dateEnd)
        } else {
            InstrumentHelper.calcTimeFrame(dateStart, dateEnd)
        }

        // Booking happens only if the computed frame exists in the timeFrame map.
        timeFrame = InstrumentHelper.timeFrame[titleFrame]

        timeFrame?.let {
            viewModel.bookGraph(it.time)
        }


        viewModel.setPosTimeFrame(titleFrame)

        timeFrame?.let {
            graphMenuBinding?.timeFrameView?.text = it.name.name
        }

        // Saves configuration, then restarts the time-change updates so they follow the new
        // period.
        viewModel.saveConfigManagerService()
        viewModel.saveAdditionalConfigManagerService()

        viewModel.stopOnTimeChange()
        viewModel.startOnTimeChange()

        // Both graphs are moved to the main graph's current left edge after the reload.
        getIndexPositionTranslate()?.let {
            graphsBinding?.graphMain?.moveViewToX(it)
            graphsBinding?.graphIndicator?.moveViewToX(it)
        }


    }

    /**
     * Each button state index is paired with an icon. The volume button is reversed, so state 0
     * uses iconsVolume[1], and the indicator button has a single state.
     */
    private fun initPanelButtonsStates() {
        graphMenuBinding?.selectTimePeriod?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsPeriod[0].id),
            QNButtonState(1, IconsHelper.iconsPeriod[1].id)))

        graphMenuBinding?.typeGraphView?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsGraphType[0].id),
            QNButtonState(1, IconsHelper.iconsGraphType[1].id),
            QNButtonState(2, IconsHelper.iconsGraphType[2].id),
            QNButtonState(3, IconsHelper.iconsGraphType[3].id)))

        graphMenuBinding?.volumeGraph?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsVolume[1].id),
            QNButtonState(1, IconsHelper.iconsVolume[0].id)))

        graphMenuBinding?.graphSelectIndicator?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsIndicator[0].id)))

        graphMenuBinding?.isShowOrder?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsShowOrder[0].id),
            QNButtonState(1, IconsHelper.iconsShowOrder[1].id)))

        graphMenuBinding?.isEditOrder?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsEditOrder[0].id),
            QNButtonState(1, IconsHelper.iconsEditOrder[1].id)))

        graphMenuBinding?.isTrendLine?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsTrendLine[0].id),
            QNButtonState(1, IconsHelper.iconsTrendLine[1].id)))

        graphMenuBinding?.graphIsPadding?.initStates(arrayListOf(
            QNButtonState(0, IconsHelper.iconsOffset[0].id),
            QNButtonState(1, IconsHelper.iconsOffset[1].id)))
    }

    /**
     * Uses the root binding, so it returns null outside the view lifecycle.
     */
    fun getDeleteLineBtn() = binding?.deleteLineBtn

    /**
     * Removes the line in the view model, hides the delete button and clears the selection. It
     * then redraws from the latest model, if there is one, passing true.
     */
    private fun deleteAnalyzeLine(params: TrendLineParams) {
        viewModel.removeTrendLine(params)
        getDeleteLineBtn()?.gone()
        graphsBinding?.graphMain?.graphHelper?.selectedLine = null
        val graphModel = viewModel.graphModelLiveData.value ?: return
        graphsBinding?.graphMain?.update(graphModel, true)
    }

    /**
     * Skipped when checkPeriod returns true. Min and max use the lowest low and highest high of
     * the selected period's candles, each formatted to model.scale, and an empty list leaves the
     * panel unchanged.
     */
    private fun updatePeriodPanelValue(model: GraphModel) {
        if (viewModel.checkPeriod()) return

        model.candlesForSelectedPeriod.minByOrNull { it.mCandle.l }?.let {
            periodPanelBinding?.minPrice?.text = it.mCandle.toCandleEntry(0f, model.scale).low.toDouble().format(model.scale)
        }

        model.candlesForSelectedPeriod.maxByOrNull { it.mCandle.h }?.let {
            periodPanelBinding?.maxPrice?.text = it.mCandle.toCandleEntry(0f, model.scale).high.toDouble().format(model.scale)
        }

        // Change runs from the first candle's open to the last candle's close. For example, 100 to
        // 110 gives (10×100)/100 = 10.00%, and either price at or below zero skips the update,
        // which avoids dividing by zero.
        model.candlesForSelectedPeriod.firstOrNull()?.mCandle?.let { first ->
            model.candlesForSelectedPeriod.lastOrNull()?.mCandle?.let { last ->
                val first = first.o
                val last = last.c
                if (first > 0 && last > 0) {
                    val percent = ((last - first) * 100) / first
                    periodPanelBinding?.lastChange?.text = "${percent.format(2)}%"
                }
            }
        }
    }

    /**
     * Restores the saved selected point on both graphs, so a selection survives recreation of the
     * view.
     */
    private fun restoreSelectedState() {
        viewModel.getSelectInfo(cscode)?.let { state ->
            graphsBinding?.graphMain?.selectPoint = state.selectedPoint
            graphsBinding?.graphIndicator?.selectPoint = state.selectedPoint
        }
    }

    /**
     * Caches the values first, so initTopLand can apply them again once the view exists.
     */
    fun setTopLand(title: String, last: String, lastChange: String) {
        titleStr = title
        lastStr = last
        lastChangeStr = lastChange

        initTopLand()
    }

    /**
     * Uses the same first-character colour rule as land.
     */
    private fun initTopLand() {
        graphMenuBinding?.idTitle?.text = titleStr
        graphMenuBinding?.instrLast?.text = lastStr
        graphMenuBinding?.instrLastChange?.let {
            it.setTextColor(
                when (lastChangeStr.firstOrNull() ?: "") {
                    '-' -> {
                        getResColor(R.color.main_red)
                    }
                    '+' -> {
                        getResColor(R.color.main_green)
                    }
                    else -> {
                        getResColor(R.color.text_main)
                    }
                })
        }
        graphMenuBinding?.instrLastChange?.text = lastChangeStr
    }

    fun updateInstrTitle(value: String) {
        graphMenuBinding?.idTitle?.text = value
    }

    fun updateInstrLast(instrLast: String) {
        graphMenuBinding?.instrLast?.text = instrLast
    }


    fun setSpaceVisibility(visibility: Int) {
        graphMenuBinding?.space?.visibility = visibility
    }

    fun setSpaceBackground(@DrawableRes resId: Int) {
        graphMenuBinding?.space?.setBackgroundResource(resId)
    }

    /**
     * Colour follows the sign of change, and zero uses main_primary rather than the text_main used
     * for unsigned text in land and initTopLand.
     */
    fun updateInstrLastChange(instrLastChange: String, change: Double) {
        graphMenuBinding?.instrLastChange?.let {
            it.text = instrLastChange
            it.setTextColor(
                when {
                    change < 0.0 -> {
                        getResColor(R.color.main_red)
                    }
                    change > 0.0 -> {
                        getResColor(R.color.main_green)
                    }
                    else -> {
                        getResColor(R.color.main_primary)
                    }
                })
        }
    }

    /**
     * Read from the arguments on every access. requireArguments throws when there are none, and a
     * missing key yields the literal "cscode".
     */
    val cscode: String
        get() = requireArguments().getString("CS_CODE") ?: "cscode"

    /**
     * The indicator set may have changed, so both graphs are redrawn.
     */
    override fun onIndicatorDialogClose() {
        loadDataIndicators()
    }

    override fun onShowPeriod(dateStart: Date, dateEnd: Date, titlePosition: Int?) {
        showPeriod(dateStart, dateEnd, titlePosition)
    }

    override fun onTrendLineSettingsDelete(params: TrendLineParams) {
        deleteAnalyzeLine(params)
    }

    // type ids: 0 - vertical, 1 - horizontal, 2 - two-point line
    override fun onTrendLineSettingsDone(newParams: TrendLineParams) {
        // Types 1 and 2 are stored as edited. Type 0 below first snaps its point's x to a candle
        // found from the saved time information, using the main graph's data model when one
        // exists. Other types are not saved, but the graph is still redrawn.
        when (newParams.type.typeID) {
            1 -> {
                viewModel.updateTrendLine(newParams)
                viewModel.saveLineParams(newParams)
            }
            2 -> {
                viewModel.updateTrendLine(newParams)
                viewModel.saveLineParams(newParams)
            }
            else -> {}
        }
        when (newParams.type.typeID) {
            0 -> {
                graphsBinding?.graphMain?.let {
                    it.dataModel?.let { model ->
                        newParams.firstPoint.x = viewModel.findCandleByParams(model, newParams.firstPointTimeInfo, newParams.firstPoint.x)
                    }
                }
                viewModel.updateTrendLine(newParams)
                viewModel.saveLineParams(newParams)
            }
        }

        // Redraws with true so the edited line appears.
        val graphModel = viewModel.graphModelLiveData.value ?: return
        graphsBinding?.graphMain?.update(graphModel, true)
    }

    override fun onLineTypeDismiss() {
        graphMenuBinding?.isTrendLine?.currentState = 0
    }

    /**
     * Acts only when the main graph has candles for the selected period. Position 3 removes all
     * lines and the selection. Other positions start adding a line of the mapped type, seeded with
     * the last params, and the add handler in createBar finishes it. The button is reset in every
     * case.
     */
    override fun onLineTypeSelect(position: Int) {
        if ((graphsBinding?.graphMain?.dataModel?.candlesForSelectedPeriod?.size ?: 0) > 0) {
            if (position == 3) {
                viewModel.removeAllTrendLines()
                graphsBinding?.graphMain?.graphHelper?.selectedLine = null
                getDeleteLineBtn()?.gone()
            } else {
                val type = position.toTrendLineType()
                val itemParams = viewModel.getLastTrendLineParams()
                when (type.typeID) {
                    0 -> {
                        graphsBinding?.graphMain?.addVerticalLine(itemParams)
                    }
                    1 -> {
                        graphsBinding?.graphMain?.addHorizontalLine(itemParams)
                    }
                    2 -> {
                        graphsBinding?.graphMain?.addTwoPointLine(itemParams)
                    }
                    else -> {}
                }
            }
            viewModel.graphModelLiveData.value?.let { graphModel ->
                graphsBinding?.graphMain?.update(graphModel, true)
            }
        }
        graphMenuBinding?.isTrendLine?.currentState = 0
    }

    /**
     * Unbooks, switches frame and rebooks with its time, or 0 if the position has no frame. The
     * selected point is reset to -1 on both graphs before the dialog's own callback runs.
     */
    override fun onTimeFrameSelect(position: Int, onClick: () -> Unit) {
        viewModel.unBookGraph()
        graphsBinding?.selectInfo?.gone(false)

        InstrumentHelper.getTimeFrameByPosition(position).let {
            timeFrame = it
            it?.let {
                graphMenuBinding?.timeFrameView?.text = it.name.name
            }
        }

        viewModel.bookGraph(timeFrame?.time ?: 0)
        viewModel.saveConfigManagerService()
        graphsBinding?.graphMain?.selectPoint = -1
        graphsBinding?.graphIndicator?.selectPoint = -1
        onClick()
    }

    /**
     * Every position before the last entry of time_period is a preset running from calcFirstDate
     * to the current server time. With six entries, positions 0 to 4 are presets and 5 opens the
     * custom dialog, whose result goes through onShowPeriod.
     */
    override fun onPeriodSelect(position: Int, onRowClick: () -> Unit) {
        val timePeriod = resources.getStringArray(R.array.time_period)
        if (position < timePeriod.lastIndex) {
            showPeriod(InstrumentHelper.calcFirstDate(position), viewModel.getCurrentServerTimeQ(), position)
            onRowClick()
        } else {

            onRowClick()
            SelectTimePeriodDialog.open(childFragmentManager, bundleOf("CS_CODE" to viewModel.cscode)) { dateStart, dateEnd, titlePosition ->
                onShowPeriod(dateStart, dateEnd, titlePosition)
            }
        }
    }

    /**
     * Applies the chart type to the graph and the button, and stores it in the view model.
     */
    override fun onChartTypeChangeListener(type: Int) {
        graphsBinding?.selectInfo?.gone(false)
        graphsBinding?.graphMain?.setTypeGraph(type)
        graphMenuBinding?.typeGraphView?.currentState = type
        viewModel.setTypeGraph(type)
    }

    /**
     * Reapplies the edit-line state, limit line and scale after the order types shown change.
     */
    override fun onChartOrderTypeChangeListener() {
        graphsBinding?.graphMain?.setEditLineOrder(graphMenuBinding?.isEditOrder?.currentState == 1)
        graphsBinding?.graphMain?.setLastLimitLine()
        graphsBinding?.graphMain?.editScale()
    }

    /**
     * A disconnect unbooks the graph. A connect rebooks the current frame after 800 ms, or does
     * nothing when no frame is set.
     */
    private fun onConnectionStatusEvent(it: AppEvents.ConnectionStatusEvent) {
        if (it.state == AppEvents.ConnectionState.Disconnected) {
            viewModel.unBookGraph()
        }
        if (it.state == AppEvents.ConnectionState.Connected) {
            UIHelper.callOnUIThreadWithDelayed({
                timeFrame?.let { frame ->
                    viewModel.bookGraph(frame.time)
                }
            }, 800L)
        }
    }

    private fun getOrientation() = requireActivity().resources?.configuration?.orientation

    /**
     * Returns early when the fragment is not added, so requireActivity is never called while
     * detached. Unlike initOrientation, any non-portrait orientation shows the button, tablet or
     * not.
     */
    private fun resolveVisibilityForTrendLinesButton() {
        if(!this.isAdded){
            return
        }

        when (getOrientation()) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (screenSize == ScreenInches.LT4) {
                    graphMenuBinding?.isTrendLine?.gone()
                } else {
                    graphMenuBinding?.isTrendLine?.visible()
                }
            }
            else -> {
                graphMenuBinding?.isTrendLine?.visible()
            }
        }
    }

    /**
     * Returns when any of the three views is missing. Scale is re-initialised only once a time
     * frame name is known.
     */
    private fun initGraphInteraction() {
        val graphMain = graphsBinding?.graphMain ?: return
        val indicator = graphsBinding?.graphIndicator ?: return
        val selectInfo = graphsBinding?.selectInfo ?: return

        interactionHelper.setInteraction(graphMain, indicator, selectInfo, requireContext())

        timeFrame?.name?.let { timeFrameTitle ->
            interactionHelper.reInitScale(graphMain, indicator, timeFrameTitle)
        }
    }
}
