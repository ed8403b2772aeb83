/*
 * Adds two BaseFragment subclasses to one activity container, only one of them registered for back
 * presses, then presses back and stops the activity. It checks that the back dispatcher reaches
 * only the registered fragment and that the view model's booking, counted by the shared
 * CountingViewModel, is released when the activity stops.
 */
package com.solnerix.qui.base

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Back goes to the fragment only when it registers for it; its view model is booked while started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Whether the fragment registers for back is fixed at construction.
     */
    class ScreenFragment(override var isRegisterBackPressedCallback: Boolean) :
        BaseFragment<BaseDialogFragmentTest.CountingViewModel, ViewBinding>() {
        override val viewModel = BaseDialogFragmentTest.CountingViewModel()
        var backPresses = 0

        // the tablet flag is a resource; a phone is assumed here
        override fun isTablet() = false

        override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
            val root = FrameLayout(inflater.context)
            binding = ViewBinding { root }
        }

        override fun onBackPressed() {
            backPresses++
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun backReachesOnlyARegisteredFragment() {
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        val registered = ScreenFragment(isRegisterBackPressedCallback = true)
        val silent = ScreenFragment(isRegisterBackPressedCallback = false)
        // Both fragments share the content container and are added in one synchronous transaction.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, registered)
            .add(android.R.id.content, silent)
            .commitNow()
        // The fragment is started, so its view model has been booked once.
        assertEquals(1, registered.viewModel.booked)

        // Goes through the activity's dispatcher, which only reaches callbacks that were
        // registered, so the unregistered fragment's count stays 0.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, registered.backPresses)
        assertEquals(0, silent.backPresses)

        // Stopping the activity unbooks the view model and brings the count back to 0.
        controller.stop()
        assertEquals(0, registered.viewModel.booked)
    }
}
