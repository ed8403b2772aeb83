/*
 * Open serializable base type that indicator settings classes such as BollingerBandsFields extend.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import kotlinx.serialization.Serializable

@Serializable
open class Indicator
