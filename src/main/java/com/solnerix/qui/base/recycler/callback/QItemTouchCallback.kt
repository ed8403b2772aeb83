/*
 * Drives drag-to-reorder and swipe-left-to-delete for a list of grouped rows whose corner shape
 * depends on a per-row mask (0 top, 1 bottom, 2 centre, 3 single). ItemTouchHelper calls into this
 * class, and every row lookup, mask write, divider change, move and swipe goes through the
 * contract. Drag start gives the row a transparent background and sets isMoving. Each onMove step
 * reorders through the contract and then restyles the dragged row and its target by their edge
 * positions. clearView and the idle state restore solid backgrounds and fire onMoveFinished, while
 * swipes paint a red rounded shape with a delete label behind the row.
 */
package com.solnerix.qui.base.recycler.callback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.solnerix.qui.R
import com.solnerix.qui.base.recycler.entiy.QBaseItem

import kotlin.math.abs

class QItemTouchCallback(val contract: ItemTouchHelperContract) :
    ItemTouchHelper.Callback() {

    /**
     * True from drag start in setDragState until the next idle state. While it is set, onChildDraw
     * still draws the row but skips the swipe background, and the idle transition calls
     * onMoveFinished only when it is set, so a finished swipe reports no move.
     */
    private var isMoving = false

    /**
     * When true, onMove only forwards the reorder to the contract and leaves every mask, divider
     * and background as it is.
     */
    var isAllItemsAreSingle = false

    /**
     * Shared between the red shape and the white label; drawOnSwipeBack sets its colour before
     * each of those draws.
     */
    private val paint = Paint()

    // region Background
    fun clearBackground(viewHolder: ViewHolder) {
        // Restores the solid background that matches the row's stored mask; a row the contract
        // cannot find keeps its current background. Mask 2 and any unlisted value fall to the
        // centre shape.
        val mask = contract.getItemAtPosition(viewHolder.absoluteAdapterPosition)?.mask ?: return
        viewHolder.itemView.background =
            ContextCompat.getDrawable(
                viewHolder.itemView.context,
                when (mask) {
                    0 -> R.drawable.shape_list_item_top
                    1 -> R.drawable.shape_list_item_bottom
                    3->R.drawable.shape_list_item_single
                    else -> R.drawable.shape_list_item_center
                }
            )
    }

    /**
     * Marks the row as the top of the group and gives it top-rounded corners, using the
     * transparent shape for the dragged row. Unlike the other two changeTo methods, it leaves
     * dividers untouched.
     */
    fun changeToFirst(viewHolder: ViewHolder, isDrag: Boolean = false) {
        val context = viewHolder.itemView.context
        contract.setItemMask(viewHolder.absoluteAdapterPosition, 0)
        viewHolder.itemView.background =
            ContextCompat
                .getDrawable(
                    context,
                    if (isDrag) R.drawable.shape_list_item_trans_top
                    else R.drawable.shape_list_item_top
                )
    }

    fun changeToLast(viewHolder: ViewHolder, isDrag: Boolean = false) {
        val context = viewHolder.itemView.context
        viewHolder.itemView.background =
            ContextCompat
                .getDrawable(
                    context,
                    if (isDrag) R.drawable.shape_list_item_trans_bottom else R.drawable.shape_list_item_bottom
                )
        // The bottom row shows no divider below it.
        contract.setItemMask(viewHolder.absoluteAdapterPosition, 1)
        contract.setDivider(viewHolder.absoluteAdapterPosition, false, false)
    }


    fun changeToCenter(viewHolder: ViewHolder, isDrag: Boolean = false) {
        val context = viewHolder.itemView.context
        contract.setItemMask(viewHolder.absoluteAdapterPosition, 2)
        // Centre rows show a divider, and isDrag is passed on as isHoldBottom for the dragged row.
        contract.setDivider(viewHolder.absoluteAdapterPosition, true, isDrag)
        viewHolder.itemView.background =
            ContextCompat
                .getDrawable(
                    context,
                    if (isDrag) R.drawable.shape_list_item_trans_center else R.drawable.shape_list_item_center
                )
    }
    // endregion
    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        // Runs when a drag or swipe ends: dividers set during the drag are cleared, and the row
        // gets the solid version of its mask's shape, so the transparent drag background does not
        // remain.
        contract.clearDividers()
        clearBackground(viewHolder)
        super.clearView(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder,
    ): Boolean {
        // Both positions are read before onMoved is called, so the edge checks below use where the
        // rows were before the contract is told of this step.
        val lastIndex = contract.getLastIndex()
        val fromPosition = viewHolder.absoluteAdapterPosition
        val targetPosition = target.absoluteAdapterPosition
        // The contract hears of every move step, even when isAllItemsAreSingle skips the restyling
        // below.
        contract.onMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        if (isAllItemsAreSingle) return true
        // Target at the bottom edge: the dragged row becomes last, and the row it displaces
        // becomes first in a two-row list or centre otherwise. For example, with lastIndex 3,
        // dragging row 1 onto row 3 makes the dragged row bottom-shaped and row 3's holder
        // centre-shaped.
        if (targetPosition == lastIndex) {
            when {
                lastIndex == 1 -> {
                    changeToLast(viewHolder, isDrag = true)
                    changeToFirst(target)
                }
                lastIndex > 1 -> {
                    changeToLast(viewHolder, isDrag = true)
                    changeToCenter(target)
                }
                else -> {}
            }
        }
        // Target at the top edge mirrors the bottom-edge case. With lastIndex 0, a single row,
        // none of these branches act.
        if (targetPosition == 0) {
            when {
                lastIndex == 1 -> {
                    changeToFirst(viewHolder, isDrag = true)
                    changeToLast(target)
                }
                lastIndex > 1 -> {
                    changeToFirst(viewHolder, isDrag = true)
                    changeToCenter(target)
                }
            }
        }
        // Leaving an edge: the target row takes over the shape of the edge that was vacated.
        // Several blocks can fire in one step; with lastIndex 1, moving row 0 to row 1 runs both
        // this block and the target-at-last block, which make the same changes.
        if (fromPosition == 0) {
            when {
                lastIndex == 1 -> {
                    changeToLast(viewHolder, isDrag = true)
                    changeToFirst(target)
                }
                lastIndex > 1 -> {
                    changeToFirst(target)
                    changeToCenter(viewHolder, isDrag = true)
                }
                else -> {}
            }
        }
        if (fromPosition == lastIndex) {
            when {
                lastIndex == 1 -> {
                    changeToFirst(viewHolder, isDrag = true)
                    changeToLast(target)
                }
                lastIndex > 1 -> {
                    changeToLast(target)
                    changeToCenter(viewHolder, isDrag = true)
                }
                else -> {}
            }

        }
        // Returning true accepts the move, so ItemTouchHelper keeps dragging from the new
        // position.
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // Ignores rows without swipe access; getMovementFlags already withholds LEFT from them.
        if (!isViewHolderSwipe(viewHolder)) return
        contract.onSwiped(viewHolder.absoluteAdapterPosition)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // Drag is vertical only; swipe is left only, for rows with swipe access.
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            if (isViewHolderSwipe(viewHolder)) ItemTouchHelper.LEFT else 0
        )
    }

    fun setDragState(viewHolder: ViewHolder) {
        // Called at drag start and picks the transparent variant of the row's mask shape. Centre
        // rows also turn their divider on with isHoldBottom set. If the contract cannot find the
        // row, nothing changes and isMoving stays false.
        val mask = contract.getItemAtPosition(viewHolder.absoluteAdapterPosition)?.mask ?: return
        viewHolder.itemView.background =
            ContextCompat.getDrawable(
                viewHolder.itemView.context, when (mask) {
                    0 -> R.drawable.shape_list_item_trans_top
                    1 -> R.drawable.shape_list_item_trans_bottom
                    3 ->R.drawable.shape_list_item_trans_single
                    else -> {
                        contract.setDivider(viewHolder.absoluteAdapterPosition, true,true)
                        R.drawable.shape_list_item_trans_center
                    }

                }
            )
        isMoving = true
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> viewHolder?.let { setDragState(it) }
            // Idle follows both drags and swipes, but only a drag that set isMoving reports
            // onMoveFinished.
            ItemTouchHelper.ACTION_STATE_IDLE -> if (isMoving) {
                isMoving = false
                contract.onMoveFinished()
            }
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // Rows that are neither swipeable nor being dragged skip the default drawing, so they are
        // never translated.
        if (!isViewHolderSwipe(viewHolder) && !isMoving) return
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // The red background is drawn only while swiping, and only once the row has moved from its
        // place.
        if (isMoving || dX == 0F) return
        drawOnSwipeBack(c, viewHolder, dX)
    }


    /**
     * A row the contract cannot resolve counts as not swipeable.
     */
    fun isViewHolderSwipe(viewHolder: ViewHolder): Boolean {
        return contract.getItemAtPosition(viewHolder.absoluteAdapterPosition)?.isAccessToSwipe
            ?: return false
    }

    fun drawOnSwipeBack(c: Canvas, viewHolder: ViewHolder, dX: Float) {
        val currentItem =
            contract.getItemAtPosition(viewHolder.absoluteAdapterPosition) ?: return
        val context = viewHolder.itemView.context
        paint.apply {
            color =
                ContextCompat.getColor(viewHolder.itemView.context, R.color.main_red)
            isAntiAlias = true
        }
        // Corner radius of 14dp. At density 3.0 this is 42px, so the row keeps its mask shape
        // until it has slid 21px and then switches to the square-cornered centre shape.
        val radius = 14.dpToPx(viewHolder.itemView.context).toFloat()
        if (abs(viewHolder.itemView.translationX) < radius / 2)
            clearBackground(viewHolder)
        else
            viewHolder.itemView.background = ContextCompat.getDrawable(
                context,
                R.drawable.shape_list_item_center
            )
        // Uses the row's layout bounds rather than its translated position, so the red shape stays
        // in place while the row slides left over it.
        val rectF = RectF(
            viewHolder.itemView.left.toFloat(),
            viewHolder.itemView.top.toFloat(),
            viewHolder.itemView.right.toFloat(),
            viewHolder.itemView.bottom.toFloat()
        )
        // Corner pairs run top-left, top-right, bottom-right, bottom-left. Top rows round the top
        // corners, bottom rows the bottom ones, and single rows all four.
        val radii = when (currentItem.mask) {
            0 -> floatArrayOf(radius, radius, radius, radius, 0F, 0F, 0F, 0F)
            1 -> floatArrayOf(0F, 0F, 0F, 0F, radius, radius, radius, radius)
            3 -> floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            else -> floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)
        }
        val path = Path()
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        c.drawPath(path, paint)
        // The same paint is reused for the label, so its colour is switched only after the shape
        // is drawn.
        paint.color = ContextCompat.getColor(viewHolder.itemView.context, R.color.white)
        paint.textSize = 15.dpToPx(viewHolder.itemView.context).toFloat()
        val text = R.string.delete.getResString(context)
        paint.getTextBounds(text, 0, text.length, bounds)
        val width = bounds.width()
        // The baseline sits at the row's vertical middle plus 40% of the text height. For example,
        // a 60px row at top 100 with 20px text puts the baseline at 100 + 30 + 8 = 138.
        val verticalPosition =
            viewHolder.itemView.top.toFloat() + viewHolder.itemView.height.toFloat() / 2 +
                    (bounds.height() * 0.8f / 2f)
        // The label is right-aligned with a 12dp gap from the row's right edge.
        c.drawText(
            text,
            viewHolder.itemView.right - 12.dpToPx(context).toFloat() - width,
            verticalPosition,
            paint
        )
    }

    /**
     * Truncates toward zero, so 14dp at density 2.75 gives 38px, not 39.
     */
    fun Int.dpToPx(context: Context) =
        (this * context.resources.displayMetrics.density).toInt()

    /**
     * Reused by every label measurement instead of a new Rect per draw.
     */
    private val bounds = Rect()
    fun Int.getResString(context: Context) = context.resources.getString(this)
}
