/*
 * Turns depo limits and futures holdings into one flat list of portfolio rows. Each instrument
 * group gets a header row followed by its position rows, and every row carries a group id, a
 * storage key and a mask that gives its place in the group. getPortfolioPositions resets the
 * running totals and the currency, then runs the depo path and after it the futures path. Each
 * path splits its input into groups by class type, sorts the group keys, builds the groups one at
 * a time and then maps the intermediate items to recycler entities. Depo rows add their converted
 * values to a group sum and a portfolio sum kept in fields, so each header gets its total when its
 * group ends and percentages are computed only after all groups are built.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.MoneyLimitStorage
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.generatedFromMoneyLimit
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.getId
import com.solnerix.quikandroidx.di.utils.getCrossRate
import com.solnerix.quikandroidx.di.utils.getCurrencyValue
import com.solnerix.quikandroidx.ui.main.notifications.getFullName
import com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities.DepoLimitItem
import com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities.FutHoldingItem
import com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities.HeaderItem
import com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities.PortfolioItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionDepoContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionDepoItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionFutContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionFutItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionHeaderContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionHeaderItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionMoneyContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionMoneyItem
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.toChangeItemPercent
import com.solnerix.quikandroidx.utils.toHeaderPercent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.getSymbol
import com.solnerix.qutils.parseDouble

import java.util.SortedMap

import org.koin.core.context.GlobalContext

/**
 * Services are resolved from the Koin global context when an instance is created, so Koin must
 * already be started by then. The running totals live in fields, so overlapping calls on one
 * instance would mix their sums.
 */
class PortfolioPositionGenerator {

    val configManagerService: IConfigManagerService =
        GlobalContext.get().get<IConfigManagerService>()
    val storageService: IStorageService = GlobalContext.get().get<IStorageService>()
    /**
     * Looked up once at construction and may be null. getDepoLimitItem uses it only when it is a
     * MoneyLimitStorage; otherwise every money-generated row gets null and is dropped.
     */
    val moneyLimitStorage: IStorage<MoneyLimit>? = storageService.getStorage<MoneyLimit>(QUIKMessageIn.MONEY_LIMIT)
    val portfolioAndBookmarkService: IPortfolioAndBookmarkService =
        GlobalContext.get().get<IPortfolioAndBookmarkService>()
    val utilsService: IUtilsService = GlobalContext.get().get<IUtilsService>()

    //current value for calculate values and percents
    var curGroupSum = 0.0
    /**
     * Sum of all converted depo values in the current run. getPortfolioPositions resets it once
     * per run, while curGroupSum is reset at the start of each group. Futures rows never add to
     * either sum.
     */
    var curPortfolioSum = 0.0
    /**
     * Replaced with a new map on each run. Depo headers are stored first and futures headers after
     * them, so a group key used by both paths ends up holding the futures header.
     */
    var curHeaderItems: HashMap<String, HeaderItem> = HashMap()
    /**
     * Target currency for every conversion and for the depo header symbol; it is set at the start
     * of each run.
     */
    var curCurrency = ""

    /**
     * Returns the header built for this group key in the latest run, or null if that group
     * produced no header.
     */
    fun getCurrentHeaderItem(key: String): HeaderItem? {
        return curHeaderItems[key]
    }

    /**
     * Builds one group: it resets curGroupSum, lets getDepoLimitItem add each row's converted
     * value to it, then sorts and marks the rows and puts a header with the group total in front.
     * Rows for which getDepoLimitItem returns null are skipped. If no row remains, the result is
     * empty and no header is stored, so the group vanishes from the output.
     */
    fun getDepoGroup(type: String, depoMap: SortedMap<String, java.util.ArrayList<DepoLimit>>): ArrayList<Any> {
        curGroupSum = 0.0
        val depoList = depoMap[type] ?: return arrayListOf()
        val result = ArrayList<Any>()
        val list: java.util.ArrayList<DepoLimitItem> = arrayListOf()

        val name = getPositionHeaderName(type)
        depoList.forEach {
            val item = getDepoLimitItem(it)
            if (item != null) {
                item.type = type
                list.add(item)
            }
        }
        // Marking happens after sorting, so first and last follow display order. A lone row gets
        // isSingle instead of both flags.
        list.sortWith(getDepoLimitComparator())
        if (list.size == 1) {
            list.firstOrNull()?.isSingle = true
        } else {
            list.firstOrNull()?.isFirst = true
            list.lastOrNull()?.isLast = true
        }

        if (list.isEmpty()) return result
        val header = HeaderItem(type)
        header.name = name
        // curGroupSum is already in curCurrency, so the total is formatted to two decimals and
        // followed by that currency's symbol.
        header.volume = curGroupSum.format(2) + " " + curCurrency.getSymbol()
        header.volumeDouble = curGroupSum
        result.add(header)
        curHeaderItems[type] = header
        result.addAll(list)

        return result
    }

