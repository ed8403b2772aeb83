/*
 * Supplies the rows of a trend-line tool menu. The icons come from IconsHelper.iconsTrendLineType,
 * and rows 0 to 2 are labeled trend, horizontal and vertical line. Every later row is labeled as
 * clearing the graph. Row clicks are reported through onClick with the position. When enableDelete
 * is false, row 3 is dimmed and ignores clicks.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.market.instrument.IconsHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.IconsTrendLine
import com.solnerix.quikandroidx.utils.ui.UIExtension

class TypeTrendLineAdapter(
    private val enableDelete: Boolean
) : BaseAdapter() {

    /**
     * Copied once at construction from IconsHelper.
     */
    internal var iconsGraphs = ArrayList<IconsTrendLine>()

    /**
     * Set by the caller and receives the clicked row's position. The default is a no-op, so clicks
     * do nothing until it is assigned.
     */
    var onClick: (Int) -> Unit = {}

    init {
        iconsGraphs.addAll(IconsHelper.iconsTrendLineType)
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
        // Recycled views are reused, which is why the alpha and click listener below are set in
        // both branches.
        val rootView = convertView ?: View.inflate(parent.context, R.layout.adapter_graph_icons, null)
        val iconsTypeGraph = iconsGraphs[position]

        val icon = rootView.findViewById<AppCompatImageView>(R.id.idIcons)
        val text = rootView.findViewById<AppCompatTextView>(R.id.idText)

        icon.setImageResource(iconsTypeGraph.id)
        text.text = when (position) {
            0 -> UIExtension.getResString(R.string.trend_lines_type_trend_line)
            1 -> UIExtension.getResString(R.string.trend_lines_type_horizontal_line)
            2 -> UIExtension.getResString(R.string.trend_lines_type_vertical_line)
            else -> UIExtension.getResString(R.string.trend_lines_clear_graph)
        }

        // The "clear graph" entry is shown dimmed and without a click handler when deletion is disabled
        if (position == 3 && !enableDelete) {
            rootView.alpha = 0.5f
            rootView.setOnClickListener(null)
        } else {
            // Restores full opacity because a recycled view may still be dimmed from showing row
            // 3.
            rootView.alpha = 1.0f

            // Each bind replaces any listener left on a recycled view, so a click always reports
            // the current row's position.
            rootView.setOnClickListener {
                onClick.invoke(position)
            }
        }


        return rootView
    }
}
