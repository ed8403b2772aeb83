/*
 * Maps Long keys to QuoteLine entries, defaulting to an empty map.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.Serializable

@Serializable
data class Quote (
    var lines: Map<Long, QuoteLine> = mapOf()
)
