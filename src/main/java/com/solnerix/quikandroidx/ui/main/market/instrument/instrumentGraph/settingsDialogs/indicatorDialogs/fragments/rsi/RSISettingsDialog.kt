/*
 * Shows the RSI indicator settings dialog with a period slider and a choice of price field (close,
 * open, high or low). The dialog edits `selectedParams` as the user works and copies it into the
 * view model's `params` only on save. `onViewCreated` seeds `selectedParams` from the stored
 * fields before the screen is drawn and the listeners are attached.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.rsi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView

import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogRsiSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.RsiFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.SelectedParams
import com.google.android.material.slider.Slider

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RSISettingsDialog:
    BaseIndicatorSettingsDialog<RSISettingsViewModel, DialogRsiSettingsBinding, SelectedParams.RSI, EmptyListener>() {
    override val viewModel: RSISettingsViewModel by viewModel() {
        // The view model gets the instrument code from the fragment arguments, or an empty string
        // if none was passed.
        parametersOf(arguments?.getString("CS_CODE").orEmpty())
    }

    override val dialogTitleRes: Int = R.string.RSI
    override var selectedParams: SelectedParams.RSI = SelectedParams.RSI()

    // The slider starts at 0, which corresponds to a period of 2
    override val defaultSeekBarOffsets: HashMap<Slider, Int> by lazy {
        hashMapOf<Slider, Int>().apply {
            // Built lazily, on first access. If the binding is not yet set, `firstSeekBar` is null
            // and the map stays empty.
            firstSeekBar?.let { put(it, 2) }
        }
    }

    var params: RsiFields
        get() = (viewModel.params as? RsiFields) ?: RsiFields()
        set(value) {
            viewModel.params = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedParams = SelectedParams.RSI(params.period, toIntField(params.field))
        initScreen()
        setListeners()
    }

    fun initScreen() {
        firstSeekBar?.valueTo = 98f
        // The slider value is the period minus the offset of 2, so a period of 14 puts the slider
        // at 12. A `valueTo` of 98 caps the period at 100.
        firstSeekBar?.value = (params.period - 2).toFloat()
        firstSeekValue?.text = params.period.toString()
        // The field codes are 0 close, 1 open, 2 high and 3 low. These are the same codes the
        // click listeners and `selectField` use.
        fieldClose?.isChecked = toIntField(params.field) == 0
        fieldOpen?.isChecked = toIntField(params.field) == 1
        fieldHigh?.isChecked = toIntField(params.field) == 2
        fieldLow?.isChecked = toIntField(params.field) == 3
    }

    fun setListeners(){
        setSeekBarListeners()
        setFieldListeners()
    }

    fun setSeekBarListeners() {
        firstSeekBar?.addOnChangeListener(seekBarListener)
    }

    fun setFieldListeners() {
        // Each click records the code in `selectedParams` and then clears the other buttons
        // through `selectField`.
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

    fun selectField(selectedField: Int) {
        // Only the button whose key in `fieldButtons` equals the selected code stays checked.
        for ((key, value) in fieldButtons) {
            value?.isChecked = key == selectedField
        }
    }

    override fun saveParams(){
        // The values are written into the `params` instance and then assigned back to
        // `viewModel.params`. This runs the view model's setter, which stores them, even when the
        // getter returned a fresh default.
        params.apply {
            period = selectedParams.period
            field = toStrField(selectedParams.field)
            viewModel.params = this
        }
    }

    override fun onChangeProgressAdditionalAction(seekBar: Slider, progress: Int, fromUser: Boolean) {
        // The offset is added back, so slider progress 12 gives period 14. Other sliders are
        // ignored.
        if (seekBar == firstSeekBar) selectedParams.period = progress + 2
    }

    /**
     * These getters return null until the binding is inflated.
     */
    override val dialogTitle: TextView? get() = binding?.dialogToolbar?.toolbarTitle
    override val closeBtn: ImageButton? get() = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton
    override val saveButton: ImageButton? get() = binding?.dialogToolbar?.dialogSaveParamButton
    override val firstSeekBar: Slider? get() = binding?.dialogFirstSeekbar
    override val firstSeekTitle: TextView? get() = binding?.dialogSeekbarLeftText
    override val firstSeekValue: TextView? get() = binding?.dialogSeekbarRightText

    override val fieldClose: RadioButton? get() = binding?.dialogCustomElementField?.closeField
    override val fieldOpen: RadioButton? get() = binding?.dialogCustomElementField?.openField
    override val fieldHigh: RadioButton? get() = binding?.dialogCustomElementField?.highField
    override val fieldLow: RadioButton? get() = binding?.dialogCustomElementField?.lowField

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // The layout is inflated without attaching it to `container`.
        binding = DialogRsiSettingsBinding.inflate(inflater, container, false)
    }
}
