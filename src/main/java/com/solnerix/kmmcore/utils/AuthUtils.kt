/*
 * Maps an auth result code, an optional server message and an optional handshake result onto one
 * of three callbacks: success, an error kind with optional text, or a password-change request. The
 * AuthResult and AuthAnswer extensions pass their own fields to the shared function.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResultError
import com.solnerix.kmmcore.messageentities.inmessages.auth.HandshakeResult

inline fun doValidation(
    resultCode: Int,
    serverMessage: String?,
    handshakeResult: HandshakeResult?,
    onSuccess: ((Unit) -> Unit) = {},
    onError: ((AuthResultError, String?) -> Unit),
    onChangePassword: ((Int) -> Unit)
) {
    // Codes 0 and 4 succeed; 1, 3 and 5 report fixed errors; any other code reports Error with the
    // server message.
    when (resultCode) {
        0 -> onSuccess.invoke(Unit)
        1 -> {
            onError.invoke(AuthResultError.Error, handshakeResult?.error)
        }
        2 -> {
            // For code 2, a non-empty server message wins as QuikConnectError; otherwise the
            // handshake operation result picks the outcome.
            if (serverMessage.isNullOrEmpty()) {
                when (handshakeResult?.operationResult) {
                    2 -> {
                        // Operation results 2 and 3 are passed on unchanged to onChangePassword.
                        onChangePassword.invoke(2)
                    }
                    3 -> {
                        onChangePassword.invoke(3)
                    }
                    4 -> {
                        // Handshake result 4 triggers no callback
                    }
                    -1 -> {
                        onError.invoke(AuthResultError.WrongPassword, null)
                    }
                    -2 -> {
                        onError.invoke(AuthResultError.ErrorChangePassword, null)
                    }
                    -3 -> {
                        onError.invoke(AuthResultError.PinCodeError, null)
                    }
                    else -> {
                        // A null handshake also lands here; the text is the handshake message when
                        // non-empty, else its error, so message "" with error "x" gives "x".
                        onError.invoke(
                                AuthResultError.Error,
                                if (handshakeResult?.message.isNullOrEmpty()) {
                                    handshakeResult?.error
                                } else {
                                    handshakeResult?.message
                                }
                        )
                    }
                }
            } else {
                onError.invoke(AuthResultError.QuikConnectError, serverMessage)
            }
        }
        3 -> {
            onError.invoke(AuthResultError.UserBlocked, null)
        }
        4 -> {
            onSuccess.invoke(Unit)
        }
        5 -> {
            onError.invoke(AuthResultError.NoApiRights, null)
        }
        else -> {
            onError.invoke(AuthResultError.Error, serverMessage)
        }
    }
}

/**
 * Being inline with non-crossinline lambdas, the callbacks may return from the calling function.
 */
inline fun AuthResult.doValidation(
    onSuccess: ((Unit) -> Unit) = {},
    onError: ((AuthResultError, String?) -> Unit),
    onChangePassword: ((Int) -> Unit)
) = doValidation(resultCode, serverMessage, handshakeResult, onSuccess, onError, onChangePassword)

inline fun AuthAnswer.doValidation(
    onSuccess: ((Unit) -> Unit) = {},
    onError: ((AuthResultError, String?) -> Unit),
    onChangePassword: ((Int) -> Unit)
) = doValidation(resultCode, serverMessage, handshakeResult, onSuccess, onError, onChangePassword)
