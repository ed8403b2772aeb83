/*
 * Holds an offering's price, type, coupon rate bounds as text, and an editable description.
 */
package com.solnerix.quikandroidx.entiy

data class PublicOfferingItem(
    val offeringPrice: String,
    val offeringType: Int,
    val minCouponRate: String,
    val maxCouponRate: String,
    val upperBoundCouponRate: String,
    var description: String = "",
)
