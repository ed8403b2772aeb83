/*
 * Implements IFakeParam for mat_date, with values taken from the security model. The numeric form
 * is always the security's matDate converted to Double. The text form is that date formatted as
 * dd.MM.yyyy, but only when sec.type is 2; otherwise it is empty.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.quikDateString

class MatDateParam: IFakeParam {
    override fun getParamDoubleValue(secModel: SecModel): Double {
        // Ignores sec.type, so a number is returned even where the text form is empty.
        return secModel.sec.matDate.toDouble()
    }

    override val quikName: String
        get() = "mat_date"
    override val caption: String
        get() = getResString(R.string.secparam_mat_date)

    override fun getParamValue(secModel: SecModel): String {
        return if (secModel.sec.type == 2) {
            secModel.sec.matDate.quikDateString("dd.MM.yyyy")
        } else {
            ""
        }
    }
}
