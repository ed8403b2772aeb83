/*
 * The dividend variant of DivAndCoup. It totals dividendvalue over the current client's positions
 * and uses the all-positions caption.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.qutils.parseDouble

//ID:dividendallposition
class DividendAllPosition : DivAndCoup()
{
    override val quikName: String get() {
        return "dividendallposition"
    }

    override val caption: String get() {
        return UIExtension.getResString(R.string.forAllPosition)
    }

    /**
     * Parses the two-decimal text total back into a number.
     */
    override fun getParamDoubleValue(secModel: SecModel): Double {
        return getParamValue(secModel).parseDouble()
    }

    override fun getParamOnePosName(): String {
        return "dividendvalue"
    }
}