    /**
     * With the alphabetic setting, rows sort by secName. Otherwise they sort by displayed value,
     * largest first, and rows with no value go to the end.
     */
    fun getDepoLimitComparator(): Comparator<DepoLimitItem> {
        return if (configManagerService.bookmarkPortfolioAlphabeticEnable) {
            Comparator { o1, o2 -> o1.secName.compareTo(o2.secName) }
        } else {
            Comparator { o1, o2 ->
                val firstLimit = o1.depoLimit ?: return@Comparator 0
                val secondLimit = o2.depoLimit ?: return@Comparator 0
                val firstIsFromMoney = firstLimit.generatedFromMoneyLimit
                val secondIsFromMoney = secondLimit.generatedFromMoneyLimit
                // Money-generated rows are ranked by their raw cBal. Other rows use the secValue
                // text from getDepoLimitItem, which stays empty when no buy/sell data was found.
                val firstString = if (firstIsFromMoney) firstLimit.cBal.format() else o1.secValue
                val secondString = if (secondIsFromMoney) secondLimit.cBal.format() else o2.secValue
                when {
                    firstString.isEmpty() && secondString.isNotEmpty() -> 1
                    secondString.isEmpty() && firstString.isNotEmpty() -> -1
                    firstString.isEmpty() && secondString.isEmpty() -> 0
                    else -> {
                        val first = firstString.parseDouble()
                        val second = secondString.parseDouble()

                        // For example, values 150 and 20 give second.compareTo(first) < 0, so 150
                        // comes first. Rows whose text is identical fall back to dID, also in
                        // descending order.
                        if (firstString != secondString) {
                            second.compareTo(first)
                        } else {
                            secondLimit.dID.compareTo(firstLimit.dID)
                        }

                    }

                }
            }
        }
    }

