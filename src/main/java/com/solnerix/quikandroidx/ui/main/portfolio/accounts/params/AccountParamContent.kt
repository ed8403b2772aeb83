/*
 * Holds the parameter id and caption shown in one row.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.params

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class AccountParamContent(
    val paramID: Int,
    val caption: String,
) : QBaseItemContent()
