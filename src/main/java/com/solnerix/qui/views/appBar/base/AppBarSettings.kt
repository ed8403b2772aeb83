package com.solnerix.qui.views.appBar.base

import androidx.annotation.LayoutRes

/**
 * What a screen wants from the app bar; [AppBarProvider.setAppBarSettings][com.solnerix.qui.views.appBar.additional.AdditionalAppBarProvider.setAppBarSettings]
 * applies it when the screen's view is created. Defaults: back button, toolbar and app bar shown,
 * no custom toolbar view.
 */
interface AppBarSettings {

    fun isBackButtonVisible(): Boolean = true

    /** Layout put into the toolbar, or null for none. */
    @LayoutRes
    fun getCustomToolbarLayout(): Int? = null

    /** @return whether the toolbar is shown */
    fun setToolbarVisibility(): Boolean = true

    /** @return whether the whole app bar is shown */
    fun setAppBarVisibility(): Boolean = true
}
