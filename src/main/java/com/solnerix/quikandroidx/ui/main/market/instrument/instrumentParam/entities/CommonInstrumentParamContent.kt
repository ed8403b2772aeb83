/*
 * Sealed base type that every row payload in this list extends.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

sealed class CommonInstrumentParamContent: QBaseItemContent()
