package com.solnerix.kmmcore.messageentities.sysmessages

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageSys
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//Сообщение структура класса
@Serializable
class ClassCacheSettings (
    @SerialName("msgid")
    override val msgID: Int = 1,
    var classes:MutableMap<String, ClassCache> = mutableMapOf()
) : QUIKMessageSys(){
}
