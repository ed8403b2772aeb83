package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import kotlin.math.min

/**
 * Определение минимального числа
 */
val EntityGraphHelperGetMinVisibleY: (Float, Float) -> Float = { y, price -> min(y, price) }
