/*
 * Pure geometry for hit-testing and annotating chart analysis lines, working in whatever
 * coordinate space the caller passes. It covers range checks, slope-intercept forms of a line
 * through two points, point-to-line distances, label placement along a perpendicular, and
 * containment tests for a band or parallelogram. getDistanceToLine picks a distance rule by line
 * kind and sends two-point lines to resolveDistance. No function keeps state; each returns a fresh
 * value.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointValues
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HorizontalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.IAnalyzeLine
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.TwoPointAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.VerticalAnalyzeEntity
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Проверка находится ли вещественное число во включающем диапазоне.
 * Включаются границы.
 * @param range пара чисел - диапазон.
 * @return находится ли число во включающем диапазоне чисел.
 */
infix fun Float.belongsIncluding(range: Pair<Float, Float>): Boolean {
    // Both ends count, so 2f belongsIncluding (2f to 5f) is true; a reversed pair such as (5f to
    // 2f) matches nothing.
    return range.first <= this && this <= range.second
}

/**
 * Проверка находится ли вещественное число во не включающем диапазоне.
 * Не включаются границы.
 * @param range пара чисел - диапазон.
 * @return находится ли число во не включающем диапазоне чисел.
 */
infix fun Float.belongsNotIncluding(range: Pair<Float, Float>): Boolean {
    // Ends are excluded, so 2f belongsNotIncluding (2f to 5f) is false.
    return range.first < this && this < range.second
}

fun calcAngle(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    // Converts the slope's arctangent from radians to degrees and truncates toward zero; points
    // (0,0) and (1,1) give 45, equal x with different y gives ±90, and two identical points give
    // NaN, which toInt turns into 0.
    return (atan((y1 - y2) / (x1 - x2)) * 180 / Math.PI).toInt().toFloat()
}

fun calcTwoPointLineLabelPosition(
    x1: Float,
    y1: Float,
    angle: Float,
    dist: Float
): Pair<Float, Float> {
    // tan(angle + 90°) is the slope perpendicular to a line at `angle`; forcing it negative makes
    // y fall as x grows along the offset.
    val k = -abs(tan((angle + 90) * Math.PI / 180))
    val bBase = y1 - k * x1
    val a = 1 + k.pow(2)
    // Substituting y = k*x + bBase into the circle (x - x1)^2 + (y - y1)^2 = dist^2 yields a*x^2 +
    // b*x + c = 0 with these coefficients.
    val c = x1 * x1 - dist * dist +
            (bBase - y1).pow(2)
    val b = -2 * (x1 - k * (bBase - y1))
    val d = b.pow(2) - 4 * a * c
    // Takes the larger root, so the label lands right of (x1, y1), and y is computed from the
    // truncated x; angle 45, point (0,0), dist 10 gives k = -1, x = 7.07 → 7, result (7, -7).
    val x = max((-b + sqrt(d)) / (2 * a), (-b - sqrt(d)) / (2 * a)).toInt()
    return x.toFloat() to (k * x + bBase).toInt().toFloat()
}

fun findLineRatios(
    x1: Float,
    x2: Float,
    y1: Float,
    y2: Float
): LineRatios {
    val k = (y1 - y2) / (x1 - x2)
    // Parameters come as x1, x2, y1, y2, so findLineRatios(0, 2, 1, 5) gives k = 2, b = 1; equal x
    // values divide by zero.
    return LineRatios(k, y1 - k * x1)
}

fun findYForLineRatios(x: Float, ratios: LineRatios): Float {
    // With k = 2, b = 1 and x = 3 this returns 7.
    return ratios.k * x + ratios.b
}

fun getDistanceToLine(line: IAnalyzeLine, x: Float, y: Float): Float {
    // Vertical lines compare only x, and horizontal lines only y, against their first point; other
    // kinds get Float.MAX_VALUE, ranking behind any finite distance.
    return when (line) {
        is VerticalAnalyzeEntity -> abs(line.lineParams.firstPoint.x - x)
        is HorizontalAnalyzeEntity -> abs(line.lineParams.firstPoint.y - y)
        is TwoPointAnalyzeEntity -> resolveDistance(
            TouchPointValues(x, y),
            line.lineParams.firstPoint,
            line.lineParams.secondPoint
        )
        else -> Float.MAX_VALUE
    }
}