    /**
     * Builds the row for one depo limit and, as a side effect, adds its value converted to
     * curCurrency to both curGroupSum and curPortfolioSum. It returns null when the money limit or
     * either security model is missing, which removes the row from its group.
     */
    fun getDepoLimitItem(depoLimit: DepoLimit): DepoLimitItem? {
        val item = DepoLimitItem()
        item.depoLimit = depoLimit
        val isMoneyLimit = depoLimit.generatedFromMoneyLimit
        if (isMoneyLimit) {
            // The money limit is found by the depo limit's id in the money limit storage; if there
            // is no match, the method returns null.
            val moneyLimit = (moneyLimitStorage as? MoneyLimitStorage)?.moneyLimitByID?.get(depoLimit.getId) ?: return null
            item.moneyLimit = moneyLimit
            item.secName = QuikUtils.Currency.getFriendlyName(moneyLimit.valut)
            val rawValue = moneyLimit.cBal
            // Only the converted value feeds the sums and secValueDouble. The shown secValue keeps
            // the raw balance in the limit's own currency, and qty carries the tag.
            val calcValue = rawValue.getCurrencyValue(moneyLimit.valut, curCurrency)
            curGroupSum += calcValue
            curPortfolioSum += calcValue
            item.secValueDouble = calcValue
            item.secValue = rawValue.format(moneyLimit.qtyScale)
            item.symbolValue = ""
            item.qty = moneyLimit.tag
            item.changeValue = ""
            return item

        } else {
            // Both security models must exist. When they differ, the volume uses a cross rate for
            // the direct model's trade currency, or its face unit when the trade currency is
            // empty.
            val secModel = utilsService.findSecModel(depoLimit) ?: return null
            val secModelForCoCodeFromDepoLimit = utilsService.findSecModelForCoCode(depoLimit) ?: return null
            item.secName = secModel.getFullName()
            item.qty = depoLimit.cBal.format(secModel.sec.qtyScale)
            item.priceValue = depoLimit.average.format()

            var buySell = portfolioAndBookmarkService.getBuySell(depoLimit, secModel)
            var buySellForCoCode = portfolioAndBookmarkService.getBuySell(depoLimit, secModelForCoCodeFromDepoLimit)
            var crossRate = 1.0
            val areEqualSecAndCodeSec = secModelForCoCodeFromDepoLimit == secModel
            if (!areEqualSecAndCodeSec) {
                val tradeCurrency = secModel.sec.tradeCurrency.ifEmpty { secModel.sec.faceUnit ?: "" }
                crossRate = getCrossRate(tradeCurrency)
            }

            val secType = secModelForCoCodeFromDepoLimit.sec.type
            // Buy/sell data from the direct model takes precedence over the co-code model's. If
            // both are null, the row keeps only name, qty and price, adds nothing to the sums and
            // has an empty value, so it sorts last.
            if (buySell != null) buySellForCoCode = buySell

            if (buySellForCoCode != null) {

                //count values for line
                val scale = QuikUtils.getValueScale(utilsService.getTradeCurrency(depoLimit))
                //line
                val pl = buySellForCoCode.profitLoss
                val change = portfolioAndBookmarkService.getChangeVolume(depoLimit, secType, buySellForCoCode)
                // The plus sign follows the sign of profit/loss, not the sign of change.
                val mark = if (pl > 0) "+" else ""
                val formattedChange: String = mark + change.format(scale)

                //value line1
                val volume =
                    portfolioAndBookmarkService.getVolume(depoLimit, buySellForCoCode, secModelForCoCodeFromDepoLimit, crossRate)
                // The percent is change over the volume before the change: volume 1100 and change
                // 100 give 100 / 1000 * 100 = 10. It stays empty when the average price text is
                // empty or "0".
                val percentLine1 = if (item.priceValue.isNotEmpty() && item.priceValue != "0") {
                    val per = change / (volume - change) * 100
                    per.toChangeItemPercent()
                } else ""
                item.changeValuePercent = percentLine1

                val lineColor = when {
                    pl < 0 -> {
                        R.color.main_red
                    }
                    pl > 0 -> {
                        R.color.main_green
                    }
                    else -> {
                        R.color.text_main
                    }
                }

                var firstC = "PERCENT"
                var firstCRateIsf = ""
                // firstCRateIsf is the currency the volume is converted from and shown in; firstC
                // is the currency shown after the price.
                when (secType) {
                    // Security type 2 uses the limit's own valut for both. If valut is empty, the
                    // trade currency, then the face unit, then "PERCENT" gives the conversion
                    // currency, while firstC stays "PERCENT".
                    2 -> {
                        firstCRateIsf = depoLimit.valut
                        if (firstCRateIsf.isEmpty()) {
                            val tradeCurrency = utilsService.getTradeCurrency(depoLimit).ifEmpty { secModel.sec.faceUnit ?: firstC }
                            firstCRateIsf = QuikUtils.Currency.getFriendlyName(tradeCurrency)
                        } else {
                            firstC = firstCRateIsf
                        }
                    }
                    else -> {
                        // Other types take the position WAP currency from the direct model's
                        // buy/sell data only, with SUR renamed to RUB. Without it, the friendly
                        // name of the trade currency or face unit is used.
                        firstC = buySell?.positionWAPCurrency ?: ""
                        if (firstC.isNotEmpty()) {
                            if (firstC == "SUR") {
                                firstC = "RUB"
                            }
                        } else {
                            firstC = utilsService.getTradeCurrency(depoLimit).ifEmpty { secModel.sec.faceUnit ?: "" }
                            firstC = QuikUtils.Currency.getFriendlyName(firstC)
                        }
                        firstCRateIsf = firstC
                    }
                }

                // As with money rows, the sums get the converted volume while secValue shows the
                // unconverted volume with the source currency's symbol.
                val cVolume = volume.getCurrencyValue(firstCRateIsf, curCurrency)
                curGroupSum += cVolume
                curPortfolioSum += cVolume
                item.secValueDouble = cVolume

                val currencySymbol = firstCRateIsf.getSymbol()
                item.secValue = volume.format(scale) + " " + currencySymbol
                item.symbolValue = " $currencySymbol"
                item.priceValue = item.priceValue + " " + firstC.getSymbol()
                item.changeValue = "$formattedChange $currencySymbol"
                item.changeValueColor = lineColor
            }
        }
        return item
    }

