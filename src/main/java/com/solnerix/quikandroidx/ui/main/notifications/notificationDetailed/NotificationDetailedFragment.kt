/*
 * Shows the details of one notification as a list, chosen by the SEQ_NUMBER argument. The view
 * model is created with that number, and its showData LiveData feeds the adapter. Tapping an
 * instrument row switches to the market graph. The toolbar menu either opens the add screen with
 * the same sequence number or sends a NotificationKill for it, and the remove item is hidden
 * whenever the notification status is not 0.
 */
package com.solnerix.quikandroidx.ui.main.notifications.notificationDetailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationKill
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNotificationSecParamBinding
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.utils.ui.UIExtension

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationDetailedFragment :
    BaseFragmentWithAppBar<NotificationDetailedViewModel, FragmentNotificationSecParamBinding>() {
    private var adapter: NotificationDetailedAdapter? = null
    /**
     * A missing arguments bundle and a missing key both give 0L, so the view model is always built
     * with a Long.
     */
    override val viewModel: NotificationDetailedViewModel by viewModel {
        parametersOf(
            arguments?.getLong("SEQ_NUMBER", 0L) ?: 0L
        )
    }
    private var menuRemove: MenuItem? = null

    /**
     * If binding is null, the adapter is still created but never attached to the RecyclerView.
     */
    fun initAdapter() {
        adapter = NotificationDetailedAdapter().apply {
            setListener(object : QBaseItemListener<CommonNotificationDetailedContent> {
                override fun onLongClick(
                    longModel: CommonNotificationDetailedContent,
                    position: Int
                ) {
                    super.onLongClick(longModel, position)
                }

                override fun onClick(result: CommonNotificationDetailedContent, position: Int) {
                    super.onClick(result, position)
                    // Only instrument rows react to a click; parameter rows and any other content
                    // pass through the when untouched.
                    when (result) {
                        is NotificationDetailedInstrumentContent -> {
                            openInstrument(result.csCode)
                        }
                    }
                }
            })
        }

        binding?.let {
            it.rvNotificationDetailed.layoutManager = LinearLayoutManager(requireActivity())
            it.rvNotificationDetailed.setHasFixedSize(true)
            // If the divider drawable cannot be loaded, the list is shown without separators;
            // otherwise each divider is inset 10 dp on both sides.
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_item_divider
            )?.let { drawable ->
                it.rvNotificationDetailed.addItemDecoration(
                    QDividerDecorator(drawable).apply {
                        setLeftPadding(UIExtension.dpToPx(10))
                        setRightPadding(UIExtension.dpToPx(10))
                    }
                )
            }
            it.rvNotificationDetailed.adapter = adapter
        }
    }

    fun initToolbar() {
        // A null app bar provider gives null through the nullable cast, and the title is then
        // skipped.
        val title = appBarProvider?.setCustomToolbarView(R.layout.toolbar_title_with_start_offset) as TextView?
        title?.text = getString(R.string.notification_title)

    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentNotificationSecParamBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_sec_param, menu)
        menuRemove = menu.findItem(R.id.menu_remove)

        // Status is also checked in the showData observer because the menu and the data can arrive
        // in either order; whichever comes second hides the item.
        if (viewModel.notification.status != 0) {
            menuRemove?.let {
                it.isVisible = false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add -> {
                val bundle = Bundle()
                // The add screen receives the same SEQ_NUMBER key that this fragment reads its own
                // argument from.
                bundle.putLong("SEQ_NUMBER", viewModel.notification.seqNumber)
                findNavController().navigate(R.id.secNotificationAddFragment, bundle)
            }
            R.id.menu_remove     -> {
                // The sequence number is sent as its decimal text, so 42L becomes "42".
                sendOff(NotificationKill(
                    viewModel.notification.seqNumber.toString()
                ))
            }

        }
        // Both handled items still fall through to the base implementation, and its result is what
        // gets returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initAdapter()

        // Each emission replaces the adapter's whole item list; menuRemove is still null here if
        // the options menu has not been created yet.
        viewModel.showData.observe(viewLifecycleOwner) {
            if (viewModel.notification.status != 0) {
                menuRemove?.let {
                    it.isVisible = false
                }
            }

            adapter?.items = it
        }
    }

    fun openInstrument(csCode: String) {
        val bundle = Bundle()
        bundle.putString("CS_CODE", csCode)
        // Opens the instrument inside the market graph instead of the current one, and MOVE_TO
        // names the destination there.
        bundle.putBoolean("RESET_TAB_INSTRUMENT", true)
        bundle.putInt("MOVE_TO", R.id.instrumentFragment)
        changeNavigationGraph(R.id.market_graph, bundle)
    }

}
