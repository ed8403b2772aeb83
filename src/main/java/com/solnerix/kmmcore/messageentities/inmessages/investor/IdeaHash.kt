/*
 * Serializable record pairing an idea ID with a Long hash, which falls back to zero when absent.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

@Serializable
data class IdeaHash(
    public var ideaID: String,
    public var ideaHASH: Long = 0L
)
