/*
 * Gives Kotlin names to fragment ids from the generated R.id class, so code can compare or target
 * screens through one object. Every entry is a const val, which compiles only while the R.id
 * fields are compile-time constants. Each use is inlined into the caller, so the values can serve
 * as when branches. The blank-line groups have no effect on the code.
 */
package com.solnerix.quikandroidx.helpers.screens

import com.solnerix.quikandroidx.R

object DestinationIds {
    /**
     * Phone and tablet portfolio screens have separate ids, so matching either layout takes both
     * constants.
     */
    const val PORTFOLIO = R.id.portfolioFragment
    const val PORTFOLIO_TABLET = R.id.portfolioTableFragment
    const val BASE_NEW_ORDER = R.id.baseNewOrderFragment
    const val BASE_NEW_POS_ORDER = R.id.baseNewPosOrderFragment
    const val ORDER_DETAILED = R.id.orderDetailFragment
    const val POS_ORDER_DETAILED = R.id.posOrderDetailFragment
    const val TRADE_DETAILED = R.id.tradeDetailFragment
    const val STOP_ORDER_DETAILED = R.id.stopOrderDetailFragment
    const val REPORT_TRADE_DETAILED = R.id.reportTradeDetailFragment

    const val MARKET = R.id.marketFragment
    const val ADD_SEC = R.id.addSecFragment
    const val ADD_PARAM = R.id.addParamFragment
    const val BOOKMARKS = R.id.bookmarksFragment
    const val BOOKMARKS_SEC = R.id.bookmarksSecFragment
    const val BOOKMARKS_PARAMS = R.id.bookmarksParamFragment
    const val INSTRUMENT = R.id.instrumentFragment
    const val FUT_HOLDING = R.id.futHoldingFragment
    const val DEPO_LIMIT = R.id.depoLimitFragment
    const val MONEY_LIMIT = R.id.moneyLimitFragment


    const val SEC_NOTIFICATION = R.id.secNotificationFragment
    const val NOTIFICATIONS = R.id.notificationFragment

    const val INSTRUCTION = R.id.instructionFragment
    const val NEW_INSTRUCTION = R.id.newInstructionFragment
    /**
     * Several names differ from the id they hold, as here with pinCodeFragment, and also
     * BOOKMARKS_PARAMS, OPERATION_HISTORY_CALENDAR and TUTORIAL. When tracing a screen, search by
     * the id rather than the constant name.
     */
    const val PIN_CODE_INSTRUCTION = R.id.pinCodeFragment
    const val SYSTEM_MESSAGE = R.id.systemMessageFragment

    const val ACCOUNT_ADD_PARAMS = R.id.accountAddParamsFragment
    const val ACCOUNT_PARAMS = R.id.accountParamsFragment
    const val BROKER_MESSAGE = R.id.brokerMessageFragment
    const val NEW_BROKER_MESSAGE = R.id.newBrokerMessageFragment

    const val SETTINGS_LOGIN = R.id.settingsLoginFragment
    const val FONT_SCALE_SETTINGS = R.id.fontScaleSettingsFragment
    const val NEWS_ITEM = R.id.newsItemFragment
    const val CREATE_SERVER = R.id.createServerFragment

    const val MORE = R.id.moreFragment
    const val REQUEST_PASSWORD = R.id.requestPasswordFragment
    const val CHANGE_PASSWORD = R.id.changePasswordFragment
    const val OPERATION_HISTORY = R.id.operationsHistoryFragment
    const val OPERATION_HISTORY_CALENDAR = R.id.historyCalendarFragment

    const val TUTORIAL = R.id.tutorialFrameFragment
    const val SEC_NOTIFICATION_ADD = R.id.secNotificationAddFragment
    const val IDEA = R.id.ideaFragment

    const val UPCOMING_COUPONS_AND_DIVIDENDS = R.id.upcomingCouponsAndDividendsFragment

    const val ORDERS = R.id.ordersFragment
    const val HELP = R.id.helpFragment
}
