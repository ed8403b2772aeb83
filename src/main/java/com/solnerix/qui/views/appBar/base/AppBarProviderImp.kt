package com.solnerix.qui.views.appBar.base

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Works on the app bar and toolbar taken from [appBarViews] when it is built.
 */
open class AppBarProviderImp(appBarViews: AppBarViews) {

    private val appBarLayout: AppBarLayout? = appBarViews.appBar

    val toolbar: MaterialToolbar? = appBarViews.toolbar

    /** View last put into the toolbar by [setCustomToolbarView] */
    private var customView: View? = null

    fun setBackButtonVisibility(actionBar: ActionBar?, isVisible: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(isVisible)
    }

    /**
     * Removes the previous custom view and adds [layout] inflated into the toolbar. The previous view
     * is also hidden: while a search view is expanded the toolbar holds it aside, and the search's
     * collapse would put it back next to the new one.
     * @return the new view, or null when [layout] is null or there is no toolbar
     */
    fun setCustomToolbarView(@LayoutRes layout: Int?): View? {
        val toolbar = toolbar ?: return null
        customView?.let { it.visibility = View.GONE; toolbar.removeView(it) }
        customView = layout?.let { LayoutInflater.from(toolbar.context).inflate(it, toolbar, false) }
        customView?.let { toolbar.addView(it) }
        return customView
    }

    fun setToolbarVisibility(isVisible: Boolean) {
        toolbar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setAppBarVisibility(isVisible: Boolean) {
        appBarLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
