/*
 * Feeds a RecyclerView with one cell per QDay. updateData swaps the whole list and redraws every
 * row, and each bound holder styles its cell from the day's state and title. Clicks on enabled
 * cells pass the day's dateLong to the callback set through onItemClick.
 */
package com.solnerix.qui.views.calendar.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.qui.databinding.ItemCalendarDayCellBinding
import com.solnerix.qui.views.calendar.QDay
import androidx.recyclerview.widget.RecyclerView

internal class QCalendarDaysAdapter :
    RecyclerView.Adapter<QCalendarDaysAdapter.QCalendarDaysVH>() {

    private var dataList = emptyList<QDay>()
    override fun getItemCount(): Int = dataList.size

    private var onClick: ((Long) -> Unit)? = null

    fun onItemClick(onClick: ((Long) -> Unit)) {
        this.onClick = onClick
    }

    fun updateData(dataList: List<QDay>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QCalendarDaysVH, position: Int) {
        // getOrNull skips a position the current list no longer has instead of throwing.
        dataList.getOrNull(position)?.let { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QCalendarDaysVH {
        val binding = ItemCalendarDayCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return QCalendarDaysVH(binding)
    }

    internal inner class QCalendarDaysVH(val binding: ItemCalendarDayCellBinding) :
        BaseViewHolder(binding.root) {

        fun bind(item: QDay, position: Int) {

            val context = binding.root.context
            // The background comes from the day's state, and the drawable lookup is also given the
            // adapter position.
            binding.root.background = item.state.getStateDrawable(position, context)
            // A day with an empty title is hidden, and it gets no text or click handling.
            if (item.title.isEmpty()) binding.root.visibility = View.GONE
            else {
                binding.root.visibility = View.VISIBLE
                binding.calendarDayCell.text = item.title
                // Holders are recycled, so both branches reset the listener and alpha. Disabled
                // days lose any old listener and are dimmed to 40% opacity.
                if (item.isClickable) {
                    binding.root.setOnClickListener { onClick?.invoke(item.dateLong) }
                    binding.root.alpha = 1F
                } else {
                    binding.root.setOnClickListener(null)
                    binding.root.alpha = 0.4f
                }
            }
        }
    }
}
