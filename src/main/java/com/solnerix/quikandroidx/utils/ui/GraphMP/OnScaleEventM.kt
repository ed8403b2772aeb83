/*
 * Carries an optional pair of PriceGraph and TimeFrameTitle as the data of a Main event, null by
 * default.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle

class OnScaleEventM(override val data: Pair<PriceGraph, TimeFrameTitle>? = null): Main<Pair<PriceGraph, TimeFrameTitle>?>() {

}
