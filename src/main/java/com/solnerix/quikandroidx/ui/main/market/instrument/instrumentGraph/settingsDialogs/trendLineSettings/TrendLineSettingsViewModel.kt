/*
 * Loads one trend line's parameters by cs code and uuid and copies its colour and width into
 * editable fields. It also parses the first point's date-time string into a Calendar for a picker.
 * The init block reads params, so params must stay declared above it, because initializers run in
 * declaration order.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.trendLineSettings

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.market.instrument.toEndOfDay
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.qutils.parseToCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TrendLineSettingsViewModel(
    cscode: String,
    uuid: String,
    trendLineService: ITrendLineService,
    marketService: IMarketService,
    serverTimeService: IServerTimeService
) : BaseViewModel() {

    var cscode: String

    private val serverTimeService: IServerTimeService

    /**
     * This is null when the market service has no model for the code.
     */
    val secModel: SecModel? = marketService.getSecModelForCSCode(cscode)
    val params: TrendLineParams = trendLineService.getLineParamsByUUID(cscode, uuid)

    var selectedColor: Int
    var selectedWidth: Int

    init {
        this.cscode = cscode

        this.serverTimeService = serverTimeService

        selectedColor = params.color
        selectedWidth = params.width
    }

    var selectedDateAndTime: String = params.firstPointTimeInfo.sDateTime
    var dateAndTime: Calendar = Calendar.getInstance().apply {
        // Locale.ROOT keeps the pattern independent of the device locale, and a string outside
        // this pattern makes parse throw a ParseException.
        time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(params.firstPointTimeInfo.sDateTime)
            ?: this.time
    }
    var selectDateCalendar: Calendar = Calendar.getInstance()

    /**
     * Each read asks the service again, so the value follows the server clock and always ends at
     * the end of the day.
     */
    val serverTime: Calendar
        get() = (serverTimeService.currentServerTime.parseToCalendar()
            ?: Calendar.getInstance()).toEndOfDay()

}
