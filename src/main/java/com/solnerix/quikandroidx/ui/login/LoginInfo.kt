/*
 * Holds one saved server-and-login entry for kotlinx.serialization; only url and login take part
 * in equality, hashing and toString, so entries differing only in p or name count as the same.
 */
package com.solnerix.quikandroidx.ui.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginInfo(var url: String = "", var login: String = "") {
    var p: String = ""
    var name: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginInfo) return false

        if (url != other.url) return false
        if (login != other.login) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + login.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginInfo(url=$url, login=$login)"
    }


}
