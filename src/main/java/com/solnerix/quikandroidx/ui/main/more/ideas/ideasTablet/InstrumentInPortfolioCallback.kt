/*
 * Receives a security key and a limit kind, and reports through result whether the idea's
 * instrument counts as held for that kind. Keys other than the idea's classCode||secCode are
 * ignored, and result is not called for them.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit

class InstrumentInPortfolioCallback(
    private val idea: InvestIdeasAnswer,
    private val fragment: IdeasTabletFragment,
    private val depoLimits: List<DepoLimit>,
    private val result: (Boolean) -> Unit
) : (Pair<String, Int>) -> Unit {
    override fun invoke(pair: Pair<String, Int>) {
        if(pair.first == "${idea.classCode}||${idea.secCode}"){
            val lot = fragment.viewModel.getSecModel(idea.classCode, idea.secCode)?.sec?.lot

            // Largest current balance among the depo limits of the requested limit kind
            val sizeInPieces = depoLimits.filter { it.limitKind == pair.second }.map {
                it.cBal
            }.maxByOrNull { it }?.toInt() ?: 0

            // Integer division by lot, or by 1 if lot is unknown. For example, cBal 25 with lot 10
            // gives 2, so operation "0" yields true; cBal 5 gives 0 and yields false.
            result(
                when(idea.operation){
                "0" -> !((sizeInPieces / (lot ?: 1)) <= 0)
                "1" -> !((sizeInPieces / (lot ?: 1)) >= 0)
                else -> {
                    false
                }
            })
        }
    }
}
