/*
 * Holds one update to an idea: a property event and a close flag. Equality and hash code both use
 * these two fields, so updates with the same event and flag match.
 */
package com.solnerix.quikandroidx.ui.entity

import com.solnerix.kmmcore.messageentities.inmessages.investor.ParamEvent

class IdeaUpdate {
    /**
     * Обновление свойства идеи
     */
    var paramEvent: ParamEvent? = null

    /**
     * Флаг закрытия
     */
    var isClosed: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a plain IdeaUpdate.
        if (javaClass != other?.javaClass) return false

        other as IdeaUpdate

        if (isClosed != other.isClosed) return false
        if (paramEvent != other.paramEvent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isClosed.hashCode()
        result = 31 * result + (paramEvent?.hashCode() ?: 0)
        return result
    }
}
