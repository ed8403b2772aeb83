/*
 * Row callbacks: the base clicks plus onInfoClick, fired by the row's info button.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler

import com.solnerix.qui.base.recycler.QBaseItemListener

interface AccountAddParamListener : QBaseItemListener<AccountAddParamContent> {
    fun onInfoClick(result: AccountAddParamContent)
}
