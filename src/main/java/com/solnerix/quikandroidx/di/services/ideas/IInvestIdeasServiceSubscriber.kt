/*
 * Declares callbacks a subscriber to idea data receives. Idea answers, margin parameter answers
 * and class models arrive with payloads, while active updates, closed updates, saved local
 * parameters and the last portfolio arrive as signals with no arguments.
 */
package com.solnerix.quikandroidx.di.services.ideas

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsQMarginParameter
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IInvestIdeasServiceSubscriber : IBaseMessageSubscriber {
    fun onInvestIdeasAnswer(investIdeasAnswer: InvestIdeasAnswer)
    fun onActiveUpdate()
    fun onClosedUpdate()
    fun onSaveLocalIdeaParams()
    fun onLastPortfolio()
    fun onAnsQMarginParameter(ansQMarginParameter: AnsQMarginParameter)
    fun onClassModel(classModel: ClassModel)
}
