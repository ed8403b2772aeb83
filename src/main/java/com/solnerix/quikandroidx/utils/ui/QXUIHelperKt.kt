/*
 * Shows a toast restyled with the app's background drawable, message color and padding. Each step
 * that touches toast.view is skipped when it is null.
 */
@file:JvmName("QXUIHelperKt")

package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.solnerix.quikandroidx.R

fun showToast(
    context: Context,
    text: CharSequence,
    duration: Int
) {
    val toast = Toast.makeText(context, text, duration)

    if (toast.view != null) {
        toast.view?.background = context.getDrawable(R.drawable.ripple_bg_stepper)
    }

    val txtMessage = toast.view?.findViewById<TextView>(android.R.id.message)
    if (txtMessage != null) {
        txtMessage.setTextColor(getResColor(R.color.text_sub))
    }

    val density = context.resources.displayMetrics.density
    // 16 dp in pixels; at density 2.0 this gives 32 px of horizontal padding.
    val paddingAll = (16 * density).toInt()
    txtMessage?.setPadding(paddingAll, 0, paddingAll, 0)
    toast.show()
}
