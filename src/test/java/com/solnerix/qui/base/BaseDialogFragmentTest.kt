/*
 * Hosts a BaseDialogFragment subclass in a Robolectric activity, once under a parent fragment and
 * once directly under the activity, and checks which listener the base class picks and the booking
 * count kept by its view model. Both hosts implement the same listener interface, so the choice
 * between them is only visible through identity.
 */
package com.solnerix.qui.base

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dialog's listener comes from the parent fragment before the activity; its view model is
 * booked only while the dialog is started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseDialogFragmentTest {

    /**
     * Both the activity and the parent fragment implement this, so either one could be the
     * listener.
     */
    interface PickListener : BaseDialogFragmentListener

    /**
     * The theme is set before super.onCreate because AppCompatActivity needs an AppCompat theme.
     */
    class HostActivity : AppCompatActivity(), PickListener {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    class ParentFragment : Fragment(), PickListener

    /**
     * Calls the base first and then counts: book adds one and unBook takes one off, so 0 means
     * every book was matched; BaseFragmentTest reuses it.
     */
    class CountingViewModel : BaseViewModel() {
        var booked = 0

        override fun book() {
            super.book()
            booked++
        }

        override fun unBook() {
            super.unBook()
            booked--
        }
    }

    class PickDialog : BaseDialogFragment<CountingViewModel, ViewBinding, PickListener>() {
        override val viewModel = CountingViewModel()

        override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
            val root = FrameLayout(inflater.context)
            // A binding whose root is a bare FrameLayout, so no layout resource is needed;
            // ViewBinding has one method, which lets a lambda implement it.
            binding = ViewBinding { root }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun parentFragmentIsTheListenerAndViewModelIsBookedWhileShown() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val parent = ParentFragment()
        // commitNow attaches the parent before the dialog is shown into its child manager.
        activity.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()

        val dialog = PickDialog()
        // showNow runs the transaction synchronously, so the listener and booking are already set
        // when it returns.
        dialog.showNow(parent.childFragmentManager, "pick")
        assertSame(parent, dialog.listener)
        assertEquals(1, dialog.viewModel.booked)

        dialog.dismissNow()
        // Runs the lifecycle work posted to the main looper before the booking count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, dialog.viewModel.booked)
    }

    @Test
    fun activityIsTheListenerWithoutParentFragment() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val dialog = PickDialog()
        dialog.showNow(activity.supportFragmentManager, "pick")
        assertSame(activity, dialog.listener)
    }
}
