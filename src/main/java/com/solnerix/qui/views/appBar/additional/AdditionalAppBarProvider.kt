/*
 * Adds settings-driven setup, a home-as-up icon and a background color to the app bar provider.
 * Each change is passed to the provider's implementation when that implementation is an
 * AdditionalAppBarProviderImp.
 */
package com.solnerix.qui.views.appBar.additional

import androidx.annotation.ColorRes
import com.solnerix.qui.views.appBar.base.AppBarProvider

interface AdditionalAppBarProvider : AppBarProvider {

    /**
     * Null settings leave the bar unchanged; otherwise all five values are applied in this order.
     */
    fun setAppBarSettings(settings: AdditionalAppBarSettings?) {
        if (settings != null) {
            setBackButtonVisibility(settings.isBackButtonVisible())
            setCustomToolbarView(settings.getCustomToolbarLayout())
            setToolbarVisibility(settings.setToolbarVisibility())
            setAppBarVisibility(settings.setAppBarVisibility())
            setHomeAsUpIndicator(settings.getHomeAsUpIndicatorRes())
        }
    }

    /**
     * Skips the change when the implementation is null; a non-null implementation of another type
     * fails the cast.
     */
    fun setHomeAsUpIndicator(res: Int) {
        (getAppBarProviderImp() as AdditionalAppBarProviderImp?)?.run {
            setHomeAsUpIndicator(getSupportActionBar(), res)
        }
    }

    fun setAppBarBackgroundColor(@ColorRes colorRes: Int) {
        (getAppBarProviderImp() as AdditionalAppBarProviderImp?)?.run {
            setAppBarBackgroundColor(colorRes)
        }
    }
}
