/*
 * Shows the app's message and confirmation dialogs from one shared object. show() builds a titled
 * message with an OK button and keeps openCount in step: it adds one after opening and takes one
 * away in the OK and dismiss callbacks. showIfPush() reads a notification text from an Intent and
 * routes it through show(). removeDialog() inflates its own layout into an AlertDialog, while
 * showRemoveDialog() asks the same removal question through QAlertDialogBuilder.
 */
package com.solnerix.quikandroidx.utils.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.qutils.isNullOrWholeSpaces

object MsgBox {

    // Number of dialogs opened by show() that have not been closed yet
    var openCount: Int = 0
        private set

    /**
     * Closing the dialog by any route ends in the dismiss listener, so cancelListener runs after
     * the Cancel button, after a back press and also after the OK button, where okListener runs
     * first and dismiss() follows.
     */
    fun removeDialog(context: Context,
                     content: String,
                     okListener: () -> Unit,
                     cancelListener: () -> Unit) {
        val alertDialogBuilder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
        val dialog = alertDialogBuilder.create()
        dialog.setOnDismissListener { cancelListener() }

        val alertLayout = View.inflate(context, R.layout.alert_list_cur_remove, null)

        val btnCancel = alertLayout.findViewById<View>(R.id.idBtnCancelAddCur) as Button
        val btnOk = alertLayout.findViewById<View>(R.id.idBtnOkAddCur) as Button

        btnCancel.setOnClickListener{
            dialog.cancel()
        }
        btnOk.setOnClickListener{
            okListener()
            dialog.dismiss()
        }

        val sourceName = alertLayout.findViewById<View>(R.id.nameRemove) as TextView
        // Only a truly empty string hides the name row; a string of spaces is still shown.
        if(content.isEmpty()) {
            sourceName.text = ""
            sourceName.visibility = View.GONE
        } else {
            sourceName.text = content
        }

        dialog.setView(alertLayout)
        dialog.show()
    }

    fun show(context: Context?,
             text: String,
             title: String,
             onCancelAction: (() -> Unit)?,
             paramColor: Int,
             isOkButton: Boolean = false) {
        // With no context nothing is shown and openCount is left as it was.
        if (context == null)
            return

        QAlertDialogBuilder(context)
            .setTitle(title)
            .setBody(text)
            .setPositiveButton(R.string.btn_ok) {
                onCancelAction?.invoke()
                openCount -= 1
            }
            .setOnDismissListener {
                onCancelAction?.invoke()
                openCount -= 1
            }
            .build()
            .show()
        // The count rises only after show() has returned on the built dialog.
        openCount += 1
    }
    
    fun showIfPush(activity: Activity, intent: Intent): Boolean {
        val body: String? = intent.getStringExtra("NAV_OPEN_NOTIFICATION_MSG")
        // A missing or blank extra returns false and opens nothing, so the caller can tell whether
        // a push message was shown.
        return if (!body.isNullOrWholeSpaces()) {
            show(activity, body!!, UIExtension.getResString(R.string.result_trans), null, 0)
            true
        } else
            false
    }

    /**
     * The negative action runs both from the Cancel button and from the dismiss listener.
     */
    fun showRemoveDialog(context: Context,
                         body: String = "",
                         positiveAction: () -> Unit,
                         negativeAction: () -> Unit) {
        QAlertDialogBuilder(context)
            .setTitle(R.string.alert_remove_cur_list)
            .setBody(body)
            .setPositiveButton(R.string.btn_delete, true) {
                positiveAction()
            }
            .setNegativeButton(R.string.btn_cancel) {
                negativeAction()
            }
            .setOnDismissListener {
                negativeAction()
            }
            .build()
            .show()
    }
}
