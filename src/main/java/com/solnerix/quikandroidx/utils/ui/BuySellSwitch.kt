/*
 * A custom ConstraintLayout toggle that moves a highlight view between the buy and sell buttons.
 * Taps and initState() both go through changeState(), which redraws and then reports the state to
 * eventListener. disableButton() sets the flag that the tap handler checks.
 */
package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.CustomBuySellSwitchBinding

/**
 * Two-state toggle in which state 1 is buy and state 2 is sell. A tap flips the state and notifies
 * eventListener, unless the switch is disabled.
 */
class BuySellSwitch(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Only the tap handler reads this flag; initState() and changeState() still redraw and notify
     * after disabling.
     */
    var isDisabled = false

    var eventListener: BuySellSwitchListener? = null

    /**
     * Inflated with attachToParent true, so the layout's views become children of this switch.
     */
    val binding: CustomBuySellSwitchBinding = CustomBuySellSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    // 1 - buy, 2 - sell
    var state: Int = 1
        private set

    val isBuy: Boolean
        get() = state == 1

    init {
        binding.root.setOnClickListener {
            // A tap on a disabled switch changes nothing.
            if (!isDisabled) {
                // Any value other than 1 flips to 1, so a state other than 1 or 2 set through
                // initState() returns to buy on the next tap.
                state = if (state == 1) 2 else 1
                changeState()
            }
        }
    }

    /**
     * Redraws from the current state only; it neither changes state nor notifies the listener.
     */
    fun animateChangeBuySellState() {
        val root = binding.root
        val buysellSwitcher = binding.buysellSwitcher

        val newStateBtn = if (isBuy) binding.buyBtnNew else binding.sellBtnNew

        // Called before the constraints change, so the highlight animates from its old position
        // when the set is applied.
        TransitionManager.beginDelayedTransition(root)
        val set = ConstraintSet()
        // All four sides are cleared and then pinned to the chosen button's edges, so the
        // highlight covers that button exactly.
        set.clear(buysellSwitcher.id, ConstraintSet.TOP)
        set.clear(buysellSwitcher.id, ConstraintSet.START)
        set.clear(buysellSwitcher.id, ConstraintSet.END)
        set.clear(buysellSwitcher.id, ConstraintSet.BOTTOM)
        set.connect(buysellSwitcher.id, ConstraintSet.START, newStateBtn.id, ConstraintSet.START, 0)
        set.connect(buysellSwitcher.id, ConstraintSet.END, newStateBtn.id, ConstraintSet.END, 0)
        set.connect(buysellSwitcher.id, ConstraintSet.TOP, newStateBtn.id, ConstraintSet.TOP, 0)
        set.connect(buysellSwitcher.id, ConstraintSet.BOTTOM, newStateBtn.id, ConstraintSet.BOTTOM, 0)

        buysellSwitcher.background = ContextCompat.getDrawable(
            buysellSwitcher.context,
            if (isBuy) R.drawable.new_order_buy_btn else R.drawable.new_order_sell_btn
        )

        root.background = ContextCompat.getDrawable(
            context,
            if (isBuy) R.drawable.new_order_buy_switch_bg else R.drawable.new_order_sell_switch_bg
        )

        set.applyTo(root)

        if (isBuy) {
            binding.buyBtnNew.setTextColor(getResColor(R.color.main_primary))
            binding.sellBtnNew.setTextColor(getResColor(R.color.new_order_button_text_disabled))
        } else {
            binding.buyBtnNew.setTextColor(getResColor(R.color.new_order_button_text_disabled))
            binding.sellBtnNew.setTextColor(getResColor(R.color.main_primary))
        }
    }

    /**
     * When the state already matches, nothing is redrawn and the listener is not called. Otherwise
     * it acts like a tap but ignores isDisabled.
     */
    fun initState(initState: Int) {
        if (state != initState) {
            state = initState
            changeState()
        }
    }

    /**
     * Greys out the switch. Later taps no longer flip the state, redraw or notify.
     */
    fun disableButton() {
        // Only the sell button is disabled here; taps on the whole switch are blocked through
        // isDisabled.
        binding.root.background = context.getDrawable(R.drawable.new_order_buy_switch_disabled_bg)
        binding.sellBtnNew.isEnabled = false
        isDisabled = true
    }

    /**
     * The redraw happens before the listener call, so the listener sees the view already in its
     * new look.
     */
    fun changeState() {
        animateChangeBuySellState()
        eventListener?.onStateChanged(state)
    }

}
