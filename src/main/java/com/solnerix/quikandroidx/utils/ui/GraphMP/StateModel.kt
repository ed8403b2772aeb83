/*
 * Plain mutable holder for chart state: instrument codes, selected point, visible X range.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

class StateModel {
    var lastСandle: Boolean = false
    var selectPoint: Float? = null
    var scode: String = "-"
    var ccode: String = "-"
    var lowestVisibleX: Float = -1f
    var highVisibleX: Float = -1f
}
