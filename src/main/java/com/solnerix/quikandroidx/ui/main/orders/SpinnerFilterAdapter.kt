/*
 * Backs a spinner whose rows are checkboxes for a multi-select filter: each row shows a caption
 * and toggles its item value in the selected set. All items start selected, and each checkbox
 * change updates the set and then calls filterChanged on the supplied listener. Callers test
 * values with isInFilter and can save and restore the selection through getSelectedItems and
 * setSelectedItems.
 */
package com.solnerix.quikandroidx.ui.main.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.solnerix.quikandroidx.databinding.SpinnerOrderFilterBinding
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class SpinnerFilterAdapter (
    val filterChanged: IFilterChanged,
    items: Array<String>,
    var captions: Array<String>
): BaseAdapter() {

    interface IFilterChanged {
        fun filterChanged()
    }

    var spinnerItems: ArrayList<String> = ArrayList()
    var selected : HashSet<String> = HashSet<String>()

    init {
        Collections.addAll(spinnerItems, *items);
        Collections.addAll(selected, *items);
        // Empty captions fall back to the item values, so labels and values match.
        if (captions.isEmpty()) captions = items
    }

    override fun getCount(): Int {
        return captions.size
    }

    override fun getItem(position: Int): String {
        return spinnerItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    val filterInfo: Boolean
        get() = selected.size == spinnerItems.size

    fun isInFilter(value: String): Boolean {
        return selected.contains(value)
    }

    /**
     * Returns the live set, not a copy, so changes by the caller alter the filter.
     */
    fun getSelectedItems() = selected

    fun setSelectedItems(items: HashSet<String>) {
        // Fills the existing set instead of replacing it, so a set obtained earlier from
        // getSelectedItems stays current.
        selected.clear()
        selected.addAll(items)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding = SpinnerOrderFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val item = spinnerItems[position]

        binding.filterCheckbox.apply {
            // Setting the checked state while no listener is attached keeps the restore from
            // counting as a user change.
            setOnCheckedChangeListener(null)

            isChecked = selected.contains(item)

            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked)
                    // The row's value is read from the tag set below, not from the caption text.
                    selected.add(buttonView.tag.toString())
                else
                    selected.remove(buttonView.tag.toString())

                filterChanged.filterChanged()
            }

            text = captions[position]
            tag = item
        }

        return binding.root
    }
}
