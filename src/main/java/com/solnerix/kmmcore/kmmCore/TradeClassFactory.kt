/*
 * Stateless singleton with the same twenty-one-argument function type that TradeClassCursorMapper
 * takes, so passing it there turns each row directly into a TRADE_CLASS. It forwards every
 * argument unchanged, making no range or flag checks, so a value such as isFutures = 5 reaches
 * TRADE_CLASS as is.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.TRADE_CLASS

internal object TradeClassFactory : (String,
                            String,
                            Long,
                            Long,
                            Long,
                            String,
                            Int,
                            Boolean,
                            Int,
                            Int,
                            Int,
                            Int,
                            Int,
                            Int,
                            Int,
                            Int,
                            Int,
                            Int,
                            Long,
                            Int,
                            Int
        ) -> TRADE_CLASS {
    override fun invoke(
        cCode: String,
        firmId: String,
        secsHash: Long,
        paramHash: Long,
        commonBehavior: Long,
        cname: String,
        isFutures: Int,
        isOffering: Boolean,
        isRepo: Int,
        isNegot: Int,
        isObligation: Int,
        isCurrency: Int,
        enableQuotes: Int,
        enableTran: Int,
        enableStop: Int,
        enableStopPeriod: Int,
        type: Int,
        subType: Int,
        perms: Long,
        tranAvailable: Int,
        enableLimit: Int
    ): TRADE_CLASS {
        // Arguments go to the TRADE_CLASS constructor by position, so this order must match it;
        // neighbouring Int flags such as isRepo and isNegot could be swapped and still compile.
        return TRADE_CLASS(cCode, firmId, secsHash, paramHash, commonBehavior, cname, isFutures, isOffering, isRepo, isNegot, isObligation, isCurrency, enableQuotes, enableTran, enableStop, enableStopPeriod, type, subType, perms, tranAvailable, enableLimit)
    }
}
