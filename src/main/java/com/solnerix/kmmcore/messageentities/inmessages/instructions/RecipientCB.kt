/*
 * Holds a set of recipient fields as one mutable record, which kotlinx.serialization reads and
 * writes under the snake_case keys given by each SerialName.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes as 0 or an empty string
 * instead of failing. A Kotlin property can be renamed freely as long as its SerialName key stays
 * the same.
 */
@Serializable
data class RecipientCB(
    @SerialName("recipient_cb_id")
    var recipientCbID: Long = 0,
    @SerialName("recipient_cb_name")
    var recipientCbName: String = "",
    @SerialName("recipient_cb_depo")
    var recipientCbDepo: String = "",
    @SerialName("recipient_cb_fio")
    var recipientCbFIO: String = "",
    @SerialName("recipient_cb_depo_id")
    var recipientCbDepoID: String = "",
    @SerialName("recipient_cb_depo_acc")
    var recipientCbDepoAcc: String = "",
    @SerialName("recipient_cb_acc_raz")
    var recipientCbAccRaz: String = "",
    @SerialName("recipient_cb_acc_type")
    var recipientCbAccType: String = "",
    @SerialName("recipient_cb_doc")
    var recipientCbDoc: String = "",
    @SerialName("recipient_cb_doc_num")
    var recipientCbDocNum: String = "",
    @SerialName("recipient_cb_whom")
    var recipientCbWhom: String = "",
    @SerialName("recipient_cb_when")
    var recipientCbWhen: String = ""
)
