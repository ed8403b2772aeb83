/*
 * Binds one quote row: the price, a scaled quantity with the user's quantity after it, a yield
 * column only when secType is 2, and a two-part bar weighted by the entry's volume against
 * info.maxVolume. A nonzero s makes the row an ask with a red bar; otherwise b is used and the bar
 * is green. Rows that hold user orders switch their texts to bold yellow. A zero priceRaw turns
 * the row into a 10-pixel separator, which is why the inflated container params are kept for
 * restoring.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.content.res.Configuration
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterGlassBinding
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible

class QuotesVH(override val binding: AdapterGlassBinding): CommonQuotesVH<AdapterGlassBinding>(binding) {

    /**
     * These colors are resolved once per holder from the root view's context, so they stay fixed
     * for the holder's lifetime.
     */
    val colorRed = ContextCompat.getColor(binding.root.context, R.color.quotes_red)
    val colorGreen = ContextCompat.getColor(binding.root.context, R.color.button_buy)
    val colorYellow = ContextCompat.getColor(binding.root.context, R.color.quotes_row_with_user_orders)
    val colorWhite = ContextCompat.getColor(binding.root.context, R.color.main_white)

    /**
     * Style 0 is Typeface.NORMAL and style 1 is Typeface.BOLD.
     */
    val normalTF = Typeface.create("sans-serif", 0)
    val boldTF = Typeface.create("sans-serif", 1)

    // The container's layout params as inflated, reapplied to priced rows.
    private val containerParams = binding.container.layoutParams

    /**
     * Gives plain white text when the row has no user orders and bold yellow text otherwise; bind
     * passes the negation of isUserOrder.
     */
    fun resolveColorAndTF(anchor: TextView, userOrdersEmpty: Boolean) {
        if (userOrdersEmpty) {
            anchor.typeface = normalTF
            anchor.setTextColor(colorWhite)
        } else {
            anchor.typeface = boldTF
            anchor.setTextColor(colorYellow)
        }
    }

    /**
     * Changes only tablets, so phones keep the layout's paddings. Top and bottom become 8dp in
     * landscape and 2dp in portrait, while left and right keep their current values.
     */
    fun resolvePaddings(isTablet: Boolean, isLandscape: Boolean) {
        if (!isTablet) return

        if (isLandscape) {
            binding.quoteAmount.setPadding(binding.quoteAmount.paddingLeft, binding.quoteAmount.dpToPx(8), binding.quoteAmount.paddingRight, binding.quoteAmount.dpToPx(8))
            binding.quotePrice.setPadding(binding.quotePrice.paddingLeft, binding.quotePrice.dpToPx(8), binding.quotePrice.paddingRight, binding.quotePrice.dpToPx(8))
            binding.quoteYield.setPadding(binding.quoteYield.paddingLeft, binding.quoteYield.dpToPx(8), binding.quoteYield.paddingRight, binding.quoteYield.dpToPx(8))
        } else {
            binding.quoteAmount.setPadding(binding.quoteAmount.paddingLeft, binding.quoteAmount.dpToPx(2), binding.quoteAmount.paddingRight, binding.quoteAmount.dpToPx(2))
            binding.quotePrice.setPadding(binding.quotePrice.paddingLeft, binding.quotePrice.dpToPx(2), binding.quotePrice.paddingRight, binding.quotePrice.dpToPx(2))
            binding.quoteYield.setPadding(binding.quoteYield.paddingLeft, binding.quoteYield.dpToPx(2), binding.quoteYield.paddingRight, binding.quoteYield.dpToPx(2))
        }
    }

    override fun bind(
        item: CommonQuotesItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonQuotesContent>?
    ) {
        super.bind(item, position, bg, listener)
        // Returns after the base bind for other item types, and also when quoteInfo is null,
        // because maxVolume comes from it.
        if (item !is QuotesItem) return
        val content = item.content
        val info = content.quoteInfo ?: return

        val isTablet = binding.root.context.resources.getBoolean(R.bool.isTablet)
        val isLandscape = binding.root.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // A row is an ask whenever s is nonzero, even if b is also set; otherwise it is a bid and
        // b supplies the volume.
        var isAsk = false
        var entryCount = 0.0
        binding.container.children.forEach { it.visible(false) }
        content.let { qutesItem ->
            if (qutesItem.s != 0L) {
                isAsk = true
            }
            entryCount = (if (isAsk) qutesItem.s else qutesItem.b).toDouble()
            // Yield is shown only for secType 2. It is taken from sy or by, using the same side as
            // the volume, and scaled and formatted with scaleForYield.
            if (qutesItem.secType == 2 ) {
                var yield = (if (isAsk) qutesItem.sy else qutesItem.by).toDouble()
                yield = yield.applyScale(qutesItem.scaleForYield)
                binding.quoteYield.text = yield.format(qutesItem.scaleForYield)
            } else {
                binding.quoteYield.visibility = View.GONE
            }

            resolvePaddings(isTablet, isLandscape)

            if (qutesItem.priceRaw != 0L) {
                // Gives the fraction of the largest volume. With entryCount 30 and maxVolume 120,
                // width is 0.25, so quoteBar gets weight 0.75 and quoteBarEmpty gets 0.25.
                val width = (entryCount / info.maxVolume).toFloat()

                // Restores the inflated size, because a recycled holder may still carry the
                // 10-pixel separator params.
                binding.container.layoutParams = containerParams

                binding.quoteBar.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1 - width)
                binding.quoteBarEmpty.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, width)
                if (isAsk) {
                    binding.quoteBar.setBackgroundColor(colorRed)
                } else {
                    binding.quoteBar.setBackgroundColor(colorGreen)
                }

                // Reports the content and adapter position; with a null listener the click does
                // nothing.
                binding.root.setOnClickListener { listener?.onClick(qutesItem, position) }

                binding.quotePrice.text = qutesItem.price
                val qty = (if (isAsk) qutesItem.s else qutesItem.b).applyScale(qutesItem.qtyScale)
                // trim removes the separating space when userQty is empty.
                binding.quoteAmount.text = "${qty.format(qutesItem.qtyScale)} ${qutesItem.userQty}".trim()

                // All three texts get the same style, so the yield view is styled even when it is
                // hidden.
                resolveColorAndTF(binding.quoteAmount, !qutesItem.isUserOrder)
                resolveColorAndTF(binding.quotePrice, !qutesItem.isUserOrder)
                resolveColorAndTF(binding.quoteYield, !qutesItem.isUserOrder)

            } else {
                //separator
                binding.container.children.forEach { it.gone(false) }
                // The separator height is 10 pixels, not dp, so its visible size changes with
                // screen density.
                binding.container.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, 10)
            }
        }
    }
}
