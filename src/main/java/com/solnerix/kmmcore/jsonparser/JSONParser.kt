/*
 * Converts between server JSON frames and message objects, with one Json configuration shared by
 * every call. Incoming frames are read twice from the same string: getMsgID reads only the msgid,
 * then simpleDecode looks that id up in the companion's inSerializers map. When the map has an
 * entry, simpleDecode parses the whole frame again with that class's serializer. Outgoing messages
 * go through simpleEncode, which takes the serializer from the message's runtime class rather than
 * from a map. The map lives in a private companion object, built once and shared by all instances;
 * the parser keeps no per-call state.
 */
package com.solnerix.kmmcore.jsonparser

import com.solnerix.kmmcore.messageentities.MsgID
import com.solnerix.kmmcore.messageentities.inmessages.auth.AskPin
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthMessage
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.inmessages.auth.SettingsFilesAnswer
import com.solnerix.kmmcore.messageentities.inmessages.common.AddClasses
import com.solnerix.kmmcore.messageentities.inmessages.common.AnsPublicOffering
import com.solnerix.kmmcore.messageentities.inmessages.common.ClassesHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.common.CurData
import com.solnerix.kmmcore.messageentities.inmessages.common.Graph
import com.solnerix.kmmcore.messageentities.inmessages.common.LinkStatusRes
import com.solnerix.kmmcore.messageentities.inmessages.common.Quotes
import com.solnerix.kmmcore.messageentities.inmessages.common.SecInfo
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.AddtionalInfo
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutLimit
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInitInstrPlugin
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrCancelReasons
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrConfirmOTPResult
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNeedConfirmOTP
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteClientData
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteFormOptions
import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.inmessages.investor.CalcCommissionResult
import com.solnerix.kmmcore.messageentities.inmessages.investor.DemoAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.InstrNewMonResult
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestInstrumentsAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.PswRecovery
import com.solnerix.kmmcore.messageentities.inmessages.investor.QMonitorMessage
import com.solnerix.kmmcore.messageentities.inmessages.investor.RegistrationFormAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.RemoveInvestIdeas
import com.solnerix.kmmcore.messageentities.inmessages.investor.ReviewPDF
import com.solnerix.kmmcore.messageentities.inmessages.investor.UserProfileAnswer
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.LimitHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.inmessages.news.News
import com.solnerix.kmmcore.messageentities.inmessages.news.NewsBody
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationKillResult
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationPushReport
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationSetResult
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.KillOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.KillStopOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.NewOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.NewPosOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.NewStopOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.PosOrderKillerResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.NegDealOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsMarketToLimitPrice
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsQMarginParameter
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerBinaryReport
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerReport
import com.solnerix.kmmcore.messageentities.inmessages.reports.AnswerRequestReports
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Traders
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSettingsAnswer
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Turns server frames into message objects and outgoing messages into JSON.
 */
class JSONParser {

    /**
     * encodeDefaults keeps each message's msgid (a property initializer) in the output;
     * ignoreUnknownKeys lets extra server keys, and "msgid" on classes that name the property
     * msgID, pass.
     */
    val jsonTool: Json = Json {
        // jsonTool is public and is also used by DatabaseService's column adapter. Changing a
        // setting here therefore also changes how that adapter reads and writes its stored JSON
        // lists.
        encodeDefaults = true
        ignoreUnknownKeys = true
        // Lenient parsing accepts relaxed JSON that strict mode rejects, such as unquoted keys and
        // unquoted string values.
        isLenient = true
        // A null read for a non-nullable property that has a default, or an enum name the class
        // does not know, is replaced by the property's default instead of failing the whole frame.
        coerceInputValues = true
    }

    /**
     * Reads only the msgid of a frame; throws when the frame is not JSON or has no msgid.
     */
    fun getMsgID(data: String): MsgID = jsonTool.decodeFromString(MsgID.serializer(), data)

