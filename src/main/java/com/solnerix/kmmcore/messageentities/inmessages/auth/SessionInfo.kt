package com.solnerix.kmmcore.messageentities.inmessages.auth

import kotlinx.serialization.Serializable

/**
 * Модель, представляющая формат ответа сервера.
 */
@Serializable
data class SessionInfo(
    var id: String,
    var flags: Int,
    var date: Int
) {}
