/*
 * Binds a title row by writing the item's title into the row's root view, after the base binding
 * has run.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import android.widget.TextView

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterIndicatorTitleItemBinding

class TitleIndicatorVH(override val binding: AdapterIndicatorTitleItemBinding) :
    CommonIndicatorVH<AdapterIndicatorTitleItemBinding>(binding) {
    override fun bind(
        item: CommonIndicatorItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIndicatorContent>?
    ) {
        super.bind(item, position, bg, listener)
        // Non-title items stop here. The text is set only when the root is a TextView, so any
        // other root layout shows no title.
        if (item !is IndicatorTitleItem) {
            return
        }
        (binding.root as? TextView)?.text = item.content.title
    }
}
