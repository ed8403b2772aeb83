/*
 * Holds a serializable incoming message with client data, contracts, depos, recipients and lic
 * accs, plus class and client codes; every field has an empty default, so fields absent from the
 * input decode to these defaults.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnswerInstrNoteClientData (
    var client: InstrClient = InstrClient(),
    var contracts: ArrayList<Contract> = ArrayList(),
    var depos: ArrayList<Depo> = ArrayList(),
    var recipients: ArrayList<Recipient> = ArrayList(),
    @SerialName("class_code")
    var classCode: String = "",
    @SerialName("client_code")
    var clientCode: String = "",
    @SerialName("recipient_nals")
    var recipientNals: ArrayList<RecipientNal> = ArrayList(),
    @SerialName("recipient_cbs")
    var recipientCbs: ArrayList<RecipientCB> = ArrayList(),
    @SerialName("lic_accs")
    var licAccs: ArrayList<LicAcc> = ArrayList()
) : QUIKMessageIn() {

    /**
     * Constant 21094 overrides msgID from QUIKMessageIn and is serialized under the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21094
}
