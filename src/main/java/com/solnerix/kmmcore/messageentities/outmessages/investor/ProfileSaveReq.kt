package com.solnerix.kmmcore.messageentities.outmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на сохранение анкеты
 * @property riskProfile уровень риск-профиля
 * @property riskProfilingForm анкета риск-профилирования
 */
@Serializable
data class ProfileSaveReq(@SerialName("riskprofile") var riskProfile: String, @SerialName("RiskProfilingForm") var riskProfilingForm: String) : QUIKMessageOut() {
    /**
     * Fixed message ID, serialized under the key "msgid". Every ProfileSaveReq carries 10005, and
     * callers cannot change it.
     */
    @SerialName("msgid")
    override val msgID = 10005
}
