/*
 * Single-letter codes naming two push services, Firebase and Huawei.
 */
package com.solnerix.kmmcore.services.notificationsservice

object PushServiceType {
    const val FIREBASE = "F"
    const val HUAWEI = "H"
}
