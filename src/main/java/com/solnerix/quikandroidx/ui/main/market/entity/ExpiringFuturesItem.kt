/*
 * Pairs old and new code, sname and expiry date under one class name and base code.
 */
package com.solnerix.quikandroidx.ui.main.market.entity

data class ExpiringFuturesItem(
    val className: String,
    val oldCsCode: String,
    val oldSname: String,
    val oldExpDate: Int,
    val baseScode: String,
    val newCsCode: String,
    val newSname: String,
    val newExpDate: Int
)
