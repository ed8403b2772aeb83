/*
 * Helpers that either build an alert dialog from a builder block or show a view binding's root in
 * a bottom sheet after running a setup block on it.
 */
package com.solnerix.qui.base.dialogs

import android.app.Dialog

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.solnerix.qui.R
import com.google.android.material.bottomsheet.BottomSheetDialog

fun Fragment.buildDialog(block: QAlertDialogBuilder.() -> QAlertDialogBuilder): Dialog {
    return block(QAlertDialogBuilder(requireContext())).build()
}

context(fragment: Fragment)
fun <T : ViewBinding> T.showAsBottomSheet(block: T.() -> Unit) {
    val binding = this
    BottomSheetDialog(fragment.requireContext(), R.style.SimpleBottomSheet).apply {
        setContentView(binding.root)
        // -1 removes the behavior's width cap, so the sheet may span the full window.
        behavior.maxWidth = -1
        binding.block()
        show()
    }
}

fun <T : ViewBinding> showBottomSheetDialog(
    binding: T,
    bind: T.() -> Unit
) {
    BottomSheetDialog(binding.root.context, R.style.SimpleBottomSheet).apply {
        setContentView(binding.root)
        behavior.maxWidth = -1
        // Runs after setContentView, so the block sees the attached views before show.
        binding.bind()
        show()
    }
}
