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

    private val dialogTitleRes: Int = R.string.stochastic
    override val viewModel: StochasticSettingsViewModel by viewModel {
        parametersOf(
            arguments?.getString("CS_CODE") ?: "",
        )
    }
    override var selectedParams: SelectedParams.Stochastic = SelectedParams.Stochastic()


    override fun getDialogTitleRes(): Int = dialogTitleRes
    override fun getCloseBtn(): ImageButton? = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton
    override fun getSaveButton(): ImageButton? = binding?.dialogToolbar?.dialogSaveParamButton
    override fun getDialogTitle(): TextView? = binding?.dialogToolbar?.toolbarTitle
    override fun getTypeSimple(): RadioButton? = binding?.dialogCustomElementType?.customSwitchSwitchBtnLeft
    override fun getTypeExp(): RadioButton? = binding?.dialogCustomElementType?.customSwitchSwitchBtnRight
    override fun getFirstSeekTitle(): TextView? = binding?.dialogSeekbarLeftText
    override fun getFirstSeekValue(): TextView? = binding?.dialogSeekbarRightText
    override fun getFirstSeekBar(): Slider? = binding?.dialogFirstSeekbar
    override fun getSecondSeekTitle(): TextView? = binding?.dialogSecondTextTitleSeekbar
    override fun getSecondSeekValue(): TextView? = binding?.dialogSecondTextParamSeekbar
    override fun getSecondSeekBar(): Slider? = binding?.dialogSecondSeekbar
    override fun getThirdSeekTitle(): TextView? = binding?.dialogThirdTextTitleSeekbar
    override fun getThirdSeekValue(): TextView? = binding?.dialogThirdTextParamSeekbar
    override fun getThirdSeekBar(): Slider? = binding?.dialogThirdSeekbar


    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogStochasticSettingsBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the working copy from the stored fields. saveParams writes every field of it back,
        // so without this, saving would overwrite untouched values with defaults.
        selectedParams = SelectedParams.Stochastic(
            toIntType(getParams().type),
            getParams().slowing,
            getParams().periodK,
            getParams().periodD
        )
        // Listeners are attached after the screen is filled, so setting the initial positions does
        // not pass through them.
        initScreen()
        setListeners()
    }

    fun getParams(): StochasticFields {
        // Falls back to default fields when the view model returns some other indicator type.
        return viewModel.getParams() as? StochasticFields ?: StochasticFields()
    }

    fun setParams(value: StochasticFields) {
        viewModel.setParams(value)
    }

    fun setListeners() {
        setSeekBarListeners()
        setTypeListeners()
    }

    fun setTypeListeners() {
        // Type 0 is the simple button and 1 the exponential one. toIntType and toStrType convert
        // to and from the stored form.
        getTypeSimple()?.setOnClickListener {
            selectedParams.type = 0
            selectType(0)
        }
        getTypeExp()?.setOnClickListener {
            selectedParams.type = 1
            selectType(1)
        }

    }

    override fun onChangeProgressAdditionalAction(
        seekBar: Slider,
        progress: Int,
        fromUser: Boolean
    ) {
        if (seekBar == getFirstSeekBar()) {
            // Slider positions run 0 to 99 and parameters 1 to 100, so each moved slider stores
            // its position plus one. Position 13 gives a value of 14.
            selectedParams.slowing = progress + 1
        }
        if (seekBar == getSecondSeekBar()) {
            selectedParams.periodK = progress + 1
        }
        if (seekBar == getThirdSeekBar()) {
            selectedParams.periodD = progress + 1
        }
    }

    fun setSeekBarListeners() {
        getFirstSeekBar()?.addOnChangeListener(getSeekBarListener())
        getSecondSeekBar()?.addOnChangeListener(getSeekBarListener())
        getThirdSeekBar()?.addOnChangeListener(getSeekBarListener())
    }

    fun selectType(selectedType: Int) {
        // Only the button whose type matches stays checked; all others are unchecked.
        getTypeButtons().forEach { (type, btn) ->
            btn?.isChecked = type == selectedType
        }
    }

    fun initScreen() {
        // Caps every parameter at 100. The range is set before the positions below so that a
        // position up to 99 lies inside it.
        getFirstSeekBar()?.valueTo = 99f
        getSecondSeekBar()?.valueTo = 99f
        getThirdSeekBar()?.valueTo = 99f

        // Slider positions are zero-based, the stored parameters start at 1
        getFirstSeekBar()?.value = (getParams().slowing - 1).toFloat()
        getSecondSeekBar()?.value = (getParams().periodK - 1).toFloat()
        getThirdSeekBar()?.value = (getParams().periodD - 1).toFloat()

        getFirstSeekValue()?.text = getParams().slowing.toString()
        getSecondSeekValue()?.text = getParams().periodK.toString()
        getThirdSeekValue()?.text = getParams().periodD.toString()

        getTypeSimple()?.isChecked = toIntType(getParams().type) == 0
        getTypeExp()?.isChecked = toIntType(getParams().type) == 1
    }

    override fun saveParams() {
        val params = getParams()
        // Edits reach the view model only here. Until then they live in selectedParams.
        params.type = toStrType(selectedParams.type)
        params.slowing = selectedParams.slowing
        params.periodK = selectedParams.periodK
        params.periodD = selectedParams.periodD
        setParams(params)
    }


}
