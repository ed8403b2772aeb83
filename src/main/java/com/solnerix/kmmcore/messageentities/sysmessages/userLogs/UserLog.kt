/*
 * Serializable log settings plus a mutable EventLog list, which is written under the key eventLogs
 * rather than the property name.
 */
package com.solnerix.kmmcore.messageentities.sysmessages.userLogs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserLog {
    var isEnabled: Boolean = false
    var sendPeriod: Long = 60000
    var tickInterval: Long = 3000
    @SerialName("eventLogs")
    val events: ArrayList<EventLog> = arrayListOf()
}
