/*
 * Adapts a list of InstructionSpinnerModel items for a spinner. The closed spinner shows the
 * chosen item's sname in a header layout, and each drop-down row shows its sname in a row layout.
 * The row whose position equals selectedItemPosition gets the main primary text color and has its
 * check view hidden. Every call inflates a new binding.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterAccountDropBinding
import com.solnerix.quikandroidx.databinding.AdapterAccountHeaderBinding
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.visible

internal class InstructionSpinnerAdapter(context: Context,
                                         objects: ArrayList<InstructionSpinnerModel>) :
    ArrayAdapter<InstructionSpinnerModel>(context, R.layout.adapter_drop_down, objects) {

    /**
     * Callers set this to mark a row; -1 matches no position, so no drop-down row is tinted until
     * it is set.
     */
    var selectedItemPosition = -1

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // getItem can return null, and then the row shows an empty label.
        val sNameValue = item?.sname ?: ""

        val binding =
            AdapterAccountDropBinding.inflate(LayoutInflater.from(parent.context))

        if (selectedItemPosition == position) {
            binding.dropItem.setTextColor(getResColor( R.color.main_primary))
            binding.dropItemCheck.visible(false)
        }

        binding.dropItem.text = sNameValue

        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val sNameValue = item?.sname ?: ""

        val binding =
            AdapterAccountHeaderBinding.inflate(LayoutInflater.from(parent.context))

        binding.idHeader.text = sNameValue
        return binding.root
    }
}
