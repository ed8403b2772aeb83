/*
 * Incoming QUIK message holding the user's favorite securities and risk profile, read through
 * kotlinx.serialization. An absent key falls back to an empty list or 0.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileAnswer(
    @SerialName("FavoriteSecuritiesList") var favoriteSecsList: ArrayList<FavoriteSecurity> = arrayListOf(),
    @SerialName("riskprofile") var riskProfile: Int = 0
) : QUIKMessageIn() {
    /**
     * Fixed at 21062 for every instance, because it is not a constructor parameter.
     */
    @SerialName("msgid")
    override val msgID: Int = 21062
}
