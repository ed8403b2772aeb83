/*
 * Abstract holder base for detail rows. It is generic over the view binding, so each row type
 * keeps its own binding class.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.recycler.QBaseViewHolder

abstract class CommonNotificationDetailedViewHolder <VB : ViewBinding> (
    override val binding: VB
) : QBaseViewHolder<CommonNotificationDetailedContent, CommonNotificationDetailedItem> (binding)
