/*
 * Backs a ListPopupWindow with four checkbox rows that switch chart overlays on or off. Each row
 * reads its state from a flag on the config service's graphSettingsOld and writes it back, then
 * saves on every toggle. The service comes from Koin's global context when the adapter is
 * constructed, so Koin must already be started. Each getView call also sets the popup's width.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.ItemOrderFilterBinding
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.core.context.GlobalContext

class ShowOrderFilterAdapter(private val popupWindow: ListPopupWindow) : BaseAdapter() {

    private val configManagerService: IConfigManagerService = GlobalContext.get()
        .get<IConfigManagerService>(qualifier = null, parameters = null)

    override fun getCount(): Int {
        // This fixed count must match the cases in getItem and in both when blocks in getView.
        // Adding a row means extending all three.
        return 4
    }

    override fun getItem(position: Int): Any {
        return when (position) {
            0 -> UIExtension.getResString(R.string.filter_show_order)
            1 -> UIExtension.getResString(R.string.filter_show_stop_order)
            // Row 2 shows the "positions" label but is tied to the showDepoLimit flag in getView.
            2 -> UIExtension.getResString(R.string.positions)
            3 -> UIExtension.getResString(R.string.order_trades)
            else -> ""
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so every call inflates a fresh row and no listener state carries
        // over from a recycled view.
        val binding: ItemOrderFilterBinding = ItemOrderFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.filterCheckbox.setTextColor(ContextCompat.getColor(parent.context, R.color.login_primary))
        binding.filterCheckbox.text = getItem(position).toString()

        // The popup width is the measured width of the stop-order label plus 45 dp in pixels. For
        // example, 200 px of text at density 2.0 gives 200 + 90 = 290 px.
        val longestText: String = UIExtension.getResString(R.string.filter_show_stop_order)
        val length: Float = binding.filterCheckbox.paint.measureText(longestText) +
                45 * parent.resources.displayMetrics.density
        popupWindow.width = length.toInt()

        // The old listener is cleared before isChecked is assigned. Otherwise setting the initial
        // state could fire it and write and save a flag.
        binding.filterCheckbox.setOnCheckedChangeListener(null)

        binding.filterCheckbox.isChecked = when (position) {
            0 -> configManagerService.graphSettingsOld.showOrder
            1 -> configManagerService.graphSettingsOld.showStopOrder
            2 -> configManagerService.graphSettingsOld.showDepoLimit
            3 -> configManagerService.graphSettingsOld.showTrade
            else -> true
        }

        // The row index is stored in the tag, and the listener reads the tag to choose which flag
        // to update.
        binding.filterCheckbox.tag = position

        binding.filterCheckbox.setOnCheckedChangeListener { view, isChecked ->
            when (view.tag) {
                0 -> configManagerService.graphSettingsOld.showOrder = isChecked
                1 -> configManagerService.graphSettingsOld.showStopOrder = isChecked
                2 -> configManagerService.graphSettingsOld.showDepoLimit = isChecked
                3 -> configManagerService.graphSettingsOld.showTrade = isChecked
            }
            // Settings are persisted after every single toggle, not when the popup closes.
            configManagerService.save()
        }

        return binding.root
    }
}
