/*
 * Passes login reads, replacements, appends and saves straight through to IConfigManagerService.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin.createServer

import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.login.LoginInfo

class CreateServerViewModel(
    private val configManagerService: IConfigManagerService
) : BaseViewModel() {


    fun appendLoginInfo(info: LoginInfo) {
        configManagerService.appendLoginInfo(info)
    }

    var logins: List<LoginInfo>
        get() {
            return configManagerService.logins
        }
        set(value) {
            // The setter hands the service a new ArrayList copy of the given list.
            configManagerService.setLogins(ArrayList(value))
        }

    fun save() {
        configManagerService.save()
    }
}
