/*
 * Wraps one row's content. The adapter stores mask and divider state here.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.params

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class AccountParamItem(
    override val content: AccountParamContent,
) : QBaseItem<AccountParamContent>()
