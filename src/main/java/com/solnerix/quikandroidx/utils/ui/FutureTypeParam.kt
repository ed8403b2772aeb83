/*
 * Labels a futures security by its subtype for the futuretype parameter.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R

class FutureTypeParam : IFakeParam
{
    override val quikName: String get() {
        return "futuretype"
    }

    override val caption: String get() {
        return UIExtension.getResString(R.string.secparam_futuretype)
    }

    override fun getParamValue(secModel: SecModel): String {
        // Only type 3 securities get a label; any other type, or a subtype outside 1 to 3, shows a
        // dash.
        if (secModel.sec.type != 3) return "-"
        return when (secModel.sec.subType) {
            1 -> UIExtension.getResString(R.string.type_futures_financial)
            2 -> UIExtension.getResString(R.string.type_futures_commodity)
            3 -> UIExtension.getResString(R.string.type_futures_forward) //"Форвардный"
            else -> "-"
        }
    }

    // Returns the raw subType even for non-futures, so the number can be nonzero where the text is
    // a dash.
    override fun getParamDoubleValue(secModel: SecModel): Double {
        return secModel.sec.subType.toDouble()
    }
}
