/*
 * Wraps a list of futures holdings so that it is fired as its own type.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding

@JvmInline
value class FutHoldings(val futHoldings: List<FutHolding>)
