/*
 * Colors a Portfolio by its marginal status: Normal and FutNormal get text_main, and any other
 * status from getMarginalStatus gets main_red.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.MarginalStatus
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.utils.getMarginalStatus
import com.solnerix.quikandroidx.R

object StatusParamColor: (Portfolio) -> Int?{
    override fun invoke(it: Portfolio): Int? = when(it.getMarginalStatus()){
        MarginalStatus.Normal, MarginalStatus.FutNormal -> R.color.text_main
        else -> R.color.main_red
    }
}
