/*
 * Immutable value built from one FUTURES row, with the expiry held as an Int.
 */
package com.solnerix.kmmcore.services.databaseservice.storages

data class FuturesDbItem(val csCode: String, val className: String, val sName: String, val expDate: Int,
                         val baseCcode: String, val baseScode: String)
