/*
 * Binds a description row: the title and an optional right-hand text, their colors, their sizes in
 * sp, and the row's top and bottom margins. Each bind call sets all of these, so a recycled holder
 * never shows an earlier row's values.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.ItemIdeaDescriptionBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension

class IdeaDescriptionViewHolder(binding: ItemIdeaDescriptionBinding)
    : CommonIdeaViewHolder<ItemIdeaDescriptionBinding>(binding) {

    /**
     * Uses the margin as pixels, with no dp conversion, unlike the top margin set in bind.
     */
    fun setBottomMargin(margin: Int){
        val styledLayoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams)
        styledLayoutParams.bottomMargin = margin
    }

    /**
     * A null argument leaves that view's current color untouched; bind always passes both values.
     */
    fun setTextColor(color1: Int?, color2: Int?){
        color1?.let { binding.tvTitle.setTextColor(it) }
        color2?.let { binding.tvRightTitle.setTextColor(it) }
    }

    /**
     * Sizes are read as sp, so 14f gives 14 scaled pixels; a null argument leaves that view's size
     * untouched.
     */
    fun setTextSize(size1: Float?, size2: Float?){
        size1?.let { binding.tvTitle.setTextSize(COMPLEX_UNIT_SP, it) }
        size2?.let { binding.tvRightTitle.setTextSize(COMPLEX_UNIT_SP, it) }
    }

    /**
     * An empty string hides the right text with GONE so it takes no space; any other text shows
     * it.
     */
    fun showAdditionalText(text: String){
        binding.tvRightTitle.visibility = if(text.isEmpty())
            View.GONE
        else
            View.VISIBLE
        binding.tvRightTitle.text = text
    }

    fun showText(text: String){
        binding.tvTitle.text = text
    }

    override fun bind(
        item: CommonIdeaItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIdeaContent>?
    ) {
        // Other item types return before super.bind, leaving the row as it was.
        if (item !is IdeaDescriptionItem) return
        super.bind(item, position, bg, listener)

        // Only the first row gets a top offset
        val top = if (absoluteAdapterPosition == 0) 8
        else 0
        // The else branch still matters: a recycled holder that once sat at position 0 would
        // otherwise keep its 8 dp offset.
        val dpToPx = UIExtension.dpToPx(top)
        (binding.root.layoutParams as? RecyclerView.LayoutParams)?.topMargin = dpToPx

        val content = item.content
        showText(content.title)
        showAdditionalText(content.additionalText)
        setTextColor(content.textColor, content.additionalTextColor)
        setTextSize(content.textSize, content.additionalTextSize)
        setBottomMargin(content.textBottomMargin)

    }
}
