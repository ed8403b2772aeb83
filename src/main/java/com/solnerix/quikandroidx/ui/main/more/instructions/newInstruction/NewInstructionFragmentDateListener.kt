/*
 * Takes a picked date as epoch milliseconds and stores it in the fragment as a Calendar and as the
 * getQuikDate string in lifeTime. It then calls showLifeTime, after both fields are set so the
 * display reads the new values.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

import com.solnerix.qutils.getQuikDate
import java.util.Calendar
import java.util.Date

internal class NewInstructionFragmentDateListener(val fragment: NewInstructionFragment) :
    (Long) -> Unit {
    override fun invoke(p1: Long) {
        val calendar = Calendar.getInstance()
        calendar.time = Date(p1)
        fragment.lifeTime = Date(p1).getQuikDate()
        fragment.calendar = calendar
        fragment.showLifeTime()
    }
}
