package com.solnerix.quikandroidx.ui.main.notifications

import android.os.Bundle
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.dialogs.notificationAction.NotificationActionBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters.NotificationsFiltersBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings.NotificationsSettingsDialogFragment
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed.NotificationDetailedFragment
import com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd.SecNotificationAddFragment
import com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd.dialog.AddNotificationConditionalBottomSheetDialogFragment
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper
import com.solnerix.quikandroidx.ui.main.at
import com.solnerix.quikandroidx.ui.main.touch
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The alerts list, its filter, the alert-service settings, an alert's details,
 * creating and copying an alert with the server's answer shown by the main screen, the action
 * sheet; the error path of an alert with an empty value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AlertsTest {

    // each test starts from the server's one alert: NRGY last >= 300, active
    private val server = StubServer().useAsJvmTrustStore().start()
    private val app = MainScreen(server)

    @After
    fun tearDown() {
        app.close()
        server.stop()
    }

    private fun openList(): NotificationsFragment {
        app.signIn().openTab(R.id.notification_graph)
        val list = app.screen<NotificationsFragment>()
        app.waitFor { alerts(list).isNotEmpty() }
        return list
    }

    private fun alerts(list: NotificationsFragment) =
        (list.view!!.findViewById<RecyclerView>(R.id.rv_notifications).adapter as NotificationsAdapter).items
            .filterIsInstance<NotificationItem>()

    /** The first alert's row, once laid out in the window; the empty-list picture and texts are hidden. */
    private fun row(list: NotificationsFragment): View {
        val rows = list.view!!.findViewById<RecyclerView>(R.id.rv_notifications)
        val at = (rows.adapter as NotificationsAdapter).items.indexOf(alerts(list).first())
        app.waitFor { MainScreen.showsRows(rows) && rows.findViewHolderForAdapterPosition(at) != null }
        assertFalse(listOf(R.id.imageView9, R.id.textView32, R.id.textView42).any { MainScreen.onScreen(list.view!!.findViewById(it)) })
        return rows.findViewHolderForAdapterPosition(at)!!.itemView
    }

    private fun tap(list: NotificationsFragment) = row(list).performClick()

    /** A user's long press on the first alert's row: down, held past the long-press timeout, then up. */
    private fun longPress(list: NotificationsFragment) {
        touch(row(list), hold = ViewConfiguration.getLongPressTimeout() + 100L)
        app.idle()
        // the release opens no details
        assertEquals(R.id.notificationFragment, app.navController.currentDestination!!.id)
    }

    /** The choices of the action sheet open over the list. */
    private fun actionSheet(list: NotificationsFragment): NotificationActionBottomSheetDialogFragment {
        app.idle()
        return list.childFragmentManager.fragments.filterIsInstance<NotificationActionBottomSheetDialogFragment>().single()
    }

    /** The text of the main screen's message box, once one is shown. */
    private fun messageBox(): String {
        app.waitFor { MsgBox.openCount > 0 }
        return MainScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString("\n")
    }

    /** The value field of the alert form. */
    private fun valueField() = app.screen<SecNotificationAddFragment>().view!!
        .findViewById<EditTextWithStepper>(R.id.stepperValue).findViewById<EditText>(R.id.value)

    private fun alertForm(args: Bundle): EditTextWithStepper {
        app.navigate(R.id.secNotificationAddFragment, args)
        app.waitFor { valueField().text.isNotEmpty() }
        return app.screen<SecNotificationAddFragment>().view!!.findViewById(R.id.stepperValue)
    }

    private fun send() {
        app.screen<SecNotificationAddFragment>().onOptionsItemSelected(RoboMenuItem(R.id.btnOk))
    }

    @Test
    fun listsTheAlertOpensItsDetailsAndWithdrawsIt() {
        val list = openList()
        // the name and the status on the top line, the condition and the date below
        val row = row(list)
        val (name, status, condition, date) = listOf(R.id.tvNotificationTopLeftValue, R.id.tvNotificationTopRightValue,
            R.id.tvNotificationBottomLeftValue, R.id.tvNotificationBottomRightValue).map { row.findViewById<View>(it) }
        assertInWindow(name, status, condition, date)
        assertTopToBottom(name, condition)
        assertEquals(at(name)[1], at(status)[1])
        assertEquals(at(condition)[1], at(date)[1])
        assertTrue(at(name)[0] < at(status)[0] && at(condition)[0] < at(date)[0])
        tap(list)
        val details = app.screen<NotificationDetailedFragment>()
        app.waitFor { MainScreen.texts(details.view).any { it.contains("NRGY") } }
        // the instrument's name first, its class under it
        assertTrue(MainScreen.texts(details.view).first().contains("NRGY"))

        details.onOptionsItemSelected(RoboMenuItem(R.id.menu_remove))
        assertTrue(messageBox().contains("Alert 1 withdrawn"))
    }

    @Test
    fun createsAnAlertAndTheMainScreenShowsTheResult() {
        openList()
        val value = alertForm(Bundle().apply { putString("CS_CODE", "EQBR¦NRGY") })
        value.setText("310")
        // the condition sheet offers both rows with their words; "less" is picked
        val form = app.screen<SecNotificationAddFragment>()
        // the condition and the date rows the code taps hold their titles and values
        assertInWindow(*listOf(R.id.viewConditional, R.id.tvConditional, R.id.viewActiveTo, R.id.tvActiveToTitle, R.id.tvActiveToValue)
            .map { form.requireView().findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(form.view).containsAll(listOf("Условие", ">=", "Действует до")))
        // the instrument first, then the parameter, the condition, the value, the date and "Без ограничений"
        assertTopToBottom(*listOf(R.id.tvInstrumentName, R.id.spParam, R.id.viewConditional, R.id.stepperValue,
            R.id.viewActiveTo, R.id.msTimeLife).map { form.requireView().findViewById<View>(it) }.toTypedArray())
        form.requireView().findViewById<View>(R.id.viewConditional).performClick()
        app.idle()
        val sheet = form.childFragmentManager.fragments.filterIsInstance<AddNotificationConditionalBottomSheetDialogFragment>().single().requireView()
        assertInWindow(*listOf(R.id.tvTitle, R.id.viewMore, R.id.viewLess).map { sheet.findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(sheet).containsAll(listOf("Условие", "больше", "меньше")))
        sheet.findViewById<View>(R.id.viewLess).performClick()
        app.idle()
        assertEquals(1, form.viewModel.conditional)
        send()

        assertTrue(messageBox().contains("Alert 2 registered"))
        val list = app.screen<NotificationsFragment>()
        app.waitFor { alerts(list).size == 2 }
    }

    @Test
    fun refusesAnAlertWithAnEmptyValue() {
        openList()
        val value = alertForm(Bundle().apply { putString("CS_CODE", "EQBR¦NRGY") })
        value.setText("")
        send()

        assertTrue(messageBox().contains("Wrong value"))
    }

    @Test
    fun copiesAnAlertFromTheActionSheet() {
        val list = openList()
        longPress(list)
        val sheet = actionSheet(list)
        // copy, then cancel: the alert is active
        app.waitFor { sheet.adapter.currentList.size == 2 }
        sheet.adapterListener.onClick(sheet.adapter.currentList[0].content, 0)

        app.waitFor { valueField().text.startsWith("300") }
    }

    @Test
    fun cancelsAnAlertFromTheActionSheetAfterWhichOnlyCopyIsOffered() {
        val list = openList()
        longPress(list)
        var sheet = actionSheet(list)
        app.waitFor { sheet.adapter.currentList.size == 2 }
        sheet.adapterListener.onClick(sheet.adapter.currentList[1].content, 1)
        assertTrue(messageBox().contains("Alert 1 withdrawn"))

        longPress(list)
        sheet = actionSheet(list)
        app.waitFor { sheet.adapter.currentList.size == 1 }
    }

    @Test
    fun filtersOutTheActiveAlerts() {
        val list = openList()
        NotificationsFiltersBottomSheetDialogFragment.open(list.childFragmentManager, Bundle())
        app.idle()
        val sheet = list.childFragmentManager.fragments.filterIsInstance<NotificationsFiltersBottomSheetDialogFragment>().single()
        app.waitFor { sheet.adapter.currentList.size == 3 }
        // the first choice is "active"
        sheet.adapterListener.onClick(sheet.adapter.currentList[0].content, 0)
        app.idle()

        assertTrue(alerts(list).isEmpty())
        // the empty list says so
        app.waitFor { "Нет уведомлений" in MainScreen.texts(list.view) }
        val saved = GlobalContext.get().get<IConfigManagerService>().configFilters.value.notificationFilter
        assertFalse("NOTIFICATION_ACTIVE" in saved)
    }

    @Test
    fun savesTheAlertServiceSettings() {
        val list = openList()
        // on this first visit the toolbar's Setup button shows once the service is active, without leaving the tab
        val service = GlobalContext.get().get<INotificationService>()
        app.waitFor { service.isActive && app.activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_settings)?.isVisible == true }
        list.onOptionsItemSelected(RoboMenuItem(R.id.menu_settings))
        app.idle()
        var dialog = list.childFragmentManager.fragments.filterIsInstance<NotificationsSettingsDialogFragment>().single()
        app.waitFor { dialog.adapter.currentList.size == 2 }
        // the title on top, the choices, then Cancel and Save side by side at the end
        val (title, choices, cancel, save) = listOf(R.id.tvTitle, R.id.rvBSD, R.id.cancelBSD, R.id.acceptBSD).map { dialog.requireView().findViewById<View>(it) }
        assertInWindow(title, choices, cancel, save)
        assertTopToBottom(title, choices, save)
        assertTrue(at(cancel)[1] == at(save)[1] && at(cancel)[0] < at(save)[0])
        // the second choice is the trade notifications
        val wasOn = dialog.adapter.currentList[1].content.isChecked
        dialog.getAdapterListener()!!.onClick(dialog.adapter.currentList[1].content, 1)
        dialog.view!!.findViewById<View>(R.id.acceptBSD).performClick()
        app.idle()

        // the service takes the settings the server answers with
        app.waitFor { service.settings.type8 == (if (wasOn) 0 else 1) }
        // and the reopened dialog shows them
        list.onOptionsItemSelected(RoboMenuItem(R.id.menu_settings))
        app.idle()
        dialog = list.childFragmentManager.fragments.filterIsInstance<NotificationsSettingsDialogFragment>().single()
        app.waitFor { dialog.adapter.currentList.getOrNull(1)?.content?.isChecked == !wasOn }
    }
}
