/*
 * Shows one update row of an idea with its title and its subtitle reworked into a date, and only
 * when the bound item is an IdeaUpdateItem; for any other item type bind does nothing and the row
 * keeps its old content.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemIdeaUpdatesBinding
import com.solnerix.quikandroidx.utils.quikDate

class IdeaUpdateViewHolder (binding: ItemIdeaUpdatesBinding) : CommonIdeaViewHolder<ItemIdeaUpdatesBinding>(binding) {

    /**
     * Takes the text before the first space, removes every hyphen, parses the rest as an Int and
     * formats it with quikDate using the given pattern; if that token is not all digits, toInt
     * throws NumberFormatException.
     */
    fun makeDate(value: String): String {
        return value.split(" ")[0].replace("-", "").toInt().quikDate("dd.MM.yyyy")
    }

    override fun bind(
        item: CommonIdeaItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIdeaContent>?
    ) {
        if (item is IdeaUpdateItem) {
            super.bind(item, position, bg, listener)
            with(binding) {
                 txtIdeaUpdatesTitle.text = item.content.title
                 txtIdeaUpdatesDate.text = makeDate(item.content.subTitle)
            }
        }
    }
}
