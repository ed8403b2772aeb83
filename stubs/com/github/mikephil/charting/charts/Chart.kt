// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. A chart view: its data, x axis, view port and listeners.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The type parameter admits null so that [data] can report "no data yet" (null) to the app,
 * which reads it as the library's nullable Java getter.
 */
abstract class Chart<T : ChartData<out IDataSet<out Entry>>?> : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    protected var mData: T? = null

    protected val mViewPortHandler = ViewPortHandler()

    protected val mXAxis = XAxis()

    /** Jobs that need the chart's size, run once it is laid out. */
    private val pendingJobs = ArrayList<Runnable>()

    private var noDataText = "No chart data available."

    private val noDataPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(247, 189, 51)
        textAlign = Paint.Align.CENTER
        textSize = Utils.convertDpToPixel(12f)
    }

    protected var mSelectionListener: OnChartValueSelectedListener? = null

    private var gestureListener: OnChartGestureListener? = null

    /** Room in pixels kept free above the content; set in density-independent pixels. */
    var extraTopOffset = 0f
        set(value) {
            field = Utils.convertDpToPixel(value)
        }

    val viewPortHandler: ViewPortHandler
        get() = mViewPortHandler

    open val xAxis: XAxis
        get() = mXAxis

    /** Not drawn; the app only switches it off. */
    val description = Description()

    /** Not drawn; the app only switches it off. */
    val legend = Legend()

    /** The chart data; null (despite the type) before any is set and after [clear]. */
    @Suppress("UNCHECKED_CAST")
    var data: T
        get() = mData as T
        set(value) {
            setData(value)
        }

    /** Sets the data and lays the chart out for it. */
    @JvmName("applyData")
    fun setData(data: T) {
        mData = data
        notifyDataSetChanged()
        invalidate()
    }

    internal fun dataOrNull(): T? = mData

    fun setNoDataText(text: String?) {
        noDataText = text ?: ""
    }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        mSelectionListener = listener
    }

    fun setOnChartGestureListener(listener: OnChartGestureListener?) {
        gestureListener = listener
    }

    internal fun getOnChartGestureListener(): OnChartGestureListener? = gestureListener

    /** This chart does not keep scrolling after a fling; the setting has no effect. */
    fun setDragDecelerationFrictionCoef(coef: Float) {
    }

    /** Removes the data; the chart then shows the no-data text. */
    open fun clear() {
        mData = null
        invalidate()
    }

    val xChartMax: Float
        get() = mXAxis.mAxisMaximum

    /** Same as [xChartMax], for callers that ask by the getter. */
    @JvmName("xChartMaxValue")
    fun getXChartMax(): Float = xChartMax

    /** Recomputes ranges, axes and offsets after the data or its settings changed. */
    abstract fun notifyDataSetChanged()

    /**
     * Sets the chart up; runs at the end of construction, before the fields of a subclass of
     * the concrete chart are initialised.
     */
    protected open fun init() {
    }

    /** Runs [job] now when the chart has a size, otherwise once it gets one. */
    protected fun addViewportJob(job: Runnable) {
        if (mViewPortHandler.hasChartDimens()) job.run() else pendingJobs.add(job)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w.toFloat(), h.toFloat())
            notifyDataSetChanged()
            val jobs = ArrayList(pendingJobs)
            pendingJobs.clear()
            jobs.forEach { it.run() }
        }
    }

    /** Draws the no-data text; subclasses draw the chart when there is data. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mData == null && noDataText.isNotEmpty()) {
            canvas.drawText(noDataText, width / 2f, height / 2f, noDataPaint)
        }
    }
}
