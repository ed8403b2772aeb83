/*
 * Fetches investment ideas by status from the ideas service and narrows them with a
 * case-insensitive search query. getFilteredIdeas takes the service's sorted list and keeps only
 * the ideas that filterBySearchQuery accepts. The active, favorite and closed getters only fix the
 * status to 0, 1 or 2.
 */
package com.solnerix.quikandroidx.helpers

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.ui.main.more.ideas.IdeaFilterSettings
import com.solnerix.qutils.toLowercase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class IdeasHelper (
    val investIdeasService: IInvestIdeasService,
    val scope: CoroutineScope,
    val coroutineContext: CoroutineContext
) {

    /**
     * Accepts the idea when the lower-cased, trimmed query is empty or appears in its short
     * description, its security codes or either analytics name. A null name never matches.
     */
    fun filterBySearchQuery(idea: InvestIdeasAnswer, filterSettings: IdeaFilterSettings): Boolean {

        val searchQuery = filterSettings.searchQuery.toLowercase().trim()
        val isPortfolio = idea.operation == "3"
        val shortName = idea.shortNameForAnalyticsIdea
        val longName = idea.longNameForAnalyticsIdea

        if (searchQuery.isNotEmpty()) {
            if (!idea.shortDesc.toLowercase().contains(searchQuery)) {
                // Ideas with operation "3" are matched against every code in overviewSecCodeList
                // and not against secCode. For example, query "ab" matches a portfolio idea whose
                // list holds "XAB".
                val queryFoundInSecCodes = if (isPortfolio) {
                    idea.overviewSecCodeList.any { it.toLowercase().contains(searchQuery) }
                } else {
                    idea.secCode.toLowercase().contains(searchQuery)
                }

                if (!queryFoundInSecCodes && (shortName == null || !shortName.toLowercase()
                        .contains(searchQuery)) && (longName == null || !longName.toLowercase()
                        .contains(searchQuery))
                ) {
                    return false
                }
            }
        }

        return true
    }

    fun getFilteredIdeas(status: Int, ideaFilterSettings: IdeaFilterSettings): List<InvestIdeasAnswer> {
        val sortedIdeas = investIdeasService.getSortedIdeas(status)
        // Uses the same normalization as filterBySearchQuery, so a blank query skips the per-idea
        // pass and returns the service's list as it is.
        if (ideaFilterSettings.searchQuery.toLowercase().trim().isEmpty()) {
            return sortedIdeas
        }
        return sortedIdeas
            .filter { filterBySearchQuery(it, ideaFilterSettings) }
    }

    fun getActiveIdeas(ideaFilterSettings: IdeaFilterSettings): List<InvestIdeasAnswer> {
        return getFilteredIdeas(0, ideaFilterSettings)
    }

    fun getFavoriteIdeas(ideaFilterSettings: IdeaFilterSettings): List<InvestIdeasAnswer> {
        return getFilteredIdeas(1, ideaFilterSettings)
    }

    fun getClosedIdeas(ideaFilterSettings: IdeaFilterSettings): List<InvestIdeasAnswer> {
        return getFilteredIdeas(2, ideaFilterSettings)
    }

}
