/*
 * Dialog for editing the Momentum indicator settings: a period slider and a choice of price field
 * (close, open, high or low). On view creation it copies the stored params into selectedParams,
 * fills the widgets from params and then attaches listeners. Slider moves and radio clicks change
 * only selectedParams, and saveParams writes them back through the view model. The widget
 * properties read binding on each access, so they are null until initViewBinding has inflated the
 * layout.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.momentum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogMomentumSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MomentumFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.SelectedParams
import com.google.android.material.slider.Slider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MomentumSettingsDialog :
    BaseIndicatorSettingsDialog<MomentumSettingsViewModel, DialogMomentumSettingsBinding, SelectedParams.Momentum, EmptyListener>() {
    override val viewModel: MomentumSettingsViewModel by viewModel {
        // The instrument code comes from the "CS_CODE" argument, or is an empty string when there
        // are no arguments or the key is absent.
        parametersOf(arguments?.getString("CS_CODE") ?: "")
    }

    /**
     * Reads fall back to a fresh MomentumFields when the view model's params are not
     * MomentumFields. Writes go straight to the view model, whose setter persists them.
     */
    var params: MomentumFields
        get() = viewModel.params as? MomentumFields ?: MomentumFields()
        set(value) {
            viewModel.params = value
        }

    override var selectedParams: SelectedParams.Momentum = SelectedParams.Momentum()
    override val firstSeekBar: Slider? get() = binding?.dialogFirstSeekbar
    override val firstSeekTitle: TextView? get() = binding?.dialogSeekbarLeftText
    override val firstSeekValue: TextView? get() = binding?.dialogSeekbarRightText
    override val saveButton: ImageButton? get() = binding?.dialogToolbar?.dialogSaveParamButton
    override val closeBtn: ImageButton? get() = binding?.dialogToolbar?.dialogDrawIndicatorCancelButton
    override val dialogTitle: TextView? get() = binding?.dialogToolbar?.toolbarTitle
    override val fieldClose: RadioButton? get() = binding?.dialogCustomElementField?.closeField
    override val fieldOpen: RadioButton? get() = binding?.dialogCustomElementField?.openField
    override val fieldHigh: RadioButton? get() = binding?.dialogCustomElementField?.highField
    override val fieldLow: RadioButton? get() = binding?.dialogCustomElementField?.lowField
    override val dialogTitleRes: Int = R.string.momentum

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogMomentumSettingsBinding.inflate(inflater, container, false)
    }

    fun initScreen() {
        // The slider top is 99 and the slider position is period - 1, so the slider can show
        // periods up to 100. For example, period 14 puts the slider at 13.
        firstSeekBar?.valueTo = 99.0F
        // Slider position is period - 1
        firstSeekBar?.value = (params.period - 1).toFloat()
        firstSeekValue?.text = params.period.toString()
        // Radio index mapping is 0 close, 1 open, 2 high and 3 low, the same indexes the click
        // listeners in setFieldListeners write.
        fieldClose?.isChecked = toIntField(params.field) == 0
        fieldOpen?.isChecked = toIntField(params.field) == 1
        fieldHigh?.isChecked = toIntField(params.field) == 2
        fieldLow?.isChecked = toIntField(params.field) == 3
    }

    fun setListeners() {
        setSeekBarListeners()
        setFieldListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // selectedParams is seeded before the widgets and listeners are set up, so edits start
        // from the stored values and an unchanged save writes the same values back.
        selectedParams = SelectedParams.Momentum(
            params.period, toIntField(params.field)
        )

        initScreen()
        setListeners()
    }

    override fun onChangeProgressAdditionalAction(seekBar: Slider, progress: Int, fromUser: Boolean) {
        // This turns the slider position back into a period, so position 13 gives period 14.
        // Changes from any other slider are ignored here.
        if (seekBar == firstSeekBar) selectedParams.period = progress + 1
    }

    fun selectField(selectedField: Int) {
        // fieldButtons pairs each field index with its radio button, so the matching radio is
        // checked and every other one is unchecked.
        fieldButtons.forEach { (type, radio) ->
            radio?.isChecked = type == selectedField
        }
    }

    override fun saveParams() {
        // apply changes the current params object in place, then the setter passes it to the view
        // model, which stores and saves it.
        params = params.apply {
            period = selectedParams.period
            field = toStrField(selectedParams.field)
        }
    }

    fun setSeekBarListeners() {
        firstSeekBar?.addOnChangeListener(seekBarListener)
    }

    fun setFieldListeners() {
        // Each click records the field index and then syncs the radio checks; nothing is persisted
        // until saveParams runs.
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

}
