/*
 * Two singleton states, authenticated or not, form a closed set that a when can check
 * exhaustively.
 */
package com.solnerix.kmmcore.websocket

sealed class AuthState {
    object Authenticated : AuthState()
    object NotAuthenticated : AuthState()
}
