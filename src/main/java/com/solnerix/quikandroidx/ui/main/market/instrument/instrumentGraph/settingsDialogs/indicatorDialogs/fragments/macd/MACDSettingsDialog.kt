/*
 * Runs the MACD settings dialog, which has three sliders for short, long and third periods and
 * radio groups for the averaging type and the price field. onViewCreated copies the stored
 * MacdFields into the working selectedParams and then calls initScreen, which draws those stored
 * values into the widgets. The click and slider listeners then change only selectedParams.
 * saveParams converts the working values back into MacdFields and assigns them through params,
 * which hands them to the view model.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.macd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView

import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogMacdSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MacdFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.SelectedParams
import com.google.android.material.slider.Slider

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MACDSettingsDialog :
    BaseIndicatorSettingsDialog<
        MACDSettingsViewModel, DialogMacdSettingsBinding, SelectedParams.MACD, EmptyListener>() {

    /**
     * Holds the user's edits as integer codes and plain periods. It is rebuilt from the stored
     * params in onViewCreated and is written back only by saveParams.
     */
    override var selectedParams: SelectedParams.MACD = SelectedParams.MACD()

    /**
     * The instrument code comes from the "CS_CODE" argument. It falls back to an empty string when
     * the arguments or the key are missing.
     */
    override val viewModel: MACDSettingsViewModel by viewModel {
        parametersOf(arguments?.getString("CS_CODE") ?: "")
    }

    override val dialogTitleRes: Int
        get() = R.string.MACD

    /**
     * with(params) reads the getter once and edits that object, turning the type and field indexes
     * back into strings. The self-assignment at the end runs the params setter, so the view model
     * stores and saves the result. Editing the fields alone would not trigger that save.
     */
    override fun saveParams() {
        with(params) {
            type = toStrType(selectedParams.type)

            shortPeriod = selectedParams.shortPeriod
            longPeriod = selectedParams.longPeriod
            period = selectedParams.period

            field = toStrField(selectedParams.field)

            this@MACDSettingsDialog.params = this
        }
    }

    /**
     * When the view model's params is not a MacdFields, the getter returns a new default
     * MacdFields, so edits to that object are lost unless they are assigned back.
     */
    var params: MacdFields
        get() = viewModel.params as? MacdFields ?: MacdFields()
        set(value) {
            viewModel.params = value
        }

    override val closeBtn: ImageButton?
        get() = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton

    override val saveButton: ImageButton?
        get() = binding?.dialogToolbar?.dialogSaveParamButton

    override val dialogTitle: TextView?
        get() = binding?.dialogToolbar?.toolbarTitle

    override val firstSeekBar: Slider?
        get() = binding?.dialogFirstSeekbar

    override val secondSeekBar: Slider?
        get() = binding?.dialogSecondSeekbar

    override val thirdSeekBar: Slider?
        get() = binding?.dialogThirdSeekbar

    override val firstSeekValue: TextView?
        get() = binding?.dialogSeekbarRightText

    override val secondSeekValue: TextView?
        get() = binding?.dialogSecondTextParamSeekbar

    override val thirdSeekValue: TextView?
        get() = binding?.dialogThirdTextParamSeekbar

    override val firstSeekTitle: TextView?
        get() = binding?.dialogSeekbarLeftText

    override val secondSeekTitle: TextView?
        get() = binding?.dialogSecondTextTitleSeekbar

    override val thirdSeekTitle: TextView?
        get() = binding?.dialogThirdTextTitleSeekbar

    override val fieldClose: RadioButton?
        get() = binding?.dialogCustomElementField?.closeField

    override val fieldOpen: RadioButton?
        get() = binding?.dialogCustomElementField?.openField

    override val fieldHigh: RadioButton?
        get() = binding?.dialogCustomElementField?.highField

    override val fieldLow: RadioButton?
        get() = binding?.dialogCustomElementField?.lowField

    override val typeExp: RadioButton?
        get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnRight

    override val typeSimple: RadioButton?
        get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnLeft

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogMacdSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Type codes are 0 for simple and 1 for exponential. Field codes are 0 close, 1 open, 2
        // high and 3 low, matching the click listeners below.
        selectedParams = SelectedParams.MACD().apply {
            type = toIntType(params.type)
            shortPeriod = params.shortPeriod
            longPeriod = params.longPeriod
            period = params.period
            field = toIntField(params.field)
        }

        // initScreen sets the slider positions before setListeners attaches the slider listeners,
        // so the initial placement does not run the period-coupling rules in
        // onChangeProgressAdditionalAction.
        initScreen()
        setListeners()
    }

    fun setSeekBarListeners() {
        firstSeekBar?.addOnChangeListener(seekBarListener)
        secondSeekBar?.addOnChangeListener(seekBarListener)
        thirdSeekBar?.addOnChangeListener(seekBarListener)
    }

    fun setTypeListeners() {
        typeSimple?.setOnClickListener {
            selectedParams.type = 0
            selectType(0)
        }

        typeExp?.setOnClickListener {
            selectedParams.type = 1
            selectType(1)
        }
    }

    fun setFieldListeners() {
        fieldClose?.setOnClickListener {
            selectedParams.field = 0
            selectField(0)
        }

        fieldOpen?.setOnClickListener {
            selectedParams.field = 1
            selectField(1)
        }

        fieldHigh?.setOnClickListener {
            selectedParams.field = 2
            selectField(2)
        }

        fieldLow?.setOnClickListener {
            selectedParams.field = 3
            selectField(3)
        }
    }

    fun setListeners() {
        setSeekBarListeners()
        setTypeListeners()
        setFieldListeners()
    }

    /**
     * Checks only the button whose key equals selectedType and unchecks every other one, which
     * keeps exactly one type selected. An unknown code leaves none checked.
     */
    fun selectType(selectedType: Int) {
        typeButtons.forEach { button ->
            button.value?.isChecked = button.key == selectedType
        }
    }

    fun selectField(selectedField: Int) {
        fieldButtons.forEach { button ->
            button.value?.isChecked = button.key == selectedField
        }
    }

    fun initScreen() {
        // A maximum of 99 with a one-step offset gives periods from 1 to 100, so slider 0 means
        // period 1 and slider 99 means period 100.
        firstSeekBar?.valueTo = 99f
        secondSeekBar?.valueTo = 99f
        thirdSeekBar?.valueTo = 99f

        // Slider positions start at 0 while periods start at 1
        firstSeekBar?.value = (params.shortPeriod - 1).toFloat()
        secondSeekBar?.value = (params.longPeriod - 1).toFloat()
        thirdSeekBar?.value = (params.period - 1).toFloat()

        firstSeekValue?.text = params.shortPeriod.toString()
        secondSeekValue?.text = params.longPeriod.toString()
        thirdSeekValue?.text = params.period.toString()

        // The stored type string is converted to its integer code and compared here, so an unknown
        // string leaves both type buttons unchecked.
        typeSimple?.isChecked = toIntType(params.type) == 0
        typeExp?.isChecked = toIntType(params.type) == 1

        fieldClose?.isChecked = toIntField(params.field) == 0
        fieldOpen?.isChecked = toIntField(params.field) == 1
        fieldHigh?.isChecked = toIntField(params.field) == 2
        fieldLow?.isChecked = toIntField(params.field) == 3
    }

    /**
     * Converts a slider position to a period by adding one and keeps shortPeriod no greater than
     * longPeriod by dragging the other slider along. For example, with long at 26, moving the
     * first slider to 29 gives short 30, so long becomes 30 and the second slider moves to 29.
     */
    override fun onChangeProgressAdditionalAction(
        seekBar: Slider,
        progress: Int,
        fromUser: Boolean
    ) {
        when (seekBar) {
            firstSeekBar -> {
                selectedParams.shortPeriod = progress + 1
                // Equal periods are allowed. Only a short period above the long one pushes the
                // long slider up.
                if (selectedParams.shortPeriod >= selectedParams.longPeriod) {
                    selectedParams.longPeriod = selectedParams.shortPeriod
                    secondSeekBar?.value = (selectedParams.longPeriod - 1).toFloat()
                }
            }

            secondSeekBar -> {
                selectedParams.longPeriod = progress + 1
                // Lowering the long period below the short one pulls the short period and its
                // slider down to match.
                if (selectedParams.shortPeriod >= selectedParams.longPeriod) {
                    selectedParams.shortPeriod = selectedParams.longPeriod
                    firstSeekBar?.value = (selectedParams.shortPeriod - 1).toFloat()
                }
            }

            thirdSeekBar -> {
                // The third period is not tied to the other two.
                selectedParams.period = progress + 1
            }
        }
    }
}
