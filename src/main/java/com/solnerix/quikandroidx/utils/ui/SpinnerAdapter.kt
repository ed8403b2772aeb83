/*
 * Backs a spinner with a list of strings. The closed spinner shows the current item in a header
 * layout, and the open list inflates one drop-down row per item, highlighting the row whose index
 * equals selectedItemPosition. Callers must keep that field in step with the spinner, since the
 * adapter never updates it itself.
 */
package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterAccountDropBinding
import com.solnerix.quikandroidx.databinding.AdapterAccountHeaderBinding
import com.solnerix.qutils.visible

class SpinnerAdapter(context: Context, val items: List<String>) :
    ArrayAdapter<String>(context, R.layout.adapter_drop_down, items) {

    /**
     * -1 matches no row, so no row is highlighted until a caller sets this field.
     */
    var selectedItemPosition: Int = -1

    override fun getCount() = items.size
    override fun getItem(position: Int): String = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // A fresh binding is inflated on each call, and convertView is not reused.
        val view = AdapterAccountDropBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // The selected row gets the primary color and its check view shown; other rows keep
            // the layout defaults.
            if(selectedItemPosition == position) {
                dropItem.setTextColor(getResColor(R.color.main_primary))
                dropItemCheck.visible(false)
            }
            dropItem.setText(item)
        }.root
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view = AdapterAccountHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            idHeader.setText(item)
        }.root
        return view
    }
}
