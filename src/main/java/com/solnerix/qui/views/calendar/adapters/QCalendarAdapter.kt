/*
 * Renders a calendar list of year headers, month titles, full day grids and compact month cards in
 * a RecyclerView. getItemViewType returns each item's own viewType, onCreateViewHolder uses that
 * number to pick a holder factory from viewHoldersMap, and onBindViewHolder hands the holder a
 * one-element list to bind. The holders are inner classes, so they read the adapter's inflater,
 * isTablet flag and click callbacks directly. The callbacks are looked up only when a click
 * happens, so onItemClick and onYearItemClick can be registered after binding.
 */
package com.solnerix.qui.views.calendar.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.solnerix.qui.R
import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.qui.databinding.ItemQcalendarDaysTableBinding
import com.solnerix.qui.databinding.ItemQcalendarTitleBinding
import com.solnerix.qui.databinding.ItemQcalendarTitleDaysBinding
import com.solnerix.qui.databinding.ItemQcalendarYearTitleBinding
import com.solnerix.qui.views.calendar.QCalendarItems
import com.solnerix.qui.views.calendar.QCalendarUtils
import com.solnerix.qui.views.calendar.QDay

class QCalendarAdapter(
    inflater: LayoutInflater,
    itemCallback: DiffUtil.ItemCallback<QCalendarItems>,
    private val isTablet: Boolean,
) : BaseAsyncAdapter<QCalendarItems, QCalendarAdapter.QCalendarVH>(
    inflater = inflater,
    itemCallback = itemCallback,
) {

    /**
     * The keys must equal the viewType values that QCalendarItems reports: 0 builds a title
     * holder, 1 a days table, 2 a month card with days and 3 a year title. A viewType with no
     * entry here ends in the throw in onCreateViewHolder.
     */
    private val viewHoldersMap: HashMap<Int, (ViewGroup) -> QCalendarVH> = hashMapOf(
        1 to ::getQCalendarDaysVH,
        0 to ::getQCalendarTitleVH,
        2 to ::getQCalendarTitleDaysVH,
        3 to ::getQCalendarTitleYearVH,
    )

    /**
     * Both callbacks stay null until their setters run, and the holders call them with ?., so a
     * click before registration does nothing.
     */
    private var onItemClick: ((Long) -> Unit)? = null
    private var onYearItemClick: ((Long) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    fun getQCalendarDaysVH(parent: ViewGroup): QCalendarDaysVH {
        val binding = ItemQcalendarDaysTableBinding.inflate(inflater, parent, false)
        return QCalendarDaysVH(binding)
    }

    fun getQCalendarTitleDaysVH(parent: ViewGroup): QCalendarTitleDaysVH {
        val binding = ItemQcalendarTitleDaysBinding.inflate(inflater, parent, false)
        return QCalendarTitleDaysVH(binding)
    }

    fun getQCalendarTitleVH(parent: ViewGroup): QCalendarTitleVH {
        val binding = ItemQcalendarTitleBinding.inflate(inflater, parent, false)
        return QCalendarTitleVH(binding)
    }

    fun getQCalendarTitleYearVH(parent: ViewGroup): QCalendarTitleYearVH {
        val binding = ItemQcalendarYearTitleBinding.inflate(inflater, parent, false)
        return QCalendarTitleYearVH(binding)
    }

    fun onItemClick(onItemClick: (Long) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun onYearItemClick(onClick: (Long) -> Unit) {
        this.onYearItemClick = onClick
    }

    override fun onBindViewHolder(holder: QCalendarVH, position: Int) {
        // Each holder reads only element 0 of this list and skips binding when it is not the
        // subtype that holder expects.
        holder.bind(listOf(getItem(position)))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QCalendarVH {
        // A found factory returns its new holder at once, so the throw below runs only for a
        // viewType that has no factory.
        viewHoldersMap[viewType]?.invoke(parent)?.let { return it }
        throw unknownViewHolderTypeException!!
    }

    abstract inner class QCalendarVH(view: View) : BaseViewHolder(view) {
        abstract fun bind(items: List<QCalendarItems>)
    }

    inner class QCalendarTitleYearVH(
        val binding: ItemQcalendarYearTitleBinding,
    ) : QCalendarVH(binding.root) {

        override fun bind(items: List<QCalendarItems>) {
            (items.getOrNull(0) as? QCalendarItems.Year)?.let { item ->
                setFullSpan()

                binding.root.text = item.title
            }
        }

    }

    inner class QCalendarTitleVH(
        val binding: ItemQcalendarTitleBinding,
    ) : QCalendarVH(binding.root) {

        override fun bind(items: List<QCalendarItems>) {
            // An item that is not a Title leaves the view exactly as it was.
            val item = (items.getOrNull(0) as? QCalendarItems.Title) ?: return

            (binding.calendarMonthYearValue.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // With density 3, a 1080 px wide phone gives a margin of (1080 - 945) / 2 = 67.5,
                // truncated to 67 px, while a tablet always gets 24 * 3 = 72 px.
                binding.root.resources.displayMetrics.run {
                    // On phones the title is aligned with the centred 315dp-wide days table
                    marginStart =
                            (if (isTablet) 24 * density else (widthPixels - 315 * density) / 2).toInt()
                }
            }

            binding.calendarMonthYearValue.text = item.title
        }

    }

    inner class QCalendarDaysVH(
        val binding: ItemQcalendarDaysTableBinding,
    ) : QCalendarVH(binding.root) {

        val ctx: Context
            get() = binding.root.context

        /**
         * The order matters: resolveRowsVisibility reads cell texts, so it must run after the days
         * are written and the leftover cells are blanked.
         */
        override fun bind(items: List<QCalendarItems>) {
            val item = (items.getOrNull(0) as? QCalendarItems.Days) ?: return

            item.days.forEachIndexed { i, day -> bindCell(day, i) }
            bindEmptyCells(item.days.size)
            resolveRowsVisibility()
        }

        /**
         * day.cellID chooses the view, and i is passed only to getStateDrawable. A day with an
         * empty title gets the unselected colour in place of its state drawable.
         */
        fun bindCell(day: QDay, i: Int) {
            val cell = binding.root.findViewById<AppCompatTextView>(day.cellID)

            cell.background =
                if (day.title.isNotEmpty()) day.state.getStateDrawable(i, ctx)
                else ContextCompat.getDrawable(ctx, R.color.calendar_unselected_cell_color)

            cell.text = day.title

            // Holders are recycled, so both branches set the listener and the alpha, which keeps a
            // cell from carrying the previous binding's click or dimming.
            if (day.isClickable) {
                cell.setOnClickListener { onItemClick?.invoke(day.dateLong) }
                cell.alpha = 1.0f
            } else {
                cell.setOnClickListener(null)
                cell.alpha = 0.4f
            }
        }

        /**
         * The days are expected to fill cellList positions 0 to notEmptySize - 1. For example,
         * with 35 days every cellList index from 35 up is emptied and made unclickable.
         */
        fun bindEmptyCells(notEmptySize: Int) {
            for (cell in notEmptySize until QCalendarUtils.cellList.size) {
                binding.root.findViewById<AppCompatTextView>(QCalendarUtils.cellList[cell])
                    .apply {
                        text = ""
                        background = ContextCompat.getDrawable(
                            ctx,
                            R.color.calendar_unselected_cell_color
                        )
                        setOnClickListener(null)
                    }
            }
        }

        /**
         * Each row is paired with its first and last cell view.
         */
        private val rowsMap = mapOf(
            binding.calendarDaysRow0 to (binding.calendarDayCell0 to binding.calendarDayCell6),
            binding.calendarDaysRow1 to (binding.calendarDayCell7 to binding.calendarDayCell13),
            binding.calendarDaysRow2 to (binding.calendarDayCell14 to binding.calendarDayCell20),
            binding.calendarDaysRow3 to (binding.calendarDayCell21 to binding.calendarDayCell27),
            binding.calendarDaysRow4 to (binding.calendarDayCell28 to binding.calendarDayCell34),
            binding.calendarDaysRow5 to (binding.calendarDayCell35 to binding.calendarDayCell41)
        )

        // A row is hidden when both its first and last cells are empty
        fun resolveRowsVisibility() {
            rowsMap.forEach { (row, cells) ->
                val first = cells.first
                val second = cells.second

                // Only these two edge cells are checked. A trailing row whose first and last cells
                // were both blanked by bindEmptyCells is set to GONE.
                val visible = first.text.isNotEmpty() || second.text.isNotEmpty()
                row.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

    }

    inner class QCalendarTitleDaysVH(
        val binding: ItemQcalendarTitleDaysBinding,
    ) : QCalendarVH(binding.root) {

        /**
         * The whole card is clickable and reports the dateLong of the month's first day to
         * onYearItemClick.
         */
        override fun bind(items: List<QCalendarItems>) {
            val item = (items.getOrNull(0) as? QCalendarItems.Month) ?: return

            binding.root.setOnClickListener {
                onYearItemClick?.invoke(item.days[0].dateLong)
            }

            binding.month.text = item.title

            item.days.forEach(::bindCell)

            bindEmptyCells(item.days.size)
        }

        /**
         * Unlike the days table, this card sets only the text, with no background, alpha or
         * listener per cell.
         */
        fun bindCell(day: QDay) {
            val cell = binding.root.findViewById<AppCompatTextView>(day.cellID)
            cell.text = day.title
        }

        fun bindEmptyCells(notEmptySize: Int) {
            // Blanking the cells past the day count keeps a recycled card from showing the
            // previous month's numbers.
            for (cell in notEmptySize until QCalendarUtils.cellList.size) {
                binding.root.findViewById<AppCompatTextView>(QCalendarUtils.cellList[cell])
                    .apply {
                        text = ""
                    }
            }
        }

    }

}
