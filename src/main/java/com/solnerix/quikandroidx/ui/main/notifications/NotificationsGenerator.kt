/*
 * Turns notification records into a flat list of header and row items for display.
 * getNotifications builds one row per record through getNotificationItem, which looks up the
 * security and the matching order in the market service and the three storages fetched at
 * construction. It then groups the rows, and each non-empty group is added as a header followed by
 * the rows that createSubList sorts and masks. Stop-order rows get their price fields from
 * getStopLimit, getTakeProfit, getOffset and getExecPrice, and each of these picks its field by
 * stop-order type. The services come from Koin's global context, so Koin must be started before
 * this class is created.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.POSOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.StopOrderTypes
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.format
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import org.koin.core.context.GlobalContext

class NotificationsGenerator{

    /**
     * Resolved from Koin's global context when the instance is built, so building it before Koin
     * starts throws.
     */
    val marketService = GlobalContext.get().get<IMarketService>()
    val storageService = GlobalContext.get().get<IStorageService>()

    /**
     * These are looked up by message key. getNotificationItem casts them to the concrete storage
     * classes, and a failed cast counts the same as a missing order.
     */
    val ordersStorage = storageService.getStorage<Order>(QUIKMessageIn.ORDER)
    val stopOrdersStorage = storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER)
    val posOrdersStorage = storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER)

    /** Создает  хэдер "Уведомления об условиях" */
    fun createHeaderForParam(): NotificationHeaderItem {
        return NotificationHeaderItem(
            NotificationHeaderContent(
                getResString(R.string.notification_type_3),
                R.drawable.icon_quotes_into_circle_off
            )
        ).apply { showDivider = false }
    }

    /** Создает  хэдер "Уведомления об исполнении заявок" */
    fun createHeaderForTrade(): NotificationHeaderItem {
        return NotificationHeaderItem(
            NotificationHeaderContent(
                getResString(R.string.notification_type_1_and_2),
                R.drawable.icon_orders_off
            )
        ).apply { showDivider = false }
    }

    /** Создает список QBaseItem-нотификаций
     *  c маской элемента [QBaseItem.mask]
     *  и сортировкой [sortedWith] "сначала новые"
     *
     *  @param list - список QBaseItem-нотификаций
     *
     ** */
    fun createSubList(list: List<NotificationItem>): List<NotificationItem> {
        // Both keys are the same, so the list is sorted by bottomRightValue alone and then
        // reversed into descending order. Because the sort is stable, reversing also flips the
        // input order of equal values.
        val sortedList = list.sortedWith(
            compareBy<NotificationItem> {
                it.content.bottomRightValue
            }.thenBy {
                it.content.bottomRightValue
            }
        ).reversed()

        // Rows arrive with mask 2. A single row gets 3. With several rows the first gets 0 and the
        // last gets 1, so three rows end up as 0, 2, 1. The last row never shows a divider. An
        // empty list is returned unchanged.
        when (sortedList.size) {
            0 -> {
            }
            1 -> {
                sortedList.first().mask = 3
                sortedList.last().showDivider = false
            }
            else -> {
                sortedList.first().mask = 0
                sortedList.last().apply {
                    mask = 1
                    showDivider = false
                }
            }
        }

        return sortedList
    }

    /** Получение exec_price.
     *  Вычисляется в зависимости от типа стоп-ордера.
     *  @param stopOrder          - стоп-ордер
     *  @param stopOrderType      - тип стоп-ордера
     * */
    fun getExecPrice(stopOrder: StopOrder, stopOrderType: StopOrderTypes): String {
        val execPrice: String
        // Only stop orders with a linked order show an execution price, formatted from
        // stopOrder.price with the order's own class and security codes. Every other type gives an
        // empty string.
        when (stopOrderType) {
            StopOrderTypes.WithLinkedOrder -> {
                execPrice = QuikUtils.getPrice(
                    stopOrder.ccode,
                    stopOrder.scode,
                    stopOrder.price
                )
            }
            else -> {
                execPrice = ""
            }
        }
        return execPrice

    }


    /** Создает элемент списка для уведомления */
    fun getNotificationItem(entity: NotificationStartAnswer): NotificationItem? {

        // Stays null when no security or order is found, and then name stays empty.
        var secModel: SecModel? = null
        val message: String
        val statusIconId: Int
        val date: String
        val status: String
        var name = ""

        message = when (entity.type) {
            // Type 3 is a parameter condition. If the security model is unknown, the whole row is
            // dropped by returning null.
            3 -> {
                val parameter =
                    marketService.getParam(entity.dbName)

                val model = marketService.getSecModel(entity.classCode, entity.secCode)
                    ?: return null
                secModel = model

                // The number of decimals comes from the parameter's scale for this security. If
                // the parameter or its quikName is missing, 2 decimals are used.
                val scale = parameter?.quikName?.let {
                    marketService.getSecParamScale(model, it)
                }

                "${parameter?.name} ${QuikUtils.NotificationUtils.getCondition(entity)} ${
                    entity.value.format(scale ?: 2)
                }"
            }
            // Type 1 checks the regular order storage first, then the POS order storage, and falls
            // back to a fixed "Order is not found" text.
            1 -> {

                (ordersStorage as? OrderStorage)?.orderByNumber?.get(entity.orderNum)?.let { order ->

                    secModel = marketService.getSecModel(order.ccode, order.scode)

                    // sell == 0 means a buy. Buy and sell texts share the same quantity and price
                    // format.
                    run {
                        val sell = getResString(if (order.sell == 0) R.string.buy else R.string.sell)
                        val sellQty = QuikUtils.getQty(order.ccode, order.scode, order.qty)
                        val orderAt = getResString(R.string.order_at)
                        val getOrderType = QuikUtils.OrderUtils.getOrderType(order)
                        // Only limit orders show a price. For other orders the text ends with a
                        // trailing space.
                        val orderPrice = if (QuikUtils.OrderUtils.isLimit(order)) {
                            QuikUtils.getPrice(secModel, order.price)
                        } else {
                            ""
                        }

                        "$sell $sellQty $orderAt $getOrderType $orderPrice"
                    }
                } ?: (posOrdersStorage as? POSOrderStorage)?.orderByNumber?.get(entity.orderNum)?.let {

                    // POS orders always get the sell label, and their text stops after the "at"
                    // string with no price.
                    secModel = marketService.getSecModel(it.ccode, it.scode)

                    "${getResString(R.string.sell)} ${QuikUtils.getQty(
                        it.ccode,
                        it.scode,
                        it.qty
                    )} ${getResString(R.string.order_at)} "
                } ?: "Order is not found"
            }
            // Type 2 is a stop order. If it is not found the message is empty, but the row is
            // still built. The label is sell when condition2 is 1 and buy otherwise. The
            // stop-order type is worked out again for each helper call. The other instrument's
            // code is appended only for StopPriceForAnotherInstrument.
            2 -> {

                (stopOrdersStorage as? StopOrderStorage)?.orderByNumber?.get(entity.stopOrderNum)?.let {

                    secModel = marketService.getSecModel(it.ccode, it.scode)

                    "${
                        if (it.condition2 == 1) {
                            getResString(R.string.sell)
                        } else {
                            getResString(R.string.buy)
                        }
                    } ${it.qty}" +
                            "\n${
                                QuikUtils.StopOrderUtils.getStopOrderTypeWithPrices(it,
                                    getStopLimit(it, stopOrderType = QuikUtils.StopOrderUtils.getStopOrderType(it.stopOrderType)) ,
                                    getTakeProfit(it, stopOrderType = QuikUtils.StopOrderUtils.getStopOrderType(it.stopOrderType)) ,
                                    getOffset(it, stopOrderType = QuikUtils.StopOrderUtils.getStopOrderType(it.stopOrderType)) ,
                                    getExecPrice(it, stopOrderType = QuikUtils.StopOrderUtils.getStopOrderType(it.stopOrderType)) ,
                                    if(QuikUtils.StopOrderUtils.getStopOrderType(it.stopOrderType) == StopOrderTypes.StopPriceForAnotherInstrument){
                                    " ("+it.coSCode+")"}else{""})
}"
                } ?: ""
            }
            else -> ""
        }

        // For example, sequence number 12 gives the full name followed by " #12".
        secModel?.let {
            name = it.getFullName() + " #${entity.seqNumber}"
        }

        // Status 1 shows the completion date and time. Every other status shows the registration
        // date and time.
        date = if (entity.status == 1) {
            "${entity.completeDate.simpleDateString()} ${entity.completeTime.quikTimeString()}"
        } else {
            "${entity.regDate.simpleDateString()} ${entity.regTime.quikTimeString()}"
        }

        status = QuikUtils.NotificationUtils.getStatus(entity)

        // Status 0 gets the blue color and all other statuses the sub-text color.
        statusIconId = if (entity.status == 0) {
            R.color.main_blue
        } else {
            R.color.text_sub
        }

        // Mask 2 marks a middle row. createSubList overrides it on the first and last rows of each
        // group.
        return NotificationItem(
            NotificationContent(
                entity.seqNumber,
                name,
                message,
                status,
                date,
                statusIconId
            )
        ).apply { mask = 2 }
    }

    /** Получение нотификаций
     *@param  notifications - список уведомлений
     * */
    fun getNotifications(notifications: ArrayList<NotificationStartAnswer>): ArrayList<CommonNotificationItem> {
        val result = arrayListOf<CommonNotificationItem>()

        val listForParam = arrayListOf<NotificationItem>()
        val listForTrade = arrayListOf<NotificationItem>()

        // Records that yield null are skipped. Type 3 goes to the parameter group, and every other
        // type goes to the trade group, including unknown types whose message is empty.
        notifications.forEach { notification ->
            getNotificationItem(notification)?.let {
                if (notification.type == 3) {
                    listForParam.add(it)
                } else {
                    listForTrade.add(it)
                }
            }
        }

        // The parameter group always comes before the trade group, and an empty group adds no
        // header.
        if (listForParam.isNotEmpty()) {
            result.add(createHeaderForParam())
            result.addAll(createSubList(listForParam))
        }

        if (listForTrade.isNotEmpty()) {
            result.add(createHeaderForTrade())
            result.addAll(createSubList(listForTrade))
        }

        return result
    }

    /** Получение Отступ от лучшей цены для стоп-заявки.
     *  Вычисляется в зависимости от типа стоп-ордера.
     *  @param stopOrder          - стоп-ордер
     *  @param stopOrderType      - тип стоп-ордера
     *  */
    fun getOffset(stopOrder: StopOrder, stopOrderType: StopOrderTypes): String {
        // An offset is shown only for the two take-profit-and-stop-limit types and only when it is
        // non-zero. An offset of 0 gives an empty string.
        return when (stopOrderType) {
            StopOrderTypes.TakeProfitAndStopLimit, StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
                if (stopOrder.offset != 0L) {
                    QuikUtils.getPrice(
                        stopOrder.ccode,
                        stopOrder.scode,
                        stopOrder.offset
                    )
                } else {
                    ""
                }
            }
            else -> ""
        }
    }

    /** Получение Стоп-лимит.
     *Вычисляется в зависимости от типа стоп-ордера.
     *@param stopOrder          - стоп-ордер
     *  @param stopOrderType      - тип стоп-ордера
     * */
    fun getStopLimit(stopOrder: StopOrder, stopOrderType: StopOrderTypes): String {
        // StopPriceForAnotherInstrument formats condPrice with the other instrument's class and
        // security codes. The take-profit types use conditionPrice2, because getTakeProfit reads
        // condPrice for them. All other types use condPrice.
        return when (stopOrderType) {
            StopOrderTypes.StopPriceForAnotherInstrument -> {
                QuikUtils.getPrice(
                    stopOrder.coCCode,
                    stopOrder.coSCode,
                    stopOrder.condPrice
                )
            }
            StopOrderTypes.TakeProfit, StopOrderTypes.TakeProfitAtOrderExecution, StopOrderTypes.TakeProfitAndStopLimit, StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
                QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.conditionPrice2)
            }
            else -> {
                QuikUtils.getPrice(stopOrder.ccode, stopOrder.scode, stopOrder.condPrice)
            }
        }
    }


    /**
     * Получение цены тейк-профита.
     * Вычисляется в зависимости от типа стоп-ордера.
     * @param stopOrder - стоп-ордер
     * @param stopOrderType - тип стоп-ордера
     */
    fun getTakeProfit(stopOrder: StopOrder, stopOrderType: StopOrderTypes): String {
        // For these four types condPrice holds the take-profit price. Every other type gives an
        // empty string.
        return when (stopOrderType) {
            StopOrderTypes.TakeProfit, StopOrderTypes.TakeProfitAtOrderExecution, StopOrderTypes.TakeProfitAndStopLimit, StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
                QuikUtils.getPrice(
                    stopOrder.ccode,
                    stopOrder.scode,
                    stopOrder.condPrice
                )
            }
            else -> ""
        }
    }


}
