/*
 * Synthetic "sectype" security parameter. It maps the security's numeric type code to a localized
 * name and also derives a number from that name's first three characters.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import kotlin.math.pow

class SecTypeParam: IFakeParam {
    override val caption: String
        get() = UIExtension.getResString(R.string.secparam_sectype)
    override val quikName: String
        get() = "sectype"

    override fun getParamValue(secModel: SecModel): String {
        // Codes 1 to 25 each map to one string resource; any other code gives "".
        return when(secModel.sec.type) {
            1 -> { UIExtension.getResString(R.string.type_stocks) }
            2 -> { UIExtension.getResString(R.string.type_bonds) }
            3 -> { UIExtension.getResString(R.string.type_futures) }
            4 -> { UIExtension.getResString(R.string.type_options) }
            5 -> { UIExtension.getResString(R.string.type_spread) }
            6 -> { UIExtension.getResString(R.string.type_SWAP) }
            7 -> { UIExtension.getResString(R.string.type_currency) }
            8 -> { UIExtension.getResString(R.string.type_strategies) }
            9 -> { UIExtension.getResString(R.string.type_indices) }
            10 -> { UIExtension.getResString(R.string.type_GPB) }
            11 -> { UIExtension.getResString(R.string.type_reports) }
            12 -> { UIExtension.getResString(R.string.type_instructions) }
            13 -> { UIExtension.getResString(R.string.type_autochartist) }
            14 -> { UIExtension.getResString(R.string.type_autofollow) }
            15 -> { UIExtension.getResString(R.string.type_OMS) }
            16 -> { UIExtension.getResString(R.string.type_algoTrading) }
            17 -> { UIExtension.getResString(R.string.type_SMS) }
            18 -> { UIExtension.getResString(R.string.type_cross_rates) }
            19 -> { UIExtension.getResString(R.string.type_RFQ) }
            20 -> { UIExtension.getResString(R.string.type_SOR) }
            21 -> { UIExtension.getResString(R.string.type_OTC_trades) }
            22 -> { UIExtension.getResString(R.string.type_precious_metals) }
            23 -> { UIExtension.getResString(R.string.type_QUIK_service_data) }
            24 -> { UIExtension.getResString(R.string.type_OTC_market) }
            25 -> { UIExtension.getResString(R.string.type_deposits) }
            else -> { "" }
        }
    }

    /**
     * Sums each of the first three characters' codes times 100^(3-index), weighting them 10^6,
     * 10^4 and 100. "Abc" gives 65×10^6 + 98×10^4 + 99×100 = 65,989,900. An empty name gives 0.0,
     * and a two-character name adds only two terms.
     */
    override fun getParamDoubleValue(secModel: SecModel): Double {
        var result: Double = 0.0
        val p = getParamValue(secModel).take(3)
        p.forEachIndexed { index, c ->
            result += c.code * 100.0.pow(3 - index)
        }
        return result
    }
}
