/*
 * String keys for the instruction status filters, handed to the filter adapter in
 * InstructionsFragment.
 */
@file:JvmName("InstructionsFragmentKt")

package com.solnerix.quikandroidx.ui.main.more.instructions

const val INSTRUCTION_EXECUTED = "ORDER_EXECUTED"
const val INSTRUCTION_ACTIVE = "ORDER_ACTIVE"
const val INSTRUCTION_CANCELED = "ORDER_CANCELED"
const val INSTRUCTION_WAITING_CONFIRM = "INSTRUCTION_WAITING_CONFIRM"
const val INSTRUCTION_CANCEL_REQUESTED = "INSTRUCTION_CANCEL_REQUESTED"
