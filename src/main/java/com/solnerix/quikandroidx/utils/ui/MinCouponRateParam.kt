/*
 * Implements IFakeParam for pos_mincouponrate in the same way as the maximum-rate parameter, but
 * reads getMinCouponRate for the security's cSCode. The text is the formatted rate, or empty when
 * the auction type caption equals the at-price string. The numeric value comes from parsing that
 * text.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.parseDouble
import org.koin.core.context.GlobalContext

class MinCouponRateParam: IFakeParam {
    /**
     * Fetched from Koin's GlobalContext at construction, which fails if Koin has not been started.
     */
    private val tradeSettingsService = GlobalContext.get().get<IPortfolioAndBookmarkService>()

    override fun getParamDoubleValue(secModel: SecModel): Double {
        return getParamValue(secModel).parseDouble()
    }

    override val quikName: String
        get() = "pos_mincouponrate"
    override val caption: String
        get() = getResString(R.string.secparam_pos_mincouponrate)

    override fun getParamValue(secModel: SecModel): String {
        // The auction check builds a new AuctionTypeParam per call and compares captions by string
        // equality, so a mismatch in localization would skip the empty result.
        val auction = AuctionTypeParam().getParamValue(secModel)
        return if (auction == getResString(R.string.secparam_pos_auctiontype_atprice)) {
            ""
        } else {
            QuikUtils.formatCouponRate(tradeSettingsService.getMinCouponRate(secModel.cSCode))
        }
    }
}
