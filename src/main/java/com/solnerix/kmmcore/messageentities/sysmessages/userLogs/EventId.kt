/*
 * Gives a string id its own distinct type, usually held at runtime as the bare String.
 */
package com.solnerix.kmmcore.messageentities.sysmessages.userLogs

@JvmInline
value class EventId(val id:String) {
}
