/*
 * Shows a font size screen with a three-step slider whose position maps to a QFontScale stored
 * through the view model. Each value change saves the scale and resizes a preview text and the
 * value label. Releasing the slider asks the activity to apply the scale and rebuilds this screen
 * through navigation.
 */
package com.solnerix.quikandroidx.ui.main.more.settings.fontscalesettings

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.FontScaler
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentFontScaleSettingsBinding
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.google.android.material.slider.Slider
import org.koin.androidx.viewmodel.ext.android.viewModel

class FontScaleSettingsFragment :
    BaseFragmentWithAppBar<FontScaleSettingsViewModel, FragmentFontScaleSettingsBinding>() {

    override val viewModel: FontScaleSettingsViewModel by viewModel()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        binding = FragmentFontScaleSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initFontSlider()
    }

    fun initFontSlider() {
        // The starting position and label come from the stored scale, and they are set before the
        // change listener is added, so this initial value does not trigger a save.
        binding?.fontScaleSlider?.value = viewModel.getFontScale().slideValue
        binding?.fontScaleValue?.text = viewModel.getFontScale().valueTitle
        // Fires on every value change, even mid-drag, and saves each one at once; positions 0 and
        // 2 map to Small and Large, and any other value, such as 1, maps to Normal.
        binding?.fontScaleSlider?.addOnChangeListener(Slider.OnChangeListener { _, value, _ ->
            when (value) {
                0.0f -> onFontScaleChanged(QFontScale.Small)
                2.0f -> onFontScaleChanged(QFontScale.Large)
                else -> onFontScaleChanged(QFontScale.Normal)
            }
        })
        binding?.fontScaleSlider?.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}
            // The reload waits until the finger lifts, so a drag across several steps rebuilds the
            // screen once rather than once per step.
            override fun onStopTrackingTouch(slider: Slider) {
                reloadFragment()
            }
        })
    }

    fun onFontScaleChanged(selectedScale: QFontScale) {
        viewModel.setFontScale(selectedScale)
        // Both texts use a 15 dp base times the multiplier of the scale read back after saving;
        // for example, a multiplier of 1.2 gives 18 dp.
        binding?.fontScaleExample?.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, viewModel.getFontScale().scaleMultiplier *
                    15.0f
        )
        binding?.fontScaleValue?.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, viewModel.getFontScale().scaleMultiplier *
                    15.0f
        )
        binding?.fontScaleValue?.text = viewModel.getFontScale().valueTitle
    }

    fun initToolbar() {
        val titleText =
            getAppBarProvider()?.setCustomToolbarView(R.layout.toolbar_title) as TextView?
        titleText?.text = getString(R.string.font_size_title)
    }

    /**
     * Lets the activity apply the scale if it implements FontScaler, then pops this destination
     * inclusively and navigates to it again, so the view is recreated under the new scale.
     */
    fun reloadFragment() {
        (requireActivity() as? FontScaler)?.updateFontScale()
        val currentDestinationId = findNavController().currentDestination?.id
        // Needs a current destination, because the !! throws when there is none.
        findNavController().popBackStack(currentDestinationId!!, true)
        findNavController().navigate(currentDestinationId)
    }
}
