package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import com.solnerix.quikandroidx.entiy.wrappers.IdeaWrapper
import com.solnerix.quikandroidx.ui.entity.IdeaShortInfo

/**
 * A row of the ideas list.
 */
class IdeaItem(override val content: IdeaContent) : CommonIdeaItem() {
    override var viewType: Int = ITEM_VT

    companion object {
        /**
         * Title is the idea's title, subtitle its instrument (the reviewed codes for an analytics
         * idea, operation "3"), yield the full yield. The badge marks an unread idea by the rule
         * the ideas service counts unread ideas with.
         */
        fun fromInvestIdea(info: IdeaShortInfo): IdeaItem {
            val idea = info.idea ?: return IdeaItem(IdeaContent.createEmpty())
            val wrapper = IdeaWrapper(idea)
            val local = info.localIdeaParameter
            val isNewEnrollment = local != null && local.favorite && local.lastReadingDateOfTheIdea.isEmpty()
            val isUnread = when (idea.status) {
                1 -> local != null && (isNewEnrollment || !(local.favorite || local.firstReadingDateOfTheIdea.isNotEmpty()))
                2, 3 -> isNewEnrollment
                else -> false
            }
            return IdeaItem(
                IdeaContent(
                    ideaTitle = idea.title,
                    ideaSubtitle = if (idea.operation == "3") idea.overviewSecCodeList.joinToString(", ")
                    else wrapper.secModel?.sec?.sname ?: idea.secCode,
                    ideaYield = wrapper.getYield() ?: "",
                    ideaStatus = idea.status == 2 || idea.status == 3,
                    ideaBadge = isUnread,
                    ideaID = idea.ideaID,
                    currentFilterStatus = info.currentFilterStatus
                )
            )
        }
    }
}
