package com.solnerix.kmmcore.messageentities.inmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only number is a constructor property, so equals, hashCode, toString and copy use number alone
 * and ignore every field declared in the body.
 */
@Serializable
data class Instruction (
        var number: Double = 0.0
) : QUIKMessageIn() {
    /**
     * Serialized under the key "msgid"; every instance starts with 21091 as its message id.
     */
    @SerialName("msgid")
    override val msgID: Int = 21091

    // Объём транспорта, шт.
    var volume: Double = 0.0
    // Имя запроса
    var note: String = ""
    // Наш банк получателя
    var recipient: String = ""
    // Наш посредник
    var mediator: String = ""
    // Комментарий
    var comment: String = ""
    // Наш БИК
    var bik: String = ""
    var status: Long = 0
    // Фирма
    var firm: String = ""
    // Счет списания
    var account: String = ""
    var canSplit: Long = 0
    // Условия оказания услуги (values: 0 - Проект рекомендации,  1 - Рекомендация от ID)
    @SerialName("agree_serv")
    var agreeServ: String = ""
    // Основание списания  (values:  0 - поручение; 1 - инкассовое распоряжение)
    @SerialName("trans_base")
    var transBase: String = ""
    // Необходимость отмены счета на оплату (values: 0 – Не отменять счет на оплату; 1 - Отменить счет на оплату
    @SerialName("cancel_request")
    var cancelRequest: String = ""
    // Причина отмены счета на оплату
    @SerialName("cancel_reason")
    var cancelReason: String = ""
    // Торговая секция
    @SerialName("trade_system")
    var tradeSystem: String = ""
    // Исполнено, шт.
    @SerialName("volume_out")
    var volumeOut: Double = 0.0

    // Фирма получатель нашего внешнего банка
    @SerialName("firm_recipient_name")
    var firmRecipientName: String = ""

    // Получатель перевода нашего внешнего банка
    @SerialName("rcpnt_bank")
    var rcpntBank: String = ""

    // Получатель перевода Адрес нашего внешнего банка
    @SerialName("rcpnt_bank_address")
    var rcpntBankAddress: String = ""

    // Счет получателя нашего внешнего банка
    @SerialName("rcpnt_cor_account")
    var rcpntCorAccount: String = ""

    // Наименование КБ
    @SerialName("cb_name")
    var cbName: String = ""
    // Проверка счета
    @SerialName("check_account")
    var checkAccount: String = ""
    // Код клиента
    @SerialName("client_id")
    var clientID: String = ""
    @SerialName("client_id_buy")
    var clientIdBuy: String = ""
    // Время регистрации
    @SerialName("register_time")
    var registerTime: Long = 0
    // Дата регистрации
    @SerialName("register_date")
    var registerDate: Long = 0
    @SerialName("instr_type")
    var instrType: Long = 0
    /**
     * The key is "sign_flg", not the property name, so renaming the property leaves the wire
     * format unchanged.
     */
    @SerialName("sign_flg")
    var signFlag: Long = 0
    @SerialName("accept_time")
    var acceptTime: Long = 0
    @SerialName("accept_date")
    var acceptDate: Long = 0
    // Наименование клиента
    @SerialName("client_full_name")
    var clientFullName: String = ""
    @SerialName("instr_rate")
    var instrRate: Long = 0
    @SerialName("type_id")
    var typeID: Long = 0
    // Код бумаги
    @SerialName("sec_code")
    var secCode: String = ""
    @SerialName("in_sec_code")
    var inSecCode: String = ""
    /**
     * The key keeps this exact capitalisation, unlike the snake_case keys around it.
     */
    @SerialName("WaitConfirmOTP")
    var waitConfirmOTP: Long = 0

    companion object {

    }

}
