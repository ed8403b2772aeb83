/*
 * Shows whether an option is a call or a put and gives the raw specFlags as its sort value.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R

class OptionTypeParam : IFakeParam {

    override val quikName: String = "optiontype"
    override val caption: String
        get() = UIExtension.getResString(R.string.secparam_optiontype)

    override fun getParamDoubleValue(secModel: SecModel): Double {
        return secModel.sec.specFlags.toDouble()
    }

    override fun getParamValue(secModel: SecModel): String {
        // Any type other than 4 shows "-"; otherwise bit 0x04 of specFlags decides, so flags 6
        // give "Call" and flags 2 give "Put".
        return if(secModel.sec.type != 4)
            "-"
        else
            if((secModel.sec.specFlags and 0x04) == 0x04) "Call" else "Put"
    }
}
