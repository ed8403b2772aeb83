/*
 * Turns investment ideas into list rows for the ideas screen. getIdeas picks the layout. With no
 * search text and both markets on, it returns one flat run of idea rows. Otherwise
 * makeGroupingList adds a header and then that market's rows for each enabled market that has
 * ideas. makeIdeas wraps each idea with the status and its local parameter, and sets a corner mask
 * from the idea's place in its run.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.quikandroidx.utils.ui.UIExtension.dpToPx
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.entity.IdeaShortInfo
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.CommonIdeaItem
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeaHeaderContent
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeaHeaderItem
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeaItem
import com.solnerix.quikandroidx.utils.ui.UIExtension

class IdeasGenerator {

	fun getIdeas(
		status: Int,
		ideas: List<InvestIdeasAnswer>,
		localIdeaParameters: Map<String, LocalIdeaParameter>,
		filterSettings: IdeaFilterSettings
	): List<CommonIdeaItem> {
		val result = mutableListOf<CommonIdeaItem>()
		// A non-empty search string on its own is enough to switch to the grouped layout.
		if (filterSettings.searchQuery.isEmpty() && filterSettings.isAllTypesSelected) {
			result.addAll(makeIdeas(status, ideas, localIdeaParameters))
		} else {
			result.addAll(makeGroupingList(status, ideas, localIdeaParameters, filterSettings))
		}
		return result
	}

	fun makeGroupingList(
		status: Int,
		ideas: List<InvestIdeasAnswer>,
		localIdeaParameters: Map<String, LocalIdeaParameter>,
		filterSettings: IdeaFilterSettings
	): List<CommonIdeaItem> {
		val list = mutableListOf<CommonIdeaItem>()

		if (filterSettings.isFoundMarket) {
			// market type 1: futures and options market
			val listCommon = ideas.filter { it.marketType == 1 }
			// A market with no ideas gets no header, so a header never appears without rows under
			// it.
			if (listCommon.isNotEmpty()) {
				list.add(makeIdeaHeader(UIExtension.getResString(R.string.found_market)).apply { content.marginTop = 4.dpToPx() })
				list.addAll(makeIdeas(status, listCommon, localIdeaParameters))
			}
		}

		if (filterSettings.isCurrencyMarket) {
			// market type 2: currency market
			val listCommon = ideas.filter { it.marketType == 2 }
			if (listCommon.isNotEmpty()) {
				// The gap above this header is 12 dp when the first market's group comes before
				// it, and 4 dp when this is the first header.
				list.add(makeIdeaHeader(UIExtension.getResString(R.string.currency_market)).apply { content.marginTop = if (list.isNotEmpty()) 12.dpToPx() else 4.dpToPx() })
				list.addAll(makeIdeas(status, listCommon, localIdeaParameters))
			}
		}

		return list
	}

	fun makeIdeaHeader(title: String): IdeaHeaderItem =
		IdeaHeaderItem(
			IdeaHeaderContent(title)
		)

	fun makeIdeas(status: Int, ideas: List<InvestIdeasAnswer>, localIdeaParameters: Map<String, LocalIdeaParameter>): List<IdeaItem> {
		val list = mutableListOf<IdeaItem>()
		ideas.forEachIndexed { index, it ->
			list += IdeaItem.fromInvestIdea(
				IdeaShortInfo().also { info ->
					info.currentFilterStatus = status
					info.idea = it
					// An idea whose ID has no entry in the map gets a null parameter.
					info.localIdeaParameter = localIdeaParameters[it.ideaID]
				}
			).apply {
				// corner mask depends on the item's place in the list
				mask =
					when {
						// Three ideas at indexes 0, 1 and 2 get masks 0, 2 and 1. A lone idea gets
						// 3, which is checked first because it is both first and last.
						ideas.size == 1				-> 3
						index == (ideas.size - 1)	-> 1
						index == 0					-> 0
						else						-> 2
					}
			}
		}
		return list
	}
}
