/*
 * Shows the given view's root view as a dialog sized to fill the window. The constructor sets the
 * content and size, and show pins the window to the bottom before it shows.
 */
package com.solnerix.quikandroidx.utils.ui.Dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.solnerix.quikandroidx.R

class FullScreenDialog(val ctx: Activity, val layoutT: View) : Dialog(ctx, R.style.CustomDialog), View.OnClickListener {
    init {
        initView()
    }
    fun initView() {
        setContentView(layoutT.rootView)
        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        initData()
    }

    override fun onClick(v: View) {

    }

    fun initData() {

    }

    override fun show() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.CustomDialog)

        // The dialog is not shown while the owning activity is finishing, because its window may
        // already be going away.
        if (ctx.isFinishing) {
            return
        }

        super.show()
    }
}