    /**
     * Decodes a frame into the message class of its msgid; null for a msgid with no class.
     */
    fun simpleDecode(data: String): QUIKMessageIn? {
        // Every decoded frame is parsed twice: once for the id, once below for the message. A
        // msgid with no entry returns null without the second parse. A frame that is not JSON, or
        // has no msgid, does not return null but throws from getMsgID. Example: a frame whose
        // msgid equals QUIKMessageIn.ORDER is decoded with Order.serializer().
        val serializer = inSerializers[getMsgID(data).msgID] ?: return null
        // Field values that do not fit the class, and that coerceInputValues does not replace,
        // throw from here. The result is statically a QUIKMessageIn because the map's values are
        // KSerializer<out QUIKMessageIn>.
        return jsonTool.decodeFromString(serializer, data)
    }

    /**
     * Encodes the message with the serializer of its own class, so the JSON carries its fields
     * and msgid without a class discriminator.
     */
    @Suppress("UNCHECKED_CAST")
    fun simpleEncode(message: QUIKMessageOut): String? {
        // The serializer is looked up for the runtime class, so a subclass's own fields are
        // encoded, not only those of QUIKMessageOut. The cast only widens the type so that
        // encodeToString accepts the message as declared. A class with no serializer in the module
        // fails here at run time, not at compile time.
        val serializer = jsonTool.serializersModule.serializer(message.javaClass) as KSerializer<QUIKMessageOut>
        return jsonTool.encodeToString(serializer, message)
    }

