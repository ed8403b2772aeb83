/*
 * Wraps a non-cancellable AlertDialog with a transparent window background that shows an inflated
 * progress layout. The dialog is built once in the constructor, and show() and dismiss() then
 * toggle that same instance.
 */
package com.solnerix.quikandroidx.utils.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.solnerix.quikandroidx.R

class AlertLoader(activity: Activity?) {
    val alertDialog: AlertDialog

    init {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.alert_progressbar_dialog, null)
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.clearFocus()
        alertDialog = AlertDialog.Builder(activity!!, R.style.Theme_AppCompat_Dialog).create()
        with(alertDialog)
        {
            window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            )
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setView(view)
            // Back press and outside taps cannot cancel it, so callers must call dismiss()
            // themselves.
            setCancelable(false)
        }
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    fun show() {
        // The isShowing check makes repeated show() calls harmless.
        if (!alertDialog.isShowing) alertDialog.show()
    }
}
