/*
 * Builds the ordered list of items for an investment idea's option panel: a short-info header,
 * optional detail parameters, then a button block. getOptionPanel is the entry point, and it
 * creates the shared ideaWrapper before anything else runs, because the header and most parameter
 * getters read values from that wrapper. An idea whose operation is "3" is an analytic review: its
 * header and parameters come from the instrument codes in overviewSecCodeList instead of prices
 * and yields, and it gets no buttons. Status 2 or 3 switches labels and values to their
 * closed-idea variants.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel

import androidx.annotation.StringRes
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.entiy.wrappers.IdeaWrapper
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelButtonType
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelButtons
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelShortInfo
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionsPanelParameter
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension

class IdeaOptionPanelGenerator {
    /**
     * Assigned by getOptionPanel; calling a getter that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ideaWrapper: IdeaWrapper

    /**
     * Maps one review instrument code to a parameter whose top value is the instrument's short
     * name, or the code itself when no model or name is found.
     */
    fun getAnalyticReviewParam(scode: String): IdeaOptionsPanelParameter? {
        val instrumentShortName = QuikUtils.getSecModel(scode)?.sec?.sname ?: scode
        // Null only when both name and code are empty, so a blank list entry with no named model
        // adds nothing.
        if (instrumentShortName.isEmpty() && scode.isEmpty()) return null
        return IdeaOptionsPanelParameter().apply {
            topValue = instrumentShortName
            bottomValue = scode
            index = 0
        }
    }

    fun getButtons(
        idea: InvestIdeasAnswer,
        localIdeaParameter: LocalIdeaParameter?,
        isExitIdea: Boolean
    ): IdeaOptionPanelButtons {
        return IdeaOptionPanelButtons().apply {
            // Status 2 or 3 wins over the operation; otherwise "0" gives BUY, "1" gives SELL, and
            // any other operation gives EMPTY.
            type = when (idea.status) {
                2, 3 -> IdeaOptionPanelButtonType.CLOSED
                else -> {
                    when (idea.operation) {
                        "0" -> {
                            IdeaOptionPanelButtonType.BUY
                        }
                        "1" -> {
                            IdeaOptionPanelButtonType.SELL
                        }
                        else -> {
                            IdeaOptionPanelButtonType.EMPTY
                        }
                    }
                }
            }
            favoriteType = localIdeaParameter?.favorite ?: false
            //если имеется ссылка на другую идею, то можно показать кнопку продолжения
            val link = idea.ideaReference.toString()
            // The reference is compared as text, so a reference of 42 shows the continue button
            // while -1 or an empty string hides it.
            newIdea = link.isNotEmpty() && link != "-1"

            //кнопка дополнения
            exitIdea = isExitIdea
            // Buttons are enabled only when the idea's class and security codes resolve to a known
            // instrument model.
            isEnable = QuikUtils.getSecModel(idea.classCode, idea.secCode) != null
        }
    }

    /**
     * Closed ideas show the price at closing, others the exit price; a null or empty value drops
     * this slot.
     */
    fun getFirstParam(idea: InvestIdeasAnswer): IdeaOptionsPanelParameter? {
        val parameterName: String
        val exitPrice = when (idea.status) {
            2, 3 -> {
                parameterName = getString(R.string.price_when_closed)
                ideaWrapper.getPriceAtClosing() ?: ""
            }
            else -> {
                parameterName = getString(R.string.exit_price)
                ideaWrapper.getExitPrice() ?: ""
            }
        }
        if (exitPrice.isEmpty()) return null
        return IdeaOptionsPanelParameter().apply {
            topValue = exitPrice
            bottomValue = parameterName
            index = 1
        }
    }

    fun getOptionPanel(
        idea: InvestIdeasAnswer,
        localIdeaParameter: LocalIdeaParameter?,
        isStretch: Boolean,
        isExitIdea: Boolean
    ): ArrayList<Any?> {
        // Must run before the calls below, since the header and parameter getters read this
        // wrapper.
        ideaWrapper = IdeaWrapper(idea)
        val isAnalyticReview = isAnalyticReview(idea.operation)
        // For a collapsed buy idea the list is [header, buttons]; expanded, up to four parameters
        // sit between them; a review always gets parameters, even collapsed, and never buttons.
        return arrayListOf<Any?>().apply {
            //заголовок с краткой информацией
            add(getShortInfo(idea))

            //детальные параметры
            if (isStretch || isAnalyticReview) addAll(getParameters(idea, isStretch))

            //кнопки
            if (!isAnalyticReview) add(getButtons(idea, localIdeaParameter, isExitIdea))
        }
    }

    fun getParameters(
        idea: InvestIdeasAnswer,
        isStretch: Boolean
    ): ArrayList<IdeaOptionsPanelParameter?> {

        val result = arrayListOf<IdeaOptionsPanelParameter?>()
        val isAnalyticReview = isAnalyticReview(idea.operation)
        if (isAnalyticReview) {
            //первый инструмент выводится в заголовке, поэтому начинаем с 1
            for (index in 1 until idea.overviewSecCodeList.size) {
                val overviewSecCode = idea.overviewSecCodeList[index]

                val p = getAnalyticReviewParam(overviewSecCode.trim())
                p?.let { result.add(it) }
                //в обзоре аналитики только 1 параметр виден, если panel в свернутом состоянии
                if (!isStretch) break
            }
        } else {
            // Each getter returns null for a missing value, so the result holds zero to four
            // entries in index order 1 to 4.
            getFirstParam(idea)?.let { result.add(it) }

            getSecondParam(idea)?.let { result.add(it) }

            getThirdParam()?.let { result.add(it) }

            getQuadrupleParam()?.let { result.add(it) }
        }
        return result
    }

    fun getQuadrupleParam(): IdeaOptionsPanelParameter? {
        val stopPrice = ideaWrapper.getStopLoss() ?: ""
        if (stopPrice.isEmpty()) return null

        return IdeaOptionsPanelParameter().apply {
            topValue = stopPrice
            bottomValue = getString(R.string.stop_loss)
            index = 4
        }
    }

    /**
     * Closed ideas show effective yield, others current yield, each under its own label.
     */
    fun getSecondParam(idea: InvestIdeasAnswer): IdeaOptionsPanelParameter? {
        val parameterName: String
        val yieldValue = when (idea.status) {
            2, 3 -> {
                parameterName = getString(R.string.effective_yield)
                ideaWrapper.getEffectiveYield()
            }
            else -> {
                parameterName = getString(R.string.yield_value)
                ideaWrapper.getCurrentYield()
            }
        }
        if (yieldValue.isEmpty()) return null

        return IdeaOptionsPanelParameter().apply {
            topValue = yieldValue
            bottomValue = parameterName
            index = 2
        }
    }

    fun getShortInfo(
        idea: InvestIdeasAnswer
    ): IdeaOptionPanelShortInfo {
        return IdeaOptionPanelShortInfo().apply {
            val isAnalyticReview = isAnalyticReview(idea.operation)
            // Reviews get no image.
            if (!isAnalyticReview) imgUrl = idea.image

            //наименование инструмента, на котором строится идея.
            /**
             * Для обзора аналитики берется первый инструмент из списка.
             * Если список пустой, то строится идея без каких-либо расчетов
             * и поэтому нужно выводить наименование инструмента.
             * */
            val scode = if (isAnalyticReview) {
                // An empty list falls back to the idea's own security code; otherwise the first
                // code is used here, which is why getParameters starts from the second.
                if (idea.overviewSecCodeList.isEmpty()) idea.secCode
                else idea.overviewSecCodeList[0].trim()
            } else idea.secCode

            // Review codes are looked up by code alone, other ideas with the idea's class code as
            // well.
            val secModel = when (isAnalyticReview) {
                true -> QuikUtils.getSecModel(scode)
                else -> QuikUtils.getSecModel(idea.classCode, scode)
            }
            val period = ideaWrapper.getYieldPeriod()
            instrumentShortName = secModel?.sec?.sname ?: scode
            this.scode = scode
            // Missing yield or period become empty strings rather than null.
            yieldValue = ideaWrapper.getYield(false, true) ?: ""
            yieldPeriod = period ?: ""
            isAnalytics = isAnalyticReview
        }
    }

    fun getString(@StringRes strId: Int): String = UIExtension.getResString(strId)

    fun getThirdParam(): IdeaOptionsPanelParameter? {

        val portfolioShare = ideaWrapper.getPortfolioShare() ?: ""
        if (portfolioShare.isEmpty()) return null

        return IdeaOptionsPanelParameter().apply {
            topValue = portfolioShare
            bottomValue = getString(R.string.percent)
            index = 3
        }
    }

    fun isAnalyticReview(operation: String): Boolean {
        // Only the exact text "3" counts; values such as " 3" do not.
        return operation.isNotEmpty() && (operation == "3")
    }
}
