/*
 * Serializable trader record of a fio string, an Int uid and an Int active, defaulting to empty or
 * zero.
 */
package com.solnerix.kmmcore.messageentities.outmessages.brokermessages

import kotlinx.serialization.Serializable

@Serializable
data class Trader(
  var fio: String = "",
  var uid: Int = 0,
  var active: Int = 0
)
