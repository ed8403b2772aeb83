/*
 * Collects a dialog's title, body, button labels, delete styling and callbacks through chainable
 * setters that only store values in public fields. Nothing reaches the screen until build()
 * inflates the layout and copies that state into a new Dialog, so every setter must be called
 * before build(). Inside build(), an empty string hides the view it would fill. Each button runs
 * its callback, clears onDismiss and then dismisses the dialog. The window width is taken from the
 * shorter screen side.
 */
package com.solnerix.qui.base.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.solnerix.qui.R
import com.solnerix.qui.databinding.DialogAlertWithButtonsBinding
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.qui.views.calendar.QCalendarUtils.getResColor
import com.solnerix.qui.views.calendar.QCalendarUtils.getResString
import kotlin.math.min

class QAlertDialogBuilder(
    val context: Context
) {

    var titleText: String = ""
    var bodyText: String = ""
    /**
     * Shown only when bodyText is empty, because build() prefers the plain string whenever it has
     * any characters.
     */
    var bodyTextSpanned: Spanned = SpannedString.valueOf("")
    var positiveButtonText: String = ""
    var forDelete: Boolean = false
    var onPositiveButtonClick: (DialogInterface) -> Unit = { }
    var negativeButtonText: String = ""
    var onNegativeButtonClick: (DialogInterface) -> Unit = { }
    var onDismiss: (DialogInterface) -> Unit = { }
    var cancelable = true

    fun setTitle(text: String) = apply {
        titleText = text
    }

    fun setTitle(@StringRes textID: Int) = apply {
        titleText = textID.getResString()
    }

    fun setBody(text: String) = apply {
        bodyText = text
    }

    fun setBody(@StringRes textID: Int) = apply {
        bodyText = textID.getResString()
    }

    fun setBody(spannedText: Spanned) = apply {
        bodyTextSpanned = spannedText
    }

    /**
     * Each call overwrites the label, the callback and forDelete. A later call that leaves out
     * forDelete turns the red delete styling off again.
     */
    fun setPositiveButton(
        text: String,
        forDelete: Boolean = false,
        onClick: (dialogInterface: DialogInterface) -> Unit = {},
    ) = apply {
        positiveButtonText = text
        onPositiveButtonClick = onClick
        this.forDelete = forDelete
    }

    fun setPositiveButton(
        @StringRes textID: Int,
        forDelete: Boolean = false,
        onClick: (dialogInterface: DialogInterface) -> Unit = {}
    ) = apply {
        positiveButtonText = textID.getResString()
        onPositiveButtonClick = onClick
        this.forDelete = forDelete
    }

    fun setNegativeButton(
        text: String,
        onClick: (dialogInterface: DialogInterface) -> Unit = {}) = apply {
        negativeButtonText = text
        onNegativeButtonClick = onClick
    }

    fun setNegativeButton(
        @StringRes textID: Int,
        onClick: (dialogInterface: DialogInterface) -> Unit = {}
    ) = apply {
        negativeButtonText = textID.getResString()
        onNegativeButtonClick = onClick
    }

    fun setOnDismissListener(
        onClick: (dialogInterface: DialogInterface) -> Unit = {},
    ) = apply {
        onDismiss = onClick
    }

    fun setCancelable(value: Boolean): QAlertDialogBuilder = apply {
        cancelable = value
    }

    fun build(): Dialog {
        // A new Dialog and binding are made on every call, so one builder can produce several
        // dialogs from its current field values.
        val dialog = Dialog(context)
        val binding = DialogAlertWithButtonsBinding.inflate(LayoutInflater.from(dialog.context))
        binding.title.text = titleText
        binding.title.visibility = if (titleText.isNotEmpty()) View.VISIBLE else View.GONE

        binding.body.text =
            if (bodyText.isNotEmpty())
                bodyText
            else
                bodyTextSpanned
        // Makes link spans in a Spanned body respond to taps; without it they would render but do
        // nothing.
        binding.body.movementMethod = LinkMovementMethod.getInstance()
        // Tests the text actually set on the view, so the body is hidden only when both bodyText
        // and bodyTextSpanned are empty.
        binding.body.visibility = if (binding.body.text.isNotEmpty()) View.VISIBLE else View.GONE

        binding.positiveButton.text = positiveButtonText
        binding.positiveButton.setOnClickListener {
            onPositiveButtonClick(dialog)
            // The button already handled the dialog, so the dismiss callback is skipped
            onDismiss = {}
            dialog.dismiss()
        }
        binding.positiveButton.visibility =
            if (positiveButtonText.isNotEmpty()) View.VISIBLE else View.GONE

        // Only the positive button gets the red text, tint and ripple; the negative button keeps
        // the layout's styling.
        if (forDelete) {
            binding.positiveButton.setTextColor(
                R.color.main_red.getResColor(dialog.context)
            )
            binding.positiveButton.backgroundTintList =
                ContextCompat.getColorStateList(dialog.context, R.color.selector_btn_delete)
            binding.positiveButton.rippleColor =
                ContextCompat.getColorStateList(dialog.context, R.color.main_red_15)
        }

        binding.negativeButton.text = negativeButtonText
        binding.negativeButton.setOnClickListener {
            // The callback runs before dismiss(), so it gets the dialog while it is still showing.
            onNegativeButtonClick(dialog)
            // This reassigns the builder's field, so dialogs built afterward from the same builder
            // also start with an empty dismiss callback.
            onDismiss = {}
            dialog.dismiss()
        }
        binding.negativeButton.visibility =
            if (negativeButtonText.isNotEmpty()) View.VISIBLE else View.GONE

        // This covers both back-press cancelling and taps outside the dialog.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setContentView(binding.root)

        // Clears the default window background so only what the inflated layout draws is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Using the shorter side keeps the width the same in portrait and landscape. For example,
        // 1080×2400 and 2400×1080 both give 1080.
        val screenMinSide = min(
            dialog.context.resources.displayMetrics.widthPixels,
            dialog.context.resources.displayMetrics.heightPixels
        )

        if (!dialog.context.resources.getBoolean(R.bool.isTablet)) {
            // On phones the width is the short side less a 48dp margin, and the height wraps the
            // content.
            dialog.window?.setLayout(screenMinSide - dpToPx(48), WindowManager.LayoutParams.WRAP_CONTENT)
        } else {
            // On tablets the dialog takes half the short side, e.g. 1600 → 800 px.
            dialog.window?.setLayout(screenMinSide / 2, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // onDismiss is read when the dialog closes, not when build() runs. A button's reset
        // therefore suppresses it, while back-press or outside-tap cancels still call it.
        dialog.setOnDismissListener {
            onDismiss(dialog)
        }

        return dialog
    }

}
