/*
 * Names the two pages a browser screen can open, each exposing its url. WEB reads its url from
 * string resources when the object is first used.
 */
package com.solnerix.quikandroidx.ui.main.more

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.QXUIHelper

sealed class BrowserType {

    object WEB : BrowserType() {
        override val url: String = QXUIHelper.Res.resources.getString(R.string.more_link)
    }

    object Help : BrowserType() {
        override val url: String = "https://www.youtube.com/playlist?list=PLMCYeVWdeu7eslKyTVCYAVw9Qn9GXiYC0"
    }

    abstract val url: String
}
