/*
 * Drives the left-swipe gesture on portfolio rows as an ItemTouchHelper callback: only depo-limit
 * and futures-limit rows react, dragging is disabled, and a red panel with a close icon is painted
 * behind the row as it slides. While the row is offset, onSwipe(true) is reported on each draw,
 * and a completed swipe sends the row's adapter position to onSwipeEnd. When the gesture finishes,
 * clearView restores the row's group-shaped background. The shared withSwipe flag links onSwiped
 * to clearView, so onSwipe(false) is reported only when a row is released without a completed
 * swipe. Row shape follows the item's mask: first, last, single or middle of a group.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.swipe

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionAdapter
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders.PortfolioPositionDepoLimitViewHolder
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders.PortfolioPositionFutLimitViewHolder
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor

/**
 * Обработчик транзакции свайпа ячеек портфеля
 **/
class PortfolioSwipeCallback(
    private val adapter: PortfolioPositionAdapter,
    private val onSwipeEnd: (Int) -> Unit,
    private val onSwipe: (isSwipe: Boolean) -> Unit
) : ItemTouchHelper.Callback() {
    /**
     * Set by a completed swipe and read and reset in clearView, so each new gesture starts with it
     * false.
     */
    private var withSwipe = false

    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int {
        // No drag directions and only LEFT for swipe; these flags are returned for every holder
        // type, and the other overrides filter by holder class.
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows are never reordered.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Other holder types and directions are ignored, so onSwipeEnd fires only for depo or
        // futures limit rows swiped left.
        if (viewHolder.isViewHolderSwipe() && direction == ItemTouchHelper.LEFT) {
            withSwipe = true
            onSwipeEnd(viewHolder.absoluteAdapterPosition)
        }
    }

    private fun RecyclerView.ViewHolder.isViewHolderSwipe() =
        this is PortfolioPositionDepoLimitViewHolder || this is PortfolioPositionFutLimitViewHolder

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder.isViewHolderSwipe()) {
            clearBackground(viewHolder)
            // After a completed swipe the flag is only cleared; after a cancelled one listeners
            // get onSwipe(false). Example: a swipe completes, onSwiped sets true, and clearView
            // resets it to false without calling onSwipe(false).
            if (!withSwipe) onSwipe(false) else withSwipe = false
        }
        super.clearView(recyclerView, viewHolder)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder.isViewHolderSwipe()) {
            // If the adapter has no item at this position, nothing is drawn for this frame.
            val portfolioLimit =
                adapter.getItemAt(viewHolder.absoluteAdapterPosition) ?: return
            // Runs on every frame with a non-zero offset, so listeners can receive onSwipe(true)
            // many times per gesture.
            if (dX != 0f) onSwipe(true)
            if (!isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                drawButton(c, viewHolder, dX, portfolioLimit)
            } else {
                val context = viewHolder.itemView.context
                // While the finger is down, edge rows of a group lose their rounded shape drawable
                // for a flat group colour; clearBackground puts the shape back when the gesture
                // ends.
                if (listOf(FIRST, LAST, SINGLE).contains(portfolioLimit.mask)) {
                    viewHolder.itemView.background =
                        context.getDrawable(R.color.group_item_list_background_color)
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                drawButton(c, viewHolder, dX, portfolioLimit)
            }
        }
    }

    /**
     * dX is negative for a left swipe, so the panel runs from right + dX to right and grows as the
     * row moves; for example, right 1080 and dX -200 give a panel from 880 to 1080.
     */
    private fun drawButton(
        c: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, portfolioLimit: QBaseItem<*>
    ) {
        val itemView = viewHolder.itemView
        val p = Paint()
        p.color = R.color.main_red.getResColor()
        val drawable = itemView.context.resources.getDrawable(R.drawable.ic_swipe_close_position, null)
        val bitmap = drawable.drawableToBitmap()
        val rectF = RectF(
            itemView.right.toFloat() + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat()
        )
        val cornerRadius = UIExtension.dpToPx(corner).toFloat()
        // Path radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left; the
        // panel sits on the row's right, so FIRST rounds only top-right, LAST only bottom-right,
        // SINGLE both, and middle rows stay square.
        val cornerRadii = when (portfolioLimit.mask) {
            FIRST -> floatArrayOf(0f, 0f, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
            LAST -> floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f)
            SINGLE -> floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
            else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }
        val cornerPath = Path()
        cornerPath.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
        c.drawPath(cornerPath, p)
        // The icon sits iconPadding dp in from the row's right edge, not from the panel, and is
        // centred vertically: top 100, bottom 200 and bitmap height 48 give y = 100 + (100 - 48) /
        // 2 = 126.
        c.drawBitmap(
            bitmap,
            itemView.right.toFloat() - UIExtension.dpToPx(iconPadding) - bitmap.width,
            itemView.top.toFloat() + (itemView.bottom.toFloat() - itemView.top - bitmap.height) / 2,
            p
        )
    }

    /**
     * Chooses the shape drawable by mask, and any mask other than FIRST, LAST or SINGLE gets the
     * centre shape. If the position no longer maps to an item, it returns early and leaves the
     * current background.
     */
    private fun clearBackground(viewHolder: RecyclerView.ViewHolder) {
        val context = viewHolder.itemView.context
        val portfolioLimit =
            adapter.getItemAt(viewHolder.absoluteAdapterPosition) ?: return
        val drawableResId = when (portfolioLimit.mask) {
            FIRST -> R.drawable.shape_list_item_top
            LAST -> R.drawable.shape_list_item_bottom
            SINGLE -> R.drawable.shape_list_item_single
            else -> R.drawable.shape_list_item_center
        }
        viewHolder.itemView.background = context.getDrawable(drawableResId)
        viewHolder.itemView.invalidate()
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rasterised at its
     * intrinsic size in ARGB_8888, which needs a positive intrinsic width and height or
     * createBitmap throws.
     */
    private fun Drawable.drawableToBitmap(): Bitmap {
        if (this is BitmapDrawable) {
            return this.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)
        return bitmap
    }

    private companion object {
        /**
         * Corner radius and icon padding are in dp and are converted with UIExtension.dpToPx where
         * they are used.
         */
        const val corner = 14
        const val iconPadding = 16

        // Item position masks within a group
        const val FIRST = 0
        const val LAST = 1
        /**
         * Both when expressions treat any value outside these three as a middle row.
         */
        const val SINGLE = 3
    }
}
