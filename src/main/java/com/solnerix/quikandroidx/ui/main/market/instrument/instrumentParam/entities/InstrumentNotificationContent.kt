/*
 * Mutable data for a notification row: its sequence number, parameter name and volume text.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

data class InstrumentNotificationContent(
    var seqNumber: Long,
    var paramName: String,
    var volume: String
): CommonInstrumentParamContent()
