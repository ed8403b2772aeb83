/*
 * Holds one indexed pair of top and bottom strings for the panel, with equality and hashing over
 * the index and both values.
 */
package com.solnerix.quikandroidx.ui.entity.idea_option_panel

class IdeaOptionsPanelParameter {
    var index: Int = 0
    var topValue: String = ""
    var bottomValue: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdeaOptionsPanelParameter

        if (index != other.index) return false
        if (topValue != other.topValue) return false
        if (bottomValue != other.bottomValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeding with index means two parameters with the same strings usually hash differently
        // when their index differs.
        var result = index
        result = 31 * result + topValue.hashCode()
        result = 31 * result + bottomValue.hashCode()
        return result
    }
}
