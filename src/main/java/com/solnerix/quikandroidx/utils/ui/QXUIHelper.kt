/*
 * Shared UI helpers: Res, money-input filtering, spinner selection and null-safe text binding.
 */
package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.content.res.Resources
import android.text.InputFilter
import android.text.Spanned
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.solnerix.quikandroidx.di.oldServices.IAppContextService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import java.text.DecimalFormatSymbols
import org.koin.core.context.GlobalContext

object QXUIHelper {

    object Res {
        /**
         * Resolved from Koin's global container on each access, so Koin must be started before
         * use.
         */
        val context: Context
            get() = GlobalContext.get().get<IAppContextService>().appContext

        val resources: Resources
            get() {
                val context = context
                return context.resources
            }

        val fontScale: QFontScale
            get() = GlobalContext.get().get<IConfigManagerService>().fontScale
    }

    fun setDigitsFilter(editText: EditText, scale: Int) {
        // Replaces any existing filters on the field.
        editText.filters = arrayOf(MoneyValueFilter(scale))
    }

    /**
     * Accepts a signed number with at most scale fraction digits. Following the InputFilter
     * contract, null keeps the typed text, "" drops it, and another string replaces it.
     */
    class MoneyValueFilter(private val scale: Int) : InputFilter
    {
        internal val sep: Char
        internal var nums: String

        init {
            sep = DecimalFormatSymbols.getInstance().decimalSeparator
            nums = "0123456789-"
            if (scale > 0) {
                nums = "0123456789-$sep"
            }
        }

        internal val wrongSep: Char = if (sep == ',') '.' else ','
        internal val minus = '-'

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Minus is allowed once, and only at the start of the field.
            if (source == minus.toString() && dest.contains(minus.toString())){
                return ""
            }
            if (source == minus.toString() && dstart != 0){
                return ""
            }
            if (source == "-" && dest.contains("-")){
                return ""
            }
            if (source == "-" && dstart != 0){
                return ""
            }
            // Once the field holds 8 characters, every insertion is refused.
            if (dest.length >= 8){
                return ""
            }

            if (scale > 0) {

                // A number cannot begin with a separator.
                if (dest.isEmpty() && (source.toString() == sep.toString() || source.toString() == wrongSep.toString()))
                {
                    return ""
                }

                if (source.toString() == wrongSep.toString() && dest.contains(sep.toString()))
                {
                    return ""
                }

                // Digits after the insertion point become the fraction, so either separator is
                // refused where more than scale digits follow.
                if ((source.toString() == sep.toString() || source.toString() == wrongSep.toString()) && dest.length - dend > scale)
                {
                    return ""
                }

                // Typing the other separator inserts the locale one.
                if (source.toString() == wrongSep.toString()) {
                    return sep.toString()
                }
            }

            // With scale 0 the separator is not in nums, so a whole number is enforced here.
            for (symbol in source)
                if (!nums.contains(symbol.toString())) return ""

            // position of the first decimal separator in dest
            var idx = -1
            for (i in dest.indices) {
                if (dest[i] == sep) {
                    idx = i
                    break
                }
            }
            if (idx >= 0) {
                if (source == sep.toString())
                    return ""
                // Edits before the separator change the integer part and are accepted.
                if (dend <= idx) return null

                // With scale 2, after "12.3" (length 4, separator at 2, 4-2=2) a digit is
                // accepted; after "12.34" (5-2=3) it is refused.
                if (dest.length - idx > scale)
                    return ""
            }

            return null
        }

    }

    object spinner {
        fun getSelection(spinner: Spinner): String {
            // Returns "" when nothing is selected.
            return spinner.selectedItem?.toString() ?: ""
        }

        fun <T> setSelection(spinner: Spinner, value: T) {
            // The adapter must be an ArrayAdapter, or the cast throws.
            spinner.setSelection((spinner.adapter as ArrayAdapter<T>).getPosition(value))
        }
    }

    @Deprecated(message = "Использовать нормальное подставление текста", ReplaceWith("textView.text = value"))
    fun bind(textView: TextView, value: String?) {
        textView.text = if (value == null) "" else value
    }
}
