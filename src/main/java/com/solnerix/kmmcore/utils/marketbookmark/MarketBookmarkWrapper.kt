/*
 * Sorts a bookmarked list of instrument codes by a chosen column. The sort column and direction
 * live on the shared MarketBookmark. sortForColumn moves that state on, then calls doSort, which
 * builds a comparator for the column, looks each code up through the market service (and the
 * stream service for numeric columns) and writes the result into csCodesSorted. getCsCode reads
 * csCodes while the order is DEFAULT and csCodesSorted otherwise.
 */
package com.solnerix.kmmcore.utils.marketbookmark

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService

class MarketBookmarkWrapper(
    val marketBookmark: MarketBookmark,
    val marketService: IMarketService,
    val marketStreamService: IMarketStreamService
) {

    /**
     * Each comparator multiplies its raw result by type, so 1 keeps natural order and -1 reverses
     * it; 0 would make every pair equal, which is why doSort runs only outside DEFAULT.
     */
    enum class SortedType(val type: Int) {
        DEFAULT(0),
        ASCENDING(1),
        DESCENDING(-1)
    }


    /**
     * Returns null for a row outside the active list, e.g. row 5 on a three-code bookmark.
     */
    fun getCsCode(row: Int): String? {
        return when (marketBookmark.sortedType) {
            SortedType.DEFAULT -> marketBookmark.csCodes.getOrNull(row)
            else -> marketBookmark.csCodesSorted.getOrNull(row)
        }
    }


    fun isSortedForThisColumn(column: String): Boolean {
        return column == marketBookmark.sortColumn
    }

    /**
     * Repeated calls on one column cycle DEFAULT, ASCENDING, DESCENDING and back to DEFAULT; a
     * different column restarts at ASCENDING. In DEFAULT, csCodesSorted is not rebuilt, since
     * getCsCode then ignores it.
     */
    fun sortForColumn(column: String) {
        if (column == marketBookmark.sortColumn) {
            marketBookmark.sortedType = when (marketBookmark.sortedType) {
                SortedType.DEFAULT -> SortedType.ASCENDING
                SortedType.ASCENDING -> SortedType.DESCENDING
                SortedType.DESCENDING -> SortedType.DEFAULT
            }
        } else {
            marketBookmark.sortColumn = column
            marketBookmark.sortedType = SortedType.ASCENDING
        }
        if (marketBookmark.sortedType != SortedType.DEFAULT) {
            doSort()
        }
    }


    /**
     * The comparators read sortedType each time they compare, so it must be set before this runs.
     */
    fun doSort() {
        val comparator = when (marketBookmark.sortColumn) {
            "sec" -> Comparator<String> { obj1, obj2 ->
                val check = nullCheckForObjects(obj1, obj2)
                if (check != Int.MAX_VALUE) return@Comparator check
                val secModel1 = marketService.getSecParam(obj1)?.secModel
                val secModel2 = marketService.getSecParam(obj2)?.secModel
                // This result is not multiplied by the direction, so codes without a sec model
                // come before the rest in both ascending and descending order.
                val checkSecModel = nullCheckForObjects(secModel1, secModel2)
                if (checkSecModel != Int.MAX_VALUE) return@Comparator checkSecModel
                // Lowercasing makes the name order ignore case, so "abc" sorts before "ABD".
                val returnValue = secModel1!!.sec.sname.lowercase()
                    .compareTo(secModel2!!.sec.sname.lowercase()) * marketBookmark.sortedType.type
                returnValue
            }

            "face_unit" -> Comparator<String> { obj1, obj2 ->
                val check = nullCheckForObjects(obj1, obj2)
                if (check != Int.MAX_VALUE) return@Comparator check
                val secModel1 = marketService.getSecParam(obj1)?.secModel
                val secModel2 = marketService.getSecParam(obj2)?.secModel

                // A missing model or face unit becomes an empty string, which sorts before any
                // non-empty unit.
                val v1 = secModel1?.sec?.faceUnit ?: ""
                val v2 = secModel2?.sec?.faceUnit ?: ""

                val returnValue =
                    v1.compareTo(v2) * marketBookmark.sortedType.type
                returnValue
            }

            "optiontype" -> Comparator<String> { obj1, obj2 ->
                val check = nullCheckForObjects(obj1, obj2)
                if (check != Int.MAX_VALUE) return@Comparator check
                val secModel1 = marketService.getSecParam(obj1)?.secModel
                val secModel2 = marketService.getSecParam(obj2)?.secModel
                // A code without a model or value gets "-", and that string is compared like any
                // real value.
                val optionType = marketService.getExtraParam("optiontype")
                val v1Type =
                    if (secModel1 != null) optionType?.getParamValue(secModel1) ?: "-" else "-"
                val v2Type =
                    if (secModel2 != null) optionType?.getParamValue(secModel2) ?: "-" else "-"
                val returnValue =
                    v1Type.compareTo(v2Type) * marketBookmark.sortedType.type
                returnValue
            }

            "optionbase" -> Comparator<String> { obj1, obj2 ->
                val check = nullCheckForObjects(obj1, obj2)
                if (check != Int.MAX_VALUE) return@Comparator check
                val secModel1 = marketService.getSecParam(obj1)?.secModel
                val secModel2 = marketService.getSecParam(obj2)?.secModel
                val optionBase = marketService.getExtraParam("optionbase")
                val v1Base =
                    if (secModel1 != null) optionBase?.getParamValue(secModel1) ?: "-" else "-"
                val v2Type =
                    if (secModel2 != null) optionBase?.getParamValue(secModel2) ?: "-" else "-"
                val returnValue =
                    v1Base.compareTo(v2Type) * marketBookmark.sortedType.type
                returnValue
            }

            "futuretype" -> Comparator<String> { obj1, obj2 ->
                val check = nullCheckForObjects(obj1, obj2)
                if (check != Int.MAX_VALUE) return@Comparator check
                val secModel1 = marketService.getSecParam(obj1)?.secModel
                val secModel2 = marketService.getSecParam(obj2)?.secModel
                val futureType = marketService.getExtraParam("futuretype")
                val v1Future =
                    if (secModel1 != null) futureType?.getParamValue(secModel1) ?: "-" else "-"
                val v2Future =
                    if (secModel2 != null) futureType?.getParamValue(secModel2) ?: "-" else "-"
                val returnValue =
                    v1Future.compareTo(v2Future) * marketBookmark.sortedType.type
                returnValue
            }

            else -> Comparator<String> { obj1, obj2 ->
                val check = nullCheckForObjects(obj1, obj2)
                if (check != Int.MAX_VALUE) return@Comparator check
                val secModel1 = marketService.getSecParam(obj1)?.secModel
                val secModel2 = marketService.getSecParam(obj2)?.secModel
                // Any other column name is read as a numeric stream parameter named by sortColumn;
                // a missing model or value becomes NaN.
                val v1 = if (secModel1 != null) marketStreamService.getParamValue(
                    secModel1, { true },
                    marketBookmark.sortColumn
                ) ?: Double.NaN
                else Double.NaN
                val v2 = if (secModel2 != null) marketStreamService.getParamValue(
                    secModel2, { true },
                    marketBookmark.sortColumn
                ) ?: Double.NaN
                else
                    Double.NaN

                // Missing values sort as the lowest
                val maxValue = Double.NEGATIVE_INFINITY
                // With NaN mapped to negative infinity, 3.0, NaN, 1.0 sort as NaN, 1.0, 3.0
                // ascending and as 3.0, 1.0, NaN descending, because the sign flip applies here
                // too.
                val returnValue =
                    (if (v1.isNaN()) maxValue else v1).compareTo(if (v2.isNaN()) maxValue else v2) * marketBookmark.sortedType.type

                returnValue
            }
        }
        val sortedCsCodesList = ArrayList<String>()
        try {
            // If sortedWith throws IllegalArgumentException, sortedCsCodesList falls back to the
            // unsorted csCodes, so every row still shows its instrument.
            val sorted = marketBookmark.csCodes.sortedWith(comparator)
            sortedCsCodesList.addAll(sorted)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            sortedCsCodesList.addAll(marketBookmark.csCodes)
        }
        // The new order is built in full before csCodesSorted is cleared, so the shared list is
        // only emptied once its replacement exists.
        marketBookmark.csCodesSorted.clear()
        marketBookmark.csCodesSorted.addAll(sortedCsCodesList)
    }

    // Returns Int.MAX_VALUE when both objects are non-null
    fun nullCheckForObjects(obj1: Any?, obj2: Any?): Int {
        // (null, "x") gives -1 and ("x", null) gives 1, so nulls sort first; callers go on to the
        // column comparison only when they get Int.MAX_VALUE back.
        return if (obj1 == null && obj2 == null) 0
        else if (obj1 == null && obj2 != null) -1
        else if (obj1 != null && obj2 == null) 1
        else Int.MAX_VALUE
    }
}
