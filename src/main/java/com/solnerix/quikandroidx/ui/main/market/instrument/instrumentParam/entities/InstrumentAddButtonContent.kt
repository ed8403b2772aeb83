/*
 * Payload for the add-button row: a numeric id and a title.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

data class InstrumentAddButtonContent(
        val id: Int,
        val title: String
): CommonInstrumentParamContent()
