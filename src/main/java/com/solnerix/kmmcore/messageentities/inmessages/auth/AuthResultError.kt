/*
 * Closed set of singleton authentication failure kinds, so a when over them can be exhaustive
 * without else.
 */
package com.solnerix.kmmcore.messageentities.inmessages.auth

sealed class AuthResultError {
    object Error: AuthResultError()
    object QuikConnectError: AuthResultError()
    object WrongPassword: AuthResultError()
    object ErrorChangePassword: AuthResultError()
    object PinCodeError: AuthResultError()
    object UserBlocked: AuthResultError()
    object NoApiRights: AuthResultError()
}
