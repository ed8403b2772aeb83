/*
 * App bar settings that also supply a home-as-up icon, defaulting to the icon_arrow_left_rounded
 * drawable.
 */
package com.solnerix.qui.views.appBar.additional

import com.solnerix.qui.R
import com.solnerix.qui.views.appBar.base.AppBarSettings

interface AdditionalAppBarSettings:AppBarSettings {

    fun getHomeAsUpIndicatorRes():Int{
        return R.drawable.icon_arrow_left_rounded
    }

}
