/*
 * Keeps three checkbox flags for notification statuses and loads them in book() from the stored
 * set of status keys. It builds the three rows in a fixed order from these flags, and each toggle
 * rewrites the stored set straight away. Because every toggle calls save(), the flags and the
 * stored set stay in step.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection
import com.solnerix.quikandroidx.utils.ui.UIExtension

class NotificationsFiltersBottomSheetViewModel(
    val configManagerService: IConfigManagerService
): BaseListDialogViewModel<NotificationsFilterBottomSheetItem>() {

    /**
     * All three start as true, and book() replaces them with the stored values.
     */
    var isActiveChecked: Boolean = true
    var isCancelChecked: Boolean = true
    var isDoneChecked: Boolean = true

    val configFilters: SharedPreferencesSection<ConfigFilters> = configManagerService.configFilters

    /**
     * A flag becomes true only if the stored set contains its key. For example, the set {ACTIVE,
     * EXECUTED} gives active on, cancel off and done on. showData() runs after the flags are set,
     * so the rows show the loaded values.
     */
    override fun book() {
        super.book()
        isActiveChecked = configFilters.value.notificationFilter.contains("NOTIFICATION_ACTIVE")
        isCancelChecked = configFilters.value.notificationFilter.contains("NOTIFICATION_CANCELED")
        isDoneChecked = configFilters.value.notificationFilter.contains("NOTIFICATION_EXECUTED")
        showData()
    }

    fun createActiveItem(): NotificationsFilterBottomSheetItem {
        val content = NotificationsFilterBottomSheetContent(
            name = UIExtension.getResString(R.string.status_active),
            isChecked = isActiveChecked
        )
        return NotificationsFilterBottomSheetItem(content)
    }

    fun createCancelItem(): NotificationsFilterBottomSheetItem {
        val content = NotificationsFilterBottomSheetContent(
            name = UIExtension.getResString(R.string.status_discontinued),
            isChecked = isCancelChecked
        )
        return NotificationsFilterBottomSheetItem(content)
    }

    fun createDoneItem(): NotificationsFilterBottomSheetItem {
        val content = NotificationsFilterBottomSheetContent(
            name = UIExtension.getResString(R.string.status_done),
            isChecked = isDoneChecked
        )
        return NotificationsFilterBottomSheetItem(content)
    }

    /**
     * The fragment's click handler maps tap positions to statuses by this insertion order, so
     * reordering these lines changes which flag a tap toggles.
     */
    override fun createList(): ArrayList<NotificationsFilterBottomSheetItem> {
        val result: ArrayList<NotificationsFilterBottomSheetItem> = arrayListOf()
        result.add(createActiveItem())
        result.add(createCancelItem())
        result.add(createDoneItem())
        return result
    }

    fun onActiveCheckedChange() {
        isActiveChecked = !isActiveChecked
        save()
    }

    fun onCancelCheckedChange() {
        isCancelChecked = !isCancelChecked
        save()
    }

    fun onDoneCheckedChange() {
        isDoneChecked = !isDoneChecked
        save()
    }

    /**
     * Builds a fresh set from the flags and replaces the stored set entirely. For example,
     * unchecking only cancel stores {ACTIVE, EXECUTED}, and unchecking all three stores an empty
     * set.
     */
    fun save() {
        val notificationFilter: HashSet<String> = hashSetOf()
        if (isActiveChecked) { notificationFilter.add("NOTIFICATION_ACTIVE") }
        if (isCancelChecked) { notificationFilter.add("NOTIFICATION_CANCELED") }
        if (isDoneChecked) { notificationFilter.add("NOTIFICATION_EXECUTED") }
        configFilters.value.notificationFilter = notificationFilter
        configFilters.save()
    }

}
