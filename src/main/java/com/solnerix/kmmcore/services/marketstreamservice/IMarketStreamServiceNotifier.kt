/*
 * Defines how market stream updates are broadcast as a batch of CurDataInfo.
 */
package com.solnerix.kmmcore.services.marketstreamservice

import com.solnerix.kmmcore.INotifier

interface IMarketStreamServiceNotifier : INotifier {
    fun fireCurDataInfo(curDataInfos:List<CurDataInfo>)
}
