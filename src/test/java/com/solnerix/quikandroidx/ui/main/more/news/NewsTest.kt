/*
 * Drives the app under Robolectric on a 411×891 dp screen. One stub server serves every test in
 * the class, while each test builds and closes its own MainScreen. The test signs in, opens More
 * entry 0, waits for the news adapter and compares its four titles in order. It then calls the
 * fragment's click handler with the first item's newsID. Finally it checks that the item screen
 * shows its body and places title, date and body in the window, top to bottom.
 */
package com.solnerix.quikandroidx.ui.main.more.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.news.news_body.NewsItemFragment
import com.solnerix.quikandroidx.ui.main.more.news.recycler.NewsAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The news list, newest first; reading one item, whose body the app asks for. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NewsTest {

    companion object {
        /**
         * lateinit because JUnit runs startServer before it builds any test instance; reading the
         * server earlier throws.
         */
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

    /**
     * Built each time JUnit creates the instance for a test, which happens after startServer, so
     * server is already initialised here.
     */
    private val app = MainScreen(server)

    @After
    fun tearDown() = app.close()

    @Test
    fun listsTheNewsAndOpensOne() {
        app.signIn().openMoreEntry(0)
        val news = app.screen<NewsFragment>()
        // The fragment's view must exist and the list's adapter must be a NewsAdapter; otherwise
        // the !! or the cast fails the test.
        val adapter = news.view!!.findViewById<RecyclerView>(R.id.idNewsList).adapter as NewsAdapter
        // The titles are compared only once the adapter holds exactly four entries; a fifth entry
        // would keep the condition false.
        app.waitFor { adapter.currentList.size == 4 }
        assertEquals(
            listOf("North Energy raises its production outlook", "Metals Group board recommends dividends",
                "Currency market: the dollar edges up", "Government bond auction results"),
            adapter.currentList.map { it.content.title }
        )

        // as a tap on the first row does
        news.onNewsClick(adapter.currentList[0].content.newsID)
        val item = app.screen<NewsItemFragment>()
        // Waiting for a phrase of the body, not just for the screen, ensures the body has been
        // shown before the layout is measured.
        app.waitFor { MainScreen.texts(item.view).any { it.contains("exceed the earlier guidance") } }
        // the title first, its date, then the body, all in the window
        val (title, date, body) = listOf(R.id.news_item_title, R.id.date, R.id.news_item_body)
            .map { item.requireView().findViewById<View>(it) }
        assertInWindow(title, date, body)
        assertTopToBottom(title, date, body)
    }
}
