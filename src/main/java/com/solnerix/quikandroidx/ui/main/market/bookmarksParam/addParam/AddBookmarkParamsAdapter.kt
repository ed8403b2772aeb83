/*
 * Feeds parameter rows to a list through the async base adapter, which diffs them with
 * AddBookmarkParamsDiffUtils. Assigning items replaces the list and submits it. Every row uses one
 * view type, built by createAddBookmarkParamViewHolder. Cell backgrounds come from a getter that
 * swaps the four position-based shapes for tablet drawables only on tablets with
 * isInstrumentScreen set, and otherwise keeps the interface defaults.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterAddBookmarkParamBinding
import com.solnerix.quikandroidx.ui.main.MainHelper

class AddBookmarkParamsAdapter(
    val isInstrumentScreen: Boolean
) : QBaseAsyncAdapter<AddBookmarkParamContent, AddBookmarkParamItem, AddBookmarkParamViewHolder>(
    AddBookmarkParamsDiffUtils()
) {
    /**
     * Only assigning a new list runs this setter and calls submitList; changing the current list
     * in place does not.
     */
    var items: ArrayList<AddBookmarkParamItem> = arrayListOf()
        set(value) {
            field = value
            submitList(value)
        }

    /**
     * Every row maps to view type key 0, whose factory inflates the row binding.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> AddBookmarkParamViewHolder> =
        hashMapOf(
            0 to ::createAddBookmarkParamViewHolder
        )

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = backgroundGetter

    /**
     * Each method picks a drawable for the row's place in a group. It returns the tablet shape
     * when MainHelper.isTablet() and isInstrumentScreen are both true, and otherwise the interface
     * default for the same isSelected and isNeedRipple.
     */
    private val backgroundGetter: AdapterCellBackgroundGetter =
        object : AdapterCellBackgroundGetter {
            override fun getTopBackground(isSelected: Boolean,
                                          isNeedRipple: Boolean): Int {
                // For example, on a phone isInstrumentScreen is ignored and the default top shape
                // is used, just as on a tablet outside the instrument screen.
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        // This tablet shape is returned whatever isSelected and isNeedRipple are.
                        R.drawable.shape_tablet_item_top
                    } else {
                        super.getTopBackground(isSelected, isNeedRipple)
                    }
                } else {
                    super.getTopBackground(isSelected, isNeedRipple)
                }
            }

            override fun getBottomBackground(isSelected: Boolean, isNeedRipple: Boolean): Int {
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        R.drawable.shape_tablet_item_bottom
                    } else {
                        super.getBottomBackground(isSelected, isNeedRipple)
                    }
                } else {
                    super.getBottomBackground(isSelected, isNeedRipple)
                }
            }

            override fun getSingleBackground(isSelected: Boolean, isNeedRipple: Boolean): Int {
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        R.drawable.shape_tablet_item_single
                    } else {
                        super.getSingleBackground(isSelected, isNeedRipple)
                    }
                } else {
                    super.getSingleBackground(isSelected, isNeedRipple)
                }
            }

            override fun getCenterBackground(isSelected: Boolean, isNeedRipple: Boolean): Int {
                return if (MainHelper.isTablet()) {
                    if (isInstrumentScreen) {
                        R.drawable.shape_tablet_item_center
                    } else {
                        super.getCenterBackground(isSelected, isNeedRipple)
                    }
                } else {
                    super.getCenterBackground(isSelected, isNeedRipple)
                }
            }
        }

    /**
     * Inflates without attaching to parent, because the list attaches row views itself; parent
     * only supplies the context and layout params.
     */
    fun createAddBookmarkParamViewHolder(parent: ViewGroup): AddBookmarkParamViewHolder {
        val binding = AdapterAddBookmarkParamBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddBookmarkParamViewHolder(binding)
    }
}
