/*
 * Binds a section header. The content's numeric type picks both an icon and a title, and an
 * unknown type makes bind return before any view is changed. Only the detail type (4) shows a
 * settings button, whose taps go to the listener.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import android.view.View
import androidx.core.content.ContextCompat
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterInstrumentHeaderDivBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.utils.ui.UIExtension

class InstrumentHeaderViewHolder (binding: AdapterInstrumentHeaderDivBinding) : CommonInstrumentParamVH<AdapterInstrumentHeaderDivBinding>(binding) {

    override fun bind(
        item: CommonInstrumentParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
        // Checked before super.bind, so other item types skip the base bind entirely.
        val model = item as? InstrumentHeaderItem ?: return
        super.bind(item, position, bg, listener)
        val ctx = binding.root.context

        // Header types: 0 - positions, 1 - notifications, 2 - bookmark, 3 - orders, 4 - detail
        val imageIconId = when(model.content.type) {
            2 -> {
                R.drawable.icon_favorites_gray
            }
            0 -> {
                R.drawable.icon_portfolio_off
            }
            1 -> {
                R.drawable.icon_notifications_off
            }
            3 -> {
                R.drawable.icon_orders_off
            }
            4 -> {
                R.drawable.icon_list_off
            }
            else -> return
        }
        // Any type outside 0 to 4 has already returned from bind in the mapping above, leaving the
        // views as they were.
        val imageIcon = ContextCompat.getDrawable(ctx, imageIconId)

        // Uses the same type codes as the icon mapping. For example, type 2 gives
        // icon_favorites_gray with the in_quotes string, and type 4 gives icon_list_off with
        // instr_title_detail.
        val title = when(model.content.type) {
            0 -> {
                UIExtension.getResString(R.string.positions)
            }
            3 -> {
                UIExtension.getResString(R.string.instr_order)
            }
            4 -> {
                UIExtension.getResString(R.string.instr_title_detail)
            }
            2 -> {
                UIExtension.getResString(R.string.in_quotes)
            }
            1 -> {
                UIExtension.getResString(R.string.nav_bottom_notification)
            }
            else -> return
        }
        binding.groupImage.setImageDrawable(imageIcon)
        binding.groupName.text = title
        val isNeedSetting = model.content.type == 4

        // Set on every bind, so a reused row that showed a type 4 header loses the button when it
        // is bound to another type.
        binding.btnSettings.visibility = if (isNeedSetting) View.VISIBLE else View.GONE

        // Non-detail headers stop here and never get a settings click handler.
        if (!isNeedSetting) return

        // A detail header with no listener still shows the button, but this method attaches
        // nothing to it.
        listener ?: return
        binding.btnSettings.setOnClickListener {
            listener.onClick(model.content, position)
        }
    }
}
