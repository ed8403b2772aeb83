/*
 * Holds short display values for an instrument in the idea option panel, compared and hashed by
 * value over all six fields.
 */
package com.solnerix.quikandroidx.ui.entity.idea_option_panel

class IdeaOptionPanelShortInfo {
    var isAnalytics: Boolean = false
    var instrumentShortName: String? = ""
    var scode: String = ""
    var imgUrl: String = ""
    var yieldValue: String = ""
    var yieldPeriod: String = ""

    /**
     * Fields are compared in declaration order; the nullable instrumentShortName matches only
     * another null or an equal string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdeaOptionPanelShortInfo

        if (isAnalytics != other.isAnalytics) return false
        if (instrumentShortName != other.instrumentShortName) return false
        if (scode != other.scode) return false
        if (imgUrl != other.imgUrl) return false
        if (yieldValue != other.yieldValue) return false
        if (yieldPeriod != other.yieldPeriod) return false

        return true
    }

    /**
     * Every field is a var, so mutating one while the object sits in a hash set or map key breaks
     * lookup.
     */
    override fun hashCode(): Int {
        var result = isAnalytics.hashCode()
        // A null short name contributes 0 instead of throwing.
        result = 31 * result + (instrumentShortName?.hashCode() ?: 0)
        result = 31 * result + scode.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + yieldValue.hashCode()
        result = 31 * result + yieldPeriod.hashCode()
        return result
    }
}
