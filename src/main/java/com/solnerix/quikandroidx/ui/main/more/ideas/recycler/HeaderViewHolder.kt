/*
 * Holder for section header rows in the idea list. It inflates the header layout without attaching
 * it, and onBind casts itemView, so the layout root must be a TextView.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterHeaderBinding

class HeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
    BaseViewHolder(AdapterHeaderBinding.inflate(inflater, parent, false).root) {

    fun onBind(header: String) {
        (itemView as TextView).text = header
    }
}
