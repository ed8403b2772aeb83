/*
 * Recomputes where the two anchor points of a line fall on a new list of candle dates. Each point
 * arrives as a date plus a fractional candle position. reCalcLines checks each date against the
 * span of the new dates. If a point has moved off screen while the line still crosses the visible
 * span, it is clamped to the nearest edge and flagged as phantom. Both points then pass through
 * getNewPositionForPoint, which turns a date into a fractional candle index. The results come back
 * together in CalcResult.
 */
package com.solnerix.kmmcore.utils

class CandleFinder {
    fun reCalcLines(params: CalcParams): CalcResult {
        // The span treats the first date as the earliest and the last as the latest, and first()
        // and last() require newCandleDates to be non-empty.
        val range = params.newCandleDates.first()..params.newCandleDates.last()

        var point1Date = params.point1Date
        var point2Date = params.point2Date
        var point1Position = params.point1Position
        var point2Position = params.point2Position

        // The first element of the pair is isPhantom1 and the second is isPhantom2; the branches
        // are tried in order, so an empty old list wins over every date check.
        val (isPhantom1, isPhantom2) = when {
            // точек не было на экране раньше, ничего делать не надо
            params.oldCandleDates.isEmpty() -> false to false
            //точка на том же месте - ее надо просто обновить
            params.point1Date in range &&
                    params.point2Date in range -> false to false

            //первая точка остается там же, а вторая - уехала за границы
            params.point1Date in range &&
                    params.point2Date !in range -> {
                // A point past the last date snaps to the last candle, at index size - 1, and a
                // point before the first snaps to index 0; with five dates the position becomes
                // 4f.
                if (params.point2Date > params.newCandleDates.last()) {
                    point2Date = params.newCandleDates.last()
                    point2Position = (params.newCandleDates.size - 1).toFloat()
                } else {
                    point2Date = params.newCandleDates.first()
                    point2Position = 0f
                }
                false to true
            }

            //вторая точка остается там же, а первая - уехала за границы
            params.point1Date !in range &&
                    params.point2Date in range -> {
                if (params.point1Date > params.newCandleDates.last()) {
                    point1Date = params.newCandleDates.last()
                    point1Position = (params.newCandleDates.size - 1).toFloat()
                } else {
                    point1Date = params.newCandleDates.first()
                    point1Position = 0f
                }

                true to false
            }

            //обе точки ушли за границы
            //обе точки по разные стороны
            params.point1Date !in range &&
                    params.point2Date !in range &&
                    (minOf(params.point1Date, params.point2Date)..maxOf(params.point1Date, params.point2Date))
                        .run { range.first in this && range.last in this } -> {
                // This branch is reached only when the min..max of both dates covers the whole new
                // span, so the line crosses the screen and each end is clamped to its own edge.
                if (params.point1Date > params.newCandleDates.last()) {
                    point1Date = params.newCandleDates.last()
                    point1Position = (params.newCandleDates.size - 1).toFloat()
                } else {
                    point1Date = params.newCandleDates.first()
                    point1Position = 0f
                }
                if (params.point2Date > params.newCandleDates.last()) {
                    point2Date = params.newCandleDates.last()
                    point2Position = (params.newCandleDates.size - 1).toFloat()
                } else {
                    point2Date = params.newCandleDates.first()
                    point2Position = 0f
                }
                true to true
            }

            //обе точки ушли за границы
            //обе точки по одну сторону
            params.point1Date !in range &&
                    params.point2Date !in range &&
                    (params.point1Date..params.point2Date)
                        .run { range.first !in this && range.last !in this } -> {
                // Both dates stay unchanged off screen on one side, so getNewPositionForPoint
                // finds no interval for either and returns -1.
                false to false
            }

            else -> {
                false to false
            }
        }

        val newPoint1Position = getNewPositionForPoint(
            params.newCandleDates,
            point1Date,
            point1Position
        )

        val newPoint2Position = getNewPositionForPoint(params.newCandleDates, point2Date, point2Position)

        return CalcResult(
            newPoint1Position,
            isPhantom1,
            newPoint2Position,
            isPhantom2
        )
    }

    fun getNewPositionForPoint(candles: List<Long>, pointDate: Long, pointPosition: Float): Float {
        val pos = pointPosition.toInt()
        // Only the fractional part of the incoming position is kept; the integer part is replaced
        // by the result of the interval search.
        val offset = pointPosition - pos
        if (candles.size in 0..1) {
            // With a single candle, a matching date sits in the middle of it at 0.5, while an
            // empty list or a different date gives -1.
            return if (candles.firstOrNull() == pointDate) 0.5f else -1f
        } else if (candles.size > 1) {
            // Adjacent pairs are scanned in order, so a date equal to a shared boundary matches
            // the earlier pair first.
            for (i in 0 until candles.size - 1) {
                val dateLower = candles[i]
                val dateUpper = candles[i + 1]
                if (pointDate in dateLower..dateUpper) {
                    // section is how far the date lies between the two candles, 0 at the lower one
                    // and 1 at the upper one.
                    val section = (pointDate - candles[i]).toFloat() / (candles[i + 1] - candles[i])
                    val targetCandle = i + section
                    // The old offset is scaled by section. Example: with dates 100, 200, 300, date
                    // 150 and position 4.3, i = 0 and section = 0.5, giving 0.5 + 0.3 × 0.5 =
                    // 0.65. A date exactly on any later candle gives that index plus the offset.
                    return (targetCandle + offset * section)
                }
            }
        }
        // No pair of neighbouring candles holds the date, so it lies outside the candle list.
        return -1f
    }

    /**
     * Positions are fractional candle indexes, and only their fractional part is carried into the
     * recalculated position.
     */
    data class CalcParams(
        val oldCandleDates: List<Long>,
        val newCandleDates: List<Long>,
        val point1Date: Long,
        val point1Position: Float,
        val point2Date: Long,
        val point2Position: Float
    )

    /**
     * A position of -1 means the point's date could not be placed on the new candles.
     */
    data class CalcResult(
        val newPoint1Position: Float,
        val isPhantom1: Boolean,
        val newPoint2Position: Float,
        val isPhantom2: Boolean
    )
}
