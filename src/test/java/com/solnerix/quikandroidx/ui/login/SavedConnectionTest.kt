package com.solnerix.quikandroidx.ui.login

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * L2 saved connections on the sign-in screen: the last one is filled in, another one is picked
 * from the list. The device has no biometric hardware (L3), so no fingerprint sign-in is offered.
 */
@RunWith(RobolectricTestRunner::class)
class SavedConnectionTest {

    private lateinit var login: LoginScreen

    @After
    fun tearDown() = login.close()

    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }

    private fun field(id: Int) = login.activity.findViewById<TextInputLayout>(id).editText!!.text.toString()

    @Test
    fun fillsInTheLastConnectionAndPicksAnother() {
        GlobalContext.get().get<IConfigManagerService>().apply {
            appendLoginInfo(LoginInfo("localhost:8443", "demo"))
            appendLoginInfo(LoginInfo("localhost:8443", "secure").apply { p = "secure123" })
            save()
        }
        login = LoginScreen()

        assertEquals("secure", field(R.id.idLogin))
        assertEquals("secure123", field(R.id.idPassword))
        assertTrue(login.activity.findViewById<CheckBox>(R.id.idsavePassword).isChecked)
        assertEquals(View.GONE, login.activity.findViewById<View>(R.id.btn_fingerprint).visibility)

        // the list button (hidden in this flavor, whose server is fixed)
        login.activity.findViewById<View>(R.id.btnDropList).performClick()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(login.activity.windowManager).views
        val list = windows.firstNotNullOf { listIn(it) }
        list.adapter.getView(0, null, list).performClick()

        assertEquals("demo", field(R.id.idLogin))
        assertEquals("", field(R.id.idPassword))
    }
}
