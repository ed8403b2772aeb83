/*
 * Binds idea rows in two ways: bind fills every field from an IdeaItem, while bindByBitmask
 * redraws only the fields whose flags are set in a payload mask built by IdeasDUWithPayloads.
 * Subtitle and status colors and the arrow icon follow the item's isSelected flag, using colors
 * resolved once when the holder is created. Both paths install fresh click and long-click
 * listeners that pass the item's content and position to the optional listener. A long click is
 * consumed only when the content's currentFilterStatus equals 1.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.entiy.PayloadBitMask
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterIdeaBinding
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasDUWithPayloads.Companion.BADGE_CHANGED_BIT
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasDUWithPayloads.Companion.STATUS_CHANGED_BIT
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasDUWithPayloads.Companion.SUBTITLE_CHANGED_BIT
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasDUWithPayloads.Companion.TITLE_CHANGED_BIT
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasDUWithPayloads.Companion.YIELD_CHANGED_BIT

class IdeaViewHolder(binding: AdapterIdeaBinding) : CommonIdeaViewHolder<AdapterIdeaBinding>(binding) {

    /**
     * Colors are looked up from the row's context once per holder and reused by every later bind.
     */
    private val selectedSubtitleColor: Int = ContextCompat.getColor(binding.root.context, R.color.main_white)
    private val unselectedSubtitleColor: Int = ContextCompat.getColor(binding.root.context, R.color.ideas_list_subtitle_color)
    private val selectedStatusColor: Int = ContextCompat.getColor(binding.root.context, R.color.main_white)
    private val unselectedStatusColor: Int = ContextCompat.getColor(binding.root.context, R.color.ideas_list_status_color)
    /**
     * Resource ids only; they become Drawables when the arrow is bound.
     */
    private val selectedArrowDrawable: Int = R.drawable.icon_arrow_right_white
    private val unselectedArrowDrawable: Int = R.drawable.icon_arrow_right_on

    /**
     * Each lambda maps the selected flag to its variant, and a selected row gets the white one.
     */
    private val subtitleColor: (Boolean) -> Int = { isSelected: Boolean -> if (isSelected) selectedSubtitleColor else unselectedSubtitleColor }
    private val statusColor: (Boolean) -> Int = { isSelected: Boolean -> if (isSelected) selectedStatusColor else unselectedStatusColor }
    /**
     * The drawable is fetched through ContextCompat again on every call, so each arrow bind does a
     * fresh lookup.
     */
    private val arrowDrawable: (Boolean) -> Drawable? = { isSelected: Boolean ->
        if (isSelected) ContextCompat.getDrawable(binding.root.context, selectedArrowDrawable) else
            ContextCompat.getDrawable(binding.root.context, unselectedArrowDrawable)
    }

    private fun bindArrow(isSelected: Boolean) = with(binding) { ideaArrow.setImageDrawable(arrowDrawable(isSelected)) }
    private fun bindBadge(value: Boolean) = with(binding) { ideaBadge.visibility = if (value) View.VISIBLE else View.GONE }
    /**
     * The status label goes INVISIBLE and keeps its space, so the row doesn't shift; the badge
     * instead goes GONE and leaves the layout.
     */
    private fun bindStatus(value: Boolean, isSelected: Boolean) = with(binding) {
        ideaClosed.visibility = if (value) View.VISIBLE else View.INVISIBLE
        ideaClosed.setTextColor(statusColor(isSelected))
    }

    private fun bindSubtitle(value: String?, isSelected: Boolean) = with(binding) { ideaSubtitle.text = value; ideaSubtitle.setTextColor(subtitleColor(isSelected)) }
    private fun bindTitle(value: String?) { binding.ideaTitle.text = value }
    private fun bindYield(value: String?) { binding.ideaYield.text = value }

    override fun bind(
        item: CommonIdeaItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIdeaContent>?
    ) {
        // Any other item type returns before anything is bound, so the row keeps whatever it
        // showed before.
        if (item !is IdeaItem)
            return
        super.bind(item, position, bg, listener)

        bindTitle(item.content.ideaTitle)
        bindSubtitle(item.content.ideaSubtitle, item.isSelected)
        bindYield(item.content.ideaYield)
        bindBadge(item.content.ideaBadge)
        bindStatus(item.content.ideaStatus, item.isSelected)
        bindArrow(item.isSelected)

        // The listeners capture this item and position, so they are set again on each bind;
        // otherwise a recycled row would report the item it showed earlier.
        binding.root.setOnClickListener { listener?.onClick(item.content, position) }
        // Long click is handled only while the filter status is 1
        binding.root.setOnLongClickListener {
            if (item.content.currentFilterStatus == 1)
                listener?.onLongClick(item.content, position)
            // Returning false leaves the long press unconsumed whenever the status is not 1.
            item.content.currentFilterStatus == 1
        }
    }

    /**
     * Partial rebind: a mask of 2 or 16 = 18 updates only the title and the status, leaving
     * subtitle, yield and badge as they were.
     */
    override fun bindByBitmask(
        item: CommonIdeaItem,
        payloadBitMask: PayloadBitMask,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIdeaContent>?
    ) {
        if (item !is IdeaItem)
            return

        // Bit 1 marks a change of the cell itself
        if (payloadBitMask.value and 1 == 1)
            super.bind(item, position, bg, listener)
        // Each test masks out one flag's bit and compares it to the flag, so several fields can be
        // refreshed in a single pass.
        if (payloadBitMask.value and TITLE_CHANGED_BIT == TITLE_CHANGED_BIT)
            bindTitle(item.content.ideaTitle)
        if (payloadBitMask.value and SUBTITLE_CHANGED_BIT == SUBTITLE_CHANGED_BIT)
            bindSubtitle(item.content.ideaSubtitle, item.isSelected)
        if (payloadBitMask.value and YIELD_CHANGED_BIT == YIELD_CHANGED_BIT)
            bindYield(item.content.ideaYield)
        if (payloadBitMask.value and BADGE_CHANGED_BIT == BADGE_CHANGED_BIT)
            bindBadge(item.content.ideaBadge)
        if (payloadBitMask.value and STATUS_CHANGED_BIT == STATUS_CHANGED_BIT)
            bindStatus(item.content.ideaStatus, item.isSelected)

        // Reinstalled here as well, because this path can run without a full bind and must still
        // point the listeners at the new item and position.
        binding.root.setOnClickListener { listener?.onClick(item.content, position) }
        binding.root.setOnLongClickListener {
            if (item.content.currentFilterStatus == 1)
                listener?.onLongClick(item.content, position)
            item.content.currentFilterStatus == 1
        }
    }
}
