/*
 * Wraps a list of depo limits so that it is fired as DepoLimits.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit

@JvmInline
value class DepoLimits(val depoLimits: List<DepoLimit>)
