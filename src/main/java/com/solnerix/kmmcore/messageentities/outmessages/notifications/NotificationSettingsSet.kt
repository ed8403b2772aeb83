package com.solnerix.kmmcore.messageentities.outmessages.notifications

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Класс сообщения[msgid == 11083] - Установка настроек оповещений для устройства
 */
@Serializable
data class NotificationSettingsSet(
    /**
     * Номер пакета определяющий его тип
     */
    @SerialName("msgid")
    override val msgID: Int = 11_083
) : QUIKMessageOut() {

    /**
     * Id устройства, для которого устанавливаются настройки оповещений
     */
    var deviceID: String? = null

    /**
     * Тип устройства, для которого устанавливаются настройки оповещений
     */
    var deviceType: String? = null

    /**
     * Действие, которое надо выполнить с настройками для устройства
     */
    var deviceAction: String? = null

    /**
     * Body properties are left out of the data class equals, hashCode and copy, which use only
     * msgID. The wire key comes from SerialName, so renaming the property does not change the key.
     */
    @SerialName("in_service")
    var inService: String? = null

    @SerialName("type_1")
    var type1: String = ""

    @SerialName("type_2")
    var type2: String = ""

    @SerialName("type_3")
    var type3: String = ""

    @SerialName("type_8")
    var type8: String = ""

    @SerialName("type_12")
    var type12: String = ""

    /**
     * The wire key differs from the property name, so only the SerialName value has to match the
     * receiver.
     */
    @SerialName("AndroidPushServiceType")
    var pushServiceType: String = ""

}
