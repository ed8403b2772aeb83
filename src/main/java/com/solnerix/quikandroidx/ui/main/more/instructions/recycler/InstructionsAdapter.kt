/*
 * Adapter that diffs InstructionItem lists asynchronously through the given item callback and
 * binds each item into an InstructionViewHolder. The click listener is kept here and handed to
 * every bind, so only rows bound after setListener get a tap handler. The companion object turns
 * instruction status codes into display strings.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.instructions.InstructionItem
import com.solnerix.quikandroidx.utils.ui.UIExtension

class InstructionsAdapter(
    inflater: LayoutInflater,
    itemCallback: DiffUtil.ItemCallback<InstructionItem>,
) : BaseAsyncAdapter<InstructionItem, InstructionViewHolder>(inflater, itemCallback) {

    private var listener: InstructionViewHolder.InstructionClickListener? = null

    fun setListener(listener: InstructionViewHolder.InstructionClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        return InstructionViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        val entity = getItem(position) as InstructionItem
        holder.bind(entity, listener)
    }

    override fun onBindViewHolder(
        holder: InstructionViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Empty payloads go to the base class for a normal full bind. A non-empty payload, such as
        // the one from the diff callback's getChangePayload, rebinds the whole row from the
        // current item and does not read the payload itself.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            val entity = getItem(position) as InstructionItem
            holder.bind(entity, listener)
        }
    }

    companion object {
        /**
         * Branch order matters because the confirm check comes first. For example, status 0 with
         * confirm 1 gives "confirm", status 0 with confirm 0 gives "active", and status 3 gives
         * "-".
         */
        fun getInstructionStatus(status: Long, confirm: Long = 0L): String = when {
            confirm == 1L && status == 0L -> UIExtension.getResString(R.string.confirm)
            status == 0L -> UIExtension.getResString(R.string.status_active)
            status == 1L -> UIExtension.getResString(R.string.status_done)
            status == 2L -> UIExtension.getResString(R.string.status_discontinued)
            status == 4L -> UIExtension.getResString(R.string.status_cancellation_request)
            else -> "-"
        }
    }
}
