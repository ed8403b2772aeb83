/*
 * Supplies InputFilter instances for Android text fields: filterPassword hands each change to
 * inputText, which keeps the new text only if every checked character is a word character, '-',
 * '_' or whitespace, and otherwise replaces it with nothing.
 */
package com.solnerix.qutils

import android.text.InputFilter
import android.text.Spanned

object TextFilters {

    val filterPassword =
        InputFilter { source: CharSequence, _: Int, end: Int, _: Spanned?, _: Int, _: Int ->
            inputText(source, end)
        }

    /**
     * Only input equal to a single space is dropped; pasted text containing spaces passes
     * unchanged.
     */
    val filterWhitespace = InputFilter { source, _, _, _, _, _ ->
        if (source == " ") "" else source
    }

    // Rejects the input if a checked character is not a word character, '-', '_' or whitespace
    fun inputText(source: CharSequence, count: Int): CharSequence {
        when {
            count == 1 -> {
                val src = source.matches("^\\w|^[-_]+|\\s".toRegex())
                if (!src) return ""
            }
            count > 1 -> {
                val substr = count
                for (i in 0 until substr) {
                    val theChar = source.subSequence(i, i + 1)
                    val src = theChar.matches("^\\w|^[-_]+|\\s".toRegex())
                    if (!src) return ""
                }
            }
        }
        return source
    }
}
