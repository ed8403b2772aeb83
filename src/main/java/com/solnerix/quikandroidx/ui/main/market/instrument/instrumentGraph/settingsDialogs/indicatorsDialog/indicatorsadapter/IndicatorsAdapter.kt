/*
 * Builds the adapter for the indicators list. The adapter turns each item's view type into a view
 * holder through viewHoldersMap and compares lists with IndicatorsDU. Each factory inflates its
 * own row binding from the parent's context and wraps it in the matching holder. Adding a new kind
 * of row therefore needs a new factory and a new map key.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.indicatorsadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterIndicatorCheckboxItemBinding
import com.solnerix.quikandroidx.databinding.AdapterIndicatorRadiobuttonItemBinding
import com.solnerix.quikandroidx.databinding.AdapterIndicatorTitleItemBinding

class IndicatorsAdapter :
    QBaseAsyncAdapter<CommonIndicatorContent, CommonIndicatorItem, CommonIndicatorVH<*>>(
        IndicatorsDU()
    ) {

    // View type -> view holder factory: 0 title, 1 checkbox, 2 radio button
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> CommonIndicatorVH<*>> =
        hashMapOf(
            0 to ::createTitleVH,
            1 to ::createCBVH,
            2 to ::createRBVH
        )

    /**
     * Inflates with attachToRoot false, so the row gets the parent's layout params but is added by
     * the list itself, not here.
     */
    fun createCBVH(parent: ViewGroup): CheckBoxIndicatorVH =
        CheckBoxIndicatorVH(
            AdapterIndicatorCheckboxItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Uses the same inflation pattern for radio-button rows.
     */
    fun createRBVH(parent: ViewGroup): RadioButtonIndicatorVH =
        RadioButtonIndicatorVH(
            AdapterIndicatorRadiobuttonItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    fun createTitleVH(parent: ViewGroup): TitleIndicatorVH =
        TitleIndicatorVH(
            AdapterIndicatorTitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))

}
