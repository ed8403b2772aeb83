/*
 * Renders the action bar of an idea panel, made up of a buy, sell or closed action button, an exit
 * button, a favorite toggle and a new-idea link, all driven by one IdeaOptionPanelButtons item.
 * bind first sets every view's look from the item, then wires the clicks to the listener, and
 * skips the wiring when the listener is null. The action and exit buttons share one condition,
 * newIdea with CLOSED type and exitIdea all together, which hides the action button and drops the
 * exit button's start margin to zero.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.ItemIdeaOptionsPanelButtonsBinding
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelButtonType
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelButtons
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.toUppercase

class IdeaOptionPanelButtonsViewHolders(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(ItemIdeaOptionsPanelButtonsBinding.inflate(inflater, parent, false).root) {

    private val binding: ItemIdeaOptionsPanelButtonsBinding = ItemIdeaOptionsPanelButtonsBinding.bind(rootView)

    /**
     * Full span is requested once at creation here, whereas the parameter holder decides it on
     * each bind.
     */
    init {
        setFullSpan()
    }

    fun bind(item: IdeaOptionPanelButtons, listener: IdeaOptionPanelButtonsListener?) {
        showActionBtn(item)
        showExitBtn(item)
        showFavoriteButton(item)
        showNewIdeaButton(item)

        setListener(item, listener)
    }

    private fun setListener(item: IdeaOptionPanelButtons, listener: IdeaOptionPanelButtonsListener?) {
        listener ?: return

        // The toggle writes into the bound item itself, so the new favoriteType survives a later
        // rebind of the same object; the icon is redrawn before the listener hears about the
        // click.
        binding.btnFavorite.setOnClickListener {
            item.favoriteType = !item.favoriteType
            showFavoriteButton(item)

            listener.onFavoriteClick()
        }
        binding.txtNewIdea.setOnClickListener {
            listener.onNewIdeaClick()
        }
        binding.btnAction.setOnClickListener {
            listener.onBuySellClick()
        }
        binding.btnExit.setOnClickListener {
            listener.onExitIdeaClick()
        }
    }

    private fun showActionBtn(item: IdeaOptionPanelButtons) {
        val type: IdeaOptionPanelButtonType = item.type
        var colorId = R.color.color_505667
        var visibility = View.VISIBLE
        val colorState: ColorStateList?

        if (item.newIdea && type == IdeaOptionPanelButtonType.CLOSED && item.exitIdea) {
            binding.btnAction.visibility = View.GONE
            return
        }
        binding.btnAction.visibility = View.VISIBLE

        // Picks the title, tint and text color per type: for example, SELL gives a main_red tint,
        // main_primary text and the uppercased new_order_sell string, while CLOSED keeps the
        // default color_505667 text and uses idea_closed_1 when exitIdea is set.
        val actionTitle: String = when (type) {
            IdeaOptionPanelButtonType.CLOSED -> {
                colorState = ContextCompat.getColorStateList(binding.root.context, R.color.color_17171F)
                val idString = if (item.exitIdea) R.string.idea_closed_1 else R.string.idea_closed
                idString.getResString().toUppercase()
            }
            IdeaOptionPanelButtonType.BUY -> {
                colorId = R.color.main_primary
                colorState = ContextCompat.getColorStateList(binding.root.context, R.color.main_green)
                R.string.new_order_buy.getResString().toUppercase()
            }
            IdeaOptionPanelButtonType.SELL -> {
                colorId = R.color.main_primary
                colorState = ContextCompat.getColorStateList(binding.root.context, R.color.main_red)
                R.string.new_order_sell.getResString().toUppercase()
            }
            else -> {
                // INVISIBLE rather than GONE keeps the button's space in the layout for the
                // remaining types.
                visibility = View.INVISIBLE
                colorState = ContextCompat.getColorStateList(binding.root.context, R.color.color_17171F)
                R.string.idea_closed.getResString().toUppercase()
            }
        }

        with(binding.btnAction) {
            this.visibility = visibility
            backgroundTintList = colorState
            text = actionTitle
            setTextColor(
                ContextCompat.getColor(App.appContext, colorId)
            )
            // A disabled button is also faded to half opacity.
            isEnabled = item.isEnable
            alpha = if (isEnabled) 1f else .5f
        }
    }

    private fun showExitBtn(item: IdeaOptionPanelButtons) {
        // The margin is 0dp only in the case where showActionBtn hides the action button;
        // otherwise 12dp separates the two buttons.
        val marginId =
            if (item.newIdea && item.type == IdeaOptionPanelButtonType.CLOSED && item.exitIdea) R.dimen.margin_0dp else R.dimen.margin_12dp
        (binding.btnExit.layoutParams as LinearLayout.LayoutParams).setMarginStart(
            App.appContext.resources.getDimensionPixelSize(marginId)
        )
        binding.btnExit.visibility = if (item.exitIdea) View.VISIBLE else View.GONE
    }

    private fun showFavoriteButton(item: IdeaOptionPanelButtons) {
        binding.btnFavorite.background = ContextCompat.getDrawable(
            App.appContext, if (item.favoriteType) R.drawable.icons_add_favorite_idea_on else R.drawable.icons_add_favorite_idea_off
        )
    }

    private fun showNewIdeaButton(item: IdeaOptionPanelButtons) {
        binding.txtNewIdea.visibility = if (item.newIdea) View.VISIBLE else View.GONE
    }

    interface IdeaOptionPanelButtonsListener {
        fun onNewIdeaClick()
        fun onExitIdeaClick()
        fun onFavoriteClick()
        fun onBuySellClick()
    }
}
