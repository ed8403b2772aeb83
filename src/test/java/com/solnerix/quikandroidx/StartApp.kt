package com.solnerix.quikandroidx

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Starts the app the way its users start it, with Robolectric as the Android host: the stand-in
 * trading server, then the launcher activity of the manifest (the manifest's App is created by the
 * host first). Prints the texts of the first screen and, when the run uses native graphics
 * (-Drobolectric.graphicsMode=NATIVE, x86 only), writes it to target/screenshots/start.png. The
 * device's id and key store come from the host's plugins (DeviceIdPlugin, DeviceKeyStorePlugin).
 *
 * Not part of the test suite (the name matches no test pattern): `mvn -B -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false test`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private var server: StubServer? = null

    @After
    fun tearDown() {
        server?.stop()
        stopKoin()
    }

    @Test
    fun start() {
        // the server address the app is set up with (R.string.web2quik_url) is localhost:8443
        val stub = StubServer(StubServer.DEFAULT_PORT).useAsJvmTrustStore().start()
        server = stub
        println("Stand-in trading server at ${stub.url}, the server address the app is set up with")

        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        println("First screen: ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("Dialog on top:")
            printTexts(it.window!!.decorView)
        }

        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/screenshots/start.png").apply { parentFile?.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen picture: ${png.absolutePath}")
        }
    }

    /** The visible texts of the screen in layout order; field hints in brackets. */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextInputLayout && !view.hint.isNullOrBlank()) println("  [${view.hint}]")
        if (view is TextView && !view.text.isNullOrBlank()) println("  ${view.text}")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
