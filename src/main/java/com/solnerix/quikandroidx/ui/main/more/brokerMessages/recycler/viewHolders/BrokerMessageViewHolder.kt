/*
 * Fills one recycler row from a broker message item: the message text with HTML stripped, the date
 * and time, a "to" or "from" label with the name, and an unread dot. The bind method draws the row
 * first. It then sets a click handler only when the item has a message and a listener was passed,
 * and that handler sends the raw BrokerMsg to the listener.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.recycler.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.qui.base.recycler.BaseViewHolder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterBrokerMsgBinding
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.entities.BrokerMessageItem
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.getTimeFormatted
import com.solnerix.qutils.parseToCalendar
import com.solnerix.qutils.simpleDateString

class BrokerMessageViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup?
) : BaseViewHolder(AdapterBrokerMsgBinding.inflate(inflater, parent, false).root) {

    /**
     * Finds the row's views on rootView instead of inflating the layout a second time.
     */
    private val binding = AdapterBrokerMsgBinding.bind(rootView)

    fun bind(
        message: BrokerMessageItem,
        listener: BrokerMessageListener?
    ) {
        showBrokerMessage(message)
        message.message?.let {
            setListener(it, listener)
        }
    }

    private fun setListener(
        message: BrokerMsg,
        listener: BrokerMessageListener?
    ) {
        // With no listener, the method returns before any click handler is set.
        listener ?: return
        rootView.setOnClickListener { listener.onBrokerMessageClick(message) }
    }

    private fun showBrokerMessage(message: BrokerMessageItem)  {

        val isMine = message.isMine
        // A missing name shows as "-", so the line reads as the label followed by "-".
        val fioOrNull = message.fio ?: "-"
        // Without a message, none of the row's views are updated.
        val quikMessage = message.message ?: return

        // The HTML is parsed in legacy mode and then turned into a plain string, so tags are
        // removed and any styling is lost.
        binding.brokerMsgText.text = HtmlCompat.fromHtml(quikMessage.text, 0).toString()
        // If datetime can't be parsed into a calendar, the date falls back to 0 before it is
        // formatted.
        val date = quikMessage.datetime.parseToCalendar()?.time?.getQuikDate() ?: 0
        val time = quikMessage.datetime.getTimeFormatted()
        binding.brokerMsgDate.text = date.simpleDateString()
        binding.brokerMsgTime.text = time
        // Messages the user sent get the "to" label, and incoming ones get the "from" label.
        val fromOrTo = if (isMine) R.string.broker_msg_to.getResString() else R.string.broker_msg_from.getResString()
        val fio = "$fromOrTo $fioOrNull"
        binding.brokerMsgFrom.text = fio
        // The dot stays visible until the item is marked isReady.
        binding.brokerMsgBluePoint.visibility = if (message.isReady) View.GONE else View.VISIBLE
    }

    interface BrokerMessageListener {
        fun onBrokerMessageClick(message: BrokerMsg)
    }
}
