/*
 * A RecyclerView adapter that draws one badge per item. Each item is a kind, a number and a title.
 * The kind chooses which view group is shown, how the number is formatted and which suffix it
 * gets, its text colour and its background. Callers set the currency suffix with setExitPriceSym
 * and the list with setBadgesItems. Only the NewIdea badge responds to touch, by calling the
 * onClick given to the constructor.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterTabletIdeaBadgeBinding
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.solnerix.qutils.gone
import com.solnerix.qutils.removeZero
import com.solnerix.qutils.visible

class IdeaBadgesAdapter (val onClick: () -> Unit): RecyclerView.Adapter<IdeaBadgesAdapter.BadgeViewHolder>() {

    /**
     * Each item holds the badge kind, the numeric value shown in badgeVal, and the text shown in
     * badgeTitle.
     */
    var items = arrayListOf<Triple<AvailableBadges, Double, String>>()
    /**
     * Suffix added after the ExitPrice and ClosePrice values; it is read at bind time.
     */
    var sym: String = ""

    inner class BadgeViewHolder(val binding: AdapterTabletIdeaBadgeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder loads one drawable instance and sets it as the root background on every bind
         * that is not NewIdea.
         */
        val badgeBg: Drawable? = ContextCompat.getDrawable(binding.root.context, R.drawable.idea_badge)

        fun bind(badgeParams: Triple<AvailableBadges, Double, String>) {
            with(binding) {
                // The spacing is computed again on every bind and goes to the title only.
                val letterSpacing = -0.6 / dpToPx(14)
                badgeTitle.letterSpacing = letterSpacing.toFloat()
                // Holders are reused, so the touch handler a NewIdea bind leaves behind is cleared
                // first; without this, a reused holder showing another badge would still call
                // onClick.
                root.setOnTouchListener(null)
                when(badgeParams.first) {
                    AvailableBadges.InvestPeriod -> {
                        paramGroup.visible(false)
                        newIdeaGroup.gone(false)
                        badgeVal.text = "${badgeParams.second.format(2).removeZero(2)}%"
                        // Must run after the text is set, because makeSign puts "+" in front of
                        // the text already there.
                        badgeVal.makeSign(badgeParams.second)
                        badgeTitle.text = badgeParams.third
                        badgeVal.makeColor(defaultColor = true)
                        root.background = badgeBg
                    }
                    AvailableBadges.CurrentYield -> {
                        paramGroup.visible(false)
                        newIdeaGroup.gone(false)
                        // CurrentYield and FactYield are the only kinds coloured by sign; the
                        // other kinds pass defaultColor = true and stay white.
                        badgeVal.text = "${badgeParams.second.format(2).removeZero(2)} %"
                        badgeVal.makeSign(badgeParams.second)
                        badgeVal.makeColor(badgeParams.second, false)
                        badgeTitle.text = badgeParams.third
                        root.background = badgeBg
                    }
                    AvailableBadges.FactYield -> {
                        paramGroup.visible(false)
                        newIdeaGroup.gone(false)
                        badgeVal.text = "${badgeParams.second.format(2).removeZero(2)} %"
                        badgeVal.makeSign(badgeParams.second)
                        badgeVal.makeColor(badgeParams.second, false)
                        badgeTitle.text = badgeParams.third
                        root.background = badgeBg
                    }
                    AvailableBadges.StopLoss -> {
                        paramGroup.visible(false)
                        newIdeaGroup.gone(false)
                        // StopLoss keeps up to four decimals, while the other percent badges keep
                        // two.
                        badgeVal.text = "${badgeParams.second.format(4).removeZero(4)} %"
                        badgeVal.makeColor(defaultColor = true)
                        badgeTitle.text = badgeParams.third
                        root.background = badgeBg
                    }
                    AvailableBadges.AccountPart -> {
                        paramGroup.visible(false)
                        newIdeaGroup.gone(false)
                        badgeVal.text = "${badgeParams.second.format(2).removeZero(2)} %"
                        badgeVal.makeColor(defaultColor = true)
                        badgeTitle.text = badgeParams.third
                        root.background = badgeBg
                    }
                    AvailableBadges.ExitPrice -> {
                        paramGroup.visible(false)
                        newIdeaGroup.gone(false)
                        badgeVal.text = "${badgeParams.second.format(2).removeZero(2)} $sym"
                        badgeVal.makeColor(defaultColor = true)
                        badgeTitle.text = badgeParams.third
                        root.background = badgeBg
                    }
                    AvailableBadges.ClosePrice -> {
                        paramGroup.visible(false)
                        newIdeaGroup.gone(false)
                        // The number of decimals comes from the value's Double string form; for
                        // example 101.25 becomes "101.25", which gives 2 decimals, and 100.0
                        // becomes "100.0", which gives 1 decimal.
                        val countAfter = badgeParams.second.toString().split(".")[1].length
                        badgeVal.text = "${badgeParams.second.format(countAfter).removeZero(countAfter)} $sym"
                        badgeVal.makeColor(defaultColor = true)
                        badgeTitle.text = badgeParams.third
                        root.background = badgeBg
                    }
                    AvailableBadges.NewIdea -> {
                        paramGroup.gone(false)
                        newIdeaGroup.visible(false)
                        badgeVal.text = "#"
                        badgeTitle.text = "#"
                        // This badge is transparent instead of using the shared badge drawable,
                        // and its number and title are placeholders.
                        root.setBackgroundColor(getResColor(R.color.transparent))
                        // onClick fires only on ACTION_UP, but performClick runs for every event,
                        // and returning true consumes the whole gesture.
                        root.setOnTouchListener { v, event ->
                            if(event.action == MotionEvent.ACTION_UP) {
                                onClick()

                            }
                            v.performClick()
                            true
                        }
                    }
                }

            }
        }

        /**
         * When defaultColor is true the value is ignored and the text is white; otherwise 0.0 and
         * any positive value get the buy colour and negative values get the sell colour.
         */
        fun TextView.makeColor(value: Double = 0.0, defaultColor: Boolean = true) {
            if (defaultColor) {
                setTextColor(getResColor(R.color.default_white))
            } else {
                if (value >= 0.0){
                    setTextColor(getResColor(R.color.button_buy))
                } else {
                    setTextColor(getResColor(R.color.button_sell))
                }
            }
        }

        /**
         * Only values strictly above zero get a "+"; zero and negative values keep the text
         * exactly as it was formatted.
         */
        fun TextView.makeSign(value: Double) {
            if (value > 0.0) {
                val currentSign = this.text
                setText("+$currentSign")
            }
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * The adapter keeps the caller's list object itself and redraws every row, so later changes to
     * that list appear only after another notify.
     */
    fun setBadgesItems(items: ArrayList<Triple<AvailableBadges, Double, String>>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Nothing is redrawn here, so the suffix reaches only rows bound later; call this before
     * setBadgesItems for it to show right away.
     */
    fun setExitPriceSym(sym: String) {
        this.sym = sym
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Every badge uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val binding = AdapterTabletIdeaBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BadgeViewHolder(binding)
    }

}
