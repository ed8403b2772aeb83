/*
 * Holds one instruction row's display values, built by InstructionViewModel, together with the raw
 * Instruction it came from.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions

import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction

data class InstructionItem(
    var number: Double,
    var title: String,
    var clientCode: String,
    var status: String,
    var statusTextColor: Int,
    var date: String,
    var isBluePoint: Boolean,
    var instruction: Instruction
)
