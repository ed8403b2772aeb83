/*
 * Fills a grid with account parameters for one client code. The parameter ids come from the config
 * service once, at construction. Each cell looks up its parameter in the portfolio-and-bookmark
 * service and shows its caption and its value and color for the current portfolio. The first 2 ids
 * (4 in single-tablet mode) are skipped, so getItemCount and onBindViewHolder shift by the same
 * offset. setState picks the capped or full list and redraws.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import org.koin.core.context.GlobalContext

class AccountAdapter(
    var portfolio: Portfolio,
    var portfolioState: AccountParamState,
    val clientCode: NewClientCode
) : RecyclerView.Adapter<AccountAdapter.AccountParamHolder>() {

    val configManagerService: IConfigManagerService =
        GlobalContext.get().get(IConfigManagerService::class)
    /**
     * Read once, so this adapter does not pick up later config changes.
     */
    val items: List<Int> = configManagerService.getAccountParams(clientCode.toString())

    /**
     * Changes the skipped prefix from 2 to 4 ids and the margin cycle from 2 to 4 positions;
     * changing it needs a redraw so that cells are not left stale.
     */
    var isSingleTablet = false

    override fun getItemCount(): Int {
        if (!isSingleTablet) {
            // With fewer ids than the skipped prefix there is nothing to show, and the count never
            // goes negative.
            if (items.size < 2) return 0
            return when (portfolioState) {
                AccountParamState.Short -> {
                    // Short caps the grid at 6 cells: 10 ids give min(10 - 2, 6) = 6, and 5 ids
                    // give 3.
                    if (items.size < 8) items.size - 2 else 6
                }
                else -> items.size - 2
            }
        } else {
            if (items.size < 4) return 0
            return when (portfolioState) {
                AccountParamState.Short -> {
                    // The same rule doubled: at most 12 cells, so 20 ids give 12 and 9 ids give 5.
                    if (items.size < 16) items.size - 4 else 12
                }
                else -> items.size - 4
            }
        }
    }

    fun setState(newState: AccountParamState) {
        portfolioState = newState
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AccountParamHolder, position: Int) {
        if (items.isEmpty()) return
        // the leading parameters are not shown in the list
        val pos =
            if (isSingleTablet) position + 4 else position + 2
        // An out-of-range shifted index binds nothing instead of throwing.
        if (pos < 0 || pos >= items.size) return
        val koin = GlobalContext.get()
        val portfolioAndBookmarkService = koin.get<IPortfolioAndBookmarkService>()
        // An id with no param shows an empty caption and value.
        val accountParam = portfolioAndBookmarkService.getAccountParamById(items[pos])
        holder.tvCaption?.text = accountParam?.paramName ?: ""
        val accountValueColor = accountParam?.accountValueColor(portfolio)
        // Uses the main text color when the param gives no color or is missing.
        holder.tvValue?.setTextColor(getResColor(accountValueColor ?: R.color.text_main))
        holder.tvValue?.text = accountParam?.accountValue(portfolio) ?: ""
        if (isSingleTablet) {
            // Left margin by place in the four-position cycle: position 6 gives 6 % 4 = 2, so 8
            // dp.
            val margin = when (position % 4) {
                1 -> UIExtension.dpToPx(-4)
                2 -> UIExtension.dpToPx(8)
                3 -> UIExtension.dpToPx(4)
                else -> 0
            }
            (holder.root?.layoutParams as? GridLayoutManager.LayoutParams)?.also {
                it.leftMargin = margin
                holder.root?.layoutParams = it
            }
        } else {
            // Odd positions get 8 dp and even ones 0; the margin is set on every bind because
            // holders are reused.
            val margin = if (position % 2 == 1) UIExtension.dpToPx(8) else 0
            (holder.root?.layoutParams as? GridLayoutManager.LayoutParams)?.also {
                it.leftMargin = margin
                holder.root?.layoutParams = it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountParamHolder =
        AccountParamHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_account_item, parent, false)
        )

    class AccountParamHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCaption: TextView? = itemView.findViewById(R.id.tvCaption)
        var tvValue: TextView? = itemView.findViewById(R.id.tvValue)
        var root: LinearLayout? = itemView.findViewById(R.id.root)
    }
}
