package com.solnerix.quikandroidx.entiy.wrappers

import androidx.annotation.PluralsRes
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.utils.getTradeCurrency
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.qutils.changeDecimalSeparator
import com.solnerix.qutils.format
import com.solnerix.qutils.getFormattedValue
import com.solnerix.qutils.getSymbol
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.removeZero
import org.koin.core.context.GlobalContext
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Обертка, добавляющая функционал к идеям из сообщений InvestIdeaAnswer
 * @param idea идея из сообщения InvestIdeasAnswer, которой нужны дополнительные методы
 */
class IdeaWrapper(val idea: InvestIdeasAnswer) {

    /**
     * These services are resolved from Koin when the wrapper is built, so they must be registered
     * before any IdeaWrapper is created.
     */
    private val configManagerService: IConfigManagerService = GlobalContext.get().get()
    private val marketService: IMarketService = GlobalContext.get().get()

    /** Вся необходимая информация о текущей бумаге */
    val secModel = QuikUtils.getSecModel(idea.classCode, idea.secCode)

    /** Количество знаков после запятой у бумаги */
    val scale by lazy {
        // Two decimal places are used when the security is unknown.
        secModel?.sec?.scale ?: 2
    }

    /** Валюта торгов */
    val currencySymbol: String by lazy {
        (if (secModel?.sec != null) getTradeCurrency(secModel) else "EMPTY").getSymbol()
    }

    /** Локаль */
    val locale get() = configManagerService.localLanguage

    val status = idea.status
    val operation = idea.operation



    /**
     * Если у идеи есть дата окончания, то она вернется, если нет, то нужно будет вычислить на основании длительности
     * инвестиции
     * @return вернет дату окончания инвестиции
     */
    fun calcExitDate() : Int {
        var exitDate = idea.exitDate
        // -1 means the idea has no exit date, so it is derived from the start date plus
        // yieldPeriod counted in the unit given by yieldPeriodUnit.
        if (exitDate == -1) {
            val startDate = idea.date
            val yieldPeriod = idea.yieldPeriod
            val yieldPeriodUnit = idea.yieldPeriodUnit

            // Date strings are in yyyyMMdd form, so the formatted result converts straight to an
            // Int that can be compared with other yyyyMMdd values.
            val sdf = SimpleDateFormat("yyyyMMdd")
            val cal = Calendar.getInstance()
            // Unit 1 adds weeks, 2 months and 3 years. Any other unit adds days. Calendar clamps
            // to the month's end, so adding one month to the 31st lands on the last day of the
            // next month.
            val idealField = when (yieldPeriodUnit.toInt()) {
                1 -> Calendar.WEEK_OF_MONTH
                2 -> Calendar.MONTH
                3 -> Calendar.YEAR
                else -> Calendar.DAY_OF_MONTH
            }
            cal.time = sdf.parse(startDate)
            cal.add(idealField,yieldPeriod.toInt())
            exitDate = sdf.format(cal.time).toInt()
        }
        return exitDate
    }

    /**
     * Проверка по времени, если ли смысл выставлять сообщение на выход. Во всех форматах получается число в формате yyyyMMdd
     * @return если период не задан, то вернется false
     */
    fun checkForExit(): Boolean {
        val yieldPeriod = idea.yieldPeriod
        val yieldPeriodUnit = idea.yieldPeriodUnit

        return if (yieldPeriod.isNotEmpty() && yieldPeriodUnit.isNotEmpty()) {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // True only on the exit day itself, not on any day after it.
            sdf.format(Date()).toInt() == calcExitDate() } else false

    }

    /**
     * Проверка, нет ли сбоя в присланных данных
     * @param value просто исходная строка
     * @return если значение != -1.0 и != 0, то возвращает true
     */
    private fun checkParam(value: String): Boolean {
        // The server uses -1 and 0 to mean "not set", so both count as a missing value.
        return value.changeDecimalSeparator().parseDouble() != -1.0 &&
                value.changeDecimalSeparator().parseDouble() != 0.0
    }

