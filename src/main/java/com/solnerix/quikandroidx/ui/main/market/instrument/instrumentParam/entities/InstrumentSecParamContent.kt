package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

// Контент данных для адаптера спецификации бумаги
data class InstrumentSecParamContent(
    var paramName: String,
    var paramValue: String,
) : CommonInstrumentParamContent()
