/*
 * Collects string keys under one object, so code that writes a keyed value and code that reads it
 * use the same literal. Every value is identical to its constant name, and no two values repeat. A
 * new key should keep both properties, since two constants with one string would read and
 * overwrite each other's entry.
 */
package com.solnerix.quikandroidx.helpers.screens

/**
 * Each const val is inlined into callers at compile time, so a changed value reaches every use
 * only after recompilation. Anything written earlier under the old string is no longer found under
 * the new one.
 */
object ExtraCodes {
    const val S_CODE = "S_CODE"
    const val OPERATION = "OPERATION"
    const val CLIENT_CODE = "CLIENT_CODE"
    /**
     * DEPO_LIMIT, FUT_HOLDING and MONEY_LIMIT share names with DestinationIds entries, but here
     * they are strings, not resource ids. Importing both objects' members by simple name would
     * clash.
     */
    const val DEPO_LIMIT = "DEPO_LIMIT"
    const val FUT_HOLDING = "FUT_HOLDING"
    const val PLACE = "PLACE"
    const val IS_ADD_TO_FAVORITE = "IS_ADD_TO_FAVORITE"
    const val MONEY_LIMIT = "MONEY_LIMIT"
    const val RESET_TAB_INSTRUMENT = "RESET_TAB_INSTRUMENT"
    const val POSITION = "POSITION"
    const val NEW_ORDER_PARAMS = "NEW_ORDER_PARAMS"
    const val NEW_POS_ORDER_PARAMS = "NEW_POS_ORDER_PARAMS"
    const val IS_SHOW_TOOLBAR = "IS_SHOW_TOOLBAR"
    const val DATA = "DATA"
    const val ORDER_NUMBER = "ORDER_NUMBER"
    const val SEQ_NUMBER = "SEQ_NUMBER"
    const val CIPHER_MODE = "CIPHER_MODE"
    const val NAME = "NAME"
    const val DESCRIPTION = "DESCRIPTION"
    const val DESCRIPTION_2 = "DESCRIPTION_2"
    const val TYPE_INSTRUMENT = "TYPE_INSTRUMENT"
    const val FROM_INSTRUMENT = "FROM_INSTRUMENT"
    const val BOOKMARK_NAME = "BOOKMARK_NAME"
    const val FIRM = "FIRM"
    const val PASS_RECOVERY = "PASS_RECOVERY"
    const val P_A_S_S_W_O_R_D = "P_A_S_S_W_O_R_D"
    const val TEXT_COLOR = "TEXT_COLOR"
    const val SUBTITLE = "SUBTITLE"
    const val TITLE = "TITLE"
    const val ORDER = "ORDER"
    const val LOGIN = "LOGIN"
    const val CS_CODE = "CS_CODE"
    const val FROM_DIALOG = "FROM_DIALOG"
    const val LOCALE_RESTART = "LOCALE_RESTART"
    const val SAVEPASSCHECKED = "SAVEPASSCHECKED"
    const val SERVER_MESSAGE = "SERVER_MESSAGE"
    const val FROM_HISTORY = "FROM_HISTORY"
    const val MODE = "MODE"
    const val MSG = "MSG"
    const val INSTRUCTION_NUMBER = "INSTRUCTION_NUMBER"
    const val TABLE_ID = "TABLE_ID"
    const val CAME_FROM_INSTRUMENT = "CAME_FROM_INSTRUMENT"
    const val URL = "URL"
    const val IS_ANY_LINES = "IS_ANY_LINES"
    const val IS_STOP_ORDER = "IS_STOP_ORDER"
    const val IS_REPLACE_ORDER = "IS_REPLACE_ORDER"
    const val CONDITIONAL = "CONDITIONAL"
    const val BUY_OR_SELL = "BUY_OR_SELL"
    const val NEWS_ID = "NEWS_ID"
    const val IS_CHECK_FINGER = "IS_CHECK_FINGER"
    const val INTERVAL_UPDATE = "INTERVAL_UPDATE"
    const val PIN_MODE = "PIN_MODE"
    const val IS_FUT_TRD = "IS_FUT_TRD"
    const val IS_FROM_P_A_S_S_W_O_R_D = "IS_FROM_P_A_S_S_W_O_R_D"
    const val NUMBER_LANGUAGE = "NUMBER_LANGUAGE"
    const val REPORT_ORDER_NUMBER = "REPORT_ORDER_NUMBER"
    /**
     * Keys match on the whole string, so UCODE and UCODE_TABLE, like FIRM and FIRM_TABLE, are
     * separate keys despite the shared prefix.
     */
    const val UCODE = "UCODE"
    const val UCODE_TABLE = "UCODE_TABLE"
    const val FIRM_TABLE = "FIRM_TABLE"

    const val IS_SET_BACKGROUND = "IS_SET_BACKGROUND"
    const val IS_UPDATE = "IS_UPDATE"
    const val IS_SEARCHING_POS_INSTRUMENT = "IS_SEARCHING_POS_INSTRUMENT"

    const val TYPE = "TYPE"
    const val TAB_INDEX_STATE = "TAB_INDEX_STATE"
    const val VIEW_MODE = "VIEW_MODE"
    /**
     * NAV_OPEN_NOTIFICATION and NAV_OPEN_NOTIFICATION_MSG are likewise two distinct keys; one
     * never reads the other's entry.
     */
    const val NAV_OPEN_NOTIFICATION = "NAV_OPEN_NOTIFICATION"
    const val NAV_OPEN_NOTIFICATION_MSG = "NAV_OPEN_NOTIFICATION_MSG"
    const val MOVE_FROM = "MOVE_FROM"
    const val MOVE_TO = "MOVE_TO"
    const val OPEN_TWO_FACTOR = "OPEN_TWO_FACTOR"
    const val PARAM_MODELS = "PARAM_MODELS"
    const val IDEA_ID = "IDEA_ID"
    const val IS_PRIMARY_SCREEN = "IS_PRIMARY_SCREEN"
    const val KEY_TOUCH = "KEY_TOUCH"
    const val ORDER_TYPE = "ORDER_TYPE"
    const val IS_OFFERING_SEC = "IS_OFFERING_SEC"
    const val IS_FROM_MARKET = "IS_FROM_MARKET"
    const val IS_ACTIVE_OPERATION = "IS_ACTIVE_OPERATION"
    const val SEARCH_QUERY = "SEARCH_QUERY"
    const val TREND_LINE_PARAMS_UUID ="TREND_LINE_PARAMS_UUID"

}
