/*
 * Closed set of singleton request kinds, so a when over RequestType needs no else.
 */
package com.solnerix.quikandroidx.ui.main

sealed class RequestType {
    object OrderType : RequestType()
    object StopOrderType : RequestType()
    object PosOrderType : RequestType()
    object NewNotificationType : RequestType()
    object KillNotificationType : RequestType()
}
