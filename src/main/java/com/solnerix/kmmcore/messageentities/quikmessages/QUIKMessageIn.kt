/*
 * Base type for incoming QUIK messages, plus integer codes that name each kind of incoming
 * message; the codes are plain Int constants, so they can be compared directly with the msgID
 * every subclass inherits from QUIKMessage.
 */
package com.solnerix.kmmcore.messageentities.quikmessages

import kotlinx.serialization.Serializable

/**
 * Because this class is abstract and not sealed, it is serialized polymorphically, so each
 * concrete subclass must be registered in a SerializersModule before it can be decoded through
 * this type.
 */
@Serializable
abstract class QUIKMessageIn : QUIKMessage() {
    /**
     * These are const vals, so their values are inlined where they are used and can serve as when
     * branches; changing one means recompiling every caller.
     */
    companion object {
        /**
         * Codes from 21001 upward cover market and trading data such as orders, trades, limits,
         * quotes and news; numbers skipped here have no constant.
         */
        const val ORDER = 21001
        const val STOP_ORDER = 21002
        const val TRADE = 21003
        const val MONEY_LIMIT = 21004
        const val DEPO_LIMIT = 21005
        const val FUT_LIMIT = 21006
        const val FUT_HOLDING = 21007
        const val BROKER_MSG = 21008
        const val TRAN_RESULT = 21009
        const val CUR_DATA = 21011
        const val BUY_SELL = 21012
        const val PORTFOLIO = 21013
        const val QUOTES = 21014
        const val GRAPH = 21016
        const val NEWS = 21017
        const val NEWS_BODY = 21018
        const val SEC_INFO = 21020
        const val TRD_ACC = 21022
        const val NEG_DEAL_ORDER = 21025
        const val POS_ORDER = 21030
        /**
         * The 20000-range codes hold server, monitor and password recovery messages and, further
         * down, authentication messages.
         */
        const val SERVER_MESSAGE = 20014
        const val QMONITOR_MESSAGE = 20015
        const val PSW_RECOVERY = 20020
        const val ANSWER_REQUEST_REPORTS = 21070
        const val ANSWER_REPORT = 21071
        const val ANSWER_BINARY_REPORT = 21072
        const val DEMO_ANSWER = 13012
        const val USER_PROFILE_ANSWER = 21062
        const val LIMIT_HAS_RECEIVED = 21063
        const val INVEST_INSTRUMENT_ANSWER = 21060
        const val INVEST_IDEAS_ANSWER = 21061
        const val REVIEW_PDF = 21064
        const val REMOVE_INVEST_IDEAS = 21065
        const val NOTIFICATION_START_ANSWER = 21081
        const val NOTIFICATION_SETTINGS_ANSWER = 21082
        const val ANS_MARKET_TO_LIMIT_PRICE = 29001
        const val ANS_SECURITY_RESTRICTION_INTERVALS = 29002
        const val ANS_QMARGIN_PARAMETER = 29002
        const val NOTIFICATION_SET_RESULT = 21084
         const val ANS_PUBLIC_OFFERING = 21100
        const val NOTIFICATION_KILL_RESULT = 21085
        const val REQUEST_PASSWORD_ANSWER = 13101
        const val ASK_PIN = 20001
        const val LINK_STATUS_RES = 20008
        const val AUTH_RESULT = 20000
        const val AUTH_MESSAGE = 20004
        const val AUTH_ANSWER = 20006
        const val ANSWER_INIT_INSTR_PLUGIN = 21090
        const val INSTRUCTION = 21091
        const val INSTR_NEW_MON_RESULT = 21092
        const val ANSWER_INSTR_NOTE_CLIENT_DATA = 21094
        const val ANSWER_INSTR_NOTE_FORM_OPTIONS = 21095
        const val ANSWER_INSTR_CANCEL_REASONS = 21097
        const val ANSWER_INSTR_NEED_CONFIRM_OTP = 21098
        const val ANSWER_INSTR_CONFIRM_OTP_RESULT = 21099
        const val REGISTRATION_FORM_ANSWER = 13011
        const val NEW_PASSWORD_PIN_ANSWER = 13201
        /**
         * The 22000-range codes report the outcomes of placing or cancelling orders.
         */
        const val NEW_ORDER_RESULT = 22000
        const val ADDTIONAL_INFO = 27001
        const val NEW_STOP_ORDER_RESULT = 22001
        const val NEW_POS_ORDER_RESULT = 22005
        const val POS_ORDER_KILLER_RESULT = 22106
        const val CALC_COMMISSION_RESULT = 23005
        const val KILL_ORDER_RESULT = 22100
        const val KILL_STOP_ORDER_RESULT = 22101
        const val NOTIFICATION_PUSH_REPORT = 22401
        const val SETTINGS_FILES_ANSWER = 21101
        /**
         * ADD_CLASSES sits just below ORDER, while the 26000 range carries class and trader lists.
         */
        const val ADD_CLASSES = 21000
        const val CLASSES_SENT = 26000
        const val TRADERS = 26001
    }

}
