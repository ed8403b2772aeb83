/*
 * Shows the trade-system server messages as a newest-first list and opens a detail screen for a
 * tapped one. Lists from the view model's LiveData go to the adapter built in initAdapter, and
 * taps come back through the click listener this fragment implements. Because the adapter is
 * reached through a safe call, any list delivered while it is still null is dropped, so
 * initAdapter runs before the observer is registered.
 */
package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentTradeSysMessageBinding
import com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.recycler.TradeSysMessagesAdapter
import com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.recycler.TradeSysMessagesDiffUtils
import com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.recycler.TradeSysMessagesViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeSysMessagesFragment :
    BaseFragmentWithAppBar<TradeSysMessagesViewModel, FragmentTradeSysMessageBinding>(),
    TradeSysMessagesViewHolder.TradeSysMessagesClickListener {

    override val viewModel by viewModel<TradeSysMessagesViewModel>()
    /**
     * Defaults to true when the fragment has no arguments; once arguments exist, a missing
     * IS_PRIMARY_SCREEN flag reads as false.
     */
    private var isPrimaryScreen = true
    private var adapter: TradeSysMessagesAdapter? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentTradeSysMessageBinding.inflate(inflater, container, false)
    }

    /**
     * The back arrow appears only when the screen was not opened as a primary destination.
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
        initAdapter()

        // Messages arrive sorted oldest first; show the newest on top
        viewModel.serverMessagesLD.observe(viewLifecycleOwner) {
            // toList copies the list so that reversing it never changes the ArrayList held by the
            // LiveData.
            adapter?.submitList(it.toList().reversed())
        }
    }

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.apply {
            text = getString(R.string.nav_trade_sys_message)
        }
    }

    fun initAdapter() {
        // The fragment registers itself as the listener, so taps on rows arrive in
        // onSysMessageClick.
        adapter = TradeSysMessagesAdapter(
            layoutInflater, TradeSysMessagesDiffUtils()
        ).apply {
            setListener(this@TradeSysMessagesFragment)
        }

        binding?.apply {
            recyclerViewTradeSysMessages.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerViewTradeSysMessages.setHasFixedSize(true)
            recyclerViewTradeSysMessages.adapter = adapter
        }
    }

    override fun onSysMessageClick(entity: ServerMessage) {
        val bundle = Bundle().apply {
            // Only the string from makeKey travels in the bundle, under SERVER_MESSAGE, not the
            // message object itself.
            putString("SERVER_MESSAGE", entity.makeKey())
        }
        findNavController().navigate(R.id.systemMessageFragment, bundle)
    }
}
