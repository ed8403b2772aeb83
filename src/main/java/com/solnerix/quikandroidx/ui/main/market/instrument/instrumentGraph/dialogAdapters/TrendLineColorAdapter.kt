/*
 * Shows one color swatch per entry in TrendLineColors.colorsMap and marks the selected one with an
 * image. Tapping a swatch records its position, passes it to the callback registered through
 * onColorSelect, and rebinds every row. Adapter positions are used directly as map keys, so this
 * relies on the keys running from 0 to size - 1.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTrendLineSelectColorBinding
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible

class TrendLineColorAdapter(initColor: Int) : RecyclerView.Adapter<TrendLineColorAdapter.ColorItemVH>() {

    /**
     * Holds a position, which is the same as a color id. If initColor is not a key in colorsMap,
     * no row is marked until the user taps one.
     */
    private var selectedPosition = initColor
    private var onColorSelect: (Int) -> Unit = {}

    fun onColorSelect(onColorSelect: (Int) -> Unit) {
        this.onColorSelect = onColorSelect
    }

    inner class ColorItemVH(val binding: AdapterTrendLineSelectColorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The first trend-line color is used as a fallback when the position has no entry in
            // the map.
            binding.colorCard.setCardBackgroundColor(getResColor(TrendLineColors.colorsMap[position]?.first
                ?: R.color.trend_line_color_1))
            binding.colorCard.setOnClickListener {
                selectedPosition = position
                onColorSelect.invoke(position)
                // A full refresh is needed so the previously selected swatch loses its mark. Only
                // the tapped row was updated before this.
                notifyDataSetChanged()
            }

            if (position == selectedPosition) binding.selectedImg.visible() else binding.selectedImg.gone()
        }
    }

    override fun getItemCount(): Int = TrendLineColors.colorsMap.size

    override fun onBindViewHolder(holder: ColorItemVH, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItemVH {
        return ColorItemVH(AdapterTrendLineSelectColorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
