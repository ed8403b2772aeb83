/*
 * Serializable packet record holding an integer type code, a phase list, and optional order
 * constraints and free text.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional when
 * decoding.
 */
@Serializable
data class PacketInfo(
    var infoType: Int = 0,
    var phases: ArrayList<Phase> = arrayListOf(),
    var orderConstraints: OrderConstraints? = null,
    var freeTextInfo: FreeTextInfo? = null
)
