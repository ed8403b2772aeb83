/*
 * Extends the chart library's Y-axis renderer so that externally supplied price entities, and the
 * analyze lines kept in `analyzeEntities`, draw their own labels, lines and bubbles. `drawYLabels`
 * paints the axis labels with fixed colours and a font-scaled size, then hands each visible entity
 * the shared paints, transformer and limit-line path to draw its own Y label. `renderLimitLines`
 * falls back to the library behaviour when `isNoEntities` is set. Otherwise it draws entities in a
 * fixed order and finishes with the analyze lines. Both passes reset and reuse the library's
 * `mRenderLimitLines` path and buffers.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.graphics.Canvas

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableBubble
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DrawableEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.LimitLineEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.TradeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.baselines.BaseAnalyzeLine
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class QYAxisRenderer(
    viewPortHandler: ViewPortHandler?,
    yAxis: YAxis?,
    trans: Transformer?,
    val scale: Int,
    val fontScale: QFontScale
) : YAxisRenderer(viewPortHandler, yAxis, trans) {
    /**
     * When true, `renderLimitLines` only runs the base implementation, so no entity lines, bubbles
     * or analyze lines are drawn there.
     */
    var isNoEntities = false
    /**
     * Read by both drawing passes; formatted prices of editable non-trade entries also hide
     * matching axis labels.
     */
    var entities: MutableList<DrawableEntity> = ArrayList()
    var analyzeEntities: List<BaseAnalyzeLine> = ArrayList()


    /**
     * Each line maps values through `mTrans`, the same transform the axis uses, and this runs last
     * in `renderLimitLines` so these lines are painted over the entities.
     */
    fun drawAnalyzeLines(c: Canvas) {
        analyzeEntities.forEach {
            it.drawLine(c, mTrans)
        }
    }

    override fun drawYLabels(
        c: Canvas?,
        fixedPosition: Float,
        positions: FloatArray?,
        offset: Float,
    ) {
        mLimitLinePaint.isAntiAlias = true;
        mAxisLabelPaint.isAntiAlias = true;
        mAxisLabelPaint.color = getResColor(R.color.charts_xaxis_main_label)
        mLimitLinePaint.color = getResColor(R.color.y_axis_text_color)
        mAxisLabelPaint.textSize=10F.toScaled(fontScale)


        // With `mEntryCount` 5, both flags on draws labels 0 to 4, while both off draws only 1 to
        // 3.
        val from: Int = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to: Int =
            if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        // draw
        for (i in from until to) {
            val text = mYAxis.getFormattedLabel(i)
            val height = Utils.calcTextHeight(mAxisLabelPaint, text)
            // In either position the 5 pixel term moves the label back toward `fixedPosition` by 5
            // relative to the plain `xOffset` shift.
            val drawXOffset = if (mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                fixedPosition - mYAxis.xOffset + 5
            } else {
                fixedPosition + mYAxis.xOffset - 5
            }

            // Labels matching the price of an editable non-trade entity are not drawn
            var noEntitiesLabelContains = false
            entities.forEach {
                // The match is textual: a price of 12.5 with scale 2 must format to exactly the
                // label text, such as "12.50", to hide it. `return@forEach` ends only this lambda
                // call, so later entities are still checked.
                if (it.price.toDouble().format(scale) == text && it.isEditable && it !is TradeEntity){
                    noEntitiesLabelContains = true
                    return@forEach
                }

            }

            if (!noEntitiesLabelContains)
                // `positions` holds x,y pairs, so index i*2+1 is label i's y coordinate; half the
                // text height is subtracted from it.
                c?.drawText(
                    text,
                    drawXOffset,
                    positions!![i * 2 + 1] + offset - height / 2,
                    mAxisLabelPaint
                )
        }

        // Clears path segments left from an earlier pass before entities add their own.
        mRenderLimitLines.reset()

        val bubbles = ArrayList<DrawableBubble>()
        entities.forEach {
            if (it is DrawableBubble)
                bubbles.add(it)
        }

        entities.forEach {
            // A visible limit line priced exactly like any bubble draws without its title so the
            // two do not overlap. `showTitle` is set back to true afterwards, so it ends true
            // whatever it was before.
            if (it is LimitLineEntity && it.visible && bubbles.isNotEmpty()) {
                bubbles.forEach { bubble ->
                    if (it.price == bubble.price)
                        it.showTitle = false
                }
                it.drawYLabels(
                    c!!,
                    fixedPosition,
                    mYAxis,
                    mAxisLabelPaint,
                    mTrans,
                    mRenderLimitLines,
                    mLimitLinePaint,
                    mViewPortHandler.contentBottom()
                )
                it.showTitle = true
            } else if (it.visible)
                it.drawYLabels(
                    c!!,
                    fixedPosition,
                    mYAxis,
                    mAxisLabelPaint,
                    mTrans,
                    mRenderLimitLines,
                    mLimitLinePaint,
                    mViewPortHandler.contentBottom()
                )

        }

    }



    override fun renderLimitLines (c: Canvas?) {
        mLimitLinePaint.isAntiAlias = true;
        mAxisLabelPaint.isAntiAlias = true;
        if (isNoEntities) {
            super.renderLimitLines(c)
            return
        }

        val limitLines = mYAxis.limitLines
        // Without library limit lines on the axis nothing below runs, even when entities exist.
        if (limitLines == null || limitLines.size <= 0) return
        val pts = mRenderLimitLinesBuffer
        pts[0] = 0f
        pts[1] = 0f
        mRenderLimitLines.reset()

        // Entities without `showInfo` are drawn first, so those with `showInfo` paint over them.
        val entitiesWithoutPositions = ArrayList<DrawableEntity>()
        entities.forEach {
            if(!it.showInfo){
                entitiesWithoutPositions.add(it)
            }
        }

        entitiesWithoutPositions.forEach {
            if(it.visible)
                it.drawLine(
                    c!!,
                    mLimitLineClippingRect,
                    mViewPortHandler,
                    mLimitLinePaint,
                    mRenderLimitLinesBuffer,
                    mTrans,
                    mRenderLimitLines,
                    ""
                )
        }

        // Within each group, all lines are drawn before any bubble, so bubbles stay on top of
        // lines.
        entitiesWithoutPositions.forEach {
            if(it.visible && it is DrawableBubble){
                it.drawBubble(
                    c!!,
                    mLimitLineClippingRect,
                    mViewPortHandler,
                    mLimitLinePaint,
                    mRenderLimitLinesBuffer,
                    mTrans,
                    mRenderLimitLines,
                    "",
                    ""
                )
            }
        }

        val entitiesWithPositions = ArrayList<DrawableEntity>()
        entities.forEach {
            if(it.showInfo){
                entitiesWithPositions.add(it)
            }
        }

        entitiesWithPositions.forEach {
            if(it.visible)
                it.drawLine(
                    c!!,
                    mLimitLineClippingRect,
                    mViewPortHandler,
                    mLimitLinePaint,
                    mRenderLimitLinesBuffer,
                    mTrans,
                    mRenderLimitLines,
                    ""
                )
        }

        entitiesWithPositions.forEach {
            if(it.visible && it is DrawableBubble){
                it.drawBubble(
                    c!!,
                    mLimitLineClippingRect,
                    mViewPortHandler,
                    mLimitLinePaint,
                    mRenderLimitLinesBuffer,
                    mTrans,
                    mRenderLimitLines,
                    "",
                    ""
                )
            }
        }

        // Reached only when limit lines exist; a null canvas throws here even if there are no
        // entities.
        drawAnalyzeLines(c!!)
    }
}
