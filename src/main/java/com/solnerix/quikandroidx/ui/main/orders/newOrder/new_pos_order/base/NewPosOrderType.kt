/*
 * The two kinds of new pos order, chosen from the instrument's offering type.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base

enum class NewPosOrderType {
    AtPrice,
    AtRate,
}
