/*
 * Draws horizontal dividers over a RecyclerView's rows and reserves bottomOffset pixels under
 * every row. Whether a row gets a divider comes from its QBaseAsyncAdapter item's flags, or from
 * its mask and selection when ignoreShowDividerAndUsePosition is set. The drawable comes from the
 * constructor or setDrawable; otherwise it is loaded from a resource on the first onDrawOver, and
 * once set it is never replaced. onDrawOver computes the horizontal span once, then calls
 * drawDivider or drawHoldBottomDivider for each visible child.
 */
package com.solnerix.qui.base.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.R
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import kotlin.math.round

/** [RecyclerView.ItemDecoration] implementation that can be used for drawing a divider between items of  [QBaseAsyncAdapter]
 * @param initialDrawable drawable that will be drawn between child items in [RecyclerView]
 */
open class QDividerDecorator(
    initialDrawable: Drawable? = null,
    var isUseDividers:Boolean = true,
    @JvmField var ignoreShowDividerAndUsePosition: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * The resource lookup waits until a Context is available from the parent during drawing.
     */
    private val drawableGetter : (Context) -> Drawable?  = { ctx ->
        ContextCompat.getDrawable(ctx, R.drawable.shape_item_divider)
    }
    private var drawable: Drawable? = null
    // Fields without accessors, so that the set-functions below can stand beside them.
    @JvmField var bottomOffset: Int = 0
    @JvmField var leftPadding = 0
    @JvmField var rightPadding = 0
    /**
     * Scratch rect reused by both draw methods and filled by getDecoratedBoundsWithMargins, so
     * drawing allocates nothing per child.
     */
    private val mBounds = Rect()

    init {
        initialDrawable?.let { setDrawable(it) }
    }



    /**
     * Sets drawable that will be drawn between child items in [RecyclerView], if none is set yet
     * @param value Drawable to set
     */
    fun setDrawable(value: Drawable?) {
        // The first non-null drawable wins, and later calls are ignored, including the lazy
        // resource load in onDrawOver.
        if (drawable != null) return
        drawable = value
    }

    fun setBottomOffset(value: Int) { bottomOffset = value }

    fun setLeftPadding(value: Int) { leftPadding = value }

    fun setRightPadding(value: Int) { rightPadding = value }

    fun setIgnoreShowDividerAndUsePosition(value: Boolean) { ignoreShowDividerAndUsePosition = value }

    open fun isNeedDivider(child: View) = true

    open fun isNeedDivider(position: Int) = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, bottomOffset)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!isUseDividers) return
        // Paired with restore so the padding clip does not leak into later drawing.
        c.save()
        if (drawable == null) {
            setDrawable(drawableGetter(parent.context))
        }
        val lp: Int
        val rp: Int
        // With clipToPadding the span is the padded content area and leftPadding/rightPadding are
        // not applied. Otherwise, paddingLeft 16, leftPadding 24, width 1080, paddingRight 16 and
        // rightPadding 24 give lp 40 and rp 1040.
        if (parent.clipToPadding) {
            lp = parent.paddingLeft
            rp = parent.width - parent.paddingRight
            c.clipRect(
                lp, parent.paddingTop, rp,
                parent.height - parent.paddingBottom
            )
        } else {
            lp = leftPadding + parent.paddingLeft
            rp = parent.width - (rightPadding + parent.paddingRight)
        }
        // Children whose adapter is not a QBaseAsyncAdapter, or whose position has no item, get no
        // divider.
        parent.children.forEach { view ->
            val position = parent.getChildAdapterPosition(view)
            (parent.adapter as? QBaseAsyncAdapter<*, *, *>)?.getItemAt(position)?.let {item ->
                // masks 0 and 2 are the positions that get a divider when item flags are ignored
                val showDivider = if (ignoreShowDividerAndUsePosition) item.mask in listOf(0, 2) && !item.isSelected else item.showDivider
                val holdBottom = item.holdBottom
                if (showDivider) {
                    when {
                        !holdBottom -> drawDivider(c, parent, view, lp, rp)
                        else -> drawHoldBottomDivider(c, parent, view, lp, rp)
                    }
                }
            }
        }

        c.restore()
    }

    fun drawDivider(c: Canvas, parent: RecyclerView, child: View, lp: Int, rp: Int) {
        drawable?.also { d ->
            val l = lp
            var r = rp
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, mBounds)
            // The divider sits on the row's decorated bottom edge and follows its vertical
            // animation: bottom 300 with translationY 10.4 gives 310, and an intrinsic height of 2
            // puts the top at 308.
            val bottom = (mBounds.bottom + round(child.translationY)).toInt()
            val top = bottom - d.intrinsicHeight
            // Only the right edge shifts with translationX, so a row slid by 5.7 px extends the
            // divider 5 px to the right.
            r += child.translationX.toInt()
            d.setBounds(l, top, r, bottom)
            d.draw(c)
        }
    }

    fun drawHoldBottomDivider(c: Canvas, parent: RecyclerView, child: View, lp: Int, rp: Int) {
        drawable?.also { d ->
            val l = lp
            val r = rp
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, mBounds)
            // Uses the untranslated bottom and span, so this divider stays in place while the row
            // animates.
            val bottom = mBounds.bottom
            val top = bottom - d.intrinsicHeight
            d.setBounds(l, top, r, bottom)
            d.draw(c)
        }
    }
}
