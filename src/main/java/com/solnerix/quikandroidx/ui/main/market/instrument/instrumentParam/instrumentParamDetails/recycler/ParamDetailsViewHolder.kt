/*
 * Binds one item_param row, finding its two TextViews once at construction and reusing them on
 * every setText call.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.recycler

import android.view.View
import android.widget.TextView

import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.R

class ParamDetailsViewHolder(v: View) : BaseViewHolder(v) {
    var name: TextView? = v.findViewById(R.id.paramTitle)
    var value: TextView? = v.findViewById(R.id.paramValue)

    fun setText(name: String, value: String) {
        // Null-safe calls skip whichever view the layout lacks, so the other is still set.
        this.name?.text = name
        this.value?.text = value
    }
}
