/*
 * Applies extra app bar styling: a home-as-up icon on a given action bar, and a background color
 * on the app bar layout taken from the views at construction.
 */
package com.solnerix.qui.views.appBar.additional

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import com.solnerix.qui.QuiApp
import com.solnerix.qui.views.appBar.base.AppBarProviderImp
import com.solnerix.qui.views.appBar.base.AppBarViews
import com.google.android.material.appbar.AppBarLayout

class AdditionalAppBarProviderImp constructor(appBarViews: AppBarViews) : AppBarProviderImp(appBarViews) {

    /**
     * Taken once from the views; it must be non-null when the background color is set.
     */
    private var appBar: AppBarLayout? = appBarViews.appBar


    fun setHomeAsUpIndicator(actionBar: ActionBar?, @DrawableRes res: Int) {
        if (actionBar == null) {
            return
        }
        actionBar.setHomeAsUpIndicator(res)
    }

    /**
     * Resolves the color resource through the application context, and does nothing while that
     * context is absent.
     */
    fun setAppBarBackgroundColor(@ColorRes colorRes: Int) {
        if (QuiApp.appContext == null) {
            return
        }
        appBar!!.setBackgroundColor(
            ContextCompat.getColor(
                QuiApp.appContext!!,
                colorRes
            )
        )
    }
}
