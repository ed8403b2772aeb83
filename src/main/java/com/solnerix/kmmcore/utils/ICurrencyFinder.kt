/*
 * A service contract that derives a trade currency string from a depo limit.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.IService

interface ICurrencyFinder : IService {
    fun getTradeCurrency(dl: DepoLimit): String
}
