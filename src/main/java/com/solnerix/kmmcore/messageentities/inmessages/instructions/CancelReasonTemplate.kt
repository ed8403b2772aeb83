package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Элемент списка причин отзыва заявки. Список приходит вместе с TIME_AND_MISC (msgid = 22000)
 */
@Serializable
data class CancelReasonTemplate(
    /** Заглушка для НРД. Всегда C */
    @SerialName("template_id")
    var templateID: String? = null,
    /** Заглушка для НРД. Всегда C */
    @SerialName("template_desc")
    var templateDesc: String? = null,
    /** Для Фьючерсов, код причины типа "BACK", т.е. возврат на предыдущий шаг диалога
     * Для НРД это фактически краткое описание причины отзыва. Для отображения полного описания использовать template_id, а он всегда 'C' !
     */
    @SerialName("template_type")
    var templateType: String? = null)
