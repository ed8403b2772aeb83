/*
 * A point counts as drawable unless x or y equals Float.MIN_VALUE, the smallest positive Float.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines

fun TouchPointValues.isDraw(): Boolean =
    (!(x == Float.MIN_VALUE || y == Float.MIN_VALUE))
