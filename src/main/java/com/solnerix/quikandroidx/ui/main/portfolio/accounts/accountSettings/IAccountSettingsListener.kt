/*
 * Extends the base dialog-fragment listener with a single no-argument callback,
 * onAccountSettingsSave.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IAccountSettingsListener : BaseDialogFragmentListener {
    fun onAccountSettingsSave()
}
