/*
 * Keeps the cursor of an amount field out of its last two characters by moving the cursor back
 * whenever the selection changes.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * Кастомный EditText для ввода суммы
 * Позволяет удобно указать число разрядов после запятой
 */
class SumET(context: Context, attributeSet: AttributeSet) :
    AppCompatEditText(context, attributeSet) {
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        text?.toString()?.let { _this ->
            val selEndN = selectionEnd
            val selectionN = if (selEnd == 0) 1 else selEndN
            val selectionAfterComma = _this.length - 2 // отступы после запятой
            // For "12,50" (length 5), a cursor at 4 goes to 3, a cursor at 2 stays put, and a
            // cursor at 0 moves to 1.
            val selection =
                if (selEnd > _this.length || selectionAfterComma > selEnd) selectionN
                else _this.length - 2
            try {
                setSelection(selection)
            } catch (e: Exception) {
                // недопустимая позиция курсора игнорируется
            }
        }
    }
}
