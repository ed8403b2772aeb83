/*
 * Drives an expandable options panel for one investment idea. setIdea stores the idea and
 * configures the analytic-review buttons. assembly then asks IdeaOptionPanelGenerator for the
 * rows, submits them to a two-column staggered grid, and resizes the root view once the list is
 * committed. Taps on the root, on the short-info row or on a parameter row toggle isStretch and
 * rebuild the list, unless stretching is unavailable or isActiveAnimations is set. Favorite,
 * buy/sell, new-idea and exit-idea actions go to an IdeaOptionPanelListener. setIdea must run
 * before assembly, since assembly does nothing while no idea is stored.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.IdeaOptionPanelAdapter
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.IdeaOptionPanelDiffUtils
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders.IdeaOptionPanelButtonsViewHolders
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders.IdeaOptionPanelShortInfoViewHolder
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.recycler.view_holders.IdeaOptionsPanelParameterViewHolder
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.gone
import com.solnerix.qutils.toUppercase
import com.solnerix.qutils.visible
import kotlin.math.floor

/**
 * Implements the three view-holder listener interfaces so the adapter's rows report their clicks
 * back here.
 */
class IdeaOptionsPanelView(
    layoutInflater: LayoutInflater,
    private val rootView: View
) : IdeaOptionPanelShortInfoViewHolder.IdeaOptionPanelShortInfoListener,
    IdeaOptionsPanelParameterViewHolder.IdeaOptionsPanelParameterListener,
    IdeaOptionPanelButtonsViewHolders.IdeaOptionPanelButtonsListener {

    private val arrowImg: ImageView
    private val rvIdeaOptions: RecyclerView
    private val buttonsView: View
    private val closedBtn: Button
    private val favoriteBtn: Button
    private var isStretch: Boolean = false
    private var adapter = IdeaOptionPanelAdapter(layoutInflater, IdeaOptionPanelDiffUtils())
    private val generator = IdeaOptionPanelGenerator()
    /**
     * Set true in init. Afterwards only checkIdeaOperation changes it: for analytic-review ideas
     * it becomes whether the panel is not short.
     */
    private var stretchAvailability: Boolean = false
    private var listener: IdeaOptionPanelListener? = null
    private var idea: InvestIdeasAnswer? = null
    /**
     * The setter redraws the favorite icon on assignment only; flipping the favorite flag of the
     * same object does not run it.
     */
    var localIdeaParameter: LocalIdeaParameter? = null
        set(param) {
            field = param
            initFavoriteBtn()
        }
    /**
     * Read by the generator. setIdea updates it from the idea's volume only after building its own
     * list.
     */
    var isExitIdea = false

    /**
     * Nothing is submitted to the adapter here; call assembly afterwards to show the rows.
     */
    fun setIdea(idea: InvestIdeasAnswer) {
        this.idea = idea
        checkIdeaOperation()
        // The stretched list is built here only to count rows: more than two rows show the arrow.
        // This overrides the arrow visibility that checkIdeaOperation just set.
        val ideaOptionPanelList =
            generator.getOptionPanel(idea, localIdeaParameter, true, isExitIdea)
        if (ideaOptionPanelList.size > 2) {
            arrowImg.visible(false)
        } else {
            arrowImg.gone(false)
        }
        // With a null volume, isExitIdea keeps its old value. Otherwise it follows whether the
        // volume is positive.
        val volume = idea.volume ?: return
        isExitIdea = volume.toInt() > 0
    }

    /**
     * The child views are looked up once into non-null fields, so each id must exist in rootView's
     * layout.
     */
    init {
        arrowImg = rootView.findViewById(R.id.img_idea_options_panel_arrow)
        rvIdeaOptions = rootView.findViewById(R.id.rv_idea_options_panel)
        buttonsView = rootView.findViewById(R.id.view_idea_options_panel_buttons)
        closedBtn = rootView.findViewById(R.id.btn_action)
        favoriteBtn = rootView.findViewById(R.id.btn_favorite)
        stretchAvailability = true

        adapter.setIdeaOptionPanelShortInfoListener(this)
        adapter.setIdeaOptionsPanelParameterListener(this)
        adapter.setIdeaOptionPanelButtonsListener(this)
        rvIdeaOptions.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvIdeaOptions.adapter = adapter

        // A tap anywhere on the panel background toggles expansion, the same as tapping the
        // short-info or parameter rows.
        rootView.setOnClickListener {
            onStretchClick()
        }
        // Unlike onFavoriteClick from the rows, this path also redraws the icon. The flag is
        // flipped in place, so the localIdeaParameter setter does not run.
        favoriteBtn.setOnClickListener {
            if (listener != null && localIdeaParameter != null) {
                changeFavorite()
                initFavoriteBtn()
            }
        }
    }

    /**
     * Height and padding are applied in the commit callback because calcHeight reads
     * adapter.itemCount. That count reflects the new list only after the diff is committed.
     */
    fun assembly() {
        val ideaData = idea ?: return
        adapter.submitList(
            generator.getOptionPanel(
                ideaData,
                localIdeaParameter,
                isStretch,
                isExitIdea
            )
        ) {
            updateHeight()

            // A null operation throws here.
            if (isAnalyticReview(ideaData.operation!!)) {
                updateAnalyticReviewButtonPanel()
            }
        }
    }

    /**
     * Only expands; unlike onStretchClick it never collapses a stretched panel.
     */
    fun attemptToStretch() {
        if (stretchAvailability && !isStretch && !isActiveAnimations) {
            rotateArrow()
            stretch()
        }
    }

    private fun getSpaceFromResource(id: Int): Int {
        return App.appContext.resources.getDimensionPixelSize(id)
    }

    /**
     * This runs before stretch() flips isStretch, so the icon follows the state being left:
     * collapsing shows the up arrow and expanding shows the down arrow.
     */
    private fun rotateArrow() {
        arrowImg.setBackgroundResource(if (isStretch) R.drawable.icon_arrow_blue_up else R.drawable.icon_arrow_blue_down)
    }

    /**
     * Returns a pixel height for rootView from fixed dp amounts and dimension resources. There are
     * four cases: stretched analytic review, stretched other, collapsed other and collapsed
     * analytic review.
     */
    private fun calcHeight(): Int {
        var sumHeight = 0
        val isAnalyticReview = isAnalyticReview(idea!!.operation!!)

        sumHeight = if (isStretch) {
            sumHeight = if (isAnalyticReview) {
                // Stretched analytic review: 24dp for a short panel, else 40dp, then one
                // margin_65dp per item. At most five are counted because the loop breaks after
                // index 4, e.g. seven items, not short: 40dp + 5 × margin_65dp + margin_16dp.
                val itemHeight = if (isShortPanel()) dpToPx(24) else dpToPx(40)

                sumHeight += itemHeight
                for (i in 0 until adapter.itemCount) {
                    sumHeight += getSpaceFromResource(R.dimen.margin_65dp)
                    if (i == 4) break
                }

                if (isShortPanel()) sumHeight else sumHeight + getSpaceFromResource(R.dimen.margin_16dp)
            } else {

                // Stretched other: 40dp + 64dp, and the items beyond the first two decide the
                // rest. With none, 54dp more gives 158dp.
                sumHeight += dpToPx(40)

                if (adapter.itemCount - 2 == 0) {
                    sumHeight += dpToPx(64)
                    sumHeight + dpToPx(54)
                } else {
                    sumHeight += dpToPx(64)

                    when (adapter.itemCount - 2) {
                        1 -> sumHeight + dpToPx(41) + getSpaceFromResource(R.dimen.margin_56dp)
                        else -> {
                            // Rows are the extra items halved and rounded up: 5 extra give 5/2 =
                            // 2, plus 1, so 3 rows. One row adds 41dp and more rows add 44dp, plus
                            // margin_56dp per row.
                            val numRows =
                                if ((adapter.itemCount - 2) % 2 == 0) (adapter.itemCount - 2) / 2 else floor(((adapter.itemCount - 2) / 2).toDouble()).toInt() + 1
                            sumHeight += if (numRows == 1) dpToPx(41) else dpToPx(44)
                            sumHeight + numRows * getSpaceFromResource(R.dimen.margin_56dp)
                        }
                    }
                }
            }

            // A closed analytic review gets room for the closed button that checkIdeaOperation
            // shows.
            if (isAnalyticReview && isClosedIdea(idea!!.status)) {
                sumHeight += getSpaceFromResource(R.dimen.margin_50dp)
            }

            // There is no divider for analytic reviews or when exactly two items are shown.
            val dividerHeight =
                if (isAnalyticReview || adapter.itemCount == 2) R.dimen.margin_0dp else R.dimen.margin_16dp
            sumHeight + getSpaceFromResource(dividerHeight)

        } else if (!isAnalyticReview) {
            // A collapsed non-analytic panel uses one fixed dimension whatever the item count.
            sumHeight + getSpaceFromResource(R.dimen.idea_option_panel_stretch_off)
        } else {

            // Collapsed analytic review: 40dp plus margin_56dp per item. Add 54dp when the idea is
            // closed or one item is shown, and margin_22dp unless the panel is short.
            sumHeight += dpToPx(40)

            for (i in 0 until adapter.itemCount) {
                sumHeight += getSpaceFromResource(R.dimen.margin_56dp)
            }

            if (isClosedIdea(idea!!.status) || adapter.itemCount == 1)
                sumHeight += dpToPx(54)

            if (!isShortPanel()) getSpaceFromResource(R.dimen.margin_22dp) + sumHeight else sumHeight
        }
        return sumHeight
    }

    /**
     * The operation string "3" is the only value treated as an analytic review.
     */
    private fun isAnalyticReview(operation: String): Boolean {
        return operation.isNotEmpty() && operation == "3"
    }

    /**
     * Reassigning layoutParams makes the view request a new layout with the new height.
     */
    private fun updateHeight() {
        val params: ViewGroup.LayoutParams = rootView.layoutParams
        params.height = calcHeight()
        rootView.layoutParams = params
    }

    /**
     * A null idea or null list counts as zero codes, so the panel is short.
     */
    private fun isShortPanel(): Boolean {
        return (idea?.overviewSecCodeList?.size ?: 0) < 3
    }

    /**
     * Only analytic-review ideas change views here; for others the arrow, buttons and
     * stretchAvailability keep their earlier state.
     */
    private fun checkIdeaOperation() {
        val idea = this.idea
        idea?.let {
            if (isAnalyticReview(it.operation!!)) {
                val isShortPanel = isShortPanel()
                arrowImg.visibility = if (isShortPanel) View.GONE else View.VISIBLE
                stretchAvailability = !isShortPanel
                buttonsView.visibility = View.VISIBLE

                // For a closed idea the action button shows the upper-cased idea_closed text in
                // fixed colors. Otherwise it is INVISIBLE and keeps its space.
                if (isClosedIdea(it.status)) {
                    closedBtn.visibility = View.VISIBLE
                    closedBtn.backgroundTintList = ContextCompat.getColorStateList(
                        closedBtn.rootView.context,
                        R.color.color_17171F
                    )
                    closedBtn.text =
                        UIExtension.getResString(R.string.idea_closed).toUppercase()
                    closedBtn.setTextColor(
                        ContextCompat.getColor(
                            App.appContext,
                            R.color.color_505667
                        )
                    )
                } else {
                    closedBtn.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Status 2 or 3 counts as closed; onBuySellClick separately requires status 1.
     */
    private fun isClosedIdea(status: Int): Boolean {
        return status == 2 || status == 3
    }

    private fun stretch() {
        isStretch = !isStretch
        assembly()
    }

    private fun initFavoriteBtn() {
        favoriteBtn.background = ContextCompat.getDrawable(
            App.appContext,
            if (localIdeaParameter != null && localIdeaParameter!!.favorite) R.drawable.icons_add_favorite_idea_on else R.drawable.icons_add_favorite_idea_off
        )
    }

    /**
     * Callers must first check that localIdeaParameter and listener are non-null. Unfavoriting
     * clears the last reading date before the listener hears the new state.
     */
    private fun changeFavorite() {
        val isFavorite = !localIdeaParameter!!.favorite
        localIdeaParameter!!.favorite = isFavorite
        if (!isFavorite) localIdeaParameter!!.lastReadingDateOfTheIdea =
            ""
        listener!!.onFavoriteClick(isFavorite)
    }

    /**
     * The single-item case gets margin_45dp even for a closed idea. A closed idea with more items
     * gets 54dp.
     */
    private fun updateAnalyticReviewButtonPanel() {
        val paddingBottom: Int =
            if (adapter.itemCount == 1) {
                getSpaceFromResource(R.dimen.margin_45dp)
            } else {
                if (isClosedIdea(idea!!.status)) {
                    dpToPx(54)
                } else getSpaceFromResource(R.dimen.margin_0dp)
            }

        rvIdeaOptions.setPadding(
            rvIdeaOptions.paddingStart,
            rvIdeaOptions.paddingTop,
            rvIdeaOptions.paddingEnd,
            paddingBottom
        )
    }

    fun setIdeaOptionPanelListener(listener: IdeaOptionPanelListener) {
        this.listener = listener
    }

    /**
     * Toggles both ways, but is blocked while stretching is unavailable or isActiveAnimations is
     * true.
     */
    private fun onStretchClick() {
        if (stretchAvailability && !isActiveAnimations) {
            rotateArrow()
            stretch()
        }
    }

    override fun onShortInfoClick() {
        onStretchClick()
    }

    override fun onParameterClick() {
        onStretchClick()
    }

    override fun onFavoriteClick() {
        if (listener != null && localIdeaParameter != null) {
            changeFavorite()
        }
    }

    /**
     * Any status other than 1, including a missing idea, drops the tap.
     */
    override fun onBuySellClick() {
        if (listener != null && idea?.status == 1) {
            listener!!.onBuySellClick(idea)
        }
    }

    /**
     * With no idea, toString() on null yields "null", so the listener still receives a string.
     */
    override fun onNewIdeaClick() {
        listener?.onNewIdeaClick(idea?.ideaReference.toString())
    }

    override fun onExitIdeaClick() {
        listener?.onExitIdeaClick(idea)
    }

    /**
     * While true, every stretch request is refused.
     */
    var isActiveAnimations = false

    /**
     * Buy/sell and exit pass the current idea, which may be null for exit.
     */
    interface IdeaOptionPanelListener {
        fun onBuySellClick(idea: InvestIdeasAnswer?)

        fun onExitIdeaClick(idea: InvestIdeasAnswer?)

        fun onFavoriteClick(favorite: Boolean)

        fun onNewIdeaClick(ideaId: String)
    }
}
