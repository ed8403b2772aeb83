/*
 * Fills a checkbox row of the indicator list from an IndicatorCheckBoxItem, showing its title,
 * colour and on state. It passes toggles and settings taps to an IIndicatorListener, keyed by the
 * item's indicatorID.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterIndicatorCheckboxItemBinding

// Класс представляет ViewHolder для элемента списка с CheckBox
class CheckBoxIndicatorVH(override val binding: AdapterIndicatorCheckboxItemBinding) :
    CommonIndicatorVH<AdapterIndicatorCheckboxItemBinding>(binding) {
    override fun bind(
        item: CommonIndicatorItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonIndicatorContent>?
    ) {
        super.bind(item, position, bg, listener)

        // Title and radio-button items stop here, after the shared base binding.
        if (item !is IndicatorCheckBoxItem)  return

        with(binding) {

            selectorBtn.text = item.content.title
            selectorBtn.setTextColor(item.content.color)
            // Если включен индикатор
            selectorBtn.setOnCheckedChangeListener(null)
            // The change listener is removed just before this, so setting the state on a reused
            // row does not report a toggle for the row it showed before.
            selectorBtn.isChecked = item.content.isChecked

            // If the listener is null or of another type, the checkbox gets no change handler.
            val indicatorListener = listener as? IIndicatorListener
            indicatorListener?.let {
                selectorBtn.setOnCheckedChangeListener { _, isChecked ->
                    indicatorListener.onActivateClick(isChecked, item.content.indicatorID)
                }

                settingsButton.setOnClickListener {
                    indicatorListener.onSettingsClick(item.content.indicatorID)
                }
            }
        }
    }
}
