/*
 * Lets a parent fragment react whenever the user toggles a parameter.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

interface AddParamListener {
    fun onChangeAddParams()
}
