package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

// Content of a row naming a bookmark that holds the instrument
data class InstrumentBookmarkContent(
    var name: String
) : CommonInstrumentParamContent()
