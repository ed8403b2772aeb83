/*
 * Shows one instrument summary row, with an image or a text fallback, the short name, scode and
 * yield, plus an optional click callback. bind fills all the views first and only then returns
 * early when no listener is given, so a row without a listener still displays fully.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.ItemIdeaOptionsPanelShortInfoBinding
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelShortInfo
import com.solnerix.qutils.b64ToBitmap
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible

class IdeaOptionPanelShortInfoViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(ItemIdeaOptionsPanelShortInfoBinding.inflate(inflater, parent, false).root) {

    private val binding: ItemIdeaOptionsPanelShortInfoBinding =
        ItemIdeaOptionsPanelShortInfoBinding.bind(rootView)

    init {
        setFullSpan()
    }

    fun bind(item: IdeaOptionPanelShortInfo, listener: IdeaOptionPanelShortInfoListener?) {
        val scode = item.scode

        showImage(item.isAnalytics, item.imgUrl, scode)
        item.run {
            // A null short name is shown as empty text.
            binding.txtInstrumentShortName.text = instrumentShortName ?: ""
            binding.txtScode.text = scode
            showYieldValue(yieldValue)
            binding.txtYieldPeriod.text = yieldPeriod
        }
        listener ?: return

        rootView.setOnClickListener {
            listener.onShortInfoClick()
        }
    }

    /**
     * Analytics items hide the whole image area; otherwise imgUrl is converted with b64ToBitmap
     * and the result picks the display.
     */
    private fun showImage(isAnalytics: Boolean, value: String, name: String) {
        if (isAnalytics) {
            binding.imageContainer.visibility = View.GONE
        } else {
            binding.imageContainer.visibility = View.VISIBLE
            showImagePosition(value.b64ToBitmap(), name)
        }
    }

    /**
     * A non-null bitmap is drawn into imgInstrumentBackground and the letter text is hidden; when
     * the conversion gives null, the scode is shown as text instead.
     */
    private fun showImagePosition(bitmap: Bitmap? = null, name: String) = with(binding) {
        if (bitmap != null) {
            cvImageBox.visible(false)
            imgInstrumentBackground.setImageBitmap(bitmap)
            tvInstrumentFirstLaterName.gone(false)
        } else {
            cvImageBox.gone(false)
            imgInstrumentBackground.visible(false)
            tvInstrumentFirstLaterName.text = name
        }
    }

    private fun showYieldValue(value: String) {
        // Prefixes a plus sign only to non-empty text, so "4.2" becomes "+4.2" while an empty
        // yield stays empty.
        binding.txtYieldValue.text = if (value.isNotEmpty()) "+$value" else value
    }

    interface IdeaOptionPanelShortInfoListener {
        fun onShortInfoClick()
    }
}