    /**
     * Splits limits into groups keyed by text. Money-generated limits go under "0", limits with no
     * co-code model go under "empty", and all others go under their trade class type, with the
     * exceptions noted below.
     */
    fun getDepoLimitsPosition(depoLimits: ArrayList<DepoLimit>): ArrayList<PortfolioPositionItem> {
        val list: ArrayList<Any> = arrayListOf()

        val separatedSecModels: HashMap<String, java.util.ArrayList<DepoLimit>> = hashMapOf()

        depoLimits.forEach { depoLimit ->
            val isMoneyLimit = depoLimit.generatedFromMoneyLimit
            if (isMoneyLimit) {
                var list = separatedSecModels["0"]
                if (list == null) {
                    list = arrayListOf()
                    separatedSecModels["0"] = list
                }
                list.add(depoLimit)
            } else {
                val key = utilsService.findSecModelForCoCode(depoLimit)
                if (key == null) {
                    var list = separatedSecModels["empty"]
                    if (list == null) {
                        list = arrayListOf()
                        separatedSecModels["empty"] = list
                    }
                    list.add(depoLimit)
                } else {
                    // class type 7 shares group "0" with money limits, type 0 goes last
                    var index = if (key.classModel.tradeClass.type == 7) "0" else if (key.classModel.tradeClass.type == 0) Int.MAX_VALUE.toString() else key.classModel.tradeClass.type.toString()
                    var list = separatedSecModels[index]
                    if (list == null) {
                        list = arrayListOf()
                        separatedSecModels[index] = list
                    }
                    list.add(depoLimit)
                }
            }
        }
        // Number keys compare as numbers, and "empty" compares as text, so it sorts after
        // every digit key. "-" is put after the others.
        val sortedSecModels = separatedSecModels.toSortedMap(
            Comparator { o1, o2 ->
            when {
                o1 == "-" -> return@Comparator 1
                o2 == "-" -> return@Comparator 1
                else -> return@Comparator compareGroupKeys(o1, o2)
            }
        })

        // Every group is built before any percent is computed, because curPortfolioSum is complete
        // only after the last group has been built.
        sortedSecModels.keys.forEach { type ->
            list.addAll(getDepoGroup(type, sortedSecModels))
        }

        val result: ArrayList<PortfolioPositionItem> = ArrayList()
        list.forEach flat@{ item ->
            when (item) {
                is HeaderItem -> {
                    // This is the share of the whole depo portfolio: a group worth 250 out of 1000
                    // gives 25. A zero portfolio sum makes the quotient NaN or infinite before
                    // toHeaderPercent formats it.
                    item.volumePercent = (item.volumeDouble / curPortfolioSum * 100).toHeaderPercent()
                    val content = PortfolioPositionHeaderContent()
                    content.volume = item.volume
                    content.name = item.name
                    content.volumePercent = item.volumePercent
                    val portfolioHeaderItem = PortfolioPositionHeaderItem(content)
                    portfolioHeaderItem.mask = getItemMask(item)
                    portfolioHeaderItem.groupId = item.type
                    result.add(portfolioHeaderItem)
                }
                is DepoLimitItem -> {
                    item.secValuePercent = (item.secValueDouble / curPortfolioSum * 100).toHeaderPercent()
                    val moneyLimit = item.moneyLimit
                    // A row that carries a money limit becomes a money entity. Its class field
                    // shows the tag, and its key comes from the money limit, not from the depo
                    // limit.
                    if (moneyLimit != null) {
                        val content =
                            PortfolioPositionMoneyContent(limitKind = moneyLimit.limitKind)
                        content.secName = item.secName
                        content.secClass = item.qty
                        content.secValue = item.secValue
                        val portfolioMoneyItem = PortfolioPositionMoneyItem(content)
                        // A row with no storage key is dropped, but its group header and the other
                        // rows' masks stay as they were set.
                        portfolioMoneyItem.limitKey = item.moneyLimit?.makeStorageKey() ?: return@flat
                        portfolioMoneyItem.groupId = item.type
                        portfolioMoneyItem.mask = getItemMask(item)
                        result.add(portfolioMoneyItem)
                    } else {
                        val depoLimit = item.depoLimit
                        val content =
                            PortfolioPositionDepoContent(limitKind = depoLimit?.limitKind ?: 0)
                        content.secName = item.secName
                        content.secValue = item.secValue
                        content.secValuePercent = item.secValuePercent
                        content.qty = item.qty
                        content.priceValue = item.priceValue
                        content.changeValue = item.changeValue
                        content.percentChangeValue = item.changeValuePercent
                        content.changeValueColor = item.changeValueColor

                        val portfolioDepoItem = PortfolioPositionDepoItem(content)
                        portfolioDepoItem.limitKey = depoLimit?.makeStorageKey() ?: return@flat
                        portfolioDepoItem.groupId = item.type
                        portfolioDepoItem.mask = getItemMask(item)
                        result.add(portfolioDepoItem)
                    }
                }
            }
        }
        return result
    }

