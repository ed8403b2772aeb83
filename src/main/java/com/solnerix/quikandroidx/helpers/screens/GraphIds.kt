/*
 * Gives Kotlin names to graph ids from R.id, inlined as const ints like DestinationIds. Portfolio
 * and ideas each have a separate tablet graph, and INSTRUCTION holds mnp_graph, so search by id
 * rather than by name.
 */
package com.solnerix.quikandroidx.helpers.screens

import com.solnerix.quikandroidx.R

object GraphIds {
    const val PORTFOLIO = R.id.portfolio_graph
    const val PORTFOLIO_TABLET = R.id.portfolio_tablet_graph
    const val IDEAS = R.id.ideas_graph
    const val IDEAS_TABLET = R.id.ideas_tablet_graph
    const val ORDERS = R.id.orders_graph
    const val MARKET = R.id.market_graph

    const val OPERATION_HISTORY = R.id.operations_history_graph

    const val NOTIFICATIONS = R.id.notification_graph


    const val MORE = R.id.more_graph

    const val INSTRUCTION = R.id.mnp_graph
    const val BROKER_MESSAGE = R.id.broker_message_graph
}
