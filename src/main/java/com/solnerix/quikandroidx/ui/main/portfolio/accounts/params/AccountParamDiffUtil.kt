/*
 * Compares account parameter rows using the base diff logic unchanged.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.params

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class AccountParamDiffUtil : QBaseDiffUtils<AccountParamContent, AccountParamItem>()
