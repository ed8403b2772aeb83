package com.solnerix.quikandroidx.ui.main.more.ideas

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters.IdeasFiltersBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.IdeaFragment
import com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet.IdeasTabletFragment
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeaItem
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasAdapter
import com.solnerix.quikandroidx.ui.main.orders.newOrder.NewOrderDialogFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The ideas list with its tabs, favourites and their removal, on a phone and a tablet; an
 * idea's details; the market filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IdeasTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().useAsJvmTrustStore().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = MainScreen(server)

    @After
    fun tearDown() = app.close()

    private fun IdeasFragment.ideas() =
        (view!!.findViewById<RecyclerView>(R.id.ideasRV).adapter as IdeasAdapter).currentList.filterIsInstance<IdeaItem>()

    private fun openIdeas(): IdeasFragment {
        app.signIn().openMoreEntry(1)
        val ideas = app.screen<IdeasFragment>()
        // the list takes the ideas once a second (sample on the main looper): let its clock run
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ideas.ideas().size == 2 }
        return ideas
    }

    /** The action button's word is [word] and reads on the button's fill (a button word: 3:1, as large text). */
    private fun assertReadsOnItsFill(button: TextView, word: String) {
        assertEquals(word, button.text.toString())
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, button.backgroundTintList!!.defaultColor) >= 3)
    }

    @Test
    fun listsTheActiveIdeasKeepsAFavouriteAndRemovesIt() {
        var ideas = openIdeas()
        assertEquals(setOf("1", "2"), ideas.ideas().map { it.content.ideaID }.toSet())
        // the closed-ideas tab shares the row with the other two
        val tabs = ideas.view!!.findViewById<RadioGroup>(R.id.ideasTypeSelector)
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tabs.childCount == 3 }
        assertInWindow(*(0 until 3).map { tabs.getChildAt(it) }.toTypedArray())
        assertFalse(MainScreen.onScreen(ideas.view!!.findViewById(R.id.ivEmptyIcon)))
        // new ideas carry the unread badge
        assertEquals(listOf(true, true), ideas.ideas().map { it.content.ideaBadge })
        // in its row, the badge stands on the title's line before it and the arrow at the row's end
        val row = ideas.view!!.findViewById<RecyclerView>(R.id.ideasRV).findViewHolderForAdapterPosition(0)!!.itemView
        val (badge, title, arrow) = listOf(R.id.ideaBadge, R.id.ideaTitle, R.id.ideaArrow)
            .map { Rect().apply { row.findViewById<View>(it).getGlobalVisibleRect(this) } }
        assertTrue("$badge $title $arrow", badge.right <= title.left && badge.top < title.bottom && title.right <= arrow.left && arrow.top < title.bottom)

        // as a tap on the row does
        val first = ideas.ideas().first { it.content.ideaID == "1" }.content
        ideas.onClick(first, 0)
        val idea = app.screen<IdeaFragment>()
        app.waitFor { MainScreen.texts(idea.view).any { it.contains("Output growth and stable costs") } }
        // the options panel lists the idea with its buy button
        val panel = idea.view!!.findViewById<RecyclerView>(R.id.rv_idea_options_panel)
        app.waitFor { MainScreen.showsRows(panel) && MainScreen.onScreen(panel.findViewById(R.id.btn_action)) }
        // no follow-up idea: no "Новая" link
        assertFalse(MainScreen.onScreen(panel.findViewById(R.id.txt_new_idea)))
        assertReadsOnItsFill(panel.findViewById(R.id.btn_action), "КУПИТЬ")
        // the panel under the idea's text; the instrument's picture (the letters of its code in its place) before its name
        assertTopToBottom(idea.view!!.findViewById(R.id.rv_idea), idea.view!!.findViewById(R.id.view_idea_options_panel))
        val (picture, card, name) = listOf(R.id.imageContainer, R.id.cv_image_box, R.id.txt_instrument_short_name)
            .map { Rect().apply { assertTrue(panel.findViewById<View>(it).getGlobalVisibleRect(this)) } }
        assertTrue("$picture $card $name", picture.contains(card) && picture.right <= name.left)
        assertSame(panel.findViewById(R.id.imageContainer), panel.findViewById<View>(R.id.tv_instrument_first_later_name).parent)
        idea.view!!.findViewById<View>(R.id.btn_favorite).performClick()

        app.navController.popBackStack()
        ideas = app.screen()
        ideas.view!!.findViewById<View>(R.id.tab_ideas_favorite).performClick()
        app.waitFor { ideas.ideas().map { it.content.ideaID } == listOf("1") }

        ideas.onLongClick(ideas.ideas().single().content, 0)
        app.idle()
        val sheet = ideas.childFragmentManager.fragments.filterIsInstance<RemoveIdeaBottomSheetDialog>().single()
        sheet.view!!.findViewById<View>(R.id.txt_remove).performClick()
        app.waitFor { ideas.ideas().isEmpty() }
        // the emptied favourites show their empty state
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "Нет избранных идей" in MainScreen.texts(ideas.view) }
        assertInWindow(ideas.view!!.findViewById(R.id.ivEmptyIcon), ideas.view!!.findViewById(R.id.tvEmptyTitle))
    }

    /** Opens the closed idea 3 from the list and taps its new link: its follow-up, idea 1, is shown in its place. */
    private fun followTheClosedIdeasNewLink(ideas: IdeasFragment) {
        val tabs = ideas.view!!.findViewById<RadioGroup>(R.id.ideasTypeSelector)
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tabs.childCount == 3 }
        touch(tabs.getChildAt(2))
        // the closed idea 3, whose follow-up is idea 1
        val rows = ideas.view!!.findViewById<RecyclerView>(R.id.ideasRV)
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ideas.ideas().map { it.content.ideaID } == listOf("3") }
        val at = (rows.adapter as IdeasAdapter).currentList.indexOfFirst { it is IdeaItem }
        app.waitFor { rows.findViewHolderForAdapterPosition(at) != null && MainScreen.showsRows(rows) }
        touch(rows.findViewHolderForAdapterPosition(at)!!.itemView)
        val idea = app.screen<IdeaFragment>()
        val panel = idea.view!!.findViewById<RecyclerView>(R.id.rv_idea_options_panel)
        app.waitFor { "The idea reached its target before the record date." in MainScreen.texts(idea.view) && MainScreen.onScreen(panel.findViewById(R.id.txt_new_idea)) }
        touch(panel.findViewById(R.id.txt_new_idea))
        // the follow-up idea 1 in its place
        app.waitFor { MainScreen.texts(idea.view).any { it.contains("Output growth and stable costs") } }
    }

    @Test
    fun aClosedIdeasNewLinkOpensItsFollowUp() = followTheClosedIdeasNewLink(openIdeas())

    @Test
    fun aNewLinkToAnIdeaSeenBeforeOpensIt() {
        val ideas = openIdeas()
        // idea 1 seen first, then the More tab: the screen closes and the ideas seen stay
        ideas.onClick(ideas.ideas().first { it.content.ideaID == "1" }.content, 0)
        app.waitFor { MainScreen.texts(app.screen<IdeaFragment>().view).any { it.contains("Output growth and stable costs") } }
        touch(app.activity.findViewById(R.id.more_graph))
        app.openMoreEntry(1)
        followTheClosedIdeasNewLink(app.screen())
    }

    @Test
    fun anIdeasActionOpensTheNewOrderInTheOrdersTab() {
        val ideas = openIdeas()
        ideas.onClick(ideas.ideas().first { it.content.ideaID == "2" }.content, 0)
        val idea = app.screen<IdeaFragment>()
        // the buy/sell row of the options panel, as the user taps it
        val panel = idea.view!!.findViewById<RecyclerView>(R.id.rv_idea_options_panel)
        app.waitTicking { MainScreen.onScreen(panel.findViewById(R.id.btn_action)) }
        assertReadsOnItsFill(panel.findViewById(R.id.btn_action), "ПРОДАТЬ")
        panel.findViewById<View>(R.id.btn_action).performClick()
        app.screen<BaseNewOrderFragment>()
        assertEquals(R.id.orders_graph, app.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }

    @Test
    fun showsOnlyTheIdeasOfTheChosenMarkets() {
        val ideas = openIdeas()
        IdeasFiltersBottomSheetDialogFragment.open(ideas.childFragmentManager, Bundle())
        app.idle()
        val sheet = ideas.childFragmentManager.fragments.filterIsInstance<IdeasFiltersBottomSheetDialogFragment>().single()
        app.waitFor { sheet.adapter.currentList.size == 2 }
        // leaving one market out: the demo ideas belong to neither market group
        sheet.adapterListener!!.onClick(sheet.adapter.currentList[0].content, 0)
        app.idle()

        app.waitFor { ideas.ideas().isEmpty() }
    }

    @Test
    // a sandbox of its own (its instrumented packages differ): MainHelper builds the More entries, phone or
    // tablet, once per sandbox
    @Config(
        qualifiers = "sw600dp-w800dp-h1280dp-port",
        instrumentedPackages = ["com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet"]
    )
    fun onATabletTheTappedIdeasDetailLiesBesideTheList() {
        app.signIn().openMoreEntry(1)
        val ideas = app.screen<IdeasTabletFragment>()
        val list = ideas.view!!.findViewById<RecyclerView>(R.id.ideasListRV)
        app.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (list.adapter as IdeasAdapter).currentList.filterIsInstance<IdeaItem>().size == 2
        }
        val first = (list.adapter as IdeasAdapter).currentList.indexOfFirst { it is IdeaItem && it.content.ideaID == "1" }
        app.waitFor { list.findViewHolderForAdapterPosition(first) != null }
        val row = list.findViewHolderForAdapterPosition(first)!!.itemView
        assertFalse(MainScreen.onScreen(ideas.view!!.findViewById(R.id.ivEmptyIcon)))

        row.performClick()
        app.waitFor { "Output growth and stable costs support the target price." in MainScreen.texts(ideas.view) }
        app.idle()
        val detail = ideas.view!!.findViewById<View>(R.id.aboutIdeaCL)
        assertInWindow(row, detail, ideas.view!!.findViewById(R.id.aboutIdeaText), ideas.view!!.findViewById(R.id.buyBtn))
        // side by side: the detail pane covers no row of the list
        val (rowRect, detailRect) = listOf(row, detail).map { Rect().apply { it.getGlobalVisibleRect(this) } }
        assertTrue("$rowRect $detailRect", rowRect.right <= detailRect.left)
        assertFalse(MainScreen.onScreen(ideas.view!!.findViewById(R.id.ivEmptyIcon)))
        // the badges' values read on their blocks, which the New picture leaves alone
        val badges = ideas.view!!.findViewById<RecyclerView>(R.id.ideasBadgesRV1)
        assertTrue(MainScreen.showsRows(badges))
        for (badge in (0 until badges.childCount).map { badges.getChildAt(it) }) {
            val block = (badge.background as BitmapDrawable).bitmap.getPixel(0, 0)
            val value = badge.findViewById<TextView>(R.id.badgeVal)
            assertTrue("${value.text}", ColorUtils.calculateContrast(value.currentTextColor, block) >= 4.5)
            assertFalse(MainScreen.onScreen(badge.findViewById(R.id.imageView16)))
        }
    }

    @Test
    @Config(
        qualifiers = "sw600dp-w800dp-h1280dp-port",
        instrumentedPackages = ["com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet"]
    )
    fun onATabletEachIdeasBuyButtonOpensThatIdeasOrder() {
        app.signIn().openMoreEntry(1)
        val ideas = app.screen<IdeasTabletFragment>()
        val list = ideas.view!!.findViewById<RecyclerView>(R.id.ideasListRV)
        /** Taps the idea's row, then its buy button, and closes the order dialog; gives the dialog's instrument. */
        fun buy(id: String): String {
            val at = { (list.adapter as IdeasAdapter).currentList.indexOfFirst { it is IdeaItem && it.content.ideaID == id } }
            app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.findViewHolderForAdapterPosition(at()) != null }
            list.findViewHolderForAdapterPosition(at())!!.itemView.performClick()
            app.idle()
            ideas.view!!.findViewById<View>(R.id.buyBtn).performClick()
            var dialog: NewOrderDialogFragment? = null
            app.waitFor { dialog = ideas.childFragmentManager.fragments.filterIsInstance<NewOrderDialogFragment>().singleOrNull(); dialog != null }
            dialog!!.dismiss()
            app.idle()
            return dialog!!.requireArguments().getString("CS_CODE")!!
        }
        assertTrue(buy("1").endsWith("NRGY"))
        // the second idea's button opens the second idea's order, not the first one's again
        assertTrue(buy("2").endsWith("TLCM"))
    }
}