fun isBelongLineArea(
    fx1: Float,
    fx2: Float,
    fy1: Float,
    fy2: Float,
    sx1: Float,
    sx2: Float,
    sy1: Float,
    sy2: Float,
    x: Float,
    y: Float
): Boolean {
    // Each segment is reduced to its x centre; the band is bounded by the line through
    // (firstCenterX, fy1) and (secondCenterX, sy1) and the line through (firstCenterX, fy2) and
    // (secondCenterX, sy2).
    val firstLineCenterX = (fx1 + fx2) / 2f
    val secondLineCenterX = (sx1 + sx2) / 2f
    val midline = firstLineCenterX - secondLineCenterX
    val k1 = (fy1 - sy1) / midline
    val k2 = (fy2 - sy2) / midline
    // b1 pairs k2 with the fy2 end and b2 pairs k1 with the sy1 end; each line still meets its
    // other end, e.g. k1 * firstCenterX + b2 equals fy1.
    val b1 = fy2 - firstLineCenterX * k2
    val b2 = sy1 - secondLineCenterX * k1

    val minX = arrayListOf(firstLineCenterX, secondLineCenterX).minOrNull() ?: Float.MIN_VALUE
    val maxX = arrayListOf(firstLineCenterX, secondLineCenterX).maxOrNull() ?: Float.MIN_VALUE
    val minY = arrayListOf(k2 * x + b1, k1 * x + b2).minOrNull() ?: Float.MIN_VALUE
    val maxY = arrayListOf(k2 * x + b1, k1 * x + b2).maxOrNull() ?: Float.MIN_VALUE
    // The point passes when its x lies between the centres and its y lies between both boundary
    // lines evaluated at that x, edges included.
    return minX <= x &&
            x <= maxX &&
            minY <= y &&
            y <= maxY
}

/**
 * Определение расстояния от точки до прямой, проходящей через две точки.
 */
fun resolveDistance(
    touchPoint: TouchPointValues,
    startPoint: TouchPointValues,
    endPoint: TouchPointValues
): Float {
    // Slope and intercept of the line through both points; for (0,0) and (2,2), k = 1 and b = 0.
    val k = (startPoint.y - endPoint.y) / (startPoint.x - endPoint.x)
    val b = endPoint.y - (startPoint.y - endPoint.y) * endPoint.x / (startPoint.x - endPoint.x)
    val pDot = k * touchPoint.y
    // xPrime is the x of the perpendicular foot; touch (2,0) on that line gives xPrime = 1, foot
    // (1,1), distance about 1.414.
    val xPrime = (touchPoint.x + pDot - b * k) / (k * k + 1)
    return sqrt((touchPoint.x - xPrime).pow(2) + (touchPoint.y - (k * xPrime + b)).pow(
        2
    ))
}

fun pointInArea(
    ax: Float, ay: Float,
    bx: Float, by: Float,
    cx: Float, cy: Float,
    px: Float, py: Float
): Boolean {
    // Expresses p - a as u*(b - a) + v*(c - a); o7 is the cross product of the two sides, and v1 /
    // o7, v2 / o7 are u and v.
    val o1 = bx - ax
    val o2 = by - ay
    val o3 = cx - ax
    val o4 = cy - ay
    val o5 = px - ax
    val o6 = py - ay
    val o7 = o1 * o4 - o2 * o3

    // Collinear a, b, c span no area, so every point is rejected.
    if (o7 == 0.0f) {
        return false
    }

    val v1 = o4 * o5 - o3 * o6
    val v2 = o1 * o6 - o5 * o2

    // Requires 0 ≤ u ≤ 1 and 0 ≤ v ≤ 1, a parallelogram with corner a and sides ab and ac; the
    // bounds are mirrored when o7 is negative. With a(0,0), b(2,0), c(0,2), o7 = 4; p(1,1) gives
    // v1 = v2 = 2 and p(2,2) gives 4, both inside.
    return if (o7 > 0.0f) {
        (v1 >= 0.0f && v2 >= 0.0f && v1 <= o7 && v2 <= o7)
    } else {
        (v1 <= 0.0f && v2 <= 0.0f && v1 >= o7 && v2 >= o7)
    }

}
