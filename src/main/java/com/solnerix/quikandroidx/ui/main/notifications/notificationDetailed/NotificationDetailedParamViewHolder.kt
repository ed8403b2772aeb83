/*
 * Fills a notification detail row with a parameter's name and value: the base bind runs first,
 * then the item's paramName and paramValue go to the two text views.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemNotificationDetailedParamBinding

class NotificationDetailedParamViewHolder constructor(
    binding: ItemNotificationDetailedParamBinding,
) : CommonNotificationDetailedViewHolder<ItemNotificationDetailedParamBinding>(binding) {
	override fun bind(
		item: CommonNotificationDetailedItem,
		position: Int,
		bg: AdapterCellBackgroundGetter,
		listener: QBaseItemListener<CommonNotificationDetailedContent>?,
	) {
		super.bind(item, position, bg, listener)
		// Items of other types keep only what the base bind set, and this holder writes no text
		// for them.
		if (item !is NotificationDetailedParamItem) return
		with(binding) {
			tvParamName.text = item.content.paramName
			tvParamValue.text = item.content.paramValue
		}
	}
}
