/*
 * Feeds a dropdown of saved LoginInfo entries from its own copy of the list. Each row is drawn
 * with selected or unselected colours and a check mark, depending on the index given to
 * setLastIndex. Row taps are reported by position through the callback registered with onClick.
 * The index and callback are read when a row is drawn or tapped, so they can be set after
 * construction.
 */
package com.solnerix.quikandroidx.ui.login

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ArrayAdapter
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterAccountDropBinding
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.invisible
import com.solnerix.qutils.visible

class LoginSpinnerAdapter(context: Context, objects: List<LoginInfo>) : ArrayAdapter<LoginInfo>(context, R.layout.adapter_account_drop, objects) {

    /**
     * Private copy of the entries; getCount and getItem read only this list, not ArrayAdapter's
     * own storage.
     */
    private val spinnerItems = arrayListOf<LoginInfo>()

    init {
        // Runs before the copy is filled, so observers are told of a change while the list is
        // still empty.
        notifyDataSetChanged()
        spinnerItems.addAll(objects)
    }
    /**
     * -1 matches no row, so nothing is highlighted until setLastIndex is called.
     */
    private var selectedItemPosition = -1
    private var onAction: ((Int) -> Unit)? = null

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return spinnerItems.size
    }

    override fun getItem(position: Int): LoginInfo? {
        return spinnerItems.getOrNull(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // Each call inflates a new row; convertView is not reused, so nothing carries over from a
        // recycled view.
        val binding = AdapterAccountDropBinding.inflate(LayoutInflater.from(parent.context))

        val isSpinner = selectedItemPosition == position
        if (isSpinner) {
            binding.dropItem.setTextColor(getResColor(R.color.login_server_selected))
            binding.dropItemCheck.visible(animate = false)
        } else {
            binding.dropItem.setTextColor(getResColor(R.color.login_server_unselected))
            binding.dropItemCheck.invisible(animate = false)
        }

        // Tap handling goes through onAction rather than the spinner's own selection; with no
        // callback set, taps do nothing.
        binding.root.setOnClickListener {
            onAction?.invoke(position)
        }

        // An empty name falls back to "url - login", e.g. "srv - ivan"; a missing item leaves the
        // text null.
        binding.dropItem.text = if (item?.name?.isEmpty() == true) "${item.url} - ${item.login}" else item?.name

        binding.root.apply {
            val (padTop, padBottom) = resolvePaddings(position)
            setPadding(
                paddingLeft,
                padTop,
                paddingRight,
                padBottom
            )
        }

        return binding.root
    }

    /**
     * Adds 12dp above the first row and below the last so the list has padded outer edges. For
     * count 3: position 0 gets (12, 0), position 1 gets (0, 0), position 2 gets (0, 12). A single
     * row gets 12 on both sides.
     */
    private fun resolvePaddings(pos: Int): Pair<Int, Int> {
        return if (count == 1) {
            dpToPx(12) to dpToPx(12)
        } else if (pos == count-1) {
            dpToPx(0) to dpToPx(12)
        } else if (pos == 0) {
            dpToPx(12) to dpToPx(0)
        } else
            dpToPx(0) to dpToPx(0)
    }

    fun onClick(onAction: (Int) -> Unit) {
        this.onAction = onAction
    }

    fun setLastIndex(index: Int) {
        selectedItemPosition = index
    }
}
