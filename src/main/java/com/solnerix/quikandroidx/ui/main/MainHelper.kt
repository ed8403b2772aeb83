/*
 * Holds the app's navigation menu as two mutable singleton lists: the bottom bar entries and the
 * More list. Both are built once from string resources, with phone or tablet variants of the
 * portfolio and ideas screens. Startup calls initMenuItems once to set up the More list and append
 * its trailing entries. After that, checkNewVersion may drop the new-in-version entry, and
 * reInitMoreMenuItems re-enables ideas and history from Koin services. updateCount later writes
 * badge numbers into matching items by graphId, and every caller shares the same MenuItem
 * instances.
 */
package com.solnerix.quikandroidx.ui.main

import android.content.res.Resources
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.ui.entity.BadgeCounters
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.core.context.GlobalContext

object MainHelper {

    /**
     * Guards initMenuItems so the More list is set up and extended only once per process; nothing
     * sets it back to true.
     */
    private var isNeedToInit: Boolean = true

    /**
     * Names are read once, when MainHelper is first touched, using App.localeContext at that
     * moment. A later locale change does not rename these items. isTablet() and resources
     * read the resources on each call, so using them before their declaration is fine.
     */
    val currentMenuItems: ArrayList<MenuItem> = arrayListOf(
        MenuItem(
            ScreenType.MARKET,
            resources.getString(R.string.nav_bottom_market),
            R.drawable.selector_quotes,
            R.id.market_graph
        ),
        MenuItem(
            ScreenType.ORDER,
            resources.getString(R.string.nav_bottom_orders),
            R.drawable.selector_orders,
            R.id.orders_graph
        ),
        if (isTablet())
        MenuItem(
            ScreenType.PORTFOLIO_TABLET,
            resources.getString(R.string.nav_bottom_portfolio),
            R.drawable.selector_portfolio,
            R.id.portfolio_tablet_graph
        ) else
        MenuItem(
            ScreenType.PORTFOLIO,
            resources.getString(R.string.nav_bottom_portfolio),
            R.drawable.selector_portfolio,
            R.id.portfolio_graph
        ),
        MenuItem(
            ScreenType.NOTIFICATION,
            resources.getString(R.string.nav_bottom_notification),
            R.drawable.selector_notifications,
            R.id.notification_graph
        ),
        MenuItem(
            ScreenType.MORE,
            resources.getString(R.string.nav_bottom_more),
            R.drawable.selector_more_horizontal,
            R.id.more_graph
        )
    )

    /**
     * NEW_IN_VERSION has a null graphId, so the graph-keyed code below skips it. initMoreMenuItems
     * and checkNewVersion change this list in place, so its order is these entries followed by
     * whatever initMoreMenuItems appends.
     */
    val moreMenuItems: ArrayList<MenuItem> = arrayListOf(
        MenuItem(
            ScreenType.NEWS,
            resources.getString(R.string.news_titile),
            R.drawable.selector_news,
            R.id.news_graph
        ),
        if (isTablet())
        MenuItem(
            ScreenType.IDEAS_TABLET,
            resources.getString(R.string.ideas_title),
            R.drawable.selector_ideas,
            R.id.ideas_tablet_graph
        ) else
        MenuItem(
            ScreenType.IDEAS,
            resources.getString(R.string.ideas_title),
            R.drawable.selector_ideas,
            R.id.ideas_graph
        ),
        MenuItem(
            ScreenType.HISTORY,
            UIExtension.getResString(R.string.history),
            R.drawable.selector_operation_history,
            R.id.operations_history_graph
        ),
        MenuItem(
            ScreenType.INSTRUCTION,
            resources.getString(R.string.mnp),
            R.drawable.selector_instrustions,
            R.id.mnp_graph
        ),
        MenuItem(
            ScreenType.BROKER_MESSAGE,
            resources.getString(R.string.nav_broker_msg),
            R.drawable.selector_traders_messages,
            R.id.broker_message_graph
        ),
        MenuItem(
            ScreenType.SYSTEM_MESSAGE,
            resources.getString(R.string.nav_trade_sys_message),
            R.drawable.selector_system_messages,
            R.id.system_message_graph
        ),
        MenuItem(
            ScreenType.SETTINGS,
            resources.getString(R.string.settings),
            R.drawable.selector_settings,
            R.id.settings_graph
        ),
        MenuItem(
            ScreenType.NEW_IN_VERSION,
            resources.getString(R.string.tutorial_new_in_version),
            R.drawable.selector_new_in_version,
            null
        )
    )

