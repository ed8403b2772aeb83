package com.solnerix.qui.base

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.R
import com.solnerix.qui.extensions.KeyboardExtension
import com.solnerix.qui.extensions.ScreenLocker
import com.solnerix.qui.helpers.keyboard.KeyboardListener
import com.solnerix.qui.helpers.qlisteners.IQRecyclerViewListener
import com.solnerix.qui.helpers.screen.NavigationGraphListener
import kotlin.reflect.KClass

/**
 * Базовый Fragment, от которого необходимо наследоваться.
 *
 * Перед использованием необходимо провести следующие действия:
 *
 * 1. Передать правильные модели [VIEW_MODEL] и [VIEW_BINDING]
 *
 * 2. Вернуть экземпляр [VIEW_MODEL] в свойстве [viewModel]
 *
 * 3. Сделать возможным создание [VIEW_BINDING] в функции [initViewBinding]
 *
 * 4. Внутри функции [additionalActionOnCreateView] наполнить нужными слушателями, логикой и прочей
 * дребеденью. [additionalActionOnCreateView] вызвается после инициализации [VIEW_BINDING] и можно спокойно с ней
 * работать (без проверки на null)
 *
 */
abstract class BaseFragment<VIEW_MODEL : BaseViewModel, VIEW_BINDING : ViewBinding> : Fragment(), ScreenLocker,
    KeyboardListener, IQRecyclerViewListener {

    /** Слушатель навигации */
    private var navigationListener: NavigationGraphListener? = null

    /** Зарегистрированный [OnBackPressedCallback] */
    private var backPressedCallback: OnBackPressedCallback? = null

    /** Viewbinding для фрагмента. Доступен только в _onCreateView_ и _onViewCreated_ */
    var binding: VIEW_BINDING? = null

    /**RecycleView */
    var recyclerView: RecyclerView? = null

    /** Работа с клавиатурой.
     * Для доступа к реализации методов интерфейса [KeyboardExtension] */
    private var keyboardExtension: KeyboardExtension? = null

    /**
     * Зарегистрирован ли [OnBackPressedCallback]. Read once in [onCreate].
     */
    open var isRegisterBackPressedCallback = true

    /** Инициализация ViewModel. */
    abstract val viewModel: VIEW_MODEL

    /** Инициализация ViewBinding. */
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?)

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override val screenWindow: Window?
        get() = requireActivity().window

    /**
     * Read from a bool resource, so the value follows the resource qualifiers of the current
     * configuration.
     */
    open fun isTablet() = resources.getBoolean(R.bool.isTablet)

    /** разрешён ли поворот экрана для фрагмента */
    open val isAvailableForRotation = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Optional. If the activity is not a NavigationGraphListener, changeNavigationGraph does
        // nothing.
        if (context is NavigationGraphListener)
            navigationListener = context

        // Optional. If the activity is not a KeyboardExtension, the keyboard methods do nothing
        // and isKeyboardShown returns false.
        if (context is KeyboardExtension)
            keyboardExtension = context

    }

    override fun onDetach() {
        super.onDetach()
        // After detach, changeNavigationGraph calls do nothing.
        navigationListener = null
    }

    /**
     * [setOrientationState]
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the orientation is requested again when returning from a screen
        // that set a different one.
        setOrientationState()
    }

    /**
     * Обработка событий handleOnBackPressed
     */
    open fun onBackPressed() {
        // Default back action pops the navigation back stack. Override it to handle back
        // differently.
        if (!findNavController().popBackStack()) {
            backPressedCallback?.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            backPressedCallback?.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*
        Добавление события handleOnBackPressed, если [isRegisterBackPressedCallback] true
         */
        if (isRegisterBackPressedCallback)
            // The flag is read only here, so changing it has an effect only
            // when called before onCreate. The callback is tied to this fragment's lifecycle and
            // is active only while it is started.
            requireActivity().onBackPressedDispatcher
                .addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() = onBackPressed()
                }.also { backPressedCallback = it })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subclass must assign binding here, otherwise a null view is returned.
        initViewBinding(inflater, container)
        // Runs after binding is assigned and before the root is handed to the framework.
        additionalActionOnCreateView()
        return binding?.root
    }

    /** Бронируем вьюмодель */
    override fun onStart() {
        super.onStart()
        // Paired with unBook in onStop. Both run on every start and stop cycle, not once per
        // fragment.
        viewModel.book()
    }

    /** Освобождаем вьюмодель */
    override fun onStop() {
        super.onStop()
        viewModel.unBook()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared before super, so the destroyed view tree is not held. binding stays null until
        // the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    /** Дополнительные действия после создания и инициализации view + viewbinding'a **/
    open fun additionalActionOnCreateView() {

    }

    /** Показать клялвиатуру.
     * Необходим слушатель ([keyboardExtension]) */
    open fun showKeyboard() {
        keyboardExtension?.showKeyboard()
    }

    /** Спрятать клялвиатуру.
     * Необходим слушатель ([keyboardExtension]) */
    open fun hideKeyboard() {
        keyboardExtension?.hideKeyboard()
    }

    /** @return состояние клавиатуры */
    open fun isKeyboardShown() = keyboardExtension?.isKeyboardShown() ?: false

    /** Добавление кейборд листнера **/
    open fun addKeyboardListener(listener: KeyboardListener?) {
        if (listener != null)
            // Null listeners are ignored.
            keyboardExtension?.addKeyboardListener(listener)
    }

    /** Удаление кейборд листнера **/
    open fun removeKeyboardListener(listener: KeyboardListener?) {
        if (listener != null)
            keyboardExtension?.removeKeyboardListener(listener)
    }

    /** Проверка открыт ли диалог с Tag = [T.class.simpleName]
     * @return открыт ли диалог */
    open fun <T : BaseDialogFragment<*, *, *>> isDialogOpened(clazz: KClass<T>) =
        childFragmentManager.findFragmentByTag(clazz.simpleName ?: "undefined") != null

    /**
     * Переключение на указанный NavigationGraph
     * @param graphId          идентификатор графа переключения
     * @param clearCurrentGraph true: текущий граф очищается при переключении, иначе false
     */
    open fun changeNavigationGraph(graphId: Int, clearCurrentGraph: Boolean = false) {
        // Does nothing when the activity is not a NavigationGraphListener or the fragment is
        // detached.
        navigationListener?.changeNavigationGraph(graphId, clearCurrentGraph)
    }

    /**
     * Переключение на указанный графа навигации
     * @param graphId          идентификатор графа переключения
     * @param bundle           [Bundle]
     * @param clearCurrentGraph true: текущий граф очищается при переключении, иначе false
     */
    open fun changeNavigationGraph(graphId: Int, bundle: Bundle, clearCurrentGraph: Boolean = false) {
        navigationListener?.changeNavigationGraph(graphId, bundle, clearCurrentGraph)
    }

    /**
     * Поворот экрана разрешён, если его разрешает сам фрагмент, родительский фрагмент
     * или устройство является планшетом; иначе ориентация фиксируется портретной.
     */
    fun setOrientationState() {
        // Only the direct parent is checked, not fragments further up. A tablet always allows
        // rotation.
        val isAvailableForRotation =
            this.isAvailableForRotation ||
                    // Если родительский фрагмент имеет состояние isAvailableForRotation
                    (parentFragment as? BaseFragment<*, *>)?.isAvailableForRotation == true ||
                    isTablet()

        if (isAvailableForRotation)
            // SCREEN_ORIENTATION_USER follows the user's rotation preference.
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_USER
        else
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onRVScrollState(isScrollUp: Boolean) {
        super.onRVScrollState(isScrollUp)
    }

    /**
     * Called only if this fragment was registered through addKeyboardListener.
     */
    override fun keyboardHidden() {}

    override fun keyboardShown() {}

    companion object {
        /**
         * Aliases for the ActivityInfo orientation constants used by setOrientationState.
         */
        const val USE_SENSOR = SCREEN_ORIENTATION_USER
        const val PORTRAIT_ORIENTATION = SCREEN_ORIENTATION_PORTRAIT
    }
}
