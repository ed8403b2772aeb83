/*
 * Exposes the current logon and authentication state as a resettable service.
 */
package com.solnerix.kmmcore.services.userservice

import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.websocket.AuthState

interface IUserService: IService {
    var logon: Logon?
    val authState: AuthState
}
