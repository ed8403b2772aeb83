/*
 * Collects the instruments and parameter names of one or more bookmarks into two sets, then packs
 * them into a CurDataStart request. Call processBookmark for each bookmark before reading result,
 * which copies the sets as they are at that moment.
 */
package com.solnerix.quikandroidx.ui.main.market

import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartParam
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecParam
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark

import org.koin.core.context.GlobalContext

class StartData {
    /**
     * HashSet collapses repeats only as far as the entries' equals and hashCode allow.
     */
    var secs: MutableSet<CurDataStartSec> = HashSet()
    var params: MutableSet<CurDataStartParam> = HashSet()

    /**
     * Builds a new CurDataStart on every read, so later bookmark processing does not change
     * earlier results.
     */
    val result: CurDataStart
        get() {
            val result = CurDataStart()
            result.params.addAll(params)
            result.securs.addAll(secs)
            return result
        }

    /**
     * Добавление инструментов и параметров закладки
     *
     * @param bookmark Закладка
     */
    fun processBookmark(bookmark: MarketBookmark) {
        var additionalParams: ArrayList<String>? = null
        for (cs in bookmark.csCodes) {
            // The market service is fetched from Koin once per code.
            val svc: IMarketService = GlobalContext.get().get<IMarketService>()
            val secParam: SecParam? = svc.getSecParam(cs)
            // Codes with no SecParam or no secModel are skipped and add nothing.
            if (secParam == null) {
                continue
            }
            val secModel = secParam.secModel ?: continue

            val classCode = secModel.classModel.tradeClass.ccode
            val sCode = secModel.sec.scode
            secs.add(CurDataStartSec(classCode, sCode))
            // One offering-class instrument is enough to add the three phase-state params once
            // after the loop. Example: codes A (plain) and B (offering) with paramNames ["last"]
            // give secs {A, B} and params {last, regphasestate, alcphasestate, plcphasestate}.
            if (secModel.classModel.tradeClass.isOffering) {
                additionalParams = arrayListOf("regphasestate", "alcphasestate", "plcphasestate")
            }
        }
        for (paramName in bookmark.paramNames) {
            params.add(CurDataStartParam(paramName))
        }
        if (additionalParams != null) {
            for (name in additionalParams) {
                params.add(CurDataStartParam(name))
            }
        }

    }
}
