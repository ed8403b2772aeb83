/*
 * Feeds a RecyclerView list of mixed idea-panel rows held as Any: short instrument info, parameter
 * cells and a button bar. getItemViewType maps each item's runtime class to a type constant, and
 * onCreateViewHolder builds the matching holder from that constant. onBindViewHolder then casts
 * the holder and item back by the holder's type and hands over the stored listener for that row
 * kind. The three listener fields are set from outside through the setters and are read only at
 * bind time, so they should be set before the list is submitted, because rows already bound keep
 * whatever listener they got.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.qui.base.recycler.BaseAsyncAdapter
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelButtons
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionPanelShortInfo
import com.solnerix.quikandroidx.ui.entity.idea_option_panel.IdeaOptionsPanelParameter
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders.IdeaOptionPanelButtonsViewHolders
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders.IdeaOptionPanelShortInfoViewHolder
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders.IdeaOptionsPanelParameterViewHolder

class IdeaOptionPanelAdapter(inflater: LayoutInflater, itemCallback: DiffUtil.ItemCallback<Any>) :
    BaseAsyncAdapter<Any, BaseViewHolder>(inflater, itemCallback) {

    private var ideaOptionPanelShortInfoListener: IdeaOptionPanelShortInfoViewHolder.IdeaOptionPanelShortInfoListener? = null
    private var ideaOptionsPanelParameterListener: IdeaOptionsPanelParameterViewHolder.IdeaOptionsPanelParameterListener? = null
    private var ideaOptionPanelButtonsListener: IdeaOptionPanelButtonsViewHolders.IdeaOptionPanelButtonsListener? = null

    /**
     * Checks are by runtime class, so an item of any other class yields NOT_FOUND, which
     * onCreateViewHolder has no branch for and turns into a throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is IdeaOptionPanelShortInfo -> SHORT_INFO_TYPE
            item is IdeaOptionsPanelParameter -> PARAMETER_TYPE
            item is IdeaOptionPanelButtons -> BUTTONS_TYPE

            else -> NOT_FOUND
        }
    }

    fun setIdeaOptionPanelButtonsListener(listener: IdeaOptionPanelButtonsViewHolders.IdeaOptionPanelButtonsListener) {
        ideaOptionPanelButtonsListener = listener
    }

    fun setIdeaOptionPanelShortInfoListener(listener: IdeaOptionPanelShortInfoViewHolder.IdeaOptionPanelShortInfoListener) {
        ideaOptionPanelShortInfoListener = listener
    }

    fun setIdeaOptionsPanelParameterListener(listener: IdeaOptionsPanelParameterViewHolder.IdeaOptionsPanelParameterListener) {
        ideaOptionsPanelParameterListener = listener
    }

    /**
     * Dispatches on holder.itemViewType rather than re-testing the item, so the casts hold only
     * while getItemViewType and onCreateViewHolder agree on the same constant for each class; a
     * null listener is passed through, and the holder then attaches no click handling.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        when (holder.itemViewType) {
            SHORT_INFO_TYPE -> {
                (holder as IdeaOptionPanelShortInfoViewHolder).bind(
                    item as IdeaOptionPanelShortInfo,
                    ideaOptionPanelShortInfoListener
                )
            }
            PARAMETER_TYPE -> {
                (holder as IdeaOptionsPanelParameterViewHolder).bind(
                    item as IdeaOptionsPanelParameter,
                    ideaOptionsPanelParameterListener
                )
            }
            BUTTONS_TYPE -> {
                (holder as IdeaOptionPanelButtonsViewHolders).bind(
                    item as IdeaOptionPanelButtons,
                    ideaOptionPanelButtonsListener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            SHORT_INFO_TYPE -> IdeaOptionPanelShortInfoViewHolder(inflater, parent)
            PARAMETER_TYPE -> IdeaOptionsPanelParameterViewHolder(inflater, parent)
            BUTTONS_TYPE -> IdeaOptionPanelButtonsViewHolders(inflater, parent)

            else -> throw unknownViewHolderTypeException!!
        }
    }

    companion object {

        /**
         * These are the shared keys between getItemViewType and onCreateViewHolder, so both sides
         * read the same values and change together.
         */
        const val SHORT_INFO_TYPE = 0
        const val PARAMETER_TYPE = 1
        const val BUTTONS_TYPE = 2
    }
}
