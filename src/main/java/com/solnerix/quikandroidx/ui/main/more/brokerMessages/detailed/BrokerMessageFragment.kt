/*
 * Shows a single broker message. The fragment passes the BROKER_MESSAGE_ID argument to its view
 * model and observes the resulting message. It then renders the date, the counterpart and the
 * text, and marks the message read once it appears. The toolbar's OK action opens the new-message
 * screen addressed to whoever is on the other side of the conversation.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.detailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentBrokerMsgBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.getDateTimeFormatted
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrokerMessageFragment : BaseFragmentWithAppBar<BrokerMessageViewModel, FragmentBrokerMsgBinding>() {

    override val viewModel: BrokerMessageViewModel by viewModel()

    var titleTxt: TextView? = null

    fun initToolbar() {
        // Replaces the toolbar content with a custom title view, and the cast assumes that
        // toolbar_title's root is a TextView.
        titleTxt = appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentBrokerMsgBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_broker_msg, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.btnOk -> {

                // Without a loaded message there is no recipient, so the menu event is reported as
                // not handled.
                val msg =  viewModel.message.value ?: return false

                // The reply goes to the counterpart: to toUID if the user sent the message,
                // otherwise back to fromUID. For example, user 7 viewing a message from 7 to 12
                // replies to 12.
                val bundle = bundleOf("toUid" to (if (msg.fromUID == viewModel.getUserId().toLong()) msg.toUID else msg.fromUID).toInt())

                findNavController().navigate(R.id.newBrokerMessageFragment,bundle)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        arguments?.let {
            if(it.containsKey("BROKER_MESSAGE_ID")) {
                // The -1 default is returned only when the stored value under this key is not a
                // Long.
                viewModel.setMessageId(it.getLong("BROKER_MESSAGE_ID", -1))
            }
        }

        viewModel.message.observe(viewLifecycleOwner) {
            if(it != null) {
                showMsg(it)
                // Every non-null emission marks the message read, so this repeats whenever the
                // LiveData re-emits to a new view.
                viewModel.markMsgRead(it.messageID)
            }
        }
    }

    fun showMsg(it: BrokerMsg) {

        // Outgoing messages show the "to" label with the recipient's trader name, and incoming
        // ones show the "from" label with the sender's name.
        val isMine = viewModel.getUserId() == it.fromUID.toInt()
        titleTxt?.text = it.datetime.getDateTimeFormatted()

        val fio = if (isMine) viewModel.getTrader(it.toUID.toInt()).fio else it.fromName
        binding?.brokerMsgFrom?.text = "${if(isMine) UIExtension.getResString(R.string.broker_msg_to) else UIExtension.getResString(R.string.broker_msg_from)} ${fio}"
        // The body is stored as HTML; it is parsed in legacy mode and flattened with toString, so
        // spans such as links are not kept.
        binding?.brokerMsgText?.text = HtmlCompat.fromHtml(it.text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }
}
