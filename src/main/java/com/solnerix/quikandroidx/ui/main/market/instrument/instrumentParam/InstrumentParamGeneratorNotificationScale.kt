/*
 * Returns the display scale of a parameter for a security, passing the parameter's quikName, or an
 * empty string when quik is unknown.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.services.marketservice.SecModel

internal fun InstrumentParamGenerator.notificationScale(secModel: SecModel, quik: String) =
    marketService.getSecParamScale(secModel, marketService.getParam(quik)?.quikName ?: "")
