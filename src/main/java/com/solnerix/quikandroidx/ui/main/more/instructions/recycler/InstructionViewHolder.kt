/*
 * Fills one instruction row of the layout from an InstructionItem, and reports a row tap as that
 * item's Instruction.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterInstructionRowBinding
import com.solnerix.quikandroidx.ui.main.more.instructions.InstructionItem

class InstructionViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterInstructionRowBinding.inflate(inflater, parent, false).root) {

    /**
     * Binds to the same root view that the constructor inflated.
     */
    private val binding: AdapterInstructionRowBinding = AdapterInstructionRowBinding.bind(rootView)

    fun bind(entity: InstructionItem, listener: InstructionClickListener?): Unit = with(entity) {
        binding.instructionTitle.text = title
        binding.instructionStatus.text = status
        binding.instructionStatus.setTextColor(statusTextColor)
        binding.instructionClientCode.text = clientCode
        binding.instructionDate.text = date
        binding.instructionBluePoint.isVisible = isBluePoint

        // With a null listener the method returns here, and the row's click handler is left as it
        // was.
        listener ?: return
        // The lambda captures this item's instruction, so each rebind replaces the instruction
        // that a tap reports.
        rootView.setOnClickListener { listener.onInstructionClick(instruction) }
    }

    interface InstructionClickListener {
        fun onInstructionClick(instruction: Instruction)
    }

}
