/*
 * Binds a depository-limit row: security name, value and value percent, quantity, price, and the
 * change in absolute and percent form. Taps go to the listener's onDepoLimitClick with the item's
 * limitKey. The percent-change view is restyled by text length on each bind, so longer values get
 * smaller type.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.viewHolders

import android.graphics.Typeface
import android.util.TypedValue

import androidx.core.view.isVisible

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterPortfolioDepoLimitBinding
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionsListener
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionDepoItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.utils.lengthWithoutSeparator
import com.solnerix.quikandroidx.utils.ui.getResColor

class PortfolioPositionDepoLimitViewHolder(binding: AdapterPortfolioDepoLimitBinding) :
    PortfolioPositionViewHolder<AdapterPortfolioDepoLimitBinding>(binding) {
    override fun bind(
        item: PortfolioPositionItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<PortfolioPositionContent>?
    ) {
        // A non-depo item leaves the row untouched, and the shared setup in super.bind is skipped
        // too.
        if (item !is PortfolioPositionDepoItem) return
        super.bind(item, position, bg, listener)
        binding.apply {
            setChangePercentTextViewConditions(item.content.percentChangeValue)
            // The percent is hidden whenever the value string is empty, even if a percent string
            // is present.
            secValuePercent.isVisible = item.content.secValue.isNotEmpty()
            secName.text = item.content.secName
            secValue.text = item.content.secValue
            secValuePercent.text = item.content.secValuePercent
            qty.text = item.content.qty
            priceValue.text = item.content.priceValue
            changeValue.setTextColor(item.content.changeValueColor.getResColor())
            changeValue.text = item.content.changeValue
            percentChangeValue.text = item.content.percentChangeValue
            (listener as? PortfolioPositionsListener)?.let {
                binding.root.setOnClickListener { _ ->
                    it.onDepoLimitClick(item.limitKey)
                }
            }
        }
    }

    /**
     * Picks size, spacing and typeface from the count returned by lengthWithoutSeparator: 7 or
     * more gives 10sp bold, exactly 6 gives 11sp, and anything shorter gives 12sp. Letter spacing
     * is in ems, so the negative default slightly tightens the text.
     */
    private fun setChangePercentTextViewConditions(text: String) {
        binding.percentChangeValue.apply {
            val length = text.lengthWithoutSeparator()
            when {
                length >= LENGTH_SEVEN -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    letterSpacing = LETTER_SPACING_SEVEN_VALUE
                    typeface = Typeface.DEFAULT_BOLD
                }
                // Typeface is set here too, so nothing from an earlier bind of this view
                // carries over.
                length == LENGTH_SIX -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    letterSpacing = LETTER_SPACING_SIX_VALUE
                    typeface = Typeface.SANS_SERIF
                }
                else -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    letterSpacing = DEFAULT_LETTER_SPACING_VALUE
                    typeface = Typeface.SANS_SERIF
                }
            }
        }
    }

    private companion object {
        private const val LETTER_SPACING_SEVEN_VALUE = 0.006f
        private const val LETTER_SPACING_SIX_VALUE = 0.003636f
        private const val DEFAULT_LETTER_SPACING_VALUE = -0.00166f
        private const val LENGTH_SIX = 6
        private const val LENGTH_SEVEN = 7
    }
}
