/*
 * Wires the view model's broker-message LiveData through BrokerMessagesGenerator into a diffing
 * adapter, and routes row taps and the add button to navigation destinations. The
 * IS_PRIMARY_SCREEN argument decides whether the back button shows.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentBrokerMsgsBinding
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.recycler.BrokerMessageAdapter
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.recycler.BrokerMessagesDiffUtils
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.recycler.viewHolders.BrokerMessageViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * List of the broker messages sent to or by the user, newest first. A row opens the message, the
 * add button the form for a new one.
 */
class BrokerMessagesFragment :
    BaseFragmentWithAppBar<BrokerMessagesViewModel, FragmentBrokerMsgsBinding>(),
    BrokerMessageViewHolder.BrokerMessageListener {

    override val viewModel: BrokerMessagesViewModel by viewModel()
    /**
     * Defaults to true, so a screen opened without arguments counts as primary and has no back
     * button. A bundle that lacks the key gives false instead.
     */
    private var isPrimaryScreen = true
    /**
     * Null until initAdapter runs; the observer in onViewCreated relies on it being set by then.
     */
    private var adapter: BrokerMessageAdapter? = null
    private val generator = BrokerMessagesGenerator()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentBrokerMsgsBinding.inflate(inflater, container, false)
    }

    /**
     * isPrimaryScreen is already settled in onCreate, before the view and its toolbar exist.
     */
    override fun isBackButtonVisible(): Boolean = !isPrimaryScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPrimaryScreen = it.getBoolean("IS_PRIMARY_SCREEN", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        // The adapter must be created before the observer below is registered. Otherwise
        // adapter?.submitList would silently skip the first list.
        initAdapter()
        binding?.idAddElem?.setOnClickListener {
            findNavController().navigate(R.id.newBrokerMessageFragment)
        }

        viewModel.showBrokerMessagesLD.observe(viewLifecycleOwner) {
            val items = generator.getBrokerMessages(it)
            // The empty placeholder depends on the generated rows, not on the raw messages, so
            // messages that the generator drops can still leave the screen empty.
            binding?.containerEmpty?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            adapter?.submitList(items)
        }
    }

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.apply {
            text = getString(R.string.nav_broker_msg)
        }
    }

    fun initAdapter() {
        adapter = BrokerMessageAdapter(layoutInflater, BrokerMessagesDiffUtils()).apply {
            setBrokerMessageListener(this@BrokerMessagesFragment)
        }
        binding?.rvBrokerMsgs?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Inside apply, adapter is the RecyclerView's property; the qualified name fetches the
            // fragment's field.
            adapter = this@BrokerMessagesFragment.adapter
        }
    }

    override fun onBrokerMessageClick(message: BrokerMsg) {
        // Only the message id travels in the bundle, under the BROKER_MESSAGE_ID key.
        findNavController().navigate(
            R.id.brokerMessageFragment,
            bundleOf("BROKER_MESSAGE_ID" to message.messageID)
        )
    }
}
