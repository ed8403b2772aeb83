/*
 * Mutable row data for one account parameter; the view holder writes isSelected.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class AccountAddParamContent(var isSelected: Boolean, var paramId: Int, var paramName: String) : QBaseItemContent()
