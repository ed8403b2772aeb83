/*
 * Declares events the ideas service can broadcast: a change to one idea by id, the full local
 * parameter map, the full idea map, and whether ideas are accessible.
 */
package com.solnerix.quikandroidx.di.services.ideas

import com.solnerix.kmmcore.INotifier
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter

interface IInvestIdeasServiceNotifier: INotifier {
    fun fireIdeaUpdate(ideaID: String)
    fun fireLocalIdeaParams(params: Map<String, LocalIdeaParameter>)
    fun fireInvestIdeas(ideas: Map<String, InvestIdeasAnswer>)
    fun fireIdeasAccess(isEnable: Boolean)
}
