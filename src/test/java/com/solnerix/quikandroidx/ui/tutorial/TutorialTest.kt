/*
 * Drives the sign-in screen fixture to the tutorial destination through its navigation controller,
 * then reads the tutorial fragment's view. The tests check the heading, the page count, where the
 * heading and Close sit, what closing stores, and what survives an activity recreate. Each test
 * gets its own lazily built LoginScreen, which tearDown closes. Navigation and recreation finish
 * asynchronously, so every read follows a waitFor on both the fragment type and a non-null view.
 */
package com.solnerix.quikandroidx.ui.tutorial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.login.LoginFragment
import com.solnerix.quikandroidx.ui.login.LoginScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "what's new" pages, shown as the sign-in screen opens them, and closing them. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    private val login by lazy { LoginScreen() }

    @After
    fun tearDown() = login.close()

    @Test
    fun showsTwoPagesAndRemembersItWasSeen() {
        login.screen!!.findNavController().navigate(R.id.tutorialFrameFragment)
        // Both conditions are needed: the destination can already be current before onCreateView
        // has run, and requireView below throws while the view is null.
        login.waitFor { login.screen is TutorialFrameFragment && login.screen?.view != null }
        val view = login.screen!!.requireView()
        assertEquals(
            App.localeContext.getString(R.string.tutorial_new_in_version),
            view.findViewById<TextView>(R.id.label).text.toString()
        )
        assertEquals(2, view.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        // the label and Close on the top bar's line, Close at its end
        login.idleFor(1)
        val (label, close) = listOf(R.id.label, R.id.btn_close).map { view.findViewById<View>(it) }
        // On one row side by side: the label ends at or before Close's left edge, and their
        // vertical spans overlap, each top lying above the other's bottom.
        assertTrue(label.right <= close.left && close.top < label.bottom && label.top < close.bottom)

        view.findViewById<View>(R.id.btn_close).performClick()
        login.waitFor { login.screen is LoginFragment }
        // Only that a value was stored under this key is checked, not what it holds.
        assertNotNull(GlobalContext.get().get<IAppSettingsService>().load("TUTORIAL_IS_DONE_NEW"))
    }

    @Test
    fun theSecondPageKeepsItsPictureAndWordsWhenTheScreenIsRebuilt() {
        login.screen!!.findNavController().navigate(R.id.tutorialFrameFragment)
        login.waitFor { login.screen is TutorialFrameFragment && login.screen?.view != null }
        // Index 1 is the second of the two pages; idling lets the page change settle before the
        // state is saved.
        login.screen!!.requireView().findViewById<ViewPager>(R.id.pager).currentItem = 1
        login.idleFor(1)

        // as when the device turns: the pages are rebuilt from the saved state
        login.activity.recreate()
        login.waitFor { login.screen is TutorialFrameFragment && login.screen?.view != null }
        val pager = login.screen!!.requireView().findViewById<ViewPager>(R.id.pager)
        assertEquals(1, pager.currentItem)
        // More than one TutorialFragment page can sit in the child fragment manager; single fails
        // unless exactly one is resumed, and that one is read as the page shown.
        val page = login.screen!!.childFragmentManager.fragments.filterIsInstance<TutorialFragment>().single { it.isResumed }.requireView()
        assertEquals(login.activity.resources.getStringArray(R.array.tutorial_text_page)[1],
            page.findViewById<TextView>(R.id.tutorial_text).text.toString())
        // The picture is matched by the resource id Robolectric records for the drawable, against
        // index 1 of the adapter's own image list.
        assertEquals((pager.adapter as TutorialPageAdapter).images[1],
            shadowOf(page.findViewById<ImageView>(R.id.tutorial_img).drawable).createdFromResId)
    }
}
