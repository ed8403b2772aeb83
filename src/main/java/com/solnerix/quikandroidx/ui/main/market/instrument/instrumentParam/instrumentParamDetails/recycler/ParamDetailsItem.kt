/*
 * Carries one row's text; both fields default to empty and stay reassignable.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.recycler

data class ParamDetailsItem (
    var name: String = "",
    var value: String = ""
)
