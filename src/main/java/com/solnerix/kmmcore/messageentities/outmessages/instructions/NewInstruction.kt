package com.solnerix.kmmcore.messageentities.outmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
//Новое поручение
data class NewInstruction(
    @SerialName("msgid") override val msgID: Int = 11096,
    //Тип операции
    var subtype: Int = 0,
    //Количество инструментов
    var volume: Double = 0.0,
    //Клиентский код бенефициара
    var benefactor: String = "",
    //Краткое наименование счета
    var account: String = "",
    //Тип ДЕПО инструмента
    @SerialName("type_id") var typeId: Int = 0,
    //Код класса
    @SerialName("class_code") var classCode: String = "",
    //Код инструмента
    @SerialName("sec_code") var secCode: String = "",
    //Брокерская ссылка
    @SerialName("broker_ref") var brokerRef: String = "",
    @SerialName("agree_serv") var agreeServ: String = "",
    //Можно ли разделить счета
    @SerialName("can_split") var canSplit: Int = 0,
    //Код расчетной системы
    //(Пусто – работаем с основным счетом инструмента в ДЕПО, Т+ - работа со вторым счетом в Т+ ДЕПО)
    @SerialName("trade_system") var tradeSystem: String = "",
    //Расчетный счет
    @SerialName("pay_assign") var payAssign: String = "",
    //Счет в расчетной системе
    @SerialName("sub_acc") var subAcc: String = "",
    //Комментарий
    @SerialName("doc_comment") var docComment: String = "",
    //Выбранный тип поручения
    @SerialName("instr_rate") var instrRate: Int = 0,
    //Поле clientRes – вид операции с реси. Может принимать значения:
    //0 – операцию выполняем сами
    //1 – операция с резидентом
    //2 – операция с нерезидентом
    //3 – нужно импортировать из карточки счёта из поля pag_type
    @SerialName("client_res") var clientRes: Int = 0,
    //Срок действия
    @SerialName("expire_day") var expireDay: String = "",
    //Сумма блок. бумаг
    @Transient var blockM: Double? = null,
    @SerialName("in_sec_code") var inSecCode: String = "",
    //Покупатель
    @SerialName("client_buy") var clientBuy: String = "",
    //Счет покупателя
    @SerialName("sub_acc2") var subAcc2: String = ""
) : QUIKMessageOut()
