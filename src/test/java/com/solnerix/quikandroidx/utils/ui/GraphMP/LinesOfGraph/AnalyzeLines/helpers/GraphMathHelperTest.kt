/*
 * Calls the trend-line geometry helpers with small hand-checked coordinates: whether a touch falls
 * in the parallelogram spanned from one corner, how far a touch lies from a line, the angle of a
 * segment, a line's slope and intercept, and how unset points and range bounds are judged.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers

import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointValues
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.isDraw
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Trend-line geometry: hit areas, distance to a line, angle and line ratios.
 */
class GraphMathHelperTest {

    @Test
    fun hitAreaIsTheParallelogramOnTwoEdges() {
        // A(0,0), B(0,10), C(10,0): the square 0..10
        assertTrue(pointInArea(0f, 0f, 0f, 10f, 10f, 0f, 5f, 5f))
        // The far corner (10, 10) counts as inside, so the area's edges are inclusive.
        assertTrue(pointInArea(0f, 0f, 0f, 10f, 10f, 0f, 10f, 10f))
        assertFalse(pointInArea(0f, 0f, 0f, 10f, 10f, 0f, 11f, 5f))
        // collinear corners span no area
        assertFalse(pointInArea(0f, 0f, 1f, 1f, 2f, 2f, 1f, 1f))
    }

    @Test
    fun distanceAngleAndRatiosOfALine() {
        // line through (0,0) and (2,2), touch (2,0): foot (1,1), distance sqrt(2)
        assertEquals(1.4142f, resolveDistance(TouchPointValues(2f, 0f), TouchPointValues(0f, 0f), TouchPointValues(2f, 2f)), 1e-3f)
        assertEquals(45f, calcAngle(0f, 0f, 2f, 2f))
        assertEquals(-45f, calcAngle(0f, 2f, 2f, 0f))
        val ratios = findLineRatios(1f, 3f, 2f, 6f)
        // Read as x1, x2, y1, y2: points (1, 2) and (3, 6) give slope 4 / 2 = 2 and intercept 2 -
        // 2 * 1 = 0.
        assertEquals(LineRatios(2f, 0f), ratios)
        assertEquals(10f, findYForLineRatios(5f, ratios))
    }

    @Test
    fun unsetPointsAreNotDrawn() {
        assertTrue(TouchPointValues(3f, 100f).isDraw())
        // An x of Float.MIN_VALUE marks a point as not set.
        assertFalse(TouchPointValues(Float.MIN_VALUE, 100f).isDraw())
        assertTrue(5f belongsIncluding (5f to 6f))
        // A value equal to the lower bound is inside for belongsIncluding and outside for
        // belongsNotIncluding.
        assertFalse(5f belongsNotIncluding (5f to 6f))
    }
}