    /**
     * Builds one futures group like getDepoGroup, except that getFutHoldingItem adds nothing to
     * curGroupSum. The header volume is therefore the reset total, and the header is added and
     * stored even when no row survives.
     */
    fun getFutGroup(type: String, holdingMap: SortedMap<String, java.util.ArrayList<FutHolding>>): ArrayList<Any> {
        curGroupSum = 0.0
        val depoList = holdingMap[type] ?: return arrayListOf()
        val result = ArrayList<Any>()
        val list: java.util.ArrayList<FutHoldingItem> = arrayListOf()

        val name = getPositionHeaderName(type)
        depoList.forEach {
            val item = getFutHoldingItem(it)
            if (item != null) {
                item.type = type
                list.add(item)
            }
        }
        list.sortWith(getFutHoldingsComparator())
        if (list.size == 1) {
            list.firstOrNull()?.isSingle = true
        } else {
            list.firstOrNull()?.isFirst = true
            list.lastOrNull()?.isLast = true
        }

        val header = HeaderItem(type)
        header.name = name
        header.volume = curGroupSum.format(2)
        header.volumeDouble = curGroupSum
        header.isFut = true
        result.add(header)
        curHeaderItems[type] = header
        result.addAll(list)

        return result
    }

    /**
     * Returns null only when no security model is found. Quantity uses the model's quantity scale,
     * and the price comes from epPos through QuikUtils.getPrice.
     */
    fun getFutHoldingItem(futHolding: FutHolding): FutHoldingItem? {
        val secModel = utilsService.findSecModel(futHolding) ?: return null
        val item = FutHoldingItem()
        item.futHolding = futHolding
        item.secName = secModel.getFullName()
        item.secValue = ""
        item.qty = futHolding.cePos.toDouble().format(secModel.sec.qtyScale)
        item.priceValue = QuikUtils.getPrice(secModel, futHolding.epPos)
        // For variation margin, NaN gives empty text in the secondary color. Otherwise negative
        // values are red and zero or positive values green, with "+" only above zero, so 0 shows
        // green without a sign.
        val change = if (!futHolding.vmPos.isNaN()) {
            val format = futHolding.vmPos.applyScale(2).format(2)
            val color: Int = when {
                futHolding.vmPos < 0 -> R.color.main_red
                else -> R.color.main_green
            }
            Pair((if (futHolding.vmPos > 0) "+" else "") + format, color)
        } else Pair("", R.color.main_secondary)
        item.change = change.first
        item.changeColor = change.second


        return item
    }

    /**
     * The non-alphabetic order is by vmPos, largest first. A missing holding counts as 0.0, and
     * under Double comparison NaN counts as largest, so it comes first.
     */
    fun getFutHoldingsComparator(): Comparator<FutHoldingItem> {
        return if (configManagerService.bookmarkPortfolioAlphabeticEnable) {
            Comparator { o1, o2 -> o1.secName.compareTo(o2.secName) }
        } else {
            Comparator { o1, o2 ->
                val first = o1.futHolding?.vmPos ?: 0.0
                val second = o2.futHolding?.vmPos ?: 0.0
                second.compareTo(first)
            }
        }
    }

