/*
 * A compound view that inflates a title, an arrow button and a spinner into itself. Tapping the
 * root, the title or the arrow opens the spinner's list, but only when the spinner has a non-empty
 * adapter. The title colour comes from the first SpinnerWithBubble styleable attribute and
 * defaults to the text_color resource. setActiveState disables both the title and the spinner when
 * its argument is true.
 */
package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.CustomSpinnerWithBubbleBinding
import com.solnerix.qutils.isNull

class SpinnerWithBubble(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    /**
     * Inflated with attachToRoot set to true, and declared above init, which reads it; property
     * initializers run in declaration order.
     */
    val binding: CustomSpinnerWithBubbleBinding = CustomSpinnerWithBubbleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    val title: TextView get() = binding.title
    private val arrow: ImageButton get() = binding.arrow
    val spinner: Spinner get() = binding.valueSpinner



    fun setSelection(position: Int) {
        spinner.setSelection(position)
    }


    /**
     * Reads the title text, just as getTitleText does.
     */
    fun getText(): String {
        return binding.title.text.toString()
    }

    fun setText(value: String) {
        binding.title.setText(value)
    }

    fun getTitleText(): String {
        return binding.title.text.toString()
    }

    fun addClickListeners() {
        rootView.setOnClickListener {
            checkAdapter().takeIf { it }?.let {
                spinner.performClick()
            }
        }
        title.setOnClickListener {
            checkAdapter().takeIf { it }?.let {
                spinner.performClick()
            }
        }
        arrow.setOnClickListener {
            checkAdapter().takeIf { it }?.let {
                spinner.performClick()
            }
        }
    }

    /**
     * Guards each tap listener: with no adapter or with zero items, performClick is skipped.
     */
    fun checkAdapter(): Boolean = !spinner.adapter.isNull() && !spinner.adapter.isEmpty()

    init {
        addClickListeners()

        context.obtainStyledAttributes(attributeSet, R.styleable.SpinnerWithBubble).run {
            binding.title.setTextColor(getColor(0, getResColor(R.color.text_color)))
        }
    }

    fun setActiveState(isCriteria: Boolean) {
        title.setActiveState(isCriteria)
        spinner.setActiveState(isCriteria)
    }
}
