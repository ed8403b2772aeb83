/*
 * Parameter-row diffing, inherited unchanged from QBaseDiffUtils for these types.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class AccountAddParamDiffUtil : QBaseDiffUtils<AccountAddParamContent, AccountAddParamItem>()
