/*
 * Forwards the three TextWatcher callbacks, unchanged, to open no-op methods, so a subclass
 * overrides only the callbacks it needs.
 */
package com.solnerix.quikandroidx.utils.ui

import android.text.Editable
import android.text.TextWatcher

abstract class QTextWatcher : TextWatcher
{
    override fun afterTextChanged(s: Editable?) { afterChanged(s) }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { beforeChanged(s, start, count, after) }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { onChanged(s, start, before, count) }

    open fun afterChanged(s: Editable?) {}
    open fun beforeChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    open fun onChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
