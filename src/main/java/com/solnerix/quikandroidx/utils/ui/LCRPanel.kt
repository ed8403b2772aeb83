/*
 * A three-column panel view in which each column shows a title and a value and can forward taps.
 * It inflates its own layout at construction. Each text property's setter stores the text and
 * copies it into the matching view. Assigning panelState restyles all columns. In the active
 * states it also routes column clicks to panelClickListener; in the disabled state it removes the
 * click handlers.
 */
package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.CustomLcrPanelBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString

class LCRPanel(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {

    /**
     * Read when a click happens, not when handlers are attached, so replacing or clearing it takes
     * effect without reassigning panelState.
     */
    var panelClickListener: LCRPanelListener? = null

    /**
     * The three value setters write through to the bound TextViews on every assignment.
     */
    var leftValue: String = ""
        set(value) {
            field = value
            binding.leftValue.text = value
        }
    var centerValue: String = ""
        set(value) {
            field = value
            binding.centerValue.text = value
        }
    var rightValue: String = ""
        set(value) {
            field = value
            binding.rightValue.text = value
        }

    /**
     * Title defaults are looked up from string resources through getResString.
     */
    var leftTitle = getResString(R.string.buy)
        set(value) {
            field = value
            binding.leftTitle.text = value
        }
    var centerTitle = getResString(R.string.sell)
        set(value) {
            field = value
            binding.centerTitle.text = value
        }
    var rightTitle = getResString(R.string.fragment_new_order_price_last)
        set(value) {
            field = value
            binding.rightTitle.text = value
        }

    /**
     * Each assignment calls updatePanelState, so assigning the same state again repeats the
     * styling and listener setup.
     */
    var panelState: LCRPanelState = LCRPanelState.disableState()
        set(value) {
            field = value
            updatePanelState()
        }

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this view.
     */
    private val binding = CustomLcrPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private val disabledBg = R.drawable.new_order_element_all_round_border_bg
    private val activeBg = R.drawable.new_order_element_all_round_bg
    private val darkBg = R.drawable.new_order_element_all_round_dark_bg

    private val activeValueColor = R.color.new_order_lcr_value_active
    private val activeTitleColor = R.color.new_order_lcr_title_active
    private val disableValueColor = R.color.new_order_lcr_value_disabled
    private val disableTitleColor = R.color.new_order_lcr_title_disabled

    /**
     * Paints all six text views with the active colors and gives each column either the dark or
     * the plain active background. It then sets each column's click to call the matching listener
     * method.
     */
    private fun activatePanel(isDarkBackground: Boolean) {
        val valueV = listOf(binding.leftValue, binding.centerValue, binding.rightValue)
        val titleV = listOf(binding.leftTitle, binding.centerTitle, binding.rightTitle)
        val layoutV = listOf<View>(binding.leftPanel, binding.centerPanel, binding.rightPanel)

        valueV.forEach { value ->
            value.setTextColor(ContextCompat.getColor(context, activeValueColor))
        }

        titleV.forEach { title ->
            title.setTextColor(ContextCompat.getColor(context, activeTitleColor))
        }

        layoutV.forEach { layout ->
            layout.background = if (isDarkBackground) ContextCompat.getDrawable(context, darkBg) else ContextCompat.getDrawable(context, activeBg)
            // Columns are matched by identity against the binding fields. There is no else branch
            // because layoutV holds only these three views.
            when (layout) {
                binding.leftPanel -> layout.setOnClickListener { panelClickListener?.onLeftClick() }
                binding.centerPanel -> layout.setOnClickListener { panelClickListener?.onCenterClick() }
                binding.rightPanel -> layout.setOnClickListener { panelClickListener?.onRightClick() }
            }
        }
    }

    /**
     * Uses the disabled colors and a single background for all columns. Passing null to
     * setOnClickListener drops each handler, so taps on a disabled panel call no listener method.
     */
    private fun disablePanel() {
        val valueV = listOf(binding.leftValue, binding.centerValue, binding.rightValue)
        val titleV = listOf(binding.leftTitle, binding.centerTitle, binding.rightTitle)
        val layoutV = listOf<View>(binding.leftPanel, binding.centerPanel, binding.rightPanel)

        valueV.forEach { value ->
            value.setTextColor(ContextCompat.getColor(context, disableValueColor))
        }

        titleV.forEach { title ->
            title.setTextColor(ContextCompat.getColor(context, disableTitleColor))
        }

        layoutV.forEach { layout ->
            layout.background = ContextCompat.getDrawable(context, disabledBg)
            layout.setOnClickListener(null)
        }
    }

    /**
     * Disabled returns early. A value outside 0..2 matches none of the checks and leaves the
     * current styling and handlers unchanged.
     */
    private fun updatePanelState() {
        if (panelState.value == LCRPanelState.DISABLE_STATE) {
            disablePanel()
            return
        }
        if (panelState.value == LCRPanelState.ACTIVE_STATE) {
            activatePanel(false)
        }
        if (panelState.value == LCRPanelState.ACTIVE_DARK_STATE) {
            activatePanel(true)
        }
    }
}
