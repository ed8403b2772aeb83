/*
 * Lets the user set the Awesome Oscillator's short period, long period and type, and stores them
 * through the view model. On view creation the stored fields are copied into the mutable
 * selectedParams and the sliders and type buttons are filled from them. Only then are listeners
 * attached. Slider moves and type clicks change only selectedParams, and saveParams copies them
 * onto the stored fields and assigns those back to viewModel.params, whose setter persists them. A
 * slider position is always the period minus one.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.awesomeoscillator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogAwesomeOscillatorSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.AwesomeOscillatorFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.SelectedParams
import com.google.android.material.slider.Slider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AwesomeOscillatorSettingsDialog :
    BaseIndicatorSettingsDialog<AwesomeOscillatorSettingsViewModel,
            DialogAwesomeOscillatorSettingsBinding, SelectedParams.AwesomeOscillator, EmptyListener>() {
    /**
     * The instrument code comes from the CS_CODE argument and is passed to the view model; without
     * the argument an empty code is used.
     */
    override val viewModel by viewModel<AwesomeOscillatorSettingsViewModel> {
        parametersOf(arguments?.getString("CS_CODE") ?: "")
    }
    override val dialogTitle: TextView?
        get() = binding?.dialogToolbar?.toolbarTitle

    override val closeBtn: ImageButton?
        get() = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton

    override val saveButton: ImageButton?
        get() = binding?.dialogToolbar?.dialogSaveParamButton

    override val firstSeekBar: Slider?
        get() = binding?.dialogFirstSeekbar
    override val secondSeekBar: Slider?
        get() = binding?.dialogSecondSeekbar

    override val firstSeekTitle: TextView?
        get() = binding?.dialogSeekbarLeftText
    override val secondSeekTitle: TextView?
        get() = binding?.dialogSecondTextTitleSeekbar

    override val firstSeekValue: TextView?
        get() = binding?.dialogSeekbarRightText
    override val secondSeekValue: TextView?
        get() = binding?.dialogSecondTextParamSeekbar

    /**
     * Falls back to a new default instance when the view model holds another indicator type;
     * saveParams would then fill and assign that fresh object.
     */
    val params: AwesomeOscillatorFields
        get() = viewModel.params as? AwesomeOscillatorFields ?: AwesomeOscillatorFields()

    /**
     * Working copy edited by the controls; onViewCreated replaces it and only saveParams writes it
     * to storage.
     */
    override var selectedParams: SelectedParams.AwesomeOscillator = SelectedParams.AwesomeOscillator()

    override val dialogTitleRes: Int
        get() = R.string.awesome_oscillator

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogAwesomeOscillatorSettingsBinding.inflate(inflater, container, false)
    }

    override val typeSimple: RadioButton?
        get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnLeft
    override val typeExp: RadioButton?
        get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnRight

    fun setParams(params: AwesomeOscillatorFields) {
        viewModel.params = params
    }

    /**
     * The fields are changed in place and then assigned back, because only the assignment runs the
     * view model setter that persists them; toStrType turns the 0/1 button index into the stored
     * type.
     */
    override fun saveParams() {
        params.apply {
            type = toStrType(selectedParams.type)
            shortPeriod = selectedParams.shortPeriod
            longPeriod = selectedParams.longPeriod
        }.let {
            viewModel.params = it
        }
    }

    fun setListeners() {
        setSeekBarListeners()
        setTypeListeners()
    }

    /**
     * typeSimple is index 0 and typeExp index 1, the same indices initScreen checks through
     * toIntType.
     */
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

    /**
     * Caps both sliders at position 99 and shows each period as position plus one; for example, a
     * short period of 5 puts the first slider at 4 while its label reads 5.
     */
    fun initScreen() {
        firstSeekBar?.valueTo = 99F
        secondSeekBar?.valueTo = 99F
        firstSeekBar?.value = (params.shortPeriod -1).toFloat()
        secondSeekBar?.value = (params.longPeriod -1).toFloat()
        firstSeekValue?.text = params.shortPeriod.toString()
        secondSeekValue?.text = params.longPeriod.toString()

        // Sets only the checked state from the stored type; the isSelected highlight changes only
        // when selectType runs on a click.
        typeSimple?.isChecked = toIntType(params.type) == 0
        typeExp?.isChecked = toIntType(params.type) == 1
    }

    fun setSeekBarListeners() {
        firstSeekBar?.addOnChangeListener(seekBarListener)
        secondSeekBar?.addOnChangeListener(seekBarListener)
    }

    fun selectType(selectedType: Int) {
        typeButtons.forEach { (key, value) ->
            value?.isSelected = key == selectedType
        }
    }

    // Slider positions start at 0, periods at 1; the short period never exceeds the long one
    override fun onChangeProgressAdditionalAction(
        seekBar: Slider,
        progress: Int,
        fromUser: Boolean
    ) {
        // Example: with short 10 and long 20, moving the first slider to position 24 makes short
        // 25, which reaches long, so long also becomes 25 and the second slider moves to 24.
        if (seekBar == firstSeekBar) {
            selectedParams.shortPeriod = progress + 1
            if (selectedParams.shortPeriod >= selectedParams.longPeriod) {
                selectedParams.longPeriod = selectedParams.shortPeriod
                secondSeekBar?.value = (selectedParams.longPeriod-1).toFloat()
            }
        } else if (seekBar == secondSeekBar) {
            // Mirror case: lowering long below short pulls short down to the same value and moves
            // the first slider with it.
            selectedParams.longPeriod = progress + 1
            if (selectedParams.shortPeriod >= selectedParams.longPeriod) {
                selectedParams.shortPeriod = selectedParams.longPeriod
                firstSeekBar?.value = (selectedParams.shortPeriod-1).toFloat()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedParams = SelectedParams.AwesomeOscillator(
            type = toIntType(params.type),
            shortPeriod = params.shortPeriod,
            longPeriod = params.longPeriod,
        )
        // Slider values are set before the change listeners are attached, so filling the screen
        // does not run them.
        initScreen()
        setListeners()
    }
}
