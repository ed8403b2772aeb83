/*
 * Holds a row's title and subtitle; fromLoginInfo builds it, falling back to the URL when the
 * login has no name.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent
import com.solnerix.quikandroidx.ui.login.LoginInfo

/***
 * Структура для отображения данных LoginInfo
 */

data class SettingsContent(
    val title: String,
    val subtitle: String
) : QBaseItemContent() {
    companion object {
        //Создание инстанса из LoginInfo
        fun fromLoginInfo(loginInfo: LoginInfo): SettingsContent{
            // A name of "" with url "srv1" gives title "srv1".
            return SettingsContent(
                title = loginInfo.name.ifEmpty { loginInfo.url },
                subtitle = loginInfo.login
            )
        }
    }
}
