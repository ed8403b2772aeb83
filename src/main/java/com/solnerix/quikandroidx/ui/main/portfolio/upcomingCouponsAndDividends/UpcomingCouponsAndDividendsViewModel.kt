/*
 * Shows a table of upcoming coupons and dividends, either for a single ucode or, when the ucode is
 * empty, for all matching bookmarks. book() records the ucode and rebuilds the bookmark list
 * before the base class books. bookData() then asks the market stream for dividend and coupon
 * parameters for every security in those bookmarks. isValidRow keeps only securities that have a
 * dividend date or a next coupon. Sorting by a column is applied to the shown bookmark and to
 * every stored bookmark with the same name, then saved.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.upcomingCouponsAndDividends

import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartParam
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.table.BaseTableViewModel
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.QXUIHelper

class UpcomingCouponsAndDividendsViewModel(
    private val ucode: String,
    private val marketStreamService: IMarketStreamService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    marketService: IMarketService,
    configManagerService: IConfigManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : BaseTableViewModel(
    marketStreamService,
    configManagerService,
    marketService,
    ccs,
    eventFlow,
    serviceFlow,
    serverFlow
) {
    override var isForceSort = true

    /**
     * createBookmarks runs before super.book(), so bookmarks already holds this view's list when
     * the base class continues.
     */
    override fun book() {
        portfolioAndBookmarkService.lastOpenUcode = ucode
        createBookmarks()
        super.book()
    }

    /**
     * The base request is sent first, then a second request for the four coupon and dividend
     * parameters over every security in the current bookmarks.
     */
    override fun bookData() {
        super.bookData()
        val startData = CurDataStart()
        // Securities are added per bookmark with no de-duplication, so a code found in two
        // bookmarks is listed twice.
        bookmarks.forEach { bookmark ->
            bookmark.csCodes.forEach {
                // Each csCode is split on the broken-bar character, and its first two parts become
                // the CurDataStartSec; a code without that separator throws on it[1].
                it.split('\u00a6').let {
                    startData.securs.add(CurDataStartSec(it[0], it[1]))
                }

            }
        }

        startData.params.add(CurDataStartParam("dividenddate"))
        startData.params.add(CurDataStartParam("dividendvalue"))

        startData.params.add(CurDataStartParam("nextcoupon"))
        startData.params.add(CurDataStartParam("couponvalue"))

        marketStreamService.book(startData)
    }

    /**
     * Clears the list before refilling it, so repeated calls do not pile up entries; postValue
     * hands the list to observers asynchronously.
     */
    fun createBookmarks() {
        bookmarks.clear()

        if (ucode.isEmpty()) {
            bookmarks.addAll(portfolioAndBookmarkService.getAllCouponsAndDividendsBookmark())
        } else {
            bookmarks.addAll(portfolioAndBookmarkService.getCouponsAndDividendsBookmark(ucode))
        }

        showBookmarksLD.postValue(bookmarks)
    }

    /**
     * The local bookmarks shadows the field and holds every stored coupons-and-dividends bookmark,
     * not just the ones shown here.
     */
    override fun onColumnSort(sortColumnName: String) {
        val bookmarks = portfolioAndBookmarkService.getCouponsAndDividendsBookmarks()
        val bookmark = currentMarketBookmark

        val wrapper = MarketBookmarkWrapper(
            bookmark,
            marketService,
            marketStreamService
        )
        wrapper.sortForColumn(sortColumnName)
        generateListForTableView(wrapper.marketBookmark)
        setCornerSortIcon()

        // Bookmarks that share the current one's name get the same sort, so they stay in step with
        // the shown table before saveConfigs writes them out.
        val wrappers = bookmarks.filter { it.name == bookmark.name }

        wrappers.forEach { wrap ->
            if (wrap != bookmark) {
                val w = MarketBookmarkWrapper(wrap, marketService, marketStreamService)
                w.sortForColumn(sortColumnName)
            }
        }
        saveConfigs()
    }

    /**
     * A row stays if its security has a non-empty formatted dividend date, or failing that a
     * non-empty next coupon; an unknown csCode leaves both values null and yields false.
     */
    override fun isValidRow(csCode: String): Boolean {
        val secParam = QuikUtils.marketService.getSecParam(csCode)
        val secModel = secParam?.secModel
        val str = secModel?.sec?.scode?.let {
            marketStreamService.getFormattedParamValue(secModel.classModel.tradeClass.ccode, it, "dividenddate")
        }
        if (!str.isNullOrEmpty()) return true

        val str2 = secModel?.sec?.scode?.let {
            marketStreamService.getFormattedParamValue(secModel.classModel.tradeClass.ccode, it, "nextcoupon")
        }
        return !str2.isNullOrEmpty()
    }


    /**
     * The width floor passed to getMaxCellWidth is 260 on tablets and 100 on phones.
     */
    override fun getCellWidth(max: Int, index: Int): Int =
        getMaxCellWidth(
            max, index,
            if (QXUIHelper.Res.resources.getBoolean(R.bool.isTablet)) 260
            else 100
        )

}
