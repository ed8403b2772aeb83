/*
 * Holds the mutable state of one panel button: its enabled flag, action kind and three boolean
 * flags, with equality by value over all five.
 */
package com.solnerix.quikandroidx.ui.entity.idea_option_panel

class IdeaOptionPanelButtons {
    var isEnable = true
    var type: IdeaOptionPanelButtonType = IdeaOptionPanelButtonType.EMPTY
    var favoriteType: Boolean = false
    var newIdea: Boolean = false
    var exitIdea: Boolean = false

    /**
     * Equal only when both objects are exactly this class and all five fields match, so a subclass
     * instance never equals one of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdeaOptionPanelButtons

        if (isEnable != other.isEnable) return false
        if (type != other.type) return false
        if (favoriteType != other.favoriteType) return false
        if (newIdea != other.newIdea) return false

        return exitIdea == other.exitIdea
    }

    /**
     * Hashes the same five fields as equals; because each is a var, changing one while the object
     * is a hash key loses it.
     */
    override fun hashCode(): Int {
        var result = isEnable.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + favoriteType.hashCode()
        result = 31 * result + newIdea.hashCode()
        result = 31 * result + exitIdea.hashCode()
        return result
    }
}
