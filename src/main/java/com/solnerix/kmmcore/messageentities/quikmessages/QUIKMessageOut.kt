/*
 * Compile-time integer type codes for outgoing messages, held on an abstract serializable class
 * that extends QUIKMessage and has no state of its own. The codes fall mostly into blocks by
 * leading digits: 100xx for session and login, 110xx to 111xx for data subscriptions and requests,
 * 120xx to 121xx for placing and cancelling orders, and 13xxx for password, demo and calculation
 * requests. Every value here is distinct, so one code maps to one message kind.
 */
package com.solnerix.kmmcore.messageentities.quikmessages

import kotlinx.serialization.Serializable

@Serializable
abstract class QUIKMessageOut : QUIKMessage() {
    /**
     * Because these are const vals, each value is inlined at every use site, so changing one means
     * recompiling the callers that reference it.
     */
    companion object {
        const val LOGIN = 10000
        const val PING = 10008
        const val PROFILE_SAVE_REQ = 10005
        const val PIN_ANSWER = 10001
        const val DISCONNECT = 10006

        const val ERROR = 10007

        const val PSW_RECOVERY_USER_DATA = 10020

        const val QMARGIN_PARAMS = 10010

        /**
         * Where a stop code exists, it is its start code plus 100. For example, CUR_DATA_START
         * 11011 pairs with CUR_DATA_STOP 11111, and START_GRAPH 11016 pairs with STOP_GRAPH 11116.
         */
        const val CUR_DATA_START = 11011
        const val CUR_DATA_STOP = 11111
        const val BUY_SELL_START = 11012
        const val BUY_SELL_STOP = 11112
        const val PORTFOLIO_START = 11013
        const val START_QUOTE = 11014
        const val STOP_QUOTE = 11114
        const val SETTINGS_FILES = 11101
        const val START_GRAPH = 11016
        const val STOP_GRAPH = 11116
        const val NEWS_START = 11017
        const val NEWS_BODY_REQUEST = 11018
        const val NEWS_STOP = 11117
        const val SEC_INFO_REQUEST = 11020
        const val TRADERS_REQ = 16001
        const val ADDTIONAL_INFO_REQUEST = 17001
        const val NOTIFICATION_SETTINGS_REQUEST = 11082
        const val NOTIFICATION_SETTINGS_SET = 11083
        const val NOTIFICATION_START = 11081
        const val NOTIFICATION_SET = 11084
        const val NOTIFICATION_KILL = 11085
        const val BROKER_MESSAGE_ANSWER = 11008
        const val BROKER_MESSAGE_DELIVERED = 11009
        const val ASK_INVEST_INSTRUMENTS = 11060
        const val ASK_INVEST_IDEAS = 11061
        const val GET_REVIEW_PDF = 11064
        const val ASK_INSTR_CONFIRM_OTP = 11099
        const val ASK_PUBLIC_OFFERING = 11100

        const val ASK_REQUEST_REPORTS = 11070
        const val ASK_REPORT = 11071


        const val ASK_INIT_INSTR_PLUGIN = 11090
        const val ASK_INSTRUCTIONS = 11091
        const val ASK_DENY_INSTRUCTION = 11093
        const val ASK_INSTR_NOTE_CLIENT_DATA = 11094
        const val ASK_INSTR_NOTE_FORM_OPTIONS_START_INIT = 11095
        const val NEW_INSTRUCTION = 11096
        const val ASK_CANCEL_REASONS = 11097
        const val ASK_INSTR_OTP = 11098

        const val ASK_QMARGIN_PARAMETER = 19002
        const val ASK_MARKET_TO_LIMIT_PRICE = 19001



        const val NEW_ORDER = 12000
        const val NEW_STOP_ORDER = 12001
        const val NEW_POS_ORDER = 12005

        const val NEG_DEAL_KILL = 12102
        const val STOP_ORDER_KILLER = 12101
        /**
         * ORDER_KILLER and STOP_ORDER_KILLER sit 100 above NEW_ORDER 12000 and NEW_STOP_ORDER
         * 12001.
         */
        const val ORDER_KILLER = 12100
        const val POS_ORDER_KILLER = 12106


        const val NEW_PASSWORD_PIN = 13200
        const val REQUEST_PASSWORD = 13100
        const val DEMO_REQ = 13002
        const val ASK_2FA = 13003

        const val ASK_CALC_BUY_SELL = 13004
        const val ASK_CALC_COMMISSION = 13005


        const val NOTIFICATION_ASK_PUSH_REPORT = 12401
    }
}