    /**
     * Groups holdings by trade class type, or under "-" when no model is found. Unlike the depo
     * path, keys are compared as text rather than as numbers, with "-" last.
     */
    fun getFutHoldingsPosition(futHoldings: ArrayList<FutHolding>): ArrayList<PortfolioPositionItem> {
        val list: ArrayList<Any> = arrayListOf()

        val separatedSecModels: HashMap<String, java.util.ArrayList<FutHolding>> = hashMapOf()

        futHoldings.forEach { futHolding ->
            val key = utilsService.findSecModel(futHolding)
            if (key == null) {
                var list = separatedSecModels["-"]
                if (list == null) {
                    list = arrayListOf()
                    separatedSecModels["-"] = list
                }
                list.add(futHolding)
            } else {
                val index = key.classModel.tradeClass.type.toString()
                var list = separatedSecModels[index]
                if (list == null) {
                    list = arrayListOf()
                    separatedSecModels[index] = list
                }
                list.add(futHolding)
            }
        }
        val sortedSecModels = separatedSecModels.toSortedMap(
            Comparator { o1, o2 ->
            when {
                // Equal keys must return 0 so that the sorted map keeps exactly one entry per key.
                o1 == o2 -> return@Comparator 0
                o1 == "-" -> return@Comparator 1
                o2 == "-" -> return@Comparator -1
                else -> return@Comparator o1.compareTo(o2)
            }
        })

        sortedSecModels.keys.forEach { type ->
            list.addAll(getFutGroup(type, sortedSecModels))
        }

        val result: ArrayList<PortfolioPositionItem> = ArrayList()
        list.forEach flat@{ item ->
            when (item) {
                is HeaderItem -> {
                    // Futures headers carry only the name and the futures flag; no volume or
                    // percent is set.
                    val content = PortfolioPositionHeaderContent()
                    content.name = item.name
                    content.isFutHolding = true
                    val portfolioHeaderItem = PortfolioPositionHeaderItem(content)
                    portfolioHeaderItem.mask = getItemMask(item)
                    portfolioHeaderItem.groupId = item.type
                    result.add(portfolioHeaderItem)
                }
                is FutHoldingItem -> {

                    val content =
                        PortfolioPositionFutContent()
                    content.secName = item.secName
                    content.changeValue = item.change
                    content.qty = item.qty
                    content.priceValue = item.priceValue
                    content.changeColor = item.changeColor
                    val portfolioDepoItem = PortfolioPositionFutItem(content)
                    portfolioDepoItem.limitKey = item.futHolding?.makeStorageKey() ?: return@flat
                    portfolioDepoItem.mask = getItemMask(item)
                    portfolioDepoItem.groupId = item.type
                    result.add(portfolioDepoItem)

                }
            }
        }
        return result
    }

    /**
     * Recycler mask: -1 for a header, 0 for first, 1 for last, 3 for single and 2 for any middle
     * row. The flags are tested in this order and are set in getDepoGroup and getFutGroup after
     * sorting.
     */
    fun getItemMask(item: PortfolioItem): Int {
        return when {
            item is HeaderItem -> -1
            item.isFirst -> 0
            item.isLast -> 1
            item.isSingle -> 3
            else -> 2
        }
    }


    /**
     * Resets the portfolio sum, currency and header map, then appends depo rows before futures
     * rows. An empty input list skips its path, so no futures header appears when there are no
     * holdings.
     */
    fun getPortfolioPositions(
        depoLimits: ArrayList<DepoLimit>,
        futHoldings: ArrayList<FutHolding>,
        currency: String
    ): ArrayList<PortfolioPositionItem> {
        curPortfolioSum = 0.0
        this.curCurrency = currency
        this.curHeaderItems = hashMapOf()

        val result = ArrayList<PortfolioPositionItem>()
        if (depoLimits.isNotEmpty()) result.addAll(getDepoLimitsPosition(depoLimits))
        if (futHoldings.isNotEmpty()) result.addAll(getFutHoldingsPosition(futHoldings))
        return result
    }

    /**
     * Maps a group key to a header title. "empty" gets no title, keys 0 and 7 share the
     * class_type_7 text, and 1 to 4 have their own. Any other key, including the Int.MAX_VALUE key
     * and "-", gets class_type_def.
     */
    fun getPositionHeaderName(type: String): String {
        return if (type == "empty") "" else when (type.toIntOrNull()) {
            0 -> UIExtension.getResString(R.string.class_type_7)
            1 -> UIExtension.getResString(R.string.class_type_1)
            2 -> UIExtension.getResString(R.string.class_type_2)
            3 -> UIExtension.getResString(R.string.class_type_3)
            4 -> UIExtension.getResString(R.string.class_type_4)
            7 -> UIExtension.getResString(R.string.class_type_7)
            else -> UIExtension.getResString(R.string.class_type_def)
        }

    }

    /**
     * Numbers compare by value, so "10" sorts after "2". If either key is not a number, plain text
     * order is used, which puts "empty" after every digit key.
     */
    private fun compareGroupKeys(o1: String, o2: String): Int {
        val n1 = o1.toIntOrNull()
        val n2 = o2.toIntOrNull()
        return if (n1 != null && n2 != null) n1.compareTo(n2) else o1.compareTo(o2)
    }

}
