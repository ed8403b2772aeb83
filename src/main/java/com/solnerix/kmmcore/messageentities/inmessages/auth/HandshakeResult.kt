package com.solnerix.kmmcore.messageentities.inmessages.auth

import kotlinx.serialization.Serializable

/**
 * Класс результата процедуры
 */
@Serializable
data class HandshakeResult(
    var operationResult: Int = 0,
    var operationResult2: Int = 0,
    var message: String? = null,
    var error: String? = null
)
