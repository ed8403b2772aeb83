/*
 * Settings dialog for the Bollinger Bands indicator, with sliders for deviation and period and
 * radio groups for type and field. onViewCreated copies the stored fields from the view model into
 * a mutable selectedParams, fills the controls, and then wires the listeners. Slider moves and
 * radio clicks change only selectedParams and the checked states. Nothing is stored until
 * saveParams copies selectedParams into the fields and assigns them to viewModel.params. Sliders
 * hold zero-based positions, while the stored deviation and period are one-based.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.bollingerbands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView

import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogBollingerBandsSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.BollingerBandsFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.SelectedParams
import com.google.android.material.slider.Slider

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Имплементация [BaseIndicatorSettingsDialog] для [BollingerBands]
 * Содержит в себе некоторые специфические для этого диалога методы,
 * которые сетят в динамическую разметку для [DialogBollingerBandsSettingsBinding]
 * отклонение, период
 */

class BollingerBandsSettingsDialog :
    BaseIndicatorSettingsDialog<BollingerBandsSettingsViewModel, DialogBollingerBandsSettingsBinding, SelectedParams.BollingerBands, EmptyListener>() {

    /**
     * Reads viewModel.params, and a fresh default BollingerBandsFields is returned when that is
     * not BollingerBandsFields, so changes to the returned object are stored only once it is
     * assigned back to viewModel.params.
     */
    var params: BollingerBandsFields
        get() {
            return viewModel.params as? BollingerBandsFields?: BollingerBandsFields()
        }
        set(value) {
            viewModel.params = value
        }

    override val closeBtn: ImageButton?
        get() = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton
    override val dialogTitle: TextView?
        get() = binding?.dialogToolbar?.toolbarTitle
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
    override val dialogTitleRes: Int = R.string.bollinger_bands
    /**
     * Placeholder only; onViewCreated replaces it with a copy of the stored values before any
     * listener is attached.
     */
    override var selectedParams = SelectedParams.BollingerBands()
    override val typeSimple: RadioButton?
        get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnLeft
    override val typeExp: RadioButton?
        get() = binding?.dialogCustomElementType?.customSwitchSwitchBtnRight
    override val fieldClose: RadioButton?
        get() = binding?.dialogCustomElementField?.closeField
    override val fieldOpen: RadioButton?
        get() = binding?.dialogCustomElementField?.openField
    override val fieldHigh: RadioButton?
        get() = binding?.dialogCustomElementField?.highField
    override val fieldLow: RadioButton?
        get() = binding?.dialogCustomElementField?.lowField

    /**
     * Koin builds the view model with the instrument code taken from the "CS_CODE" argument, or an
     * empty string when the argument is absent.
     */
    override val viewModel: BollingerBandsSettingsViewModel by viewModel {
        parametersOf(
            (arguments?.getString("CS_CODE") ?: "")
        )
    }

    /**
     * Slider positions run from 0 to 99, and adding 1 gives values 1 to 100; for example, position
     * 19 on the second slider sets period 20. A slider that matches neither property is ignored.
     */
    override fun onChangeProgressAdditionalAction(seekBar: Slider, progress: Int, fromUser: Boolean) {
        when (seekBar) {
            firstSeekBar ->
                selectedParams.deviation = progress + 1
            secondSeekBar ->
                selectedParams.period = progress + 1
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogBollingerBandsSettingsBinding.inflate(inflater,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type and field are stored as strings, so toIntType and toIntField turn them into the
        // radio indices that the click listeners use. Listeners are attached only afterwards, so
        // that they edit this new object.
        selectedParams =
            SelectedParams.BollingerBands(
                toIntType(params.type),
                params.deviation,
                params.period,
                toIntField(params.field),
                )
        initScreen()
        setListeners()
    }

    /**
     * Инициализация слайдеров и радио батонов в ui
     */

    fun initScreen() {
        // With the +1 offset used in onChangeProgressAdditionalAction, a range of 0 to 99 allows
        // deviation and period from 1 to 100.
        firstSeekBar?.valueTo = 99f
        secondSeekBar?.valueTo = 99f
        // Stored values are converted back to positions; for example, deviation 2 places the first
        // slider at 1.
        firstSeekBar?.value = ((params.deviation - 1).toFloat())
        secondSeekBar?.value = ((params.period - 1).toFloat())
        firstSeekValue?.text = params.deviation.toString()
        secondSeekValue?.text = params.period.toString()
        // Index mapping shared with the click listeners: type 0 is simple and 1 is exponential;
        // field 0 is close, 1 open, 2 high and 3 low.
        typeSimple?.isChecked = toIntType(params.type) == 0
        typeExp?.isChecked = toIntType(params.type) == 1
        fieldClose?.isChecked = toIntField(params.field) == 0
        fieldOpen?.isChecked = toIntField(params.field) == 1
        fieldHigh?.isChecked = toIntField(params.field) == 2
        fieldLow?.isChecked = toIntField(params.field) == 3
    }

    /**
     * Indices are turned back into stored strings. Assigning the result to viewModel.params runs
     * the view model setter, which stores and persists it.
     */
    override fun saveParams() {
        params.also {
            it.type = toStrType(selectedParams.type)
            it.period = selectedParams.period
            it.deviation = selectedParams.deviation
            it.field = toStrField(selectedParams.field)
            viewModel.params = it
        }
    }

    fun setListeners() {
        setSeekBarListeners()
        setTypeListeners()
        setFieldListeners()
    }

    /**
     * Checks only the button whose key equals selectedType and unchecks the rest, so the pair
     * behaves as a single choice.
     */
    fun selectType(selectedType: Int) {
        typeButtons.forEach { (k, v) ->
            v?.isChecked = k == selectedType
        }
    }

    fun selectField(selectedField: Int) {
        fieldButtons.forEach { (k, v) ->
            v?.isChecked = k == selectedField
        }
    }

    /**
     * Each click records the index in selectedParams and refreshes the checked states; the indices
     * must match the mapping in initScreen.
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

    /**
     * Both sliders share one listener, so handling specific to one slider has to branch on the
     * slider it receives, as onChangeProgressAdditionalAction does.
     */
    fun setSeekBarListeners() {
        firstSeekBar?.addOnChangeListener(seekBarListener)
        secondSeekBar?.addOnChangeListener(seekBarListener)
    }

}
