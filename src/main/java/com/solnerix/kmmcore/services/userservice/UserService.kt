/*
 * Holds logon and auth state in memory; reset returns both to their starting values, null and
 * NotAuthenticated.
 */
package com.solnerix.kmmcore.services.userservice

import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.websocket.AuthState

class UserService : IUserService {
    override var logon: Logon? = null
    override var authState: AuthState = AuthState.NotAuthenticated

    override fun reset() {
        logon = null
        authState = AuthState.NotAuthenticated
    }
}
