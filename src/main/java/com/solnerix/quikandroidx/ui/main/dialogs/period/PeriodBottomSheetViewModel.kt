/*
 * Builds the period rows from the titles the fragment supplies and marks the selected one using
 * chart settings from the config service. When settings apply to all instruments, the shared old
 * settings decide; otherwise the per-code maps keyed by cscode decide. Set cscode and titles
 * before the list is built.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.period

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle

class PeriodBottomSheetViewModel(private val configManagerService: IConfigManagerService) :
    BaseListDialogViewModel<PeriodItem>() {

    var cscode: String = ""

    var titles: List<String> = emptyList()

    override fun createList(): ArrayList<PeriodItem> {
        val list = arrayListOf<PeriodItem>()

        titles.forEachIndexed { index, s ->
            list.add(createPeriodItem(index, s))
        }

        return list
    }

    private fun createPeriodItem(position: Int, title: String) = PeriodItem(
        PeriodContent(
            title,
            checkIsSelected(position)
        )
    )

    private fun checkIsSelected(position: Int): Boolean {
        // A stored last position takes priority: if it is 2, only row 2 is selected. If none is
        // stored, only the last row can be selected, and only when a custom period is stored.
        getSelectedPeriod().let {
            return if (it != null) {
                position == it
            } else {
                position == titles.lastIndex && isCustomPeriodSelected()
            }
        }
    }

    private fun isCustomPeriodSelected(): Boolean {
        return if (configManagerService.isSettingsForAll) {
            configManagerService.graphSettingsOld.period != null
        } else {
            configManagerService.graphSettings.mapPeriod[cscode] != null
        }
    }

    fun getSelectedPeriod(): Int? = if (configManagerService.isSettingsForAll) {
        configManagerService.graphSettingsOld.periodLastPos
    } else {
        configManagerService.graphSettings.mapPeriodLastPos[cscode]
    }

    fun getTitleByPosition(position: Int): TimeFrameTitle {
        // Positions out of range, negative ones included, fall back to M5.
        return TimeFrameTitle.values().getOrNull(position) ?: TimeFrameTitle.M5
    }
}
