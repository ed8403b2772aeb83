/*
 * Holds the serializable settings of one chart trend line: type, color ID, width, label, lock
 * state and two anchor points with coordinates, radii and time info. realColor resolves the stored
 * color ID through TrendLineColors.colorsMap and picks the locked or unlocked variant by isLocked.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters.TrendLineColors
import com.solnerix.quikandroidx.utils.toDpi
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TrendLineParams(var type: TrendLineType) {
    var isInRange = true
    var uuid: String = UUID.randomUUID().toString()
    var color: Int = 0

    /**
     * Returns the key of the first colorsMap entry whose unlocked value, or locked value when
     * isLocked is set, equals value, and 0 if none match.
     */
    fun findColorIDByValue(value: Int): Int {
        for (color in TrendLineColors.colorsMap)
            if (isLocked && color.value.second == value || !isLocked && color.value.first == value) {
                return color.key
            }
        return 0
    }

    var width: Int = 2
    var label: String = ""
    var isLocked: Boolean = false

    var firstPointRadius = 4.5f.toDpi()
    /**
     * Float.MIN_VALUE is the smallest positive float, so unset points start just above zero, not
     * at a negative extreme.
     */
    var firstPoint: TouchPointValues = TouchPointValues(Float.MIN_VALUE, Float.MIN_VALUE)
    var secondPointRadius = 4.5f.toDpi()
    var secondPoint: TouchPointValues = TouchPointValues(Float.MIN_VALUE, Float.MIN_VALUE)
    var firstPointTimeInfo: PointTimeInfo = PointTimeInfo(
        DEFAULT_DATE_TIME_STRING,
        DEFAULT_DATE_TIME_LONG
    )
    var secondPointTimeInfo: PointTimeInfo = PointTimeInfo(
        DEFAULT_DATE_TIME_STRING,
        DEFAULT_DATE_TIME_LONG
    )

    /**
     * kotlinx.serialization skips transient fields, so after decoding they hold these defaults
     * again.
     */
    @Transient
    var useFirstAdd = false

    @Transient
    var useSecondAdd = false

    @Transient
    var addFirstPointTimeInfo: PointTimeInfo = PointTimeInfo(
        DEFAULT_DATE_TIME_STRING,
        DEFAULT_DATE_TIME_LONG
    )

    @Transient
    var addSecondPointTimeInfo: PointTimeInfo = PointTimeInfo(
        DEFAULT_DATE_TIME_STRING,
        DEFAULT_DATE_TIME_LONG
    )

    companion object {
        const val DEFAULT_DATE_TIME_LONG = 19710101120000L
        const val DEFAULT_DATE_TIME_STRING = "1971-01-01 12:00:00"
    }

    /**
     * Reading this property can change color: a raw value with no match is stored as 0. When the
     * map has no entry for the ID, the getter falls back to the first default resource of the
     * current lock state.
     */
    val realColor: Int get() {
        // A color outside 0..4 holds a raw color value; map it back to its ID
        if (color !in 0..4)
            color = findColorIDByValue(color)
        return if (!isLocked)
            TrendLineColors.colorsMap[color]?.first ?: R.color.trend_line_color_1
        else
            TrendLineColors.colorsMap[color]?.second ?: R.color.trend_line_color_70_1
    }

}
