/*
 * Supplies the time-frame rows and keeps the selected time frame in the config service.
 * posTimeFrame uses either one global setting or a per-cscode map entry, chosen by
 * isSettingsForAll, and each write is persisted at once. createList marks a row selected when the
 * enum entry at its index equals posTimeFrame.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.timeframe

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle

class TimeFrameBottomSheetViewModel(
    private val configManagerService: IConfigManagerService
) : BaseListDialogViewModel<TimeFrameItem>() {

    var cscode: String = ""
    var titles: List<String> = listOf()

    /**
     * With no stored entry for cscode, the per-code branch yields M5; the setter calls save() for
     * the global setting and saveAdditional() for the map.
     */
    var posTimeFrame: TimeFrameTitle
        get() = if (configManagerService.isSettingsForAll) configManagerService.graphSettingsOld.lastIndexTimeFrame
        else configManagerService.graphSettings.mapLastIndexTimeFrame[cscode] ?: TimeFrameTitle.M5
        set(value) {
            if (configManagerService.isSettingsForAll) {
                configManagerService.graphSettingsOld.lastIndexTimeFrame = value
                saveConfigManagerService()
            } else {
                configManagerService.graphSettings.mapLastIndexTimeFrame[cscode] = value
                saveAdditionalConfigManagerService()
            }
        }

    /**
     * Row i is paired with the i-th TimeFrameTitle entry, so the titles array must follow the
     * enum's order; an index past the enum gives null and is never selected.
     */
    fun checkIsSelected(position: Int): Boolean =
        TimeFrameTitle.values().getOrNull(position) == posTimeFrame

    override fun createList(): ArrayList<TimeFrameItem> {
        val result = arrayListOf<TimeFrameItem>()
        titles.forEachIndexed { i, s -> result.add(createTimeFrameItem(i, s)) }
        return result
    }

    fun createTimeFrameItem(
        position: Int,
        title: String
    ): TimeFrameItem =
        TimeFrameItem(TimeFrameContent(title, checkIsSelected(position)))

    fun getTitleByPosition(position: Int) =
        TimeFrameTitle.values().getOrNull(position) ?: TimeFrameTitle.M5

    fun saveAdditionalConfigManagerService() = configManagerService.saveAdditional()

    fun saveConfigManagerService() = configManagerService.save()
}
