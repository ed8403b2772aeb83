/*
 * Edits the stochastic indicator settings in a dialog: three sliders set slowing, periodK and
 * periodD, and two radio buttons pick the type. onViewCreated copies the stored StochasticFields
 * from the view model into selectedParams, then fills the controls from the stored values and
 * attaches listeners. Those listeners only change selectedParams. saveParams copies selectedParams
 * back into the fields object and assigns it to the view model's params, whose setter stores it.
 * Slider positions run one below the stored values, so each direction applies that offset.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.stochastic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView

import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogStochasticSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.StochasticFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.SelectedParams
import com.google.android.material.slider.Slider

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StochasticSettingsDialog(
    ) : BaseIndicatorSettingsDialog<
        StochasticSettingsViewModel,
        DialogStochasticSettingsBinding,
        SelectedParams.Stochastic,
        EmptyListener
        >() {

    override val dialogTitleRes: Int = R.string.stochastic
    // The instrument code comes from the "CS_CODE" argument, and falls back to an empty string
    // when arguments or the key are missing.
    override val viewModel: StochasticSettingsViewModel by viewModel {
        parametersOf(
            arguments?.getString("CS_CODE") ?: "",
        )
    }
    // This is the working copy of the user's edits. It holds defaults until onViewCreated rebuilds
    // it from the stored fields.
    override var selectedParams: SelectedParams.Stochastic = SelectedParams.Stochastic()


    // Each control is read from binding on every access, so all of these are null whenever binding
    // is null.
    override val closeBtn: ImageButton? get() = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton
    override val saveButton: ImageButton? get() = binding?.dialogToolbar?.dialogSaveParamButton
    override val dialogTitle: TextView? get() = binding?.dialogToolbar?.toolbarTitle
    override val typeSimple: RadioButton? get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnLeft
    override val typeExp: RadioButton? get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnRight
    override val firstSeekTitle: TextView? get() = binding?.dialogSeekbarLeftText
    override val firstSeekValue: TextView? get() = binding?.dialogSeekbarRightText
    override val firstSeekBar: Slider? get() = binding?.dialogFirstSeekbar
    override val secondSeekTitle: TextView? get() = binding?.dialogSecondTextTitleSeekbar
    override val secondSeekValue: TextView? get() = binding?.dialogSecondTextParamSeekbar
    override val secondSeekBar: Slider? get() = binding?.dialogSecondSeekbar
    override val thirdSeekTitle: TextView? get() = binding?.dialogThirdTextTitleSeekbar
    override val thirdSeekValue: TextView? get() = binding?.dialogThirdTextParamSeekbar
    override val thirdSeekBar: Slider? get() = binding?.dialogThirdSeekbar


    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogStochasticSettingsBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The working copy is built before setListeners, so the listeners never change a stale
        // default.
        selectedParams = SelectedParams.Stochastic(
            toIntType(getParams().type),
            getParams().slowing,
            getParams().periodK,
            getParams().periodD
        )
        // initScreen runs before setListeners, so setting slider values here cannot reach
        // seekBarListener, which is attached afterwards.
        initScreen()
        setListeners()
    }

    fun getParams(): StochasticFields {
        // If params is not a StochasticFields, a fresh default object is used, so the dialog still
        // has values to show.
        return viewModel.params as? StochasticFields ?: StochasticFields()
    }

    fun setParams(value: StochasticFields) {
        // Assigning goes through the view model's params setter, which decides where to store the
        // value and then saves.
        viewModel.params = value
    }

    fun setListeners() {
        setSeekBarListeners()
        setTypeListeners()
    }

    fun setTypeListeners() {
        typeSimple?.setOnClickListener {
            // Type 0 goes with typeSimple and type 1 with typeExp, which matches what initScreen
            // checks after toIntType.
            selectedParams.type = 0
            selectType(0)
        }
        typeExp?.setOnClickListener {
            selectedParams.type = 1
            selectType(1)
        }

    }

    override fun onChangeProgressAdditionalAction(
        seekBar: Slider,
        progress: Int,
        fromUser: Boolean
    ) {
        if (seekBar == firstSeekBar) {
            // Slider positions are shifted up by one, so position 0 stores 1 and position 13
            // stores 14.
            selectedParams.slowing = progress + 1
        }
        if (seekBar == secondSeekBar) {
            selectedParams.periodK = progress + 1
        }
        if (seekBar == thirdSeekBar) {
            selectedParams.periodD = progress + 1
        }
    }

    fun setSeekBarListeners() {
        firstSeekBar?.addOnChangeListener(seekBarListener)
        secondSeekBar?.addOnChangeListener(seekBarListener)
        thirdSeekBar?.addOnChangeListener(seekBarListener)
    }

    fun selectType(selectedType: Int) {
        // Only the button whose type number equals selectedType ends up checked, and every other
        // button is unchecked.
        typeButtons.forEach { (type, btn) ->
            btn?.isChecked = type == selectedType
        }
    }

    fun initScreen() {
        // With the +1 offset, the top position 99 corresponds to a stored value of 100.
        firstSeekBar?.valueTo = 99f
        secondSeekBar?.valueTo = 99f
        thirdSeekBar?.valueTo = 99f

        // Slider positions are zero-based, the stored parameters start at 1
        firstSeekBar?.value = (getParams().slowing - 1).toFloat()
        secondSeekBar?.value = (getParams().periodK - 1).toFloat()
        thirdSeekBar?.value = (getParams().periodD - 1).toFloat()

        // The labels show the stored 1-based values, not the slider positions.
        firstSeekValue?.text = getParams().slowing.toString()
        secondSeekValue?.text = getParams().periodK.toString()
        thirdSeekValue?.text = getParams().periodD.toString()

        // Both buttons are set explicitly, so neither keeps a checked state from the layout.
        typeSimple?.isChecked = toIntType(getParams().type) == 0
        typeExp?.isChecked = toIntType(getParams().type) == 1
    }

    override fun saveParams() {
        // The same object is changed and then passed to setParams, because the view model's setter
        // is what saves it.
        val params = getParams()
        params.type = toStrType(selectedParams.type)
        params.slowing = selectedParams.slowing
        params.periodK = selectedParams.periodK
        params.periodD = selectedParams.periodD
        setParams(params)
    }


}
