/*
 * Holds a changeable time frame title paired with an integer time.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle

class TimeFrame(internal var name: TimeFrameTitle, var time:Int) {}
