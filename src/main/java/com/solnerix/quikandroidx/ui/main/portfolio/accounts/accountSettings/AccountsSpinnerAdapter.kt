/*
 * Adapts a list of strings for a spinner. Both the collapsed view and the drop-down rows are
 * inflated anew from view binding on every call. Only the drop-down styling depends on
 * selectedItemPosition, which callers set from outside.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterAccountDropBinding
import com.solnerix.quikandroidx.databinding.AdapterAccountsFilterBinding
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.visible

/**
 * The layout id passed to ArrayAdapter is not used for rendering, because both view methods are
 * overridden.
 */
class AccountsSpinnerAdapter(context: Context, val items: List<String>)
    : ArrayAdapter<String>(context, R.layout.adapter_drop_down, items) {
    
    /**
     * Positions are zero or greater, so -1 matches no drop-down row and none is styled.
     */
    var selectedItemPosition = -1
    
    override fun getCount(): Int {
        return items.size
    }
    
    override fun getItem(position: Int): String {
        return items[position]
    }
    
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    
    /**
     * convertView is ignored. The return inside apply leaves getView with the inflated root.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        AdapterAccountsFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                header.text = item
                return root
            }
    }
    
    /**
     * Each call inflates a new row. Text is set after styling, so every row shows its label
     * whatever its position.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        AdapterAccountDropBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                // Only the row at selectedItemPosition is recoloured and shows its check mark.
                // Views are never reused, so other rows need no reset.
                if (selectedItemPosition == position) {
                    dropItem.setTextColor(getResColor(R.color.main_primary))
                    dropItemCheck.visible(false)
                }
                dropItem.text = item
                return root
            }
    }
}
