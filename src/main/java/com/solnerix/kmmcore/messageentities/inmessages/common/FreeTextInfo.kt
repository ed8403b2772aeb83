/*
 * Serializable holder for one free-text description, empty by default.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.Serializable

@Serializable
data class FreeTextInfo(
    var description: String = ""
)
