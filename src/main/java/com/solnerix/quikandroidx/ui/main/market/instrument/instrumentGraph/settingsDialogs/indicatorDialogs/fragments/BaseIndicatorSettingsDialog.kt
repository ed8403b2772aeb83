/*
 * Base class for full-screen indicator settings dialogs. Subclasses override the nullable view
 * properties to supply up to three sliders, type and price-field radio buttons, a title, and save
 * and close buttons. Lazy maps tie each slider to its value label and display offset. The shared
 * slider listener writes the offset value to that label and then calls a subclass hook.
 * onViewCreated sets the title and wires both buttons to one listener, which saves only for the
 * save button and then dismisses. String and int code conversions go through the view model when
 * it is a BaseIndicatorSettingsViewModel, and otherwise fall back to -1 or "unknown".
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.base.BaseDialogFragmentListener
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.google.android.material.slider.Slider
import java.util.HashMap

abstract class BaseIndicatorSettingsDialog<VIEW_MODEL : BaseViewModel, VIEW_BINDING : ViewBinding, PARAMS : SelectedParams, LISTENER : BaseDialogFragmentListener> :
    BaseDialogFragment<VIEW_MODEL, VIEW_BINDING, LISTENER>() {

    open val firstSeekBar: Slider? = null
    open val secondSeekBar: Slider? = null
    open val thirdSeekBar: Slider? = null

    open val firstSeekTitle: TextView? = null
    open val secondSeekTitle: TextView? = null
    open val thirdSeekTitle: TextView? = null

    open val firstSeekValue: TextView? = null
    open val secondSeekValue: TextView? = null
    open val thirdSeekValue: TextView? = null

    open val typeSimple: RadioButton? = null
    open val typeExp: RadioButton? = null

    open val fieldClose: RadioButton? = null
    open val fieldOpen: RadioButton? = null
    open val fieldHigh: RadioButton? = null
    open val fieldLow: RadioButton? = null

    open val saveButton: ImageButton? = null
    open val closeBtn: ImageButton? = null

    open val dialogTitle: TextView? = null

    override val isFullscreenDialog: Boolean = true

    abstract var selectedParams: PARAMS
    /**
     * Built once, on first read: a slider that is still null at that moment is left out for good,
     * so this must not be read before subclass views exist. Each present slider gets an offset of
     * 1.
     */
    open val defaultSeekBarOffsets: HashMap<Slider, Int> by lazy {
        hashMapOf<Slider, Int>().apply {
            firstSeekBar?.let { this.put(it, 1) }
            secondSeekBar?.let { this.put(it, 1) }
            thirdSeekBar?.let { this.put(it, 1) }
        }
    }
    /**
     * Same once-only lazy rule. A slider whose value label is null maps to null, so its value is
     * not shown anywhere.
     */
    val seekBarToTextViewMap: HashMap<Slider, TextView?> by lazy {
        hashMapOf<Slider, TextView?>().apply {
            firstSeekBar?.let { this.put(it, firstSeekValue) }
            secondSeekBar?.let { this.put(it, secondSeekValue) }
            thirdSeekBar?.let { this.put(it, thirdSeekValue) }
        }
    }
    /**
     * Keys 0 and 1 are the codes that typeStrToInt returns for "simple" and "exponential", so a
     * converted type picks its radio button directly.
     */
    val typeButtons: HashMap<Int, RadioButton?> by lazy {
        hashMapOf(
            0 to typeSimple,
            1 to typeExp
        )
    }
    /**
     * Keyed by FieldsInts codes, so an int from toIntField selects the matching button. -1 has no
     * entry.
     */
    val fieldButtons: HashMap<Int, RadioButton?> by lazy {
        hashMapOf(
            FieldsInts.CLOSE to fieldClose,
            FieldsInts.OPEN to fieldOpen,
            FieldsInts.HIGH to fieldHigh,
            FieldsInts.LOW to fieldLow,
        )
    }

    val seekBarListener = object : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            // The label is updated before the subclass hook runs, so the hook sees the new text.
            // Both calls receive the value truncated to Int.
            changeSeekBarPlaceholder(value.toInt(), slider)
            onChangeProgressAdditionalAction(slider, value.toInt(), fromUser)
        }
    }

    val closeDialogListener = View.OnClickListener {
        // Shared by both buttons: only a click on saveButton calls saveParams, and every click
        // dismisses.
        if (it == saveButton) {
            saveParams()
        }
        dismiss()
    }

    private val intField = {
        strField: String -> (viewModel as? BaseIndicatorSettingsViewModel)?.fieldStrToInt(strField) ?: -1
    }

    private val strField = { intField: Int -> (viewModel as? BaseIndicatorSettingsViewModel)?.fieldIntToStr(intField) ?: FieldsString.UNKNOWN }
    private val intType = { strType: String -> (viewModel as? BaseIndicatorSettingsViewModel)?.typeStrToInt(strType) ?: -1 }
    private val strType = { intType: Int -> (viewModel as? BaseIndicatorSettingsViewModel)?.typeIntToStr(intType) ?: FieldsString.UNKNOWN }

    abstract fun saveParams()
    abstract val dialogTitleRes: Int

    fun changeSeekBarPlaceholder(newValue: Int, target: Slider) {
        // Example: a slider at 13 with the default offset of 1 shows "14". A slider missing from
        // the offset map also uses 1.
        val text = (newValue + (defaultSeekBarOffsets[target] ?: 1)).toString()
        seekBarToTextViewMap[target]?.text = text
    }

    /**
     * No-op hook, called after every value change, with fromUser telling user drags from
     * programmatic sets.
     */
    open fun onChangeProgressAdditionalAction(seekBar: Slider, value: Int, fromUser: Boolean) {}

    override open fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle()
        setButtonClickListeners()
    }

    fun setButtonClickListeners() {
        closeBtn?.setOnClickListener(closeDialogListener)
        saveButton?.setOnClickListener(closeDialogListener)
    }

    fun setToolbarTitle() {
        // dialogTitleRes is read here, so subclasses must have it ready by onViewCreated.
        dialogTitle?.text = UIExtension.getResString(dialogTitleRes)
    }

    fun toIntField(field: String) = intField(field)
    fun toIntType(type: String) = intType(type)
    fun toStrField(field: Int) = strField(field)
    fun toStrType(type: Int) = strType(type)
}
