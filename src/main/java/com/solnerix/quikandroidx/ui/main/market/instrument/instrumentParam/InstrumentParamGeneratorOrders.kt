/*
 * Appends the active orders of one instrument to the caller's list as a header plus one row per
 * order, working on Dispatchers.Default. Each order that passes the filter is turned into an
 * InstrumentOrderItem with a formatted price, quantity, direction, volume and type code. The rows
 * are sorted by order number from highest to lowest, and only then do they get masks from
 * resolveMask. The Boolean result comes from list.addAll, so it is true only when at least one
 * order row was added.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.messageentities.inmessages.orders.OrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.utils.calcVolume
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentOrderItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InstrumentParamGenerator.getOrdersList(
    list: ArrayList<CommonInstrumentParamItem>,
    orderList: ArrayList<BaseOrder>,
    secModel: SecModel
): Boolean = withContext(Dispatchers.Default) {
    list.add(InstrumentHeaderItem(3).apply { mask = -1 })
    val stopOrderSwitchEnable = configManagerService.stopOrderSwitchEnable
    // drops orders of other instruments and orders that are not active
    list.addAll(orderList.filterNot {
        // With the stop-order switch on, orders of any type can pass. With it off, only Order and
        // POSOrder can. In both cases an order must match the instrument and be active, either by
        // status or, for a POSOrder, by PosOrderUtils.isActive.
        if (stopOrderSwitchEnable) {
            it.ccode != secModel.classModel.tradeClass.ccode
                    || it.scode != secModel.sec.scode
                    || (it.status != OrderStatus.Active.status && (it !is POSOrder || !QuikUtils.PosOrderUtils.isActive(
                it
            )))
        } else {
            (it !is Order && it !is POSOrder)
                    || it.ccode != secModel.classModel.tradeClass.ccode
                    || it.scode != secModel.sec.scode
                    || (it.status != OrderStatus.Active.status && (it !is POSOrder || !QuikUtils.PosOrderUtils.isActive(
                it
            )))
        }
    }.map { order ->
        val price = order.price.toDouble().applyScale(secModel.sec.scale).format(secModel.sec.scale)
        val amount = order.qty.applyScale(secModel.sec.qtyScale).format(secModel.sec.qtyScale)
        // For an Order, the settle currency sets the value scale, and the price currency is used
        // when the settle currency is empty. Any type other than Order or POSOrder uses 2
        // decimals.
        val valueScale = when (order) {
            is Order -> QuikUtils.getValueScale(order.settleCurrency.ifEmpty { order.priceCurrency })
            is POSOrder -> QuikUtils.getValueScale(order.priceCurrency)
            else -> 2
        }
        val value = order.volume.applyScale(valueScale).format(valueScale)
        // This is the multiplier from lots to units. For FORTS it is the step price divided by the
        // safe step value, and a null step price makes it 0. For other instruments it is the lot
        // size. For example, lot 10 and qty 5 give 50 units to calcVolume.
        val quantityValue = if (isFortsSec(secModel)) {
            val priceStep = getStepPrice(secModel) ?: 0.0
            val priceOneLot = priceStep / secModel.getSafetyStepValue()
            priceOneLot
        } else {
            val lot = secModel.sec.lot
            lot.toDouble()
        }
        // A zero multiplier gives an empty amount string instead of a computed volume of zero.
        val amountValue = quantityValue.let { qValue ->
            if (qValue != 0.0) {
                secModel.calcVolume(order.price.applyScale(secModel.sec.scale), order.qty.applyScale(secModel.sec.qtyScale) * qValue, null, false)
                    .format(valueScale)
            } else ""
        }
        var orderDirection: String
        var volume = amountValue
        // The type codes are 0 for Order, 1 for POSOrder, 2 for StopOrder and 0 for anything else.
        // Order and POSOrder show the order's own volume, StopOrder keeps the computed
        // amountValue, and other types show blanks. The direction is taken from sell for Order and
        // from condition2 for StopOrder, while a POSOrder is always shown as buy.
        val orderType = when( order ){
            is Order -> {
                orderDirection = if (order.sell == 0)
                    UIExtension.getResString(R.string.buy)
                else
                    UIExtension.getResString(R.string.sell)
                volume = value
                0
            }
            is POSOrder -> {
                orderDirection = UIExtension.getResString(R.string.buy)
                volume = value
                1
            }
            is StopOrder -> {
                orderDirection = if( order.condition2 == 0)
                    UIExtension.getResString(R.string.buy)
                else
                    UIExtension.getResString(R.string.sell)
                2
            }
            else -> {
                orderDirection = ""
                volume = ""
                0
            }
        }
        // The orderType code is passed in two argument positions.
        InstrumentOrderItem(
            order.number,
            orderType,
            orderDirection,
            amount,
            price,
            volume,
            orderType
        )
    }.sortedBy { it.content.number }.reversed()
        .also { items ->
            // each item's mask depends on its position in the sorted list
            items.forEachIndexed { index, item -> item.mask = resolveMask(index, items) }
        })
}
