/*
 * Top-level helpers called from MoreFragment.onClick that reach app services through Koin's
 * GlobalContext instead of constructor injection. They log out and restart the app, check whether
 * the screen for type 8 may open, and open a URL in an external viewer.
 */
package com.solnerix.quikandroidx.ui.main.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService

import org.koin.core.context.GlobalContext

fun exit(activity: Activity) {
    // Saved before logout and restart, so the value is already stored when the process ends.
    GlobalContext.get().get<IAppSettingsService>().save("IS_CHECK_FINGER", "true", false)
    GlobalContext.get().get<IAuthService>().logout()
    activity.finish()
    triggerRebirth(activity.applicationContext)
}

fun triggerRebirth(context: Context, isCheckFinger :Boolean? = null, message :String? = null) {
    val packageManager = context.packageManager
    val intent = packageManager.getLaunchIntentForPackage(context.packageName)
    val componentName = intent?.component
    // makeRestartActivityTask clears the existing task so the launch activity starts fresh; each
    // optional extra is added only when it is non-null.
    val mainIntent = Intent.makeRestartActivityTask(componentName)
    isCheckFinger?.let { isCheck ->
        mainIntent.putExtra("IS_CHECK_FINGER", isCheck)
    }
    message?.let { msgText ->
        mainIntent.putExtra("MSG", msgText)
    }
    context.startActivity(mainIntent)
    // Ends the whole process right after the restart intent is sent, so no in-memory state of the
    // old process survives.
    Runtime.getRuntime().exit(0)
}
fun isMnpValidate(): Boolean {
    // True only if mnpAvailable is non-zero and either withdrawal and transfer instruction types
    // exist or stored instructions are present. For example, mnpAvailable 1 with an empty type
    // list but one stored instruction gives true.
    return if (GlobalContext.get().get<IConfigManagerService>().mnpAvailable != 0
        && (GlobalContext.get().get<IInstructionService>().withdrawalAndTransferInstrType.isNotEmpty() || hasActiveInstructions())
    ) {
        true
    } else false
}
fun hasActiveInstructions(): Boolean {
    // A missing storage or a null item list counts as having no instructions.
    return (GlobalContext.get().get<IStorageService>().getStorage<Instruction>(QUIKMessageIn.INSTRUCTION)?.items?.isNotEmpty() ?: false)
}
fun startBrowser(activity: FragmentActivity, type: BrowserType) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(type.url))
    activity.startActivity(intent)
}
