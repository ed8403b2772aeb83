/*
 * Builds the detail rows for one notification, chosen by its sequence number, and publishes them
 * through showData. After book() runs, two flows can deliver that notification: a server message
 * carrying a new state, and a service message carrying a list of start answers. Either one, when
 * it matches, replaces the notification field and rebuilds the whole list. Every row builder reads
 * that field, and the instrument, parameter and value rows also look up market data through
 * marketService, falling back to empty text when a lookup returns null.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketservice.UniqueParamModel
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.commonnotifyservice.NotificationsStartAnswers
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.format

import kotlinx.coroutines.flow.onEach

class NotificationDetailedViewModel constructor(
	private val notificationNumber: Long,
	//services
	private val marketService: IMarketService,
	//params
	ccs: ICoroutineContextService,
	eventFlow: AppEventFlow,
	serviceFlow: ServiceFlow,
	serverFlow: ServerFlow,
) :
	QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {
	
	
	//data
	val showData = MutableLiveData<ArrayList<CommonNotificationDetailedItem>>()
	/**
	 * Starts as an empty answer and is replaced by each matching message; it must be set before
	 * createData runs, since every row reads it.
	 */
	var notification = NotificationStartAnswer()
	
	override fun book() {
		super.book()
		// Only server messages whose newState has the same seqNumber as notificationNumber update
		// the screen, and a null newState is ignored; if onBehaviour returns null, no subscription
		// is made.
		serverFlow.onBehaviour(NotificationStartAnswer::class)?.onEach { item ->
			item.newState?.let { notification ->
				if (notification.seqNumber == notificationNumber) {
					this@NotificationDetailedViewModel.notification = notification
					// postValue can be called off the main thread, and LiveData hands the value to
					// observers on the main thread.
					showData.postValue(createData())
				}
			}
		}?.collect(scope)
		
		serviceFlow.onBehaviour(NotificationsStartAnswers::class)?.onEach { message ->
			notification = message.firstOrNull { it.seqNumber == notificationNumber } ?: return@onEach
			showData.postValue(createData())
		}?.collect(scope)
	}
	
	//Вспомогательные методы
	private fun createData(): ArrayList<CommonNotificationDetailedItem> {
		// Seven rows are added in display order: instrument, number, parameter, condition, value,
		// lifetime, status.
		val commonList = ArrayList<CommonNotificationDetailedItem>()
		commonList.add(createInstrument())
		commonList.add(createNumberParam())
		commonList.add(createParamParam())
		commonList.add(createConductionParam())
		commonList.add(createValueParam())
		commonList.add(createTimeLifeParam())
		commonList.add(createStatusParam())
		// With seven rows the else branch runs: the first row's mask becomes 0, and the last row
		// gets mask 1 and no divider, while the middle rows keep the mask 2 their builders set.
		when (commonList.size) {
			0 -> {}
			1 -> {
				commonList.first().apply {
					mask = 3
					showDivider = false
				}
			}
			else -> {
				commonList.first().mask = 0
				commonList.last().apply {
					mask = 1
					showDivider = false
				}
			}
		}
		return commonList
	}
	
	private fun createInstrument(): NotificationDetailedInstrumentItem {
		val secModel = getSecModel()
		val instrument = if (secModel != null) {
			NotificationDetailedInstrumentContent(
				secModel.cSCode,
				"${secModel.sec.sname} (${secModel.sec.scode})",
				secModel.classModel.tradeClass.cname
			)
		} else {
			NotificationDetailedInstrumentContent("", "", "")
		}
		return NotificationDetailedInstrumentItem(instrument)
	}
	
	private fun createNumberParam(): NotificationDetailedParamItem {
		return NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				UIExtension.getResString(R.string.header_order_detail_number),
				notification.seqNumber.toString()
			)
		).apply {
			mask = 2
		}
	}
	
	private fun createParamParam(): NotificationDetailedParamItem {
		return NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				UIExtension.getResString(R.string.notification_new_title_param),
				getParam()?.longName ?: ""
			)
		).apply {
			mask = 2
		}
	}
	
	private fun createConductionParam(): NotificationDetailedParamItem {
		return NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				UIExtension.getResString(R.string.notification_new_title_uslovie),
				getCondition(notification.condition)
			)
		).apply {
			mask = 2
		}
	}
	
	private fun createValueParam(): NotificationDetailedParamItem {
		val defParam = NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				UIExtension.getResString(R.string.notification_new_title_value)
			)
		).apply {
			mask = 2
		}
		// Without both the security and the parameter there is no scale to format with, so the row
		// shows only its title.
		val secModel = getSecModel() ?: return defParam
		val param = getParam() ?: return defParam
		return NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				UIExtension.getResString(R.string.notification_new_title_value),
				notification.value.format(getSecParamScale(secModel, param.quikName))
			)
		).apply {
			mask = 2
		}
		
	}
	
	private fun createTimeLifeParam(): NotificationDetailedParamItem {
		return NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				UIExtension.getResString(R.string.notification_new_title_timelife),
				QuikUtils.NotificationUtils.getLifetime(notification)
			)
		).apply {
			mask = 2
		}
	}
	
	private fun createStatusParam(): NotificationDetailedParamItem {
		return NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				UIExtension.getResString(R.string.notification_new_title_status),
				QuikUtils.NotificationUtils.getStatus(notification)
			)
		).apply {
			mask = 2
		}
	}
	
	private fun createDateTimeParam(): NotificationDetailedParamItem {
		return NotificationDetailedParamItem(
			NotificationDetailedParamContent(
				"",
				""
			)
		)
	}
	
	// 0 - greater or equal, 1 - less or equal, otherwise - equal
	private fun getCondition(value: Int): String {
		// Each result pairs a comparison sign with a localized word, so condition 1 gives "<= "
		// followed by the notif_item_condition_min string.
		return when (value) {
			0 -> ">= " + UIExtension.getResString(R.string.notif_item_condition_more)
			1 -> "<= " + UIExtension.getResString(R.string.notif_item_condition_min)
			else -> "= " + UIExtension.getResString(R.string.notif_item_condition_equals)
		}
	}
	
	private fun getParam(): UniqueParamModel? {
		// The notification's dbName is the lookup key, and the parameter's longName becomes the
		// parameter row's value.
		return marketService.getParam(notification.dbName)
	}
	
	private fun getSecModel(): SecModel? {
		return marketService.getSecModel(notification.classCode, notification.secCode)
	}
	
	private fun getSecParamScale(secModel: SecModel, name: String): Int {
		return marketService.getSecParamScale(secModel, name)
	}
}
