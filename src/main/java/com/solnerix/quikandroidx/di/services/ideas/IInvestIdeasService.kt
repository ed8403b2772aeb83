/*
 * Declares a service for investment ideas: an availability flag, local parameters keyed by idea
 * id, lookup of single ideas, updating a parameter, an unread count and a status-filtered sorted
 * list.
 */
package com.solnerix.quikandroidx.di.services.ideas

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.kmmcore.services.IService

interface IInvestIdeasService : IService {
    val isInvestIdeasAvailable: Boolean
    val localIdeaParameters:Map<String, LocalIdeaParameter>
    /**
     * The result is nullable, so callers must handle a missing parameter.
     */
    fun getLocalIdeaParameter(ideaId:String): LocalIdeaParameter?
    fun getIdeaById(ideaId:String): InvestIdeasAnswer?
    fun updateLocalIdeaParameter(localIdeaParameter: LocalIdeaParameter)
    val unreadIdeas: Int

    fun getSortedIdeas(status: Int):List<InvestIdeasAnswer>
}
