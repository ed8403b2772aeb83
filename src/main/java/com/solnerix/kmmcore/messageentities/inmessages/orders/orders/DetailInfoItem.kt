/*
 * Requires implementers to expose one Long value as detailInfoNumber.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders.orders

interface DetailInfoItem {
    val detailInfoNumber : Long
}
