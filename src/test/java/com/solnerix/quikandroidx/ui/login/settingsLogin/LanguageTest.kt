/*
 * Opens the sign-in settings, checks the language section's order, and picks row 1 of the language
 * bottom sheet. The pick is checked through three effects: the config service stores "en", the
 * app's locale context returns English strings, and an AuthorizationActivity restart is started
 * with LOCALE_RESTART set. Fragment and sheet appear asynchronously, so each is reached through
 * waitFor polling.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.login.LoginScreen
import com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage.ChangeLanguageBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app language, chosen in the sign-in settings; the screen restarts in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    /**
     * Lazy, so the screen is built on first use; tearDown closes it after the test.
     */
    private val login by lazy { LoginScreen() }

    @After
    fun tearDown() = login.close()

    @Test
    fun switchesToEnglishAndRestarts() {
        // the settings button (hidden in this flavor)
        login.activity.findViewById<View>(R.id.open_settings_fragment).performClick()
        // Navigation is asynchronous; the fragment is used only once it is primary and has a view.
        login.waitFor { login.screen is SettingsLoginFragment && login.screen?.view != null }
        val settings = login.screen!!
        // the section's title (its words in the layout), the language's own name over its name in
        // the other language, then the chooser button
        assertEquals(App.localeContext.getString(R.string.language), settings.requireView().findViewById<TextView>(R.id.textView12).text.toString())
        assertTopToBottom(*listOf(R.id.textView12, R.id.languageTitleTextView, R.id.languageSubtitleTextView, R.id.settings_login_ru_en_spinner)
            .map { settings.requireView().findViewById<View>(it) }.toTypedArray())
        settings.requireView().findViewById<View>(R.id.settings_login_ru_en_spinner).performClick()

        // The sheet is a child fragment of the settings and its list fills in later, so the loop
        // keeps the list in this var and stops once row 1 has a view holder.
        var list: RecyclerView? = null
        login.waitFor {
            val sheet = settings.childFragmentManager.fragments.filterIsInstance<ChangeLanguageBottomSheetDialogFragment>().firstOrNull()
            list = sheet?.binding?.rvBSD
            list?.findViewHolderForAdapterPosition(1) != null
        }
        // Row 1 is the one the assertions below expect to switch the app to English.
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        login.idleFor(1)

        // The choice is stored in the config service as "en".
        assertEquals("en", GlobalContext.get().get<IConfigManagerService>().localLanguage)
        // The locale context now returns English strings without a new process.
        assertEquals("Settings", App.localeContext.getString(R.string.login_settings))
        val restart = shadowOf(login.activity).nextStartedActivity
        assertEquals(AuthorizationActivity::class.java.name, restart.component?.className)
        // The restart carries LOCALE_RESTART set to true.
        assertTrue(restart.getBooleanExtra("LOCALE_RESTART", false))
    }
}
