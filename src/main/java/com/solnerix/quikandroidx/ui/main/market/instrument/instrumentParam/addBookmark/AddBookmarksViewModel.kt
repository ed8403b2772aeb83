/*
 * Looks up the security for the given CS code once, at construction. secModel is null whenever
 * that lookup returns null.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.addBookmark

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.qui.base.BaseViewModel

class AddBookmarksViewModel(
    csCode: String,
    marketService: IMarketService
) : BaseViewModel() {

    val secModel: SecModel? = marketService.getSecModelForCSCode(csCode)
}
