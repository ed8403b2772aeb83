/*
 * Feeds the order detail list through the asynchronous base adapter, which compares items with
 * OrderDetailsDU. View holders are created by looking up a view type in a factory map: 0 builds
 * the name row, 1 the parameter row, 2 the header row and 3 the trade row. Each factory inflates
 * its own binding and wraps it in the matching holder, and that holder's bind then fills the row.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailHeaderItemBinding
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailNameItemBinding
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailParamItemBinding
import com.solnerix.quikandroidx.databinding.AdapterOrderDetailTradeItemBinding

class OrderDetailsAdapter: QBaseAsyncAdapter<CommonOrderDetailContent, CommonOrderDetailItem, CommonOrderDetailsVH<*>>(
    OrderDetailsDU()
) {
    // view type -> view holder factory, built once per adapter
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> CommonOrderDetailsVH<*> > =
        hashMapOf(
            0 to ::createNameVH,
            1 to ::createParamVH,
            2 to ::createHeaderVH,
            3 to ::createTradeVH

        )

    /**
     * The binding is inflated against the parent for layout params but with attachToParent false.
     * The list attaches the returned row itself, and attaching here as well would add the view
     * twice. The other three factories follow the same pattern.
     */
    fun createHeaderVH(viewGroup: ViewGroup): OrderDetailHeaderVH {
        var binding = AdapterOrderDetailHeaderItemBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )

        return OrderDetailHeaderVH(binding)
    }

    fun createNameVH(viewGroup: ViewGroup): OrderDetailNameVH {
        var binding = AdapterOrderDetailNameItemBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )

        return OrderDetailNameVH(binding)
    }

    fun createParamVH(viewGroup: ViewGroup): OrderDetailParamVH {
        var binding = AdapterOrderDetailParamItemBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )

        return OrderDetailParamVH(binding)
    }
    fun createTradeVH(viewGroup: ViewGroup): OrderDetailTradeVH {
        var binding = AdapterOrderDetailTradeItemBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )

        return OrderDetailTradeVH(binding)
    }

    /**
     * This override adds no behaviour: it returns the base class's getter as is, under an explicit
     * public modifier.
     */
    public override fun getBackgroundGetter(): AdapterCellBackgroundGetter {
        return super.getBackgroundGetter()
    }


}
