/*
 * Outgoing message carrying a list of settings-file entries, which starts empty, for serialization
 * with kotlinx.serialization.
 */
package com.solnerix.kmmcore.messageentities.outmessages.auth

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Предоставление файлов настроек
 */
@Serializable
data class SettingsFiles(
    /**
     * Список файлов
     */
    var fileList: ArrayList<FileSettings> = arrayListOf()
): QUIKMessageOut() {
    /**
     * Fixed message id 11101, under the msgid key.
     */
    @SerialName("msgid")
    override val msgID: Int = 11101
}
