/*
 * Callbacks a subscriber receives for depo limits, authorization answers and class models;
 * CrossRateService implements them to request current data for new security pairs and, once, for a
 * cross-rate class.
 */
package com.solnerix.quikandroidx.di.services.crossrateservice

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface ICrossRateServiceSubscriber : IBaseMessageSubscriber {
    fun onDepoLimit(depoLimit: DepoLimit)
    fun onAuthAnswer(authAnswer: AuthAnswer)
    fun onClassModel(classModel: ClassModel)
}
