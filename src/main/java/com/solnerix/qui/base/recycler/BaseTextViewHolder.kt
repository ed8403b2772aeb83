/*
 * Row holder that shows an InfoText: onBind pushes the main text, the optional second text,
 * colour, size and bottom margin onto the views of an ItemBaseTextBinding layout.
 */
package com.solnerix.qui.base.recycler

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.qui.databinding.ItemBaseTextBinding
import com.solnerix.qui.entities.InfoText

class BaseTextViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(
    ItemBaseTextBinding.inflate(inflater, parent, false).root
) {

    /**
     * Binds again because only the root of the binding inflated in the constructor call is handed
     * to BaseViewHolder.
     */
    private val binding = ItemBaseTextBinding.bind(rootView)

    fun onBind(infoText: InfoText) {
        showText(infoText.text)
        showAdditionalText(infoText.additationalText)

        setTextColor(infoText.textColor)
        setTextSize(infoText.textSize)
        setBottomMargin(infoText.bottomMargin)
    }

    /**
     * The cast assumes the row sits in a RecyclerView; it throws if layoutParams are null or of
     * another type.
     */
    fun setBottomMargin(margin: Int) {
        (rootView.layoutParams as RecyclerView.LayoutParams).bottomMargin = margin
    }

    fun setTextColor(@ColorInt color: Int?) {
        // A null colour keeps whatever colour the views already have, and on a recycled holder
        // that colour may come from an earlier item.
        if (color == null) return

        binding.txtText.setTextColor(color)
        binding.txtAdditionalText.setTextColor(color)
    }

    fun setTextSize(size: Float?) {
        if (size == null) return

        // The size is read in scaled pixels, and the same value goes to both text views.
        binding.txtText.setTextSize(COMPLEX_UNIT_SP, size)
        binding.txtAdditionalText.setTextSize(COMPLEX_UNIT_SP, size)
    }

    fun showAdditionalText(text: String) {
        // An empty string hides the second view with GONE so that it takes no space.
        binding.txtAdditionalText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        binding.txtAdditionalText.text = text
    }

    fun showText(text: String) {
        binding.txtText.text = text
    }

}
