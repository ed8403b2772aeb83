/*
 * Runs under Robolectric on SDK 35 and checks the resources against the code that loads them. Two
 * tests inflate every class ending in Binding from the app's and the qui library's databinding
 * packages through its static inflate, once with the default configuration and once with
 * sw600dp-land. The third inflates every R.navigation resource and loads the class of each
 * fragment destination, nested graphs included. Each test collects one "name: cause" string for
 * each failure and compares the list with an empty one, so a single run reports every broken
 * resource. Koin is stopped after every test.
 */
package com.solnerix.quikandroidx.res

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavigatorProvider
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.viewbinding.ViewBinding
import com.solnerix.quikandroidx.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The resources against the code that reads them: every ViewBinding class inflates its layout
 * through its own inflate() and finds each view it binds, and every navigation graph inflates with
 * each destination's class present.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BindingLayoutsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyBindingInflatesItsLayout() = assertAllBind()

    /** The large-screen variants hold the views the bindings mark @Nullable. */
    @Test
    @Config(qualifiers = "sw600dp-land")
    fun everyBindingInflatesItsLargeScreenLayout() = assertAllBind()

    @Test
    fun everyNavigationGraphInflates() {
        // A bare AppCompatActivity supplies the context and the fragment manager that
        // FragmentNavigator needs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            // Container id 0 is enough because graphs are only inflated here; no fragment
            // transaction is ever run.
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 0))
        }
        // Each static int field of R.navigation is a graph id, read with getInt(null). NavInflater
        // throws for any destination whose navigator is not one of the two registered above.
        val failures = R.navigation::class.java.fields.mapNotNull { field ->
            runCatching {
                val graph = NavInflater(activity, provider).inflate(field.getInt(null))
                graph.checkClasses(activity.classLoader)
            }.exceptionOrNull()?.let { "${field.name}: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * Loads classes with initialize=false, so a class only has to exist; its static initialisers
     * don't run. Node types other than nested graphs and fragment destinations are skipped.
     */
    private fun NavGraph.checkClasses(loader: ClassLoader) {
        for (node in this) {
            when (node) {
                is NavGraph -> node.checkClasses(loader)
                is FragmentNavigator.Destination -> Class.forName(node.className, false, loader)
            }
        }
    }

    private fun assertAllBind() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The app theme is set before setup(), so the activity is created with it and the layouts'
        // theme attributes resolve.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // layouts that host a NavHostFragment get an empty fragment: only their views are checked here
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Other fragment names go through the default reflective instantiation, so a missing
            // fragment class still fails the layout.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == NavHostFragment::class.java.name) Fragment()
                else super.instantiate(classLoader, className)
        }
        // Passed with attachToParent=false, the FrameLayout only supplies layout params; no view
        // is added to it, so one parent serves every layout.
        val parent = FrameLayout(activity)
        // Errors thrown by inflate arrive wrapped in InvocationTargetException, so the cause is
        // what gets reported.
        val failures = bindingClasses().mapNotNull { cls ->
            runCatching {
                // A binding class without the static three-argument inflate fails here with
                // NoSuchMethodException and is listed.
                val inflate = cls.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                (inflate.invoke(null, activity.layoutInflater, parent, false) as ViewBinding).root
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${(it.cause ?: it)}" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    /** The generated-style binding classes of the app and of the UI library, read from the class path. */
    private fun bindingClasses(): List<Class<*>> =
        listOf("com.solnerix.quikandroidx.databinding", "com.solnerix.qui.databinding").flatMap { pkg ->
            val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
            // This needs each package to be a directory on the class path, because listFiles reads
            // the files. Sorting keeps the order of the reported failures stable.
            dir.listFiles()!!.map { it.name }
                .filter { it.endsWith("Binding.class") }
                .sorted()
                .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
        }
}
