package com.solnerix.qui.views.appBar.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar

/**
 * Host (activity) of the app bar. The defaults pass each call to [getAppBarProviderImp] and do
 * nothing while it is null.
 */
interface AppBarProvider {

    fun getAppBarProviderImp(): AppBarProviderImp?

    fun getSupportActionBar(): ActionBar?

    fun setBackButtonVisibility(isVisible: Boolean) {
        getAppBarProviderImp()?.setBackButtonVisibility(getSupportActionBar(), isVisible)
    }

    /**
     * Replaces the toolbar's custom view by [layout] inflated into the toolbar (null removes it).
     * The action bar's own title is hidden while a custom view is shown.
     * @return root of the inflated layout, or null
     */
    fun setCustomToolbarView(@LayoutRes layout: Int?): View? {
        getSupportActionBar()?.setDisplayShowTitleEnabled(layout == null)
        return getAppBarProviderImp()?.setCustomToolbarView(layout)
    }

    fun setToolbarVisibility(isVisible: Boolean) {
        getAppBarProviderImp()?.setToolbarVisibility(isVisible)
    }

    fun setAppBarVisibility(isVisible: Boolean) {
        getAppBarProviderImp()?.setAppBarVisibility(isVisible)
    }
}
