/*
 * Clears the given error label on every text change and ignores the new text.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

import android.widget.TextView

internal class NewInstructionFragmentTextChangedListener(val errorTextView: TextView) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        errorTextView.text = ""
    }
}
