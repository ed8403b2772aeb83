package com.solnerix.qui.base.recycler.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import kotlin.math.max

/**
 * The header view is never attached to the list. It is measured, laid out and drawn by hand on
 * every onDrawOver.
 */
abstract class StickyHeaderDecorator<B: ViewBinding> (
    private val headerBinding: B,
    private val binder:( B, groupId: String) -> Unit
) : RecyclerView.ItemDecoration() {

    /*
		Ищем элемент под прилипшим заголовком и его значение отступа.
		Сравниваем этот отступ с высотой прилипшего заголова.
		Если равны, то сдвигаем прилипший заголовок на высоту заголовка под ним.
		*/
    fun calculateHeaderTop(topView: View?, secondChild: View?): Float {
        // Without a visible header just below, the header sits at topView.top, never above 0.
        // Otherwise it is pushed up by the overlap: header bottom 48 and secondChild.top 30 give
        // -18.
        val topOffset = if (secondChild != null) {
            val bottom = headerBinding.root.bottom
            // This looks inside the second child for a view with the header root's id. If that
            // view is GONE, the child shows no header of its own.
            val goneChild = secondChild.findViewById<View>(headerBinding.root.id)
            if ((goneChild != null && goneChild.visibility == View.GONE) || secondChild.top > bottom) {
                max(topView?.top ?: 0, 0)
            }  else (secondChild.top - bottom)
        } else {
            max(topView?.top ?: 0, 0)
        }
        return topOffset.toFloat()
    }

    fun layoutHeaderView(topView: View?) {
        if (topView == null) return
        // The width matches topView exactly, and the height is unspecified, so the header takes
        // its content height.
        headerBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(topView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Показываем заголовок выше списка
        headerBinding.root.layout(topView.left, 0, topView.right, headerBinding.root.measuredHeight)
    }

    fun drawHeaderView(c: Canvas, topView: View?, secondChild: View?, isTranslate: Boolean) {
        c.save()
        if (isTranslate) {
            c.translate(0f, calculateHeaderTop(topView, secondChild))
        }
        headerBinding.root.draw(c)
        c.restore()
    }

    /**
     * Check is QBaseItem is our STICKY_HEADER ITEM
     * if needed can be overriden for manual configuring
     * @param item - QBaseItem to check
     */
    open fun isHeaderItem(item: QBaseItem<*>): Boolean {
        // Items with mask -1 count as section headers.
        return item.mask == -1
	}

    /**
     * Called when need to configure header view
     * each time the sticky header will be change
     * @param groupId - groupId in our current header item
     */
    fun configureHeaderView(groupId: String) {
        binder(headerBinding, groupId)
    }

    /**
     * Returns QBaseItem of QBaseAsyncAdapter by concrete position
     * @param position - position to search by
     */
    fun getItem(position: Int, recyclerView: RecyclerView) = (recyclerView.adapter as? QBaseAsyncAdapter<*, *, *>)?.getItemAt(position)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // как минимум должно быть 2 элемента в списке, иначе ничего не показываем
        if (parent.childCount < 2) return
        // 1. Первый видимый элемент в списке выше, еемденего на экране
        // 2. Второй видимый элемент в списке, ниже его
        val topView = parent.getChildAt(0)     //всегда головной
        val beneathView = parent.getChildAt(1) //следующий

        // Получаем позиции views
        val topViewPosition = parent.getChildAdapterPosition(topView)
        val secondViewPosition = parent.getChildAdapterPosition(beneathView)

        // Получаем views из позиций
        val topViewStickyItem = getItem(topViewPosition, parent) ?: return
        // Nothing is drawn if either of the two first children has no item.
        val secondViewInList = getItem(secondViewPosition, parent) ?: return

        // Обновляем хедер вью по значению groupId
        configureHeaderView(topViewStickyItem.groupId)

        // расставляем хедер вью согласно входящего ТОПВью
        layoutHeaderView(topView)
        /*
        * Последнее что нужно сделать - нужно проверить позицию второго видимого View и сечь - является ли он headerView
        * если является - то сдвигаем наш хедер в позицию наверх, (следующий хедер)
        * */
        val drawNextHeader = isHeaderItem(secondViewInList)
        // рисуем хед вью
        drawHeaderView(c, topView, beneathView, drawNextHeader)
    }
}
