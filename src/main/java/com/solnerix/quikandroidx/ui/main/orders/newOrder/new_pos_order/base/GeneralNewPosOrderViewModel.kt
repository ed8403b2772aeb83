package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base

/**
 * The _ORDER and _VALUE constants reuse the same numbers, so compare a value only with constants
 * of its own suffix.
 */
const val PRICE_QTY_ORDER = 0
const val PRICE_VALUE = 0
const val RATE_VALUE = 2
const val VOLUME_ORDER = 1
const val VOLUME_VALUE = 1
