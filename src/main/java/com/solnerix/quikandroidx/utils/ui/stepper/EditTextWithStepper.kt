/*
 * A numeric input widget: a text field with minus and plus buttons that step the value, a clear
 * button, and title and subtitle labels. initStepper takes the scale, instrument step and allowed
 * range from a security model and rewires the buttons. The buttons then read the field text, add
 * or subtract a step and write the formatted result back. Text changes reach callers through
 * addTextWatcher, whose callbacks are gated by the shared isUsing flag, so setText can change the
 * field without notifying them. Leading zeros are stripped inside the watcher, which rewrites the
 * field and lets the rewritten text pass through the watcher again.
 */
package com.solnerix.quikandroidx.utils.ui.stepper

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.CustomEditTextWithStepperBinding
import com.solnerix.quikandroidx.utils.ui.QTextWatcher
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.qutils.changeDecimalSeparator
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.showOrHide
import com.solnerix.qutils.visible
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import kotlin.math.pow

class EditTextWithStepper(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * These are the initType values for initStepper. Order leaves the range unbounded. PosOrder
     * sets the lower bound to zero, so a minus step that reaches zero clears the field.
     */
    companion object StepperType {
        const val Order = 0
        const val PosOrder = 1
    }

    private val binding = CustomEditTextWithStepperBinding.inflate(LayoutInflater.from(context), this, true)

    private val minusBtn: AppCompatImageButton
        get() = binding.customStepperMinusBtn

    private val clearBtn: AppCompatImageButton
        get() = binding.clearTextBtn

    private val plusBtn: AppCompatImageButton
        get() = binding.customStepperPlusBtn

    private val textField: AppCompatEditText
        get() = binding.value

    // Количество знаков после запятой
    private  var scale: Int = 0

    // Шаг, используется если шаг инструмента (customStep) равен нулю
    private var step: BigDecimal = 0.toDouble().toString().toBigDecimal()

    // Шаг инструмента, при ненулевом scale делится на 10^scale
    private var customStep: Double = 0.0

    /**
     * The instrument step in price units: with scale 2 and customStep 5 this gives 0.05. When it
     * is nonzero, it takes priority over step in both button handlers.
     */
    private val scaledCustomStep: Double
        get() {
            return if (scale == 0) customStep else customStep / 10.0.pow(scale)
        }

    private var price: Double = 0.0

    // Стиль кнопок плюс-минус
    private var stepperStyle: StepperStyle = StepperStyle.default()

    // Если false, колбэки текстового наблюдателя не вызываются
    private var isUsing = true

    // Валидация значения, что оно находится в интервале
    private var priceRange: Pair<Double, Double> = Pair(-Double.MAX_VALUE, Double.MAX_VALUE)

    var title: String
        get() {
            return binding.title.text.toString()
        }

        set(value) {
            binding.title.text = value
        }

    var subtitle: String
        get() {
            return binding.subtitle.text.toString()
        }
        set(value) {
            binding.subtitle.visible(false)
            binding.subtitle.text = value
        }

    var subtitleAdd: String
        get() {
            return binding.subtitleAdd.text.toString()
        }
        set(value) {
            binding.subtitleAdd.visible(false)
            binding.subtitleAdd.text = value
        }

    /**
     * Default wiring. initStepper replaces the plus and minus listeners, and
     * addFocusChangeListener replaces the focus listener, because a view holds only one listener
     * of each kind.
     */
    init {
        plusBtn.setOnClickListener { onPlusBtnClick() }
        minusBtn.setOnClickListener { onMinusBtnClick() }
        // Empty text passes checkZero, so watchers receive an empty string and the clear button is
        // hidden.
        clearBtn.setOnClickListener { textField.setText("") }
        textField.setOnFocusChangeListener { _, hasFocus ->
            changeUnderlineHighlight(hasFocus)
        }
    }

    /**
     * Replaces the focus listener set in init. The callback runs only when the field loses focus.
     */
    fun addFocusChangeListener(onFocusChanged: () -> Unit) {
        textField.setOnFocusChangeListener { _, hasFocus ->
            changeUnderlineHighlight(hasFocus)
            if (hasFocus.not()) onFocusChanged.invoke()
        }
    }

    fun addTextWatcher(
        after: (String) -> Unit,
        on: ((p0: CharSequence?, p1: Int, p2: Int, p3: Int) -> Unit)? = null,
        before: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
    ) {
        textField.addTextChangedListener(object : QTextWatcher() {

            override fun onChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isUsing) {
                    on?.invoke(s, start, before, count)
                }
            }

            override fun beforeChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (isUsing) {
                    before?.invoke(s, start, count, after)
                }
            }

            // Clear-button visibility follows the text even while isUsing is false. Because &&
            // short-circuits, both leading-zero cleanup and the after callback run only when
            // isUsing is true. When checkZero rewrites the field, the nested setText runs this
            // watcher again, and after is called from that pass with the cleaned text: typing 05
            // produces a single call with 5.
            override fun afterChanged(s: Editable?) {
                clearBtn.visibility = if(s.toString().isEmpty()) GONE else VISIBLE
                if (isUsing && s != null && checkZero(s.toString())) {
                    after(s.toString())
                }
            }
        })
    }

    fun changeUnderlineHighlight(focus: Boolean) {
        when (focus) {
            true -> println()
            false -> println()
        }
    }

    /**
     * Returns true when the text needs no change; otherwise it rewrites the field and returns
     * false. The separator comes from the default locale. Examples: 05 becomes 5 with the cursor
     * at 1, 007 becomes 7, 00.5 becomes 0.5, while 0.5 and 0 are left alone.
     */
    fun checkZero(value: String): Boolean {
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator.toString() // . or ,
        when (value.length) {
            1, 0 -> return true
            2 -> {
                val firstZero = value[0].toString()
                val secondSingleValue = value[1].toString()
                if (firstZero == "0" && secondSingleValue != separator) {
                    textField.setText(getStrWithOneZero(value))
                    textField.setSelection(1)
                    return false
                }
            }

            else -> {
                if (value[0].toString() == "0") {
                    if (value.contains(separator)) {
                        val beforeSeparator = value.split(separator)[0]
                        if (beforeSeparator.length > 1) {
                            val newValue =
                                getStrWithOneZero(beforeSeparator) + separator + value.split(
                                    separator
                                )[1]
                            textField.setText(newValue)
                            textField.setSelection(newValue.length)
                            return false
                        }
                    } else {
                        val newValue = getStrWithOneZero(value)
                        textField.setText(newValue)
                        textField.setSelection(newValue.length)
                        return false
                    }
                }
            }
        }
        return true
    }

    fun focusForce() {
        textField.requestFocus()
        val text = textField.text
        textField.setSelection(text!!.length)
    }

    /**
     * Reads the field through toQDouble, so spaces are tolerated. The customStep path in the
     * button handlers calls parseDouble directly.
     */
    fun getPriceInDouble(): Double {
        return textField.text.toString().toQDouble()
    }

    /**
     * Drops leading zeros but keeps at least one character: 0012 gives 12 and 000 gives 0. An
     * empty string is returned unchanged.
     */
    fun getStrWithOneZero(value: String): String {
        var fixted = value
        while (fixted.isNotEmpty() && fixted.length > 1 && fixted.firstOrNull()
                .toString() == "0"
        ) {
            fixted = fixted.substring(1, fixted.length)
        }
        return fixted
    }

    /**
     * Инициализация степера
     * инструмент для осуществления настроек степпера для работы с заявками и другими исчесляемыми данными
     * с шагом (+-)
     * стандартные настройки "по ТОЧНОСТИ и ШАГУ для изменения числа" берется из модельки бумаги на бирже
     * и количество шагов (увеличения/уменьшения) способен делать как + так и -
     * @param secModel no data, will be default 0.0 and zero scale
     */
    fun initStepper(
        secModel: SecModel?,
        initType: Int,
        onFocusChanged: (() -> Unit)? = null,
    ) {
        // A missing model or sec falls back to scale 0 and step 0. In that case the buttons use
        // only the value given to setStep.
        scale = secModel?.sec?.scale ?: 0
        customStep = secModel?.sec?.step?.toDouble() ?: 0.0
        // Any initType other than Order or PosOrder gives the range (0, 0).
        priceRange = when (initType) {
            Order -> Pair(-Double.MAX_VALUE, Double.MAX_VALUE)
            PosOrder -> Pair(0.toDouble(), Double.MAX_VALUE)
            else -> Pair(0.toDouble(), 0.toDouble())
        }
        // Replaces the init listeners, so onFocusChanged also fires after each button step.
        plusBtn.setOnClickListener {
            onPlusBtnClick()
            onFocusChanged?.invoke()
        }
        minusBtn.setOnClickListener {
            onMinusBtnClick()
            onFocusChanged?.invoke()
        }
        onFocusChanged?.let { addFocusChangeListener { it.invoke() } }
        // Resets the look to the default style, overriding any earlier setupStyle call.
        setupStyle(StepperStyle.default())
    }

    fun isFocusValue(): Boolean = textField.hasFocus()

    /**
     * The button is enabled only when the field is non-empty and its value is not zero.
     */
    fun minusButtonState() {
        binding.customStepperMinusBtn
            .isEnabled = textField.text.toString().parseDouble() != 0.0 && textField.text?.isEmpty() != true // не равно нулю и не пуст
    }

    /**
     * Does nothing when neither step is set. On the customStep path, a result at or below the
     * lower bound clears the field instead of being written. For example, with PosOrder, 0.05
     * minus 0.05 gives 0.0 and the field empties.
     */
    fun onMinusBtnClick() {
        if (scaledCustomStep == 0.0 && step == 0.toDouble().toString().toBigDecimal()) return

        if (scaledCustomStep != 0.0) {
            val newPrice =
                textField.text.toString().parseDouble() - scaledCustomStep
            if (newPrice <= priceRange.first) {
                textField.setText("")
            } else
                textField.setText(newPrice.format(scale, true))
            setSelectionLast()

        } else {
            // BigDecimal path: subtract step, then snap down to a multiple of step. divide keeps
            // newPrice's scale and rounds HALF_EVEN, and toInt truncates. With step 0.05, the text
            // 1.07 gives 1.02, then 20.40, then 20, and finally 1.00.
            val newPrice =
                BigDecimal(textField.text.toString().toQDouble().toString())
                    .subtract(step)
            val dvd = newPrice.divide(step, RoundingMode.HALF_EVEN)
            val closer = dvd.toInt().toBigDecimal().multiply(step)
            if (closer <= priceRange.first.toString().toBigDecimal()) {
                textField.setText("")
            }
            else
                textField.setText(closer.format(scale, true))
        }
    }

    /**
     * Mirrors onMinusBtnClick but does not check priceRange.
     */
    fun onPlusBtnClick() {

        if (scaledCustomStep == 0.0 && step == 0.toDouble().toString().toBigDecimal()) return

        if (scaledCustomStep != 0.0) {
            textField.setText(
                (textField.text.toString().parseDouble() + scaledCustomStep).format(
                    scale,
                    true
                )
            )
            setSelectionLast()
        }
        else {
            // Same snapping as the minus path. With step 0.05, 1.07 gives 1.12, then 22.40,
            // truncated to 22, so the field shows 1.10.
            val newPrice =
                BigDecimal(textField.text.toString().toQDouble().toString())
                    .add(step)
            val dvd = newPrice.divide(step, RoundingMode.HALF_EVEN)
            val closer = dvd.toInt().toBigDecimal().multiply(step)
            textField.setText(closer.format(scale, true))
        }
    }

    fun resolveSubtitleVisibility(show: Boolean) {
        binding.subtitle.showOrHide(show)
        binding.subtitleAdd.showOrHide(show)
    }

    fun setCustomStep(step: Double) {
        customStep = step
    }

    fun setDefaultText(text: Double) {
        textField.setText(text.format(scale))
    }

    fun setDigits(digits: String) {
        textField.keyListener = DigitsKeyListener.getInstance(digits)
    }
    /**
     * The argument is passed only to QXUIHelper; this view's own scale field is not changed.
     */
    fun setDigitsFilter(scale: Int) {
        QXUIHelper.setDigitsFilter(textField, scale)
    }
    @SuppressLint("RestrictedApi")
    fun setHint(text: String) {
        // Keeps the layout's visibility as it was before the title change.
        val currentVisibility = visibility
        title = text
        visibility = currentVisibility
    }

    /**
     * restartInput makes the active keyboard pick up the new imeOptions.
     */
    fun setImeOptions(imeOptions: Int) {
        textField.imeOptions = imeOptions
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .restartInput(textField)
    }

    fun setPrice(price: Double) {
        this.price = price
        textField.setText(price.format(scale))
    }

    fun setPriceRange(value: Pair<Double, Double>) {
        priceRange = value
    }

    /**
     * Affects later formatting and scaledCustomStep. Text already shown is not reformatted.
     */
    fun setScale(scale: Int) {
        this.scale = scale
    }

    fun setSelectionLast() = textField.setSelection(textField.length())

    fun setStep(step: Double) {
        // Built from the decimal string, so 0.05 becomes exactly 0.05 rather than the binary
        // expansion of the double.
        this.step = BigDecimal(step.toString())
    }

    /**
     * isSafety silences the addTextWatcher callbacks for this one change, and isFocus set to true
     * skips writing the text. isUsing is set back to true afterwards in every case, even if it was
     * false before the call.
     */
    fun setText(text: String, isSafety: Boolean = false, isFocus: Boolean = false) {
        if (isSafety) isUsing = false

        if (isFocus.not())
            textField.setText(text)

        isUsing = true
    }

    /**
     * Only style value 1 switches to the dark drawables and 10 dp side padding. Any other value
     * keeps the light drawables and zero padding. When customBg is given, it replaces the
     * background of the whole layout.
     */
    fun setupStyle(newStyle: StepperStyle, customBg: Int? = null) {
        stepperStyle = newStyle
        var textBg = R.drawable.rounded_view_selected
        var btnR = R.drawable.stepper_right_btn_bg
        var btnL = R.drawable.stepper_left_btn_bg
        var padding = 0
        when (newStyle.value) {
            1 -> {
                textBg = R.drawable.new_order_element_all_round_dark_bg
                btnR = R.drawable.stepper_right_btn_dark_bg
                btnL = R.drawable.stepper_left_btn_dark_bg
                padding = dpToPx(10)
            }
        }
        customBg?.let { setBackground(ContextCompat.getDrawable(context, it)) }
        binding.root.updatePadding(left = padding, right = padding)
        textField.background = ContextCompat.getDrawable(context, textBg)
        plusBtn.background = ContextCompat.getDrawable(context, btnR)
        minusBtn.background = ContextCompat.getDrawable(context, btnL)
    }

    /**
     * Strips spaces so that space-grouped text still parses, then converts the separator and
     * parses the result.
     */
    fun String.toQDouble(): Double {
        return this.replace(" ", "").changeDecimalSeparator().parseDouble()
    }
}
