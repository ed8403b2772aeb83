/*
 * Notifier contract through which a built GraphModel is published to listeners.
 */
package com.solnerix.quikandroidx.di.services.chartservice

import com.solnerix.kmmcore.INotifier
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel

interface IChartServiceNotifier: INotifier {
    fun fireGraphModel(graphModel: GraphModel)
}
