/*
 * Common base type for the content of every row kind in the notifications list.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class CommonNotificationContent: QBaseItemContent()
