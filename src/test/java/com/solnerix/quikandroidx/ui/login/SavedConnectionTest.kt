/*
 * Checks how saved connections reach the sign-in screen. The first test writes two entries for one
 * server into the config service, builds the screen and expects the last entry filled in; picking
 * row 0 from the drop-down list then fills in the first entry. The second test walks from the
 * settings fragment to the create-server form, checks its layout and its refusal of a missing
 * login, then saves a third named entry. The drop-down list opens in a window of its own, so
 * listIn searches the roots recorded by the window manager shadow.
 */
package com.solnerix.quikandroidx.ui.login

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.login.settingsLogin.SettingsLoginFragment
import com.solnerix.quikandroidx.ui.login.settingsLogin.createServer.CreateServerFragment
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Saved connections on the sign-in screen: the last one is filled in, another one is picked
 * from the list. The device has no biometric hardware, so no fingerprint sign-in is offered.
 * A connection added in the sign-in settings joins the saved ones.
 */
@RunWith(RobolectricTestRunner::class)
class SavedConnectionTest {

    private lateinit var login: LoginScreen

    @After
    fun tearDown() = login.close()

    /**
     * Depth-first: returns view itself if it is a ListView, else the first ListView found among
     * its children in order, or null for a leaf that is not a list.
     */
    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    /**
     * Reads the current text of the edit field inside the TextInputLayout with this id; the !!
     * fails the test if the layout holds no edit field.
     */
    private fun field(id: Int) = login.activity.findViewById<TextInputLayout>(id).editText!!.text.toString()

    @Test
    fun fillsInTheLastConnectionAndPicksAnother() {
        // Entries are appended in order and then saved, all before the screen exists, so the
        // activity reads them during start-up.
        GlobalContext.get().get<IConfigManagerService>().apply {
            appendLoginInfo(LoginInfo("localhost:8443", "demo"))
            appendLoginInfo(LoginInfo("localhost:8443", "secure").apply { p = "secure123" })
            save()
        }
        login = LoginScreen()

        // The filled-in entry is the last appended one, the one with a password.
        assertEquals("secure", field(R.id.idLogin))
        assertEquals("secure123", field(R.id.idPassword))
        // The save-password box comes up checked because the filled-in entry carries a password.
        assertTrue(login.activity.findViewById<CheckBox>(R.id.idsavePassword).isChecked)
        assertEquals(View.GONE, login.activity.findViewById<View>(R.id.btn_fingerprint).visibility)

        // the list button (hidden in this flavor, whose server is fixed)
        login.activity.findViewById<View>(R.id.btnDropList).performClick()
        // The list is not in the activity's view tree, so every root view the window manager
        // shadow holds is searched; firstNotNullOf fails the test when no list is found.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(login.activity.windowManager).views
        val list = windows.firstNotNullOf { listIn(it) }
        // Row 0's view is built straight from the adapter and clicked, without layout; row 0 is
        // the first appended entry, which has no password, so the password field empties.
        list.adapter.getView(0, null, list).performClick()

        assertEquals("demo", field(R.id.idLogin))
        assertEquals("", field(R.id.idPassword))
    }

    @Test
    fun addsAConnectionInTheSettings() {
        val config = GlobalContext.get().get<IConfigManagerService>()
        config.appendLoginInfo(LoginInfo("localhost:8443", "demo").apply { name = "Desk A" })
        config.appendLoginInfo(LoginInfo("localhost:8443", "secure").apply { name = "Desk B" })
        config.save()
        login = LoginScreen()

        // the settings button and their add button (hidden in this flavor)
        login.activity.findViewById<View>(R.id.open_settings_fragment).performClick()
        // Navigation completes asynchronously, so the test polls until the settings fragment is
        // primary and has a view before touching it.
        login.waitFor { login.screen is SettingsLoginFragment && login.screen?.view != null }
        login.screen!!.requireView().findViewById<View>(R.id.settings_floatingActionButton).performClick()
        login.waitFor { login.screen is CreateServerFragment && login.screen?.view != null }
        val form = login.screen!!.requireView()
        // each field under its title, with its word
        val rows = listOf(R.id.serverLabel, R.id.create_server_edit, R.id.loginLabel, R.id.create_server_login_edit,
            R.id.passwordLabel, R.id.create_server_password, R.id.descriptionLabel, R.id.create_server_password_name).map { form.findViewById<View>(it) }
        assertInWindow(*rows.toTypedArray())
        assertTopToBottom(*rows.toTypedArray())
        // MainScreen.texts collects the texts shown in form; all four field titles must be among
        // them.
        assertTrue(MainScreen.texts(form).containsAll(listOf("Сервер", "Логин", "Пароль", "Название")))
        form.findViewById<EditText>(R.id.create_server_edit).setText("localhost:8443")
        // without a login the form asks for its required fields
        shadowOf(login.activity).clickMenuItem(R.id.btnOk)
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(MainScreen.texts(refusal.window!!.decorView).contains("Заполните обязательные поля"))
        refusal.dismiss()
        form.findViewById<EditText>(R.id.create_server_login_edit).setText("trader")
        form.findViewById<EditText>(R.id.create_server_password_name).setText("Desk C")
        shadowOf(login.activity).clickMenuItem(R.id.btnOk)

        // The new entry comes after the two existing ones, in order, and takes its name from the
        // description field.
        assertEquals(listOf("Desk A", "Desk B", "Desk C"), config.logins.map { it.name })
    }
}
