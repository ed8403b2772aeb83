/*
 * Subscriber contract that adds one callback for Graph messages to the base message subscriber.
 */
package com.solnerix.quikandroidx.di.services.chartservice

import com.solnerix.kmmcore.messageentities.inmessages.common.Graph
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IChartServiceSubscriber: IBaseMessageSubscriber {
    fun onGraph(graph: Graph)
}
