/*
 * Shows the user's notifications as a list filtered by status, and sends taps on a notification to
 * order, stop-order or security-notification screens. Data arrives through the view model's
 * notificationsLD. It is filtered against configFilters, turned into list items by
 * NotificationsGenerator and handed to NotificationsAdapter. The fragment is also the callback
 * target for the adapter's clicks, for the filter sheet (onFilterChange re-filters the last loaded
 * list) and for the action sheet (onNotificationActionClick).
 */
package com.solnerix.quikandroidx.ui.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNotificationBinding
import com.solnerix.quikandroidx.ui.main.dialogs.notificationAction.NotificationActionBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.notificationAction.NotificationActionBottomSheetListener
import com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters.NotificationsFiltersBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters.NotificationsFiltersBottomSheetListener
import com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings.NotificationsSettingsDialogFragment
import com.solnerix.quikandroidx.ui.main.market.addSec.AddSecViewMode
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.solnerix.quikandroidx.rootScope
import org.koin.core.context.GlobalContext

internal class NotificationsFragment : BaseFragmentWithAppBar<NotificationsViewModel, FragmentNotificationBinding>(),
    NotificationActionBottomSheetListener, QBaseItemListener<CommonNotificationContent>,NotificationsFiltersBottomSheetListener {

    override val viewModel: NotificationsViewModel by viewModel()

    private val generator = NotificationsGenerator()
    /**
     * Created in initAdapter from onViewCreated, so it stays null if the options menu is built
     * earlier.
     */
    private var adapter: NotificationsAdapter? = null

    /**
     * Set only in onCreateOptionsMenu. Updates from enableSettingsLD that arrive before the menu
     * exists do nothing.
     */
    private var settingsMenu: MenuItem? = null

    /**
     * Defaults to true when there are no arguments or the key is absent. False makes the back
     * button visible.
     */
    private var isPrimaryScreen = true
    private var spinner: ImageButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPrimaryScreen = arguments?.getBoolean("IS_PRIMARY_SCREEN", true)?:true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification, menu)
        settingsMenu = menu.findItem(R.id.menu_settings)

        // Reads the service's active flag directly, so the settings item has the right visibility
        // even if enableSettingsLD has not emitted yet.
        val service:INotificationService = GlobalContext.rootScope().get<IService>(INotificationService::class) as INotificationService
        val enable = service.isActive
        settingsMenu?.isVisible = enable

        // Shows the empty placeholder when the adapter already holds an empty list. If the adapter
        // is null, nothing changes.
        adapter?.currentList?.let {
            if (it.size == 0)
                binding?.containerEmpty?.visibility = View.VISIBLE
        }

        // The filter button is the custom action view of the filter item. The safe cast gives null
        // if that view is not an ImageButton, and then no listener is attached.
        spinner = menu.findItem(R.id.menu_filter).actionView?.findViewById<View>(R.id.spinnerFilterOrder) as? ImageButton
        spinner?.setOnClickListener {
            val arguments = Bundle()
            arguments.putString("TITLE",UIExtension.getResString(R.string.show_notif))
            NotificationsFiltersBottomSheetDialogFragment.open(childFragmentManager, arguments)
        }
        // Exactly three selected filters, the number of status constants, shows the plain icon.
        // Any other count shows the blue icon. onFilterChange repeats this rule.
        spinner?.setImageResource(if(viewModel.configFilters.value.notificationFilter.size == 3) R.drawable.icon_filters else R.drawable.icon_filters_blue)

        // Opens the security search in Alert mode with an empty query. Returning false leaves the
        // item to normal menu handling.
        menu.findItem(R.id.id_search).setOnMenuItemClickListener {

            val arguments = Bundle()
            arguments.putSerializable("VIEW_MODE", AddSecViewMode.Alert)
            arguments.putString("SEARCH_QUERY","")
            arguments.putBoolean("IS_SEARCHING_POS_INSTRUMENT",false)

            findNavController().navigate(R.id.addSecFragment, arguments)
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                val arguments = Bundle()
                arguments.putString("TITLE",UIExtension.getResString(R.string.nofit_settins))
                NotificationsSettingsDialogFragment.open(childFragmentManager, arguments)
                // The dialog is opened first; super still decides the return value.
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
    }

    override fun isBackButtonVisible(): Boolean {
        return !isPrimaryScreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initAdapter()

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.enableSettingsLD.observe(viewLifecycleOwner) {
            enableSettings(it)
        }

        viewModel.notificationsLD.observe(viewLifecycleOwner) {
            updateData(it)
        }
    }

    private fun setContainerEmpty(visible: Int) {
        binding?.containerEmpty?.visibility = visible
    }

    private fun enableSettings(isActive: Boolean?) {
        // A null value counts as inactive and hides the item.
        settingsMenu?.isVisible = isActive == true
    }

    private fun initAdapter() {
        adapter = NotificationsAdapter().also { it.setListener(this) }
        binding?.let {
            it.rvNotifications.layoutManager = LinearLayoutManager(requireActivity())
            it.rvNotifications.setHasFixedSize(true)
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)
                ?.let { drawable ->
                    it.rvNotifications.addItemDecoration(QDividerDecorator(drawable).apply {
                        // Insets each divider 10dp from both sides of the row.
                        setLeftPadding(UIExtension.dpToPx(10))
                        setRightPadding(UIExtension.dpToPx(10))
                    })
                }
            it.rvNotifications.adapter = adapter
        }
    }

    /**
     * Maps a numeric status to its filter key. 0 gives active, 1 gives executed, and any other
     * value, such as 2 or -1, gives canceled.
     */
    private fun notificationStatusToFilter(status: Int): String{
        return when(status){
            0 -> NOTIFICATION_ACTIVE
            1 -> NOTIFICATION_EXECUTED
            else -> NOTIFICATION_CANCELED
        }
    }

    /**
     * Keeps only the answers whose status key is in the current filter set. For example, with
     * filters {ACTIVE, EXECUTED} and statuses 0, 1, 2, the first two are kept. An empty result
     * shows the placeholder instead of the list.
     */
    private fun updateData(notifications: ArrayList<NotificationStartAnswer>) {

        val src = arrayListOf<NotificationStartAnswer>()
        notifications.forEach { answer ->
            if( viewModel.configFilters.value.notificationFilter.contains(notificationStatusToFilter(answer.status))){
                src.add(answer)
            }
        }
        val data = generator.getNotifications(ArrayList(src))
        setContainerEmpty(if (data.isNotEmpty()) View.GONE else View.VISIBLE)
        adapter?.items = data
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title_with_start_offset) as TextView?)?.apply {
            text = getString(R.string.nav_bottom_notification)
        }
    }

    override fun onClick(item: CommonNotificationContent, position: Int) {
        // если это не нотификация, то ничего не делаем
        if (item !is NotificationContent) return

        // An unknown notification number, or a type other than 1, 2 or 3, leaves the screen
        // unchanged.
        viewModel.getNotification(item.notificationNumber)?.let { rowData ->
            when (rowData.type) {
                // order notification: open the order details in the orders graph
                1 -> {
                    // If the order is not found, an empty bundle still gets MOVE_FROM and MOVE_TO,
                    // so the graph switch happens without ORDER_NUMBER.
                    changeNavigationGraph(
                        R.id.orders_graph,
                        (viewModel.getOrderByNumber(rowData.orderNum)?.let { order ->
                            bundleOf(
                                "ORDER_NUMBER" to order.number,
                                "FROM_INSTRUMENT" to false
                            )
                        } ?: Bundle()).apply {
                            putInt("MOVE_FROM", R.id.notification_graph)
                            putInt("MOVE_TO", R.id.orderDetailFragment)
                        })
                }
                // stop order notification: open the stop order details in the orders graph
                2 -> {
                    // Same fallback as type 1, but the lookup uses stopOrderNum and the target is
                    // the stop-order detail screen.
                    changeNavigationGraph(
                        R.id.orders_graph,
                        (viewModel.getStopOrderByNumber(rowData.stopOrderNum)?.let { order ->
                            bundleOf(
                                "ORDER_NUMBER" to order.number,
                                "FROM_INSTRUMENT" to false
                            )
                        } ?: Bundle()).apply {
                            putInt("MOVE_FROM", R.id.notification_graph)
                            putInt("MOVE_TO", R.id.stopOrderDetailFragment)
                        })
                }
                // security notification: open it if the security is known
                3 -> {
                    // Navigates only when the class and security codes resolve to a known
                    // security. The screen receives seqNumber, not the list's notificationNumber.
                    QuikUtils.getSecModel(rowData.classCode, rowData.secCode)?.let {
                        val arguments = Bundle()
                        arguments.putLong("SEQ_NUMBER", rowData.seqNumber)
                        findNavController().navigate(R.id.secNotificationFragment,arguments)
                    }
                }
            }
        }
    }

    override fun onLongClick(item: CommonNotificationContent, position: Int) {
        // если это не нотификация, то ничего не делаем
        if (item !is NotificationContent) return

        // Only security notifications (type 3) open the action sheet. Long presses on other types
        // do nothing.
        viewModel.getNotification(item.notificationNumber)?.let { rowData ->
            if (rowData.type == 3){
                val arguments = Bundle()
                arguments.putLong("SEQ_NUMBER", rowData.seqNumber)
                NotificationActionBottomSheetDialogFragment.open(childFragmentManager, arguments)
            }
        }
    }

    override fun onNotificationActionClick(position: Int, notificationNumber: Long) {
        val arguments = Bundle()
        // The number received from the sheet is passed on as SEQ_NUMBER to the screen that adds a
        // security notification.
        arguments.putLong("SEQ_NUMBER", notificationNumber)
        findNavController().navigate(R.id.secNotificationAddFragment, arguments)
    }

    override fun onFilterChange() {
        // Re-filters the last list emitted by the view model, or an empty list if none has arrived
        // yet.
        updateData(viewModel.notificationsLD.value?: arrayListOf())
        spinner?.setImageResource(if(viewModel.configFilters.value.notificationFilter.size == 3) R.drawable.icon_filters else R.drawable.icon_filters_blue)
    }

}
