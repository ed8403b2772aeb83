/*
 * Derives a trading phase label for a security from three phase values held by the market stream
 * service. getParamValue picks a label from those values, and getParamDoubleValue turns that same
 * label into a number so the column can be sorted. The service is looked up once through Koin, and
 * each call reads the stream again.
 */
package com.solnerix.quikandroidx.utils.ui

import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.quikandroidx.R
import org.koin.core.context.GlobalContext
import kotlin.math.pow

class PosPhasestateParam : IFakeParam {
    private val marketStreamService: IMarketStreamService = GlobalContext.get().get<IMarketStreamService>()

    override val quikName: String = "pos_phasestate"
    override val caption: String
        get() = UIExtension.getResString(R.string.secparam_pos_phasestate)

    // Encodes the first three characters of the text value as a sortable number
    override fun getParamDoubleValue(secModel: SecModel): Double {
        // The label is computed twice, once to test it and once to encode it; for "ABC" the digits
        // give 65·100³ + 66·100² + 67·100 = 65,666,700.
        return if(getParamValue(secModel).isEmpty())
            0.0
        else
            getParamValue(secModel).take(3).mapIndexed {
                    indx, item -> (100.0).pow(3.0 - indx) * item.code
            }.sum()
    }

    override fun getParamValue(secModel: SecModel): String {
        // Each value is read by the class code from marketStreamKey and the security code, and a
        // missing value stays null.
        val regPhase = marketStreamService.getParamValue(secModel.marketStreamKey, secModel.sec.scode, "regphasestate")?.toInt()
        val aclPhase = marketStreamService.getParamValue(secModel.marketStreamKey, secModel.sec.scode, "alcphasestate")?.toInt()
        val plcPhase = marketStreamService.getParamValue(secModel.marketStreamKey, secModel.sec.scode, "plcphasestate")?.toInt()

        // A regular phase of 1 wins whatever the others hold. Without it, an alc value of 1 gives
        // the alc label when plc is 0, null or 1. A plc value of 1 with the other two at 0 or null
        // gives the plc label. Any other mix, such as an alc value of 2, gives an empty string.
        return when {
            regPhase == 1 -> UIExtension.getResString(R.string.secparam_pos_regphasestate)
            (regPhase == 0 || regPhase == null) && aclPhase == 1 && (plcPhase == 0 || plcPhase == null) -> UIExtension.getResString(R.string.secparam_pos_alcphasestate)
            (regPhase == 0 || regPhase == null) && aclPhase == 1 && plcPhase == 1 -> UIExtension.getResString(R.string.secparam_pos_alcphasestate)
            (regPhase == 0 || regPhase == null) && (aclPhase == 0 || aclPhase == null) && plcPhase == 1 -> UIExtension.getResString(R.string.secparam_pos_plcphasestate)
            else -> ""
        }
    }
}

/**
 * The class code under which the market stream keeps this security's parameters.
 */
private val SecModel.marketStreamKey: String get() = classModel.tradeClass.ccode
