/*
 * Declares twelve time-frame title constants, in order from M1 to MN.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

enum class TimeFrameTitle {
    M1,
    M5,
    M10,
    M15,
    M20,
    M30,
    H1,
    H2,
    H4,
    D,
    W,
    MN,
}