    /**
     * @param pluralsRes в res должен быть массив для каждой меры времени
     * @param ageLastNumber последняя цифра количества мер времени (остаток от деления на 10)
     * @param exclusion специальный флаг для того, чтоб указать, что число оканчивается на 11..14
     * @return в зависимости от переданного значения, вернет нужную строку из нужной меры времени
     */
    private fun getPeriodValue(@PluralsRes pluralsRes: Int, ageLastNumber: Int, exclusion: Boolean): String {
        val localeContext = App.localeContext
        var result = localeContext.resources.getQuantityString(pluralsRes, 1)

        // Android picks the plural form from this quantity, so for Russian only the last digit is
        // passed. For example, 21 is passed as 1 and takes the singular form. For other languages
        // 0 is passed for any amount other than 1.
        if (ageLastNumber in 0..9) {
            result = localeContext.resources.getQuantityString(pluralsRes, ageLastNumber)
        }
        // Numbers ending in 11..14 take the "many" form, so 15 is passed in place of the last
        // digit. For example, 12 becomes 15, not 2.
        if (exclusion) {
            result = localeContext.resources.getQuantityString(pluralsRes, 15)
        }

        return result
    }


    /**
     * Форматирует период (переводит на язык)
     * @param sPeriod исходная строка периода
     * @param sPeriodUnit число, обозначающее меру времени
     * @return вернет строку с периодом на текучем локальном языке
     */
    fun getCurrentPeriodName(sPeriod:String, sPeriodUnit: String): String {
        // Both strings must be plain integers or empty. An empty string counts as 0.
        val ageValue = if (sPeriod.isNotEmpty()) sPeriod.toInt() else 0
        val ageUnitValue = if (sPeriodUnit.isNotEmpty()) sPeriodUnit.toInt() else 0

        val ageLastNumber = if (locale == "ru" || ageValue == 1) ageValue % 10 else 0
        val exclusion = (ageValue % 100) in 11..14

        // Any unit other than 1..3 is used directly as an index into idea_data, so it must lie
        // within that array.
        return when (ageUnitValue) {
            1 -> if (locale == "ru") getPeriodValue(R.plurals.week_ru, ageLastNumber, exclusion) else getPeriodValue(R.plurals.week_en, ageLastNumber, exclusion)
            2 -> if (locale == "ru") getPeriodValue(R.plurals.month_ru, ageLastNumber, exclusion) else getPeriodValue(R.plurals.month_en, ageLastNumber, exclusion)
            3 -> if (locale == "ru") getPeriodValue(R.plurals.year_ru, ageLastNumber, exclusion) else getPeriodValue(R.plurals.year_en, ageLastNumber, exclusion)
            else -> App.localeContext.resources.getStringArray(R.array.idea_data)[ageUnitValue]
        }
    }


    /**
     * Получение текущей доходности
     * @return вычисленное значение доходности или пустую строку, если не удалось
     */
    fun getCurrentYield(): String {
        val params = marketService.getSecParam(makeCSCode(idea.classCode, idea.secCode))
        val lastPrice: Double = params?.getValue("last") ?: 0.0
        // Without a last price there is nothing to measure against, so the result is empty.
        if (lastPrice == 0.0) return ""

        // The entry price is preferred, and the publish price is used only when the entry price is
        // unset.
        val baseSecValue = when {
            checkParam(idea.entryPrice) -> {
                idea.entryPrice.changeDecimalSeparator().parseDouble()
            }
            checkParam(idea.ideaPublishPrice) -> {
                idea.ideaPublishPrice.changeDecimalSeparator().parseDouble()
            }
            else -> return ""
        }

        var yieldValue = (lastPrice - baseSecValue) / baseSecValue * 100

        // For operation "1" the sign is inverted. Entry 100 and last 110 give +10%, which becomes
        // -10%.
        if (idea.operation == "1") {
            yieldValue *= -1
        }

        return yieldValue.getFormattedValue(2, false)
    }

    fun getEffectiveYield() : String {
        val checkParam = idea.realYieldNullable
        // An empty field yields an empty result. The literal text "null" means no realised yield
        // was sent, so it is computed from the close price instead.
        if (checkParam.isEmpty()) return ""

        if (checkParam != "null") return (checkParam.changeDecimalSeparator().parseDouble().format(2)).removeZero(2)

        val entryPrice = if (checkParam(idea.entryPrice)) {
            idea.entryPrice
        } else {
            idea.ideaPublishPrice
        }

        if (!checkParam(entryPrice)) return ""

        var effYield = ""
        // With no valid close price the result stays empty.
        if (checkParam(idea.ideaClosePrice)) {
            val ic = idea.ideaClosePrice.changeDecimalSeparator().parseDouble()
            val pp = entryPrice.changeDecimalSeparator().parseDouble()
            var yieldValue: Double = (ic - pp) / pp * 100.0
            if (idea.operation == "1") yieldValue *= -1
            effYield = yieldValue.format(2)
        }

        return effYield
    }