    /**
     * The map is built once, on first use of the companion, and is read only by simpleDecode.
     * mapOf keeps only the last pair for a repeated key, so two constants with the same value
     * would leave the earlier class unreachable. Values only need to be QUIKMessageIn subtypes,
     * which the map's type checks at compile time; classes from the outmessages packages, such as
     * Traders, also serve as incoming messages. A msgid constant without an entry here makes
     * simpleDecode return null for that message.
     */
    private companion object {
        /** Incoming message class by msgid. */
        val inSerializers: Map<Int, KSerializer<out QUIKMessageIn>> = mapOf(
            QUIKMessageIn.AUTH_RESULT to AuthResult.serializer(),
            QUIKMessageIn.ASK_PIN to AskPin.serializer(),
            QUIKMessageIn.AUTH_MESSAGE to AuthMessage.serializer(),
            QUIKMessageIn.AUTH_ANSWER to AuthAnswer.serializer(),
            QUIKMessageIn.LINK_STATUS_RES to LinkStatusRes.serializer(),
            QUIKMessageIn.SERVER_MESSAGE to ServerMessage.serializer(),
            QUIKMessageIn.QMONITOR_MESSAGE to QMonitorMessage.serializer(),
            QUIKMessageIn.PSW_RECOVERY to PswRecovery.serializer(),
            QUIKMessageIn.REGISTRATION_FORM_ANSWER to RegistrationFormAnswer.serializer(),
            QUIKMessageIn.DEMO_ANSWER to DemoAnswer.serializer(),
            QUIKMessageIn.ADD_CLASSES to AddClasses.serializer(),
            QUIKMessageIn.CLASSES_SENT to ClassesHasReceived.serializer(),
            QUIKMessageIn.TRADERS to Traders.serializer(),
            QUIKMessageIn.ORDER to Order.serializer(),
            QUIKMessageIn.STOP_ORDER to StopOrder.serializer(),
            QUIKMessageIn.TRADE to Trade.serializer(),
            QUIKMessageIn.MONEY_LIMIT to MoneyLimit.serializer(),
            QUIKMessageIn.DEPO_LIMIT to DepoLimit.serializer(),
            QUIKMessageIn.FUT_LIMIT to FutLimit.serializer(),
            QUIKMessageIn.FUT_HOLDING to FutHolding.serializer(),
            QUIKMessageIn.BROKER_MSG to BrokerMsg.serializer(),
            QUIKMessageIn.TRAN_RESULT to TranResult.serializer(),
            QUIKMessageIn.CUR_DATA to CurData.serializer(),
            QUIKMessageIn.BUY_SELL to BuySell.serializer(),
            QUIKMessageIn.PORTFOLIO to Portfolio.serializer(),
            QUIKMessageIn.QUOTES to Quotes.serializer(),
            QUIKMessageIn.GRAPH to Graph.serializer(),
            QUIKMessageIn.NEWS to News.serializer(),
            QUIKMessageIn.NEWS_BODY to NewsBody.serializer(),
            QUIKMessageIn.SEC_INFO to SecInfo.serializer(),
            QUIKMessageIn.TRD_ACC to TrdAcc.serializer(),
            QUIKMessageIn.NEG_DEAL_ORDER to NegDealOrder.serializer(),
            QUIKMessageIn.POS_ORDER to POSOrder.serializer(),
            QUIKMessageIn.INVEST_INSTRUMENT_ANSWER to InvestInstrumentsAnswer.serializer(),
            QUIKMessageIn.INVEST_IDEAS_ANSWER to InvestIdeasAnswer.serializer(),
            QUIKMessageIn.USER_PROFILE_ANSWER to UserProfileAnswer.serializer(),
            QUIKMessageIn.LIMIT_HAS_RECEIVED to LimitHasReceived.serializer(),
            QUIKMessageIn.REVIEW_PDF to ReviewPDF.serializer(),
            QUIKMessageIn.REMOVE_INVEST_IDEAS to RemoveInvestIdeas.serializer(),
            QUIKMessageIn.ANSWER_REQUEST_REPORTS to AnswerRequestReports.serializer(),
            QUIKMessageIn.ANSWER_REPORT to AnswerReport.serializer(),
            QUIKMessageIn.ANSWER_BINARY_REPORT to AnswerBinaryReport.serializer(),
            QUIKMessageIn.NOTIFICATION_START_ANSWER to NotificationStartAnswer.serializer(),
            QUIKMessageIn.NOTIFICATION_SETTINGS_ANSWER to NotificationSettingsAnswer.serializer(),
            QUIKMessageIn.NOTIFICATION_SET_RESULT to NotificationSetResult.serializer(),
            QUIKMessageIn.NOTIFICATION_KILL_RESULT to NotificationKillResult.serializer(),
            QUIKMessageIn.ANSWER_INIT_INSTR_PLUGIN to AnswerInitInstrPlugin.serializer(),
            QUIKMessageIn.INSTRUCTION to Instruction.serializer(),
            QUIKMessageIn.INSTR_NEW_MON_RESULT to InstrNewMonResult.serializer(),
            QUIKMessageIn.ANSWER_INSTR_NOTE_CLIENT_DATA to AnswerInstrNoteClientData.serializer(),
            QUIKMessageIn.ANSWER_INSTR_NOTE_FORM_OPTIONS to AnswerInstrNoteFormOptions.serializer(),
            QUIKMessageIn.ANSWER_INSTR_CANCEL_REASONS to AnswerInstrCancelReasons.serializer(),
            QUIKMessageIn.ANSWER_INSTR_NEED_CONFIRM_OTP to AnswerInstrNeedConfirmOTP.serializer(),
            QUIKMessageIn.ANSWER_INSTR_CONFIRM_OTP_RESULT to AnswerInstrConfirmOTPResult.serializer(),
            QUIKMessageIn.ANS_PUBLIC_OFFERING to AnsPublicOffering.serializer(),
            QUIKMessageIn.SETTINGS_FILES_ANSWER to SettingsFilesAnswer.serializer(),
            QUIKMessageIn.NEW_ORDER_RESULT to NewOrderResult.serializer(),
            QUIKMessageIn.NEW_STOP_ORDER_RESULT to NewStopOrderResult.serializer(),
            QUIKMessageIn.NEW_POS_ORDER_RESULT to NewPosOrderResult.serializer(),
            QUIKMessageIn.KILL_ORDER_RESULT to KillOrderResult.serializer(),
            QUIKMessageIn.KILL_STOP_ORDER_RESULT to KillStopOrderResult.serializer(),
            QUIKMessageIn.POS_ORDER_KILLER_RESULT to PosOrderKillerResult.serializer(),
            QUIKMessageIn.NOTIFICATION_PUSH_REPORT to NotificationPushReport.serializer(),
            QUIKMessageIn.CALC_COMMISSION_RESULT to CalcCommissionResult.serializer(),
            QUIKMessageIn.ADDTIONAL_INFO to AddtionalInfo.serializer(),
            QUIKMessageIn.ANS_MARKET_TO_LIMIT_PRICE to AnsMarketToLimitPrice.serializer(),
            QUIKMessageIn.ANS_QMARGIN_PARAMETER to AnsQMarginParameter.serializer()
        )
    }
}
