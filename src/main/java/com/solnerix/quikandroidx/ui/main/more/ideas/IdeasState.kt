/*
 * Groups what the ideas screen needs: the ideas, string-keyed local parameters, the filter
 * settings and a status string.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter

data class IdeasState(
    val ideas: List<InvestIdeasAnswer>,
    val params: Map<String, LocalIdeaParameter>,
    val settings: IdeaFilterSettings,
    val status: String
)
