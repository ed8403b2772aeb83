/*
 * Notification list item with view type 5, whose secondary constructor builds the content from a
 * sequence number, parameter name and volume.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

data class InstrumentNotificationItem(
    override val content: InstrumentNotificationContent
): CommonInstrumentParamItem() {

    override val viewType: Int = 5

    constructor(
        seqNumber: Long,
        paramName: String,
        volume: String
    ) : this(InstrumentNotificationContent(seqNumber, paramName, volume))
}
