/*
 * Pairs a parameter name with functions that compute its value text and optional colour from a
 * Portfolio.
 */
package com.solnerix.quikandroidx.entiy

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio

class AccountParamModel(
    val id: Int,
    val paramName: String,
    val accountValue: (Portfolio) -> String,
    val description: Int,
    val accountValueColor: (Portfolio) -> Int? = { null }
)
