/*
 * Declares, as an IService, how a SecModel is found from a DepoLimit, with a separate
 * findSecModelForPortfolioBM variant, or from a FutHolding; every lookup may return null.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.marketservice.SecModel

interface ISecModelFinder : IService {
    fun findSecModel(dl: DepoLimit): SecModel?
    fun findSecModelForPortfolioBM(dl: DepoLimit): SecModel?
    fun findSecModel(fh: FutHolding): SecModel?
}
