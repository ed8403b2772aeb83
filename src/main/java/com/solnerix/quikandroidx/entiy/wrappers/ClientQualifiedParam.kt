/*
 * Returns the localized "yes" resource string when isQualifiedClient equals 1, and an empty string
 * for any other value.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

object ClientQualifiedParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = if(p1.isQualifiedClient == 1) UIExtension.getResString(R.string.yes) else ""
}
