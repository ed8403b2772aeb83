package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import kotlin.math.max

/**
 * Определение максимального числа
 */
val EntityGraphHelperGetMaxVisibleY: (Float, Float) -> Float = { y, price -> max(y, price) }
