package com.solnerix.quikandroidx.di.services.portfolioandbookmarkService

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit

/**
 * True only when scode is the "_MONEYLIMIT_" marker. getId maps such a DID d to -d-1, so 0 becomes
 * -1 and 5 becomes -6.
 */
val DepoLimit.generatedFromMoneyLimit
    get() = scode == "_MONEYLIMIT_"

// limits generated from money limits get negative ids so they never clash with real DIDs
val DepoLimit.getId
    get() = if (generatedFromMoneyLimit) dID * -1 - 1 else dID
