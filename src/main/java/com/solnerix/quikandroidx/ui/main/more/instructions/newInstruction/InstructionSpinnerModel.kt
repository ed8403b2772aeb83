/*
 * Holds one spinner entry; the spinner adapter shows only sname, not ccode.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

internal class InstructionSpinnerModel(val sname: String,
                                       val ccode: String)
