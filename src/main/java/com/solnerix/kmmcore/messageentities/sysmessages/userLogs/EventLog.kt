/*
 * Serializable log settings for one id; fields missing from the input decode as disabled and not
 * full.
 */
package com.solnerix.kmmcore.messageentities.sysmessages.userLogs

import kotlinx.serialization.Serializable

@Serializable
class EventLog (
    var id: String = "",
    var isEnabled: Boolean = false,
    var isFullLog: Boolean = false
){

}
