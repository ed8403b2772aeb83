/*
 * Service contract that adds a query for the security codes requested as cross-rate currencies.
 */
package com.solnerix.quikandroidx.di.services.crossrateservice

import com.solnerix.kmmcore.services.IService

interface ICrossRateService : IService {
    fun getCrossRateCurrencies(): ArrayList<String>
}
