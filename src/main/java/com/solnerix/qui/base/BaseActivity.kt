package com.solnerix.qui.base

import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.R
import com.solnerix.qui.extensions.KeyboardExtension
import com.solnerix.qui.helpers.keyboard.KeyboardHelper
import com.solnerix.qui.helpers.keyboard.KeyboardListener
import com.solnerix.qui.views.appBar.additional.AdditionalAppBarProvider
import com.solnerix.qui.views.appBar.additional.AdditionalAppBarProviderImp
import com.solnerix.qui.views.appBar.base.AppBarProviderImp
import com.solnerix.qui.views.appBar.base.AppBarViews
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Базовая Activity, на базе этой Activity можно строить свое одно или многоэкранное приложение.
 *
 * В методе [initViewBinding] в данном конкретном классе, необходимо инициировать [binding].
 * Если в вашем приложении будет один экран, в [initViewBinding] передайте в
 * [binding] binding на xml представление для этого экрана, если экранов будет несколько, то передайте  binding
 * для главной Activity.
 *
 * В свойстве [navHostFragmentId] необходимо вернуть id хостап фрагмента. Это позволяет избежать переопределения
 * метода [initViews] тем самым делющим метод [initNavController] универсальным методом.
 *
 */
abstract class BaseActivity<VIEW_BINDING : ViewBinding> : AppCompatActivity(), AdditionalAppBarProvider,
    AppBarViews, KeyboardListener, KeyboardExtension, FontScaler {

    /** навигационный контроллер */
    lateinit var navController: NavController

    /** список слушателей состояния клавиатуры */
    private val keyboardListeners: MutableList<KeyboardListener> = arrayListOf()

    /** лэйаут аппбара */
    private var baseAppBarLayout: AppBarLayout? = null

    /** тулбар */
    private var baseToolbar: MaterialToolbar? = null

    /** AppBarProviderImp */
    private var appBarProviderImp: AdditionalAppBarProviderImp? = null

    /** Viewbinding для экрана */
    var binding: VIEW_BINDING? = null

    /** состояние клавиатуры */
    private var keyboardShown: Boolean = false

    /** @return масштаб шрифта */
    abstract fun getFontScale(): Float

    /** @return текущая локаль */
    abstract fun getLocale(): Locale

    /**
     * Id of the container holding the NavHostFragment. If no fragment has this id, navController
     * is left uninitialised.
     */
    abstract val navHostFragmentId: Int

    /**
     * The order matters. Locale and font scale are set before inflating, so the views pick them
     * up. The content view must be set before the decorView lookups. The toolbar lookup must come
     * before initToolbar, which uses it. The nav host fragment must exist before
     * initNavController.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateFontScale()
        initViewBinding()
        setContentView(binding?.root)
        initKeyboardListener()
        initViews()
        initToolbar()
        initNavController()
    }

    /** проинициировать viewBinding вызвав его инфейт. Если предполагается одно-экранное приложение,
     * делаем это для этого экрана, если много-экранное, то для главной Activity */
    abstract fun initViewBinding()

    /**
     * Анализируем был ли изменен язык и/или масштаб шрифта
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the values from getFontScale and getLocale, so a configuration change does not
        // leave the system locale and font scale in place.
        adjustFontScale(getFontScale(), getLocale())
    }

    /**
     * Обновляем локаль и масштаб шрифта, на случай если их настраивал пользователь
     */
    override fun updateFontScale() {
        adjustFontScale(getFontScale(), getLocale())
    }

    /**
     * Изменения локали и масштаба шрифта
     * @param scale масштаб шрифта
     * @param locale локаль
     */
    fun adjustFontScale(scale: Float, locale: Locale) {
        // Mutates the resources' own configuration object in place instead of working on a copy.
        val configuration: Configuration = resources.configuration
        val localeList = LocaleList(locale)
        // This also changes the process-wide default, so later locale-dependent formatting follows
        // it too.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        configuration.fontScale = scale
        val metrics: DisplayMetrics = resources.displayMetrics
        baseContext.resources.updateConfiguration(configuration, metrics)
    }

    /** Header initialization */
    private fun initToolbar() {
        appBarProviderImp = AdditionalAppBarProviderImp(this)
        // If the layout has no R.id.toolbar, baseToolbar is null and the overflow icon is not set.
        baseToolbar?.overflowIcon = ContextCompat.getDrawable(this, R.drawable.selector_more_vertical)
        setSupportActionBar(baseToolbar)
    }

    /** Findviews */
    private fun initViews() {
        // The search starts from the decorView, so the ids are found anywhere in the window once
        // the content view is set.
        window.decorView.apply {
            baseAppBarLayout = findViewById(R.id.app_bar)
            baseToolbar = findViewById(R.id.toolbar)
        }
    }

    /** Navigation init */
    fun initNavController() {
        // Returns quietly when there is no such fragment. Reading navController after that throws
        // UninitializedPropertyAccessException.
        val navHostFragment =
            supportFragmentManager.findFragmentById(navHostFragmentId) ?: return
        // Throws ClassCastException if the fragment under that id is not a NavHostFragment.
        navController = (navHostFragment as NavHostFragment).navController
    }

    /** Init keyboard watching */
    fun initKeyboardListener() {
        // This activity receives the keyboard callbacks and passes them on to the registered
        // listeners.
        KeyboardHelper.init(window.decorView, this)
    }

    /** Проверка открыт ли диалог с Tag = [T.class.simpleName]
     * @return открыт ли диалог */
    open fun <T : BaseDialogFragment<*, *, *>> isDialogOpened(clazz: KClass<T>) =
        supportFragmentManager.findFragmentByTag(clazz.simpleName ?: "undefined") != null

    override val appBar: AppBarLayout?
        get() = baseAppBarLayout

    override val toolbar: MaterialToolbar?
        get() = baseToolbar

    override fun getAppBarProviderImp(): AppBarProviderImp? = appBarProviderImp

    override fun showKeyboard() = KeyboardHelper.showKeyboard(this)

    override fun hideKeyboard() = KeyboardHelper.hideKeyboard(this)

    /** @return состояние клавиатуры */
    override fun isKeyboardShown() = keyboardShown

    /** Метод вызываемый, когда клавиатура спрятана
     *  **/
    override fun keyboardHidden() {
        keyboardShown = false
        // The flag is updated before listeners run, so isKeyboardShown already matches inside
        // their callbacks.
        keyboardListeners.forEach { it.keyboardHidden() }
    }

    /** Метод вызываемый, когда клавиатура открыта
     *  **/
    override fun keyboardShown() {
        keyboardShown = true
        keyboardListeners.forEach { it.keyboardShown() }
    }

    /** Добавление кейборд листнера **/
    override fun addKeyboardListener(listener: KeyboardListener) {
        // Duplicates are not filtered. A listener added twice is notified twice, and each remove
        // drops one occurrence.
        keyboardListeners.add(listener)
    }

    /** Удаление кейборд листнера **/
    override fun removeKeyboardListener(listener: KeyboardListener) {
        keyboardListeners.remove(listener)
    }
}
