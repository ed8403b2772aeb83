/*
 * Serializable holder for order limits, with prices, coupon rates and amount increments kept as
 * strings and offering type and placement mode as integers.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when any key is absent.
 */
@Serializable
data class OrderConstraints(
    var offeringPrice: String = "",
    var offeringType: Int = 0,
    var minCouponRate: String = "",
    var maxCouponRate: String = "",
    var upperBoundCouponRate: String = "",
    var orderPlacementMode: Int = 0,
    var minAmountIncrement: String = "",
    var minOfferingPrice: String = "",
    var maxOfferingPrice: String = ""
)
