/*
 * Binds a radio-button indicator row: it sets the title text and colour and the checked state, and
 * forwards clicks to an IIndicatorListener with the row's indicator ID.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterIndicatorRadiobuttonItemBinding

class RadioButtonIndicatorVH(override val binding: AdapterIndicatorRadiobuttonItemBinding) :
    CommonIndicatorVH<AdapterIndicatorRadiobuttonItemBinding>(binding) {
    override fun bind(
        item: CommonIndicatorItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIndicatorContent>?
    ) {
        super.bind(item, position, bg, listener)
        // Rows of any other item type keep only the base binding.
        if (item !is IndicatorRadioButtonItem) {
            return
        }
        binding.selectorBtn.setText(item.content.title)
        binding.selectorBtn.setTextColor(item.content.color)
        // Removing the old listener first stops the isChecked assignment on a recycled row from
        // reporting a change for the previous item.
        binding.selectorBtn.setOnCheckedChangeListener(null)
        binding.selectorBtn.isChecked = item.content.isChecked

        // Handlers are attached only when the listener implements IIndicatorListener; otherwise
        // the button has no checked-change callback.
        val iListener = listener as? IIndicatorListener
        if (iListener != null) {
            binding.selectorBtn.setOnCheckedChangeListener { _, value ->
                iListener.onActivateClick(value, item.content.indicatorID)
            }

            binding.settingsButton.setOnClickListener {
                iListener.onSettingsClick(item.content.indicatorID)
            }
        }

    }


}
