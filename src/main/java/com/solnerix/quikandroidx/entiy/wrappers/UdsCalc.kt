/*
 * Computes (portfolioValue − marginMin) / (marginStart − marginMin) for clientType 4 portfolios
 * with isDisplayMDParams 1, clamps it to ±9.99 and formats it with two decimals; any other
 * portfolio gives 0.0 formatted to two places. Each instance wraps one Portfolio and is invoked
 * without arguments.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.roundUp

class UdsCalc(private val portfolio: Portfolio): () -> String{
    override fun invoke(): String =
            if (portfolio.clientType == 4 && portfolio.isDisplayMDParams==1) {
                //Вычисляем Запас до СМЕ
                val valueUds = portfolio.let { portfolio1 ->
                    (if ((portfolio1.marginStart - portfolio1.marginMin) != 0.0) (portfolio1.portfolioValue - portfolio1.marginMin) / (portfolio1.marginStart - portfolio1.marginMin) else 0.0)
                        .run {
                            // When marginStart equals marginMin the computed 0.0 is replaced by
                            // ±9.99, chosen by whether portfolioValue is below marginMin.
                            if (portfolio1.marginStart == portfolio1.marginMin) {
                                if (portfolio1.portfolioValue < portfolio1.marginMin)
                                    -9.99
                                else
                                    9.99
                            } else {
                                // marginMin 50, marginStart 100, portfolioValue 80 gives 30/50 =
                                // 0.6; portfolioValue 1000 gives 19, clamped to 9.99.
                                if (this > 9.99)
                                    9.99
                                else
                                    if (this < -9.99)
                                        -9.99
                                    else
                                        this
                            }
                        }
                }

                val res = valueUds.roundUp(2)
                res.format(2)
            }
        else
            0.0.format(2)
}
