/*
 * Input filter that rejects any inserted text containing surrogate or other-symbol characters, and
 * passes all other text through unchanged.
 */
package com.solnerix.qui.helpers.keyboard

import android.text.InputFilter
import android.text.Spanned

class EmojiFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        if (source == null) {
            return ""
        }
        // A single matching character rejects the whole inserted range, so pasting "ab" followed
        // by an emoji inserts nothing.
        for (index in start until end) {
            val type = Character.getType(source[index]).toByte()
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return ""
            }
        }
        return source
    }
}
