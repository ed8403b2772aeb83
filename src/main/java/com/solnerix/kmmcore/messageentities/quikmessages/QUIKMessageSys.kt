/*
 * System message codes 1 and 2, kept well below the 10000-range codes in QUIKMessageOut.
 */
package com.solnerix.kmmcore.messageentities.quikmessages

import kotlinx.serialization.Serializable

@Serializable
abstract class QUIKMessageSys : QUIKMessage() {
    companion object {
        const val CLASS_CACHE_SETTINGS = 1
        const val FUTURES = 2
    }
}
