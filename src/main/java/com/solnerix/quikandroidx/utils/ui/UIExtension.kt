/*
 * Text and resource helpers, each written as an extension and repeated as a plain function that
 * takes the receiver as its first argument. divideString and maxLength break a label into two
 * lines once its measured width passes 75dp. Both measure through getTextWidth, which scales the
 * text size by the font scale and then multiplies by screen density.
 */
package com.solnerix.quikandroidx.utils.ui

import android.graphics.Paint
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.R
import kotlin.math.ceil

object UIExtension {

    fun Int.getResString(): String = getStringFromRes()

    fun Int.getResString(vararg params: Any): String = getStringFromRes(*params)

    fun Int.getResArray(): Array<String> = getArrayFromRes()

    // The same helpers called with the receiver as the first argument: UIExtension.getResString(id).
    @JvmName("resString")
    fun getResString(id: Int): String = id.getResString()

    /**
     * Each JvmName keeps a plain wrapper apart from its extension twin, which would otherwise
     * compile to the same JVM signature.
     */
    @JvmName("resString")
    fun getResString(id: Int, vararg params: Any): String = id.getResString(*params)

    @JvmName("resArray")
    fun getResArray(id: Int): Array<String> = id.getResArray()

    @JvmName("divide")
    fun divideString(text: String, textSize: Float): String = text.divideString(textSize)

    @JvmName("maxLengthOf")
    fun maxLength(text: String, textSize: Float): Int = text.maxLength(textSize)

    @JvmName("textWidth")
    fun getTextWidth(text: String, textSize: Float, maxLineWidth: Float = 0f): Int =
        text.getTextWidth(textSize, maxLineWidth)

    @JvmName("px")
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    @JvmName("colorState")
    fun setColorState(checkBox: CheckBox, hasFocus: Boolean) = checkBox.setColorState(hasFocus)

    // Splits the text into two lines at a space when it is wider than 75dp
    fun String.divideString(textSize: Float): String {
        if (!contains(' '))
            return this

        // Example: "Buy limit order" gives first "Buy", second "limit order", fourth "Buy limit"
        // and five "order"; if the whole text is wider than 75dp and "Buy" is not, the result is
        // "Buy limit\norder".
        val first = substringBefore(' ')
        val second = substringAfter(' ')
        val fourth = substringBeforeLast(' ')
        val five = substringAfterLast(' ')

        var result: String = this

        // If the first word alone is wider than 75dp, the split comes after that word; otherwise
        // it comes at the last space.
        if (getTextWidth(textSize) > 75.dpToPx()) {
            if (first.getTextWidth(textSize) > 75.dpToPx()) {
                result = "$first\n$second"
            } else if (fourth.getTextWidth(textSize) > 75.dpToPx()) {
                result = "$fourth\n$five"
            } else {
                result = "$fourth\n$five"
            }
        }

        return result
    }

    // Width of the widest line that divideString would produce
    fun String.maxLength(textSize: Float): Int {
        if (!contains(' '))
            return getTextWidth(textSize)

        var maxLength = getTextWidth(textSize)

        val first = substringBefore(' ').getTextWidth(textSize)
        val second = substringAfter(' ').getTextWidth(textSize)
        val fourth = substringBeforeLast(' ').getTextWidth(textSize)
        val five = substringAfterLast(' ').getTextWidth(textSize)

        // Mirrors the branches of divideString, but returns the wider of the two line widths
        // instead of the text.
        if (maxLength > 75.dpToPx()) {
            if (first > 75.dpToPx()) {
                maxLength = maxOf(first, second)
            } else if (fourth > 75.dpToPx()) {
                maxLength = maxOf(fourth, five)
            } else {
                maxLength = maxOf(fourth, five)
            }
        }

        return maxLength
    }

    fun String.getTextWidth(textSize: Float, extraWidth: Float = 0f): Int {
        return with(QXUIHelper.Res) {
            val paint = Paint().apply {
                this.textSize = textSize * fontScale.scaleMultiplier
            }

            // extraWidth is added before scaling; for example, 40 measured plus 0 extra at density
            // 2 gives ceil(80.0) = 80.
            ceil(((paint.measureText(this@getTextWidth) + extraWidth) * resources.displayMetrics.density)).toInt()
        }
    }

    fun Int.dpToPx() : Int {
        val density = QXUIHelper.Res.resources.displayMetrics.density
        // toInt truncates: 75 at density 2.625 gives 196.875, which is returned as 196.
        return (this * density).toInt()
    }

    fun CheckBox.setColorState(hasFocus: Boolean) {
        // Unfocused boxes take the not-active tint list, and focused ones take the active one.
        val color = ContextCompat.getColorStateList(context, if (!hasFocus) R.color.color_icon_not_active else R.color.color_icon_active)
        buttonTintList = color
    }
}
