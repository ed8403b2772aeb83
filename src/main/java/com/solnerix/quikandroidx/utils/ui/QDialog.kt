/*
 * Wraps an AlertDialog around a subclass layout: construction inflates it and routes the listed
 * buttons' clicks to onClick, which runs the matching QDialogButton callback. show runs load
 * before showing; close runs closing before dismissing; each dismissal emits onClosed, then resets
 * it.
 */
package com.solnerix.quikandroidx.utils.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.solnerix.kmmcore.utils.Event

abstract class QDialog constructor(val context: Context, vararg buttons: QDialogButton) : View.OnClickListener
{
    private val alertDialog: AlertDialog

    abstract val layoutId: Int
    open val styleId: Int
        get() = 0

    val view: View

    private val buttons: List<QDialogButton> = buttons.toList()

    val onClosed = Event<Unit>()

    init
    {
        // styleId, configurate and layoutId are used during base construction, so subclass
        // overrides must not rely on the subclass's own initialized properties.
        alertDialog = if (styleId != 0)
            AlertDialog.Builder(context, styleId).create()
        else
            AlertDialog.Builder(context).create()

        // The cast throws unless context is an Activity.
        alertDialog.ownerActivity = context as Activity
        alertDialog.setCanceledOnTouchOutside(false)
        this.configurate(alertDialog)

        view = View.inflate(context, layoutId, null)
        alertDialog.setView(view)

        // Buttons whose id is not in the inflated layout get no listener.
        buttons.forEach { view.findViewById<Button>(it.id)?.setOnClickListener(this) }

        alertDialog.setOnDismissListener {
            onClosed.emit(Unit)
            onClosed.reset()
        }
    }

    open fun configurate(dlg: AlertDialog) {}

    fun show()
    {
        load()
        alertDialog.show()
    }
    fun close()
    {
        closing()
        // When the owner activity is finishing, closing still runs but dismiss is skipped, so
        // onClosed does not fire.
        if (alertDialog.ownerActivity?.isFinishing == false)
            alertDialog.dismiss()
    }

    override fun onClick(v: View)
    {
        // With duplicate ids, the first matching button handles the click.
        buttons.firstOrNull { it.id == v.id }?.onClick?.invoke(v, this)
    }

    abstract fun load()
    abstract fun closing()
}
