@file:JvmName("BaseNewOrderViewModelKt")

package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

/**
 * Условная заявка
 */
const val CONDITIONAL_ORDER = 2

/**
 * Тек.цена
 */
const val PRICE_VALUE = 1

/**
 * Цена стоп-заявки
 */
const val STOP_PRICE_VALUE = 2

/**
 * Цена исполнения
 */
const val EXEC_PRICE_VALUE = 3


/**
 * Цена исполнения тейка
 */
const val TAKE_PROFIT_PRICE_VALUE = 4

/**
 * Отступ
 */
const val OFFSET_PRICE_VALUE = 5

/**
 * Защитный спред
 */
const val SPREAD_PRICE_VALUE = 6

/**
 * Values repeat across groups, e.g. 2 is CONDITIONAL_ORDER, STOP_PRICE_VALUE and MODE_SELL.
 */
const val LIMIT_ORDER = 1

const val MARKET_ORDER = 0



/**
 * Sides start at 1, so 0 matches neither side.
 */
const val MODE_BUY = 1
const val MODE_SELL = 2

const val BOUNDS_SCALE = 2
