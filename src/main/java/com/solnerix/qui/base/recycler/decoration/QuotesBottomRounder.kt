/*
 * Clips the canvas passed to onDraw to the union of the visible items' decorated bounds, rounding
 * the bottom corners. This happens only while the last visible child's item has mask 1. The union
 * grows from an inverted sentinel rect over each child and stops at the first child that has no
 * adapter item.
 */
package com.solnerix.qui.base.recycler.decoration

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.qui.extensions.dpToPx

class QuotesBottomRounder : RecyclerView.ItemDecoration() {

    private val radius = dpToPx(12).toFloat()

    /**
     * Inverted so the first min/max comparisons take the first child's bounds; if it is still
     * equal afterwards, no child was measured and nothing is clipped.
     */
    private val defaultRectToClip =  RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0f, 0f)

    /**
     * Radii come in pairs in addRoundRect order (top-left, top-right, bottom-right, bottom-left),
     * so only the bottom corners are rounded.
     */
    private val corners = floatArrayOf(
        0f,
        0f,
        0f,
        0f,
        radius,
        radius,
        radius,
        radius
    )


    fun checkLastItem(parent: RecyclerView): Boolean {
        val lastItem = parent.getChildAt(parent.childCount - 1)
        val viewPosition = parent.getChildAdapterPosition(lastItem)
        // mask 1 marks the bottom item
        return (parent.adapter as? QBaseAsyncAdapter<*, *, *>)?.getItemAt(viewPosition)?.mask == 1
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!checkLastItem(parent)) return
        var maxBottom = 0f
        val rectToClip = RectF(defaultRectToClip)
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewPosition = parent.getChildAdapterPosition(child)
            (parent.adapter as? QBaseAsyncAdapter<*, *, *>)?.getItemAt(viewPosition) ?: break
            parent.getDecoratedBoundsWithMargins(child, bounds)
            maxBottom = maxBottom.coerceAtLeast(bounds.bottom.toFloat())

            // Two stacked rows with bounds (0,0,1080,200) and (0,200,1080,400) give a clip rect of
            // (0,0,1080,400).
            rectToClip.left = rectToClip.left.coerceAtMost(bounds.left.toFloat())
            rectToClip.top = rectToClip.top.coerceAtMost(bounds.top.toFloat())
            rectToClip.right = rectToClip.right.coerceAtLeast(bounds.right.toFloat())
            rectToClip.bottom = rectToClip.bottom.coerceAtLeast(bounds.bottom.toFloat())
        }
        // Нет необходимости в закруглении, если ресайклер не заполнен
        if (rectToClip == defaultRectToClip) return

        val bottomRect = RectF(rectToClip).apply {
            top = bottom
            bottom = maxBottom
        }
        val path = Path()
        path.addRoundRect(rectToClip, corners, Path.Direction.CW)
        path.addRect(bottomRect, Path.Direction.CW)
        canvas.clipPath(path)
    }

}
