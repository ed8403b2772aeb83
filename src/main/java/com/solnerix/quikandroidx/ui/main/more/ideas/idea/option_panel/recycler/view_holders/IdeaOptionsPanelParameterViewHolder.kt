/*
 * Renders one cell of the idea parameter grid, with a top value and a bottom caption laid out by
 * item.index and adapter position. bind applies full span for index 0, fills the texts, and then
 * attaches a click handler when a listener is given.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.ItemIdeaOptionsPanelParameterBinding
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionsPanelParameter
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.parseDouble

class IdeaOptionsPanelParameterViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(ItemIdeaOptionsPanelParameterBinding.inflate(inflater, parent, false).root) {

    private val binding: ItemIdeaOptionsPanelParameterBinding =
        ItemIdeaOptionsPanelParameterBinding.bind(rootView)

    fun bind(item: IdeaOptionsPanelParameter, listener: IdeaOptionsPanelParameterListener?) {
        if (item.index == 0) setFullSpan()
        showParams(item)

        setListener(listener)
    }

    private fun setListener(listener: IdeaOptionsPanelParameterListener?) {
        listener ?: return

        rootView.setOnClickListener {
            listener.onParameterClick()
        }
    }

    private fun showParams(item: IdeaOptionsPanelParameter) {
        // Indices 0, 1, 3 and 4 show the trimmed top text in the main color, and only index 2 gets
        // the signed, colored form; other indices leave the top text as it was set earlier.
        when (item.index) {
            0, 1 -> {
                binding.txtIdeaOptionPanelParamTopValue.text = item.topValue.trim()
                binding.txtIdeaOptionPanelParamTopValue.setTextColor(R.color.text_main.getResColor())
            }
            2 -> showTopValue(item)
            3,4 -> {
                binding.txtIdeaOptionPanelParamTopValue.text = item.topValue.trim()
                binding.txtIdeaOptionPanelParamTopValue.setTextColor(R.color.text_main.getResColor())
            }
        }

        binding.txtIdeaOptionPanelParamBottomValue.text = item.bottomValue.trim()

        // Index 0 and odd adapter positions align to the start, and even positions align to the
        // end; for example, positions 3 and 4 read START and END.
        val gravity =
            if (item.index == 0 || adapterPosition % 2 == 1) Gravity.START else Gravity.END

        binding.txtIdeaOptionPanelParamTopValue.gravity = gravity
        binding.txtIdeaOptionPanelParamBottomValue.gravity = gravity
    }

    private fun showTopValue(item: IdeaOptionsPanelParameter) {
        val value = item.topValue
        // Empty input returns before parsing, leaving the text view untouched.
        if (value.isEmpty()) return

        val index = item.index
        // Non-negative values get the buy color and a plus sign, and negatives get the sell color
        // with their own minus; with index 2, "3.5" shows "+3.5%" and "-1.2" shows "-1.2%", and
        // zero counts as non-negative.
        val valueDouble: Double = value.parseDouble()
        val propertyName = if (index == 2) "%" else ""

        if (valueDouble >= 0.0) {
            binding.txtIdeaOptionPanelParamTopValue.setTextColor(R.color.button_buy.getResColor())
            binding.txtIdeaOptionPanelParamTopValue.text = "+$value$propertyName"
        } else {

            binding.txtIdeaOptionPanelParamTopValue.setTextColor(R.color.button_sell.getResColor())
            binding.txtIdeaOptionPanelParamTopValue.text = "$value$propertyName"
        }
    }

    interface IdeaOptionsPanelParameterListener {
        fun onParameterClick()
    }
}
