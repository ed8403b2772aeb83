/*
 * Carries an optional pair of QGraphIndicator and TimeFrameTitle as the data of an Indicator
 * event, null by default.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle

class OnScaleEventI(override val data: Pair<QGraphIndicator, TimeFrameTitle>? = null): Indicator<Pair<QGraphIndicator, TimeFrameTitle>?>() {

}
