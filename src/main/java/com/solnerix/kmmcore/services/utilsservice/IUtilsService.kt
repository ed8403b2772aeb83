/*
 * Declares lookups from depo limits and futures holdings to SecModel, and the trade currency of a
 * limit or security, with CoCode variants; lookups may return null, currencies are non-null
 * strings.
 */
package com.solnerix.kmmcore.services.utilsservice

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.marketservice.SecModel

interface IUtilsService: IService {
    fun findSecModelForCoCode(depoLimit: DepoLimit): SecModel?
    fun findSecModel(futHolding: FutHolding): SecModel?
    fun findSecModel(depoLimit: DepoLimit): SecModel?

    fun getTradeCurrency(depoLimit: DepoLimit): String
    fun getTradeCurrencyByCoCode(depoLimit: DepoLimit): String
    fun getTradeCurrency(sm: SecModel): String
}
