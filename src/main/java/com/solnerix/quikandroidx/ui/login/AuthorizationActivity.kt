/*
 * Hosts the login navigation graph, but skips login when the last connection event already reports
 * Connected and forwards any notification extras to MainActivity. The lifecycle callbacks pass the
 * foreground or background state to the view model, which asks the auth service to check for a
 * reconnect, and they set the keep-screen-on window flag from config. onNewIntent lets MsgBox take
 * push intents before it clears the busy state. restartActivity relaunches this screen in a new
 * task.
 */
package com.solnerix.quikandroidx.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.ActivityAuthorizationBinding
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.base.QXActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class AuthorizationActivity : QXActivity<AuthorizationViewModel, ActivityAuthorizationBinding>(), RestartActivityListener {

    override val viewModel: AuthorizationViewModel by viewModel()

    override val navHostFragmentId: Int
        get() = R.id.login_nav_fragment

    override fun initViewBinding() {
        binding = ActivityAuthorizationBinding.inflate(layoutInflater)
    }

    fun isLoggedIn(): Boolean {
        // No connection event yet gives null, which counts as not logged in.
        val event = GlobalContext.get().get<AppEventFlow>().lastEvent(AppEvents.ConnectionStatusEvent::class)
        return event?.state == AppEvents.ConnectionState.Connected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isLoggedIn()) {
            // Already connected: forward the notification extras straight to the main screen
            val isFromNotification = intent.extras?.get("NAV_OPEN_NOTIFICATION") as? Boolean
            val notificationMessage = intent.extras?.get("NAV_OPEN_NOTIFICATION_MSG") as? String
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("NAV_OPEN_NOTIFICATION", isFromNotification)
                putExtra("NAV_OPEN_NOTIFICATION_MSG", notificationMessage)
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the stack is reused
                // and gets the intent through onNewIntent instead of being created again.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            finish()
            startActivity(intent)
        }
        // Runs in both branches because Android requires super.onCreate even for an activity that
        // is already finishing.
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        // A push intent that MsgBox shows ends handling here, so the busy state and super are left
        // alone.
        if (MsgBox.showIfPush(this, intent))
            return

        setBusyState(false)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        if (viewModel.keepScreenOnEnable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        viewModel.isInBackground = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Setting this also triggers a reconnect check in the auth service.
        viewModel.isInBackground = false
        if (viewModel.keepScreenOnEnable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStop() {
        // The extra is written into this activity's own intent, so later reads of intent here see
        // it.
        intent.putExtra("MSG", "IS_FROM_P_A_S_S_W_O_R_D")
        super.onStop()
    }

    override fun restartActivity() {
        val intent = Intent(this, AuthorizationActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK clears the whole back stack, so the relaunched activity is
            // the task's only entry.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("LOCALE_RESTART", true)
        }
        finish()
        startActivity(intent)
    }
}
