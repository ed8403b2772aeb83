/*
 * Supplies the rows of a chart-type chooser. Each row shows an icon from
 * IconsHelper.iconsGraphType and the label at the same index of the type_graph string array. Rows
 * are matched only by position, so the icon list and the label array must stay in the same order.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.market.instrument.IconsHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.IconsGraph

class TypeGraphAdapter : BaseAdapter() {
    /**
     * Filled once in init by copying elements, so later changes to IconsHelper's list do not
     * appear here.
     */
    internal var iconsGraphs = ArrayList<IconsGraph>()

    init {
        iconsGraphs.addAll(IconsHelper.iconsGraphType)
    }

    override fun getCount(): Int {
        return iconsGraphs.size
    }

    override fun getItem(position: Int): Any {
        return iconsGraphs[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as-is. A new row is inflated without a parent, so layout params
        // from the list are not applied.
        val rootView = convertView ?: View.inflate(parent.context, R.layout.adapter_graph_icons, null)
        val iconsTypeGraph = iconsGraphs[position]

        val icon = rootView.findViewById<AppCompatImageView>(R.id.idIcons)
        val text = rootView.findViewById<AppCompatTextView>(R.id.idText)

        icon.setImageResource(iconsTypeGraph.id)
        // The string array is looked up on every bind. It needs at least as many entries as there
        // are icons, or indexing throws ArrayIndexOutOfBoundsException.
        text.text = rootView.context.resources.getStringArray(R.array.type_graph)[position]

        return rootView
    }
}
