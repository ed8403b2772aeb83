/*
 * Supplies the rows of a two-action list for a notification, copy and cancel, each with an icon
 * and a localized label. The init block fills behaviorDatas once from the data getter. getView
 * then inflates a row, binds its text and icon through a holder, and tags the row with the
 * notification entity. The entity's status decides whether the cancel row's content shows.
 */
package com.solnerix.quikandroidx.ui.main.notifications.dialog.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

class AlertNotificationBehaviorAdapter(internal var entity: NotificationStartAnswer) : BaseAdapter() {

    private var behaviorDatas: ArrayList<BehaviorData> = ArrayList()

    init {
        behaviorDatas.addAll(data)
    }

    override fun getCount(): Int {
        return behaviorDatas.size
    }

    /**
     * Builds a new two-item list on every read. The order matters, because getView treats index 1
     * as the cancel action.
     */
    private val data: ArrayList<BehaviorData>
        get() {
            val data = ArrayList<BehaviorData>()
            with(data) {
                add(BehaviorData(R.drawable.ic_copy_white_24px, UIExtension.getResString(R.string.notification_copy)))
                add(BehaviorData(R.drawable.icon_close_rounded, UIExtension.getResString(R.string.notification_cancel)))
            }
            return data
        }

    override fun getItem(position: Int): Any {
        return behaviorDatas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates a fresh row and a fresh holder on each call. The row's tag is whatever entity the
     * adapter holds at the time of the call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.adapter_alert_order, parent, false)
        layout.tag = entity
        val holder = AlertNotificationBehaviorAdapterHolder()
        val data = behaviorDatas[position]
        holder.text = layout.findViewById<View>(R.id.idTitle) as TextView
        holder.container = layout.findViewById<View>(R.id.container) as LinearLayout

        // The second action is hidden unless the notification status is 0
        if (entity.status != 0 && position == 1) {
            // With status 3 at position 1, only the container becomes GONE. The row still counts,
            // so getCount remains 2.
            holder.container!!.visibility = View.GONE
        }

        holder.text!!.text = data.text
        holder.icon = layout.findViewById<View>(R.id.idIcons) as ImageView
        holder.icon!!.setImageResource(data.icon)
        return layout
    }
}
