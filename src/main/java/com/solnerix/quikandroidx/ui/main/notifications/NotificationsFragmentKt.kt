/*
 * Status filter keys that NotificationsFragment compares against the view model's selected
 * notification filters.
 */
@file:JvmName("NotificationsFragmentKt")

package com.solnerix.quikandroidx.ui.main.notifications

const val NOTIFICATION_ACTIVE:String = "NOTIFICATION_ACTIVE"
const val NOTIFICATION_CANCELED:String = "NOTIFICATION_CANCELED"
const val NOTIFICATION_EXECUTED:String = "NOTIFICATION_EXECUTED"