    /**
     * Reads the resource on every call, but the two lists above keep the variant chosen when they
     * were built.
     */
    fun isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)
    val resources: Resources get() = App.localeContext.resources

    // The "new in version" entry stays only for the listed brands with the tutorial enabled
    fun checkNewVersion() {

        // The first branch yields null and leaves the list alone. Otherwise only the first
        // NEW_IN_VERSION item is removed, and a repeat call finds none and does nothing.
        when {
            (UIExtension.getResString(R.string.arqa) == "absolut" ||
                    UIExtension.getResString(R.string.metib) == "absolut" ||
                    UIExtension.getResString(R.string.reso) == "absolut" ||
                    UIExtension.getResString(R.string.aton) == "absolut" ||
                    UIExtension.getResString(R.string.prim) == "absolut" ||
                    UIExtension.getResString(R.string.ptrust) == "absolut" ||
                    UIExtension.getResString(R.string.rnkb) == "absolut" ||
                    UIExtension.getResString(R.string.amx) == "absolut" ||
                    UIExtension.getResString(R.string.apricot) == "absolut" ||
                    UIExtension.getResString(R.string.absolut) == "absolut") &&
                    resources.getString(R.string.tutorial) == "true" -> null

            else ->
                moreMenuItems.firstOrNull { it.screenType == ScreenType.NEW_IN_VERSION }
                    ?.let { moreMenuItems.remove(it) }
        }
    }

    fun initMenuItems() {
        // Only the first call runs initMoreMenuItems; later calls return at once, so WEB, HELP and
        // EXIT are not appended twice.
        if(isNeedToInit) {
            initMoreMenuItems()
            isNeedToInit = false
        }
    }

    /**
     * Searches only the bottom bar list and skips items with a null graphId. For example,
     * R.id.orders_graph gives true, while R.id.news_graph gives false because it sits in the More
     * list.
     */
    fun checkOnExistInMenu(graphId: Int): Boolean {
        currentMenuItems.forEach { menuItem ->
            menuItem.graphId?.let {
                if (it == graphId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Marks every More item as not primary and disables ideas and history until
     * reInitMoreMenuItems turns them back on. It also appends entries, so calling it directly a
     * second time adds them again.
     */
    fun initMoreMenuItems() {
        moreMenuItems.forEach { menuItem ->
            when (menuItem.graphId) {
                R.id.ideas_graph -> menuItem.isEnable = false
                R.id.ideas_tablet_graph -> menuItem.isEnable = false
                R.id.operations_history_graph -> menuItem.isEnable = false
            }
            menuItem.isPrimaryScreen = false
        }

        // WEB is added only when more_link is not empty; its label comes from more_menu.
        if (resources.getString(R.string.more_link) != "")
            moreMenuItems.add(
                MenuItem(
                    ScreenType.WEB,
                    resources.getString(R.string.more_menu),
                    R.drawable.icon_web,
                    null
                )
            )

        if (UIExtension.getResString(R.string.arqa) == "absolut")
            moreMenuItems.add(
                MenuItem(
                    ScreenType.HELP,
                    resources.getString(R.string.more_menu_help),
                    R.drawable.selector_video_instructions,
                    null
                )
            )

        // EXIT is appended on every call, after WEB and HELP, so it ends up last in the More list.
        moreMenuItems.add(
            MenuItem(
                ScreenType.EXIT,
                resources.getString(R.string.nav_logout),
                R.drawable.selector_exit,
                null
            )
        )
    }

    /**
     * Sets isEnable from current service state and can be called again whenever availability
     * changes; it leaves list contents and isPrimaryScreen alone. Koin must be started with both
     * services registered, or GlobalContext.get() throws.
     */
    fun reInitMoreMenuItems() {
        moreMenuItems.forEach { menuItem ->
            when (menuItem.graphId) {
                R.id.ideas_graph,
                R.id.ideas_tablet_graph -> menuItem.isEnable =
                    GlobalContext.get().get<IInvestIdeasService>().isInvestIdeasAvailable
                R.id.operations_history_graph -> menuItem.isEnable =
                    GlobalContext.get().get<IOperationsHistoryService>().isOperationHistoryAvailable()
            }
        }
    }

    /**
     * Pushes one BadgeCounters snapshot into both lists. Items with no matching graphId keep their
     * previous countMessage instead of being reset to zero.
     */
    fun updateCount(badgeCounters: BadgeCounters) {
        currentMenuItems.forEach { menuItem ->
            updateMenuItemCount(menuItem, badgeCounters)
        }
        moreMenuItems.forEach { menuItem ->
            updateMenuItemCount(menuItem, badgeCounters)
        }
    }

    /**
     * With ideaCounter 3, both the phone and tablet ideas items get 3. Items such as MARKET,
     * SYSTEM_MESSAGE or any null-graph entry are left untouched.
     */
    fun updateMenuItemCount(menuItem: MenuItem, badgeCounters: BadgeCounters) {
        when (menuItem.graphId) {
            R.id.ideas_graph,
            R.id.ideas_tablet_graph -> {
                menuItem.countMessage = badgeCounters.ideaCounter
            }
            R.id.mnp_graph -> {
                menuItem.countMessage = badgeCounters.instructionCounter
            }
            R.id.broker_message_graph -> {
                menuItem.countMessage = badgeCounters.brokerMessageCounter
            }
        }
    }
}
