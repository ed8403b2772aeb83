/*
 * Checks the settings screen, reached as More entry 6, against a stub server shared by the class.
 * The first test checks the keep-screen-on switch's colours and text size. It toggles the switch
 * and reads the result from both the config service and the window flags, then reads the user-id
 * and version rows. It then scrolls to the client codes, checks one row's geometry and renames
 * code C001 through the pencil's dialog. The second test opens the font-size screen and picks the
 * largest size on the slider, read back from the config service Koin holds.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.dialogs.editClientCodeName.EditClientCodeNameDialogFragment
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.settings.fontscalesettings.FontScaleSettingsFragment
import com.solnerix.quikandroidx.ui.main.touch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The settings (a switch, renaming a client code); the font size. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().useAsJvmTrustStore().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = MainScreen(server)

    @After
    fun tearDown() = app.close()

    /**
     * A getter, so each read fetches the service from Koin's global context at that moment rather
     * than at construction.
     */
    private val config get() = GlobalContext.get().get<IConfigManagerService>()

    private fun openSettings(): SettingsFragment {
        app.signIn().openMoreEntry(6)
        // The type argument is inferred from the return type, SettingsFragment.
        return app.screen()
    }

    @Test
    fun keepsTheScreenOnAndRenamesAClientCode() {
        val settings = openSettings()
        // an off switch: its track, handle and outline have colours of the theme (no undefined magenta)
        val off = settings.view!!.findViewById<MaterialSwitch>(R.id.msKeepScreenOn)
        // A state set holding only the enabled state; with 0 as the fallback, a tint list lacking
        // a colour for it yields 0, not magenta.
        val enabled = intArrayOf(android.R.attr.state_enabled)
        // Each of the three tint lists must be set; a null one fails the test with a
        // NullPointerException.
        assertFalse(listOf(off.trackTintList, off.thumbTintList, off.trackDecorationTintList).any { it!!.getColorForState(enabled, 0) == Color.MAGENTA })
        // its label reads at the size of the font-size row's words beside it
        assertEquals((settings.view!!.findViewById<ViewGroup>(R.id.scaleFont).getChildAt(0) as TextView).textSize, off.textSize, 0f)
        settings.view!!.findViewById<CompoundButton>(R.id.msKeepScreenOn).performClick()
        assertTrue(config.keepScreenOnEnable)
        // Infix and binds tighter than !=, so this checks that the keep-screen-on bit is set in
        // the window's flags.
        assertTrue(app.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        // the user id and the version by their titles
        assertEquals(listOf("Идентификатор пользователя", "101"), MainScreen.texts(settings.view!!.findViewById<View>(R.id.tvUid).parent as View))
        assertEquals(listOf("Версия приложения", "5.1.3"), MainScreen.texts(settings.view!!.findViewById<View>(R.id.tvVersion).parent as View))

        val list = settings.view!!.findViewById<RecyclerView>(R.id.rvClientCodes)
        val codes = list.adapter as SettingsClientCodesAdapter
        app.waitFor { codes.items.any { it.content.clientCode == "C001" } }
        // Scrolls far past the screen's height so the client-code list is brought into the window
        // before the row is looked up.
        settings.view!!.scrollBy(0, 10000)
        app.idle()
        // a code's row: the code, the pencil beside it, the switch at the row's end; a touch on the pencil renames it
        val row = list.findViewHolderForAdapterPosition(codes.items.indexOfFirst { it.content.clientCode == "C001" })!!.itemView
        val (code, pencil, active) = listOf(R.id.tvClientCode, R.id.ivEdit, R.id.msClientCodeActive)
            .map { Rect().apply { assertTrue(row.findViewById<View>(it).getGlobalVisibleRect(this)) } }
        // The row's right edge less its end padding, where its content ends; for example, a right
        // edge of 411 px with a padding of 16 gives 395.
        val end = Rect().apply { row.getGlobalVisibleRect(this) }.right - row.paddingEnd
        // The code ends before the pencil starts, and the pencil before the switch. The switch
        // ends at the content's end, and its top lies above the code's bottom, so both share the
        // line. On failure the message prints the three rects.
        assertTrue("$code $pencil $active", code.right <= pencil.left && pencil.right <= active.left && active.right == end && active.top < code.bottom)
        touch(row.findViewById(R.id.ivEdit))
        app.idle()
        // single() fails if the dialog is missing or present more than once.
        val dialog = settings.childFragmentManager.fragments.filterIsInstance<EditClientCodeNameDialogFragment>().single()
        assertInWindow(*listOf(R.id.tvTitle, R.id.etName, R.id.cancelBSD, R.id.acceptBSD).map { dialog.view!!.findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(dialog.view).containsAll(listOf("Отмена", "Сохранить")))
        dialog.view!!.findViewById<EditText>(R.id.etName).setText("Savings")
        dialog.view!!.findViewById<View>(R.id.acceptBSD).performClick()

        // firstOrNull and the safe calls keep the condition false, rather than throwing, while
        // C001 is absent from the list.
        app.waitFor { codes.items.firstOrNull { it.content.clientCode == "C001" }?.content?.customName == "Savings" }
    }

    @Test
    fun changesTheFontSize() {
        val settings = openSettings().requireView()
        // the rows the code taps hold their words
        assertInWindow(*listOf(R.id.scaleFont, R.id.viewChangePassword, R.id.viewTermsOfUse).map { settings.findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(settings).containsAll(listOf("Размер шрифта", "Смена пароля", "Условия использования")))
        settings.findViewById<View>(R.id.scaleFont).performClick()
        val font = app.screen<FontScaleSettingsFragment>()
        assertTrue("Так выглядит текст приложения выбранного размера." in MainScreen.texts(font.view))
        // a touch at the slider's end picks the last of its three sizes
        val slider = Rect().apply { assertTrue(font.view!!.findViewById<Slider>(R.id.fontScaleSlider).getGlobalVisibleRect(this)) }
        // The touch falls in a strip 2 px wide at the slider's right edge; for a right edge of
        // 400, it covers x from 398 to 400.
        touch(font.requireView(), Rect(slider.right - 2, slider.top, slider.right, slider.bottom))

        assertEquals(QFontScale.Large, config.fontScale)
    }
}
