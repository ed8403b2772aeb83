/*
 * Supplies the offering-price column of a security table from the portfolio and bookmark service,
 * which is looked up once through Koin when the class is created. The numeric and text forms both
 * use the price scaled by the security's scale, falling back to 0.0 and an empty string when no
 * price is stored.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import org.koin.core.context.GlobalContext

class OfferingPriceParam : IFakeParam {
    private val tradeSettingsService = GlobalContext.get().get<IPortfolioAndBookmarkService>()

    override val quikName: String = "pos_offeringprice"
    override val caption: String
        get() = UIExtension.getResString(R.string.secparam_pos_offeringprice)

    override fun getParamDoubleValue(secModel: SecModel): Double {
        val scode = secModel.sec.scale
        return tradeSettingsService.getOfferingPrice(secModel.cSCode)?.applyScale(scode)?:0.0
    }

    override fun getParamValue(secModel: SecModel): String {
        val scode = secModel.sec.scale
        // The same scale value both scales the price and sets how many digits it is formatted
        // with.
        return tradeSettingsService.getOfferingPrice(secModel.cSCode)?.applyScale(scode)?.format(scode) ?: ""
    }
}
