/*
 * Supplies the pos_auctiontype parameter. The offering type that the portfolio service stores for
 * the security's code picks one of two localized labels, and the numeric form is built from that
 * label.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import org.koin.core.context.GlobalContext
import kotlin.math.pow

class AuctionTypeParam : IFakeParam
{
    // Resolved from the Koin global context when the object is created, so Koin must already be
    // started.
    val tradeSettingsService: IPortfolioAndBookmarkService = GlobalContext.get().get()

    override val caption: String get() {
        return UIExtension.getResString(R.string.secparam_pos_auctiontype)
    }

    override val quikName: String get() {
        return "pos_auctiontype"
    }

    override fun getParamValue(secModel: SecModel): String {
        val offeringType = tradeSettingsService.getOfferingType(secModel.cSCode)
        // Only offering type 1 gives the at-price label; null or any other value gives the at-rate
        // label.
        return if (offeringType != null && offeringType == 1)
            UIExtension.getResString(R.string.secparam_pos_auctiontype_atprice)
        else
            UIExtension.getResString(R.string.secparam_pos_auctiontype_atrate)
    }

    override fun getParamDoubleValue(secModel: SecModel): Double {
        var rez = 0.0
        if (getParamValue(secModel).isEmpty()) return 0.0
        // The first four characters become base-100 digits, e.g. "AB" gives 65*100^3 + 66*100^2 =
        // 65,660,000.
        for ((i, ch) in getParamValue(secModel).take(4).withIndex()) {
            rez += ch.code * 100.0.pow(3 - i)
        }
        return rez.toDouble()
    }

}
