/*
 * Gives the option base column the security's base code as text and, for sorting, a number made
 * from it.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R

class OptionBaseParam : IFakeParam {

    override val quikName: String = "optionbase"
    override val caption: String
        get() = UIExtension.getResString(R.string.secparam_optionbase)

    override fun getParamDoubleValue(secModel: SecModel): Double {
        // A null or empty base code gives 0.0; otherwise the character codes are summed, so "SI"
        // gives 83 + 73 = 156.
        return if (secModel.sec.baseSCode.isNullOrEmpty())
            0.0
        else
            secModel.sec.baseSCode!!.sumOf{ it.code }.toDouble()
    }

    override fun getParamValue(secModel: SecModel): String {
        return secModel.sec.baseSCode ?: ""
    }
}
