/*
 * Builds the bookmark rows of the instrument parameter screen, and provides helpers that classify
 * futures-style securities, compute a non-zero price step and pick a display name for a client
 * code. Every dependency is resolved from Koin's global context when an instance is created, so
 * Koin must be running before construction. getBookmarks runs on the Calculate coroutine context
 * and yields a header, the matching bookmarks and, outside offering mode, an add button.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentAddButtonItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentBookmarkItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.utils.ui.UIExtension
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class InstrumentParamGenerator {

    /**
     * Resolved eagerly at construction; GlobalContext.get() throws if Koin has not been started.
     */
    private val ccs: ICoroutineContextService = GlobalContext.get().get()
    internal val configManagerService: IConfigManagerService = GlobalContext.get().get()
    internal val marketService: IMarketService = GlobalContext.get().get()
    internal val marketStreamService: IMarketStreamService = GlobalContext.get().get()
    internal val tradeSettingsService: IPortfolioAndBookmarkService = GlobalContext.get().get()
    internal val portfolioAndBookmarkService: IPortfolioAndBookmarkService = GlobalContext.get().get()
    internal val utilsService: IUtilsService = GlobalContext.get().get()

    /**
     * Builders switch to this context with withContext, so config lookups run there rather than on
     * the caller's dispatcher.
     */
    private fun getServiceThread(): CoroutineContext =
        ccs.getContext(CoroutineContextType.Calculate)

    /**
     * Accepts types 3 and 4, and type 5 only with subType 2 or 3. This decides between the
     * step-price volume and the lot volume of an order row, and it also gates the futures rows.
     */
    internal fun isFortsSec(secModel: SecModel): Boolean {
        return (secModel.sec.type == 3 || secModel.sec.type == 4)
                ||
                (secModel.sec.type == 5 && (secModel.sec.subType == 2 || secModel.sec.subType == 3))

    }

    // Falls back to the smallest step the scale allows when the step is not positive
    internal fun SecModel.getSafetyStepValue(): Double {
        // The raw step is divided by 10^scale: step 25 at scale 2 gives 0.25, while step 0 at
        // scale 2 falls back to 10^-2 = 0.01.
        val step = sec.step / 10.0.pow(sec.scale.toDouble())
        return if (step <= 0.0) 10.0.pow(-sec.scale.toDouble()) else step
    }

    /**
     * Takes the generated unique name for the code and firm, then prefers its client-codes alias;
     * a null or empty alias keeps the generated name.
     */
    internal fun getDisplayFormatUcodeName(ucode: String, firm: String): String {
        val name = tradeSettingsService.uniqueNameGenerator.getName(ucode, firm)
        val clientCodesName = tradeSettingsService.getClientCodesName(name)
        return if (clientCodesName.isNullOrEmpty()) name else clientCodesName
    }

    /**
     * The result is never empty, because the header is added even when no bookmark matches csCode.
     */
    suspend fun getBookmarks(csCode: String, isOffering: Boolean): ArrayList<CommonInstrumentParamItem> {
        return ArrayList<CommonInstrumentParamItem>().apply {
            withContext(getServiceThread()) {
                // Keeps only bookmarks whose csCodes contain csCode, in the order the config
                // service returns them; each row's mask depends on its index within this filtered
                // list.
                configManagerService.getBookmarks().filter { it.csCodes.contains(csCode) }.also { list ->
                    add(InstrumentHeaderItem(2).apply { mask = -1 })
                    list.forEachIndexed { index, item ->
                        add(InstrumentBookmarkItem(item.name).apply { mask = resolveMask(index, list) })
                    }
                    // Offering mode leaves out the add button; the header and the button both
                    // carry mask -1.
                    if (!isOffering) add(InstrumentAddButtonItem(2, UIExtension.getResString(R.string.tablet_instrument_add_bookmark)).apply {
                        mask = -1
                    })
                }
            }
        }
    }
}
