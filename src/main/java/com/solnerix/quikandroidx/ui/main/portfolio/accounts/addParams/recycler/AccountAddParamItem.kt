/*
 * Recycler item wrapping one AccountAddParamContent; updateList sets its mask and showDivider.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItem

data class AccountAddParamItem(override val content: AccountAddParamContent) : QBaseItem<AccountAddParamContent>()
