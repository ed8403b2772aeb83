package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder

// Подсказка Unit при фиксации прибыли - лимитная цена
fun StopOrder.getTakeProfitPrice() = if (stopOrderType == 9) condPrice else conditionPrice2

// Подсказка Unit при фиксации прибыли - цена стоп-лимитки
fun StopOrder.getStopLimitPrice() = if (stopOrderType == 9) conditionPrice2 else condPrice

/**
 * Bit 256 of stopFlags alone decides this; other bits are ignored.
 */
fun StopOrder.isMarketPrice() = (this.stopFlags and 256) == 256

/**
 * Bit 128 of stopFlags, tested independently of bit 256.
 */
fun StopOrder.isMarketSpread() = (this.stopFlags and 128) == 128
