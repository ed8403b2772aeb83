/*
 * Shows and edits the settings of a moving-average chart indicator: an averaging type with two
 * options, a price field with four options, and a period chosen on a slider. When the view is
 * created, the stored MovingAverageFields from the view model are turned into an integer-coded
 * SelectedParams working copy. The widgets are then set from the stored values, and only after
 * that are the listeners attached. Clicks and slider moves change only selectedParams. saveParams
 * converts it back to string form and assigns it to viewModel.params, whose setter stores it.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.movingaverage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogMovingAverageSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MovingAverageFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.SelectedParams
import com.google.android.material.slider.Slider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MovingAverageSettingsDialog :
    BaseIndicatorSettingsDialog<MovingAverageSettingsViewModel, DialogMovingAverageSettingsBinding, SelectedParams.MovingAverage, EmptyListener>() {
    override val viewModel by viewModel<MovingAverageSettingsViewModel> {
        // The instrument code comes from the "CS_CODE" fragment argument and is passed to the view
        // model as its csCode, falling back to an empty string when the arguments or the key are
        // absent.
        parametersOf(arguments?.getString("CS_CODE") ?: "")
    }
    override val dialogTitleRes = R.string.moving_average
    /**
     * These getters read binding on every access, so they return null whenever binding is null,
     * which is why every caller uses safe calls.
     */
    override val closeBtn get() = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton
    override val saveButton get() = binding?.dialogToolbar?.dialogSaveParamButton
    override val typeSimple get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnLeft
    override val typeExp get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnRight
    override val fieldClose get() = binding?.dialogCustomElementField?.closeField
    override val fieldOpen get() = binding?.dialogCustomElementField?.openField
    override val fieldHigh get() = binding?.dialogCustomElementField?.highField
    override val fieldLow get() = binding?.dialogCustomElementField?.lowField
    override val firstSeekBar get() = binding?.dialogFirstSeekbar
    override val firstSeekTitle get() = binding?.dialogSeekbarLeftText
    override val firstSeekValue get() = binding?.dialogSeekbarRightText
    override val dialogTitle get() = binding?.dialogToolbar?.toolbarTitle
    var params: MovingAverageFields
        get() = viewModel.params as? MovingAverageFields ?: MovingAverageFields()
        set(value) {
            viewModel.params = value
        }
    /**
     * Integer-coded working copy edited by the controls: type 0 and 1 match the left and right
     * switch buttons, and field 0 to 3 match close, open, high and low, as initScreen maps them.
     */
    override var selectedParams = SelectedParams.MovingAverage()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogMovingAverageSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initScreen and setListeners, so that the listeners edit a copy seeded
        // from the stored values rather than from the defaults.
        selectedParams = SelectedParams.MovingAverage(toIntType(params.type), params.period,
            toIntField(params.field))
        initScreen()
        setListeners()
    }

    override fun saveParams() {
        // p may be the same object held in the indicators, so the writes below can change it in
        // place; the final assignment routes it through the view model setter to the global or
        // per-instrument store.
        val p = params
        p.type = toStrType(selectedParams.type)
        p.period = selectedParams.period
        p.field = toStrField(selectedParams.field)
        viewModel.params = p
    }

    fun initScreen() {
        // The slider holds period minus one: with period 20 the thumb sits at 19, and
        // onChangeProgressAdditionalAction adds the one back.
        firstSeekBar?.valueTo = 499f
        firstSeekBar?.value = (params.period - 1).toFloat()
        firstSeekValue?.text = params.period.toString()
        // If a conversion returns an index outside its group's range, no button in that group is
        // checked.
        typeSimple?.isChecked = toIntType(params.type) == 0
        typeExp?.isChecked = toIntType(params.type) == 1
        fieldClose?.isChecked = toIntField(params.field) == 0
        fieldOpen?.isChecked = toIntField(params.field) == 1
        fieldHigh?.isChecked = toIntField(params.field) == 2
        fieldLow?.isChecked = toIntField(params.field) == 3
    }

    override fun onChangeProgressAdditionalAction(seekBar: Slider, progress: Int, fromUser: Boolean) {
        when (seekBar) {
            // Progress 0 gives period 1, and progress 499 gives period 500.
            firstSeekBar -> selectedParams.period = progress + 1
        }
    }

    fun setSeekBarListeners() {
        // Added after initScreen has positioned the slider, so that initial value does not pass
        // through the listener.
        firstSeekBar?.addOnChangeListener(seekBarListener)
    }

    fun selectType(selectedType: Int) {
        // Unchecks every other entry of typeButtons, so the two buttons act as a single choice.
        typeButtons.forEach { (k, v) -> v?.isChecked = k == selectedType }
    }

    fun setTypeListeners() {
        typeSimple?.setOnClickListener {
            // The working copy is updated first, then the buttons are redrawn to match it.
            selectedParams.type = 0
            selectType(0)
        }
        typeExp?.setOnClickListener {
            selectedParams.type = 1
            selectType(1)
        }
    }

    fun selectField(selectedField: Int) {
        // Same single-choice behaviour as selectType, applied to the four field buttons.
        fieldButtons.forEach { (k, v) -> v?.isChecked = k == selectedField }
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
        // Called from onViewCreated after initScreen; none of these listeners writes to
        // viewModel.params, which only saveParams does.
        setSeekBarListeners()
        setTypeListeners()
        setFieldListeners()
    }

}
