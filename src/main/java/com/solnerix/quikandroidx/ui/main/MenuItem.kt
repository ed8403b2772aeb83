/*
 * One navigation entry; data class equality ignores the three mutable body properties.
 */
package com.solnerix.quikandroidx.ui.main

data class MenuItem(
    val screenType: Int,
    val name: String,
    val iconId: Int,
    val graphId: Int?
) {
    var countMessage: Int = 0
    var isPrimaryScreen: Boolean = true
    var isEnable: Boolean = true
}
