/*
 * Base view holder typed to the shared content and item, exposing its concrete view binding.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.QBaseViewHolder

abstract class CommonNotificationViewHolder<VB: ViewBinding>(override val binding: VB):
    QBaseViewHolder<CommonNotificationContent, CommonNotificationItem>(binding)