    /**
     * Получение полной доходности
     * @return если доходность не пустая, то вернет ее, иначе null
     */
    fun getYield(checkParam: Boolean = true, formatted: Boolean = true): String? {
        if (checkParam && !checkParam(idea.yieldValue)) return null
        val result = (idea.yieldValue.changeDecimalSeparator().parseDouble()).getFormattedValue(2, true)

        return if (formatted) "$result%" else result
    }

    /**
     * Получение доли в портфеле
     * @return если доли нет, то вернет null, если есть, то ее значение
     */

    fun getPortfolioShare(formatted: Boolean = true) : String? {
        if (!checkParam(idea.percent)) return null

        var result = (idea.percent.changeDecimalSeparator().parseDouble()).getFormattedValue(2, true)
        // A negative share yields an empty string rather than null.
        result = if (result.isNotEmpty() && idea.percent.changeDecimalSeparator().parseDouble() > 0) {
            if (formatted) "$result%" else result
        } else ""

        return result
    }


    /**
     * Получение времени жизни
     * @return если период не указан, то вернет null, если есть, то его значение
     */
    fun getYieldPeriod(): String? {
        val period = idea.yieldPeriod

        return if (checkParam(period))
            "$period ${getCurrentPeriodName(period, idea.yieldPeriodUnit)}"
        else null
    }

    /**
     * Получение цены на закрытие позиции
     * @return если цена на закрытие не указана, то вернет null, иначе форматированное значение
     */
    fun getPriceAtClosing(formatted: Boolean = true): String? {
        if (!checkParam(idea.ideaClosePrice)) return null
        val ideaClosePrice = (idea.ideaClosePrice.changeDecimalSeparator().parseDouble()).format()
        return if (ideaClosePrice.isNotEmpty() && idea.ideaClosePrice.changeDecimalSeparator().parseDouble() > 0) {
            // For securities of type 2 the price is shown with "%" instead of the trade currency
            // symbol.
            if (formatted) "$ideaClosePrice ${if (secModel?.sec?.type == 2) "%" else currencySymbol}" else ideaClosePrice
        } else ""
    }

    /**
     * Получение цены на выходе из сделки
     * @return если цена на выходе не указана, то вернет null, иначе форматированное значение
     */
    fun getExitPrice(formatted: Boolean = true): String? {
        if (!checkParam(idea.exitPrice)) return null
        val exitPrice = (idea.exitPrice.changeDecimalSeparator().parseDouble()).getFormattedValue(2, true)
        return if (exitPrice.isNotEmpty() && idea.exitPrice.changeDecimalSeparator().parseDouble() > 0) {
            if (formatted) "$exitPrice ${if (secModel?.sec?.type == 2) "%" else currencySymbol}" else exitPrice
        } else ""
    }


    /**
     * Получение стоп лосса
     * @return если он не указан, то вернет null, если нет, то значение в виде строки
     */
    fun getStopLoss(formatted: Boolean = true) : String? {
        if (!checkParam(idea.stopLoss)) return null

        var result = (idea.stopLoss.changeDecimalSeparator().parseDouble()).getFormattedValue(4, true)
        result = if (result.isNotEmpty() && idea.stopLoss.changeDecimalSeparator().parseDouble() > 0) {
            if (formatted) "$result%" else result
        } else ""

        return result
    }

    /**
     * Узнаем цену, по которой открыть позицию
     * @return цена из идеи, иначе цена предложения (при операции "1") или спроса, иначе 0
     */
    fun getPriceForOrder() : String {
        // Operation "1" takes the offer price as fallback, and other operations take the bid.
        // "0.0" is used when no market parameters exist.
        val direction = idea.operation == "1"

        val value = if (checkParam(idea.entryPrice)) {
            idea.entryPrice
        } else {
            val value = marketService.getSecParam(makeCSCode(idea.classCode, idea.secCode))?.getValue(if (direction) "offer" else "bid")?.toString() ?: "0.0"
            value
        }

        val symbolSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
        // Both separators are replaced, so the output always uses the default locale's decimal
        // separator whatever format() produced.
        return value.changeDecimalSeparator().parseDouble().format(QuikUtils.getSecModel(idea.classCode, idea.secCode)?.sec?.scale ?: 2).replace(',', symbolSeparator).replace('.', symbolSeparator)
    }

}
