/*
 * Base fragment that takes a host activity acting as an additional app bar provider, sets the
 * status bar colour and app bar settings once its view exists, and manages an optional search
 * action view in the options menu. onAttach throws unless the host implements
 * AdditionalAppBarProvider, and onDetach clears the reference. The options menu is kept when
 * created so mainMenu returns it. Tapping the search item toggles its action view. On expansion,
 * initSearchView styles the view, and a runnable posted to the toolbar wires a debounced query
 * flow to onSearchQuery and widens the view.
 */
package com.solnerix.qui.base

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.R
import com.solnerix.qui.extensions.MenuExtension
import com.solnerix.qui.views.appBar.additional.AdditionalAppBarProvider
import com.solnerix.qui.views.appBar.additional.AdditionalAppBarSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseFragmentWithAppBar<VIEW_MODEL : BaseViewModel, VIEW_BINDING : ViewBinding> : BaseFragment<VIEW_MODEL, VIEW_BINDING>(), AdditionalAppBarSettings, MenuExtension {

    /** The host activity, set in [onAttach]; a field without accessors so [getAppBarProvider] stays */
    @JvmField
    protected var appBarProvider: AdditionalAppBarProvider? = null
    /**
     * Last menu passed to onCreateOptionsMenu, null until then and exposed through mainMenu.
     */
    private var menu: Menu? = null
    var searchView: SearchView? = null
    var searchMenuItem: MenuItem? = null
    /**
     * Collector of the current query flow, cancelled and replaced on each createSearchView call so
     * only the newest listener's flow feeds onSearchQuery.
     */
    private var searchQueryJob: Job? = null

    /**
     * When false, initSearchView still looks up searchView but skips all styling.
     */
    open var isSearchAvailable = false

    /**
     * Each child is removed in its own transaction committed synchronously, allowing state loss so
     * removal does not throw after state is saved.
     */
    fun clearAllChildFragments() {
        childFragmentManager.fragments.forEach {
            childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    fun createSearchView(searchView: SearchView) {
        searchView.maxWidth = Int.MAX_VALUE
        // A one-slot buffer with DROP_OLDEST lets tryEmit always succeed without suspending, and a
        // newer text replaces an unread older one.
        val flow = MutableSharedFlow<String>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        searchQueryJob?.cancel()
        // Only text left unchanged for 200 ms reaches onSearchQuery, e.g. typing "a", "ab", "abc"
        // 100 ms apart delivers just "abc". Collection is bound to the view lifecycle, so it must
        // be called while a view exists.
        searchQueryJob = flow
            .debounce(200L)
            .onEach { query -> onSearchQuery(query) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false keeps SearchView's default submit handling, and submitted text is
            // not forwarded to onSearchQuery.
            override fun onQueryTextSubmit(query: String): Boolean = false
            override fun onQueryTextChange(newText: String): Boolean {
                flow.tryEmit(newText)
                return false
            }
        })
    }

    open fun getSearchBackgroundId(): Int = R.drawable.shape_search

    fun initSearchView() {
        // Refreshed from the menu item even when search is unavailable, so it holds the current
        // action view or null.
        searchView = searchMenuItem?.actionView as? SearchView
        if (!isSearchAvailable) return

        // 8 dp in pixels, e.g. density 2.75 gives 22 px, used as both the icon padding and the end
        // margin.
        val padding = (8 * resources.displayMetrics.density).toInt()

        searchView?.apply {
            queryHint = hintTest
            // Styles AppCompat's inner query field with a hint colour, a leading icon, white 16 sp
            // text and a transparent background so the container drawable shows through.
            findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
                .apply {
                    setHintTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.searchHintColor
                        )
                    )
                    setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.icon_search_instruments),
                        null,
                        null,
                        null
                    )

                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                    compoundDrawablePadding = padding

                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))

                    setBackgroundResource(android.R.color.transparent)
                }

            findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
                .apply {
                    setImageResource(R.drawable.icon_search_instruments_clear)
                }

            // The background comes from the overridable getSearchBackgroundId. The cast then
            // assumes a Toolbar parent, and layoutParams is reassigned so the new right margin is
            // applied.
            setBackgroundResource(getSearchBackgroundId())

            (layoutParams as Toolbar.LayoutParams).apply {
                setMargins(leftMargin, topMargin, padding, bottomMargin)
            }.run {
                layoutParams = this
            }

        }
    }

    /**
     * Query hint for the search field, empty by default.
     */
    open val hintTest: String
        get() = ""

    /**
     * With isExpand false, the item is only looked up, and searchView is not refreshed or styled.
     */
    open fun initSearchViewItem(menu: Menu, isExpand: Boolean = true) {
        searchMenuItem = menu.findItem(R.id.searchViewMenuItem)
        if (isExpand) {
            searchMenuItem?.expandActionView()
            initSearchView()
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status bar colour to take effect.
     */
    open fun initStatusBar() {
        requireActivity().window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(ContextCompat.getColor(requireContext(), com.solnerix.qui.R.color.toolbar_color))

        }
    }

    override fun isBackButtonVisible(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AdditionalAppBarProvider) {
            appBarProvider = context
        } else {
            throw RuntimeException("Activity must implement AppBarProvider!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once in onCreate, so an override must already hold its value by then.
        if (needOptionsMenu) setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Stored before onCreateOptionsMainMenu so that mainMenu already returns it.
        this.menu = menu

        onCreateOptionsMainMenu(this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override val mainMenu: Menu?
        get() = menu

    override fun onDetach() {
        super.onDetach()
        appBarProvider = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()
        setAppBarSettings()
    }

    open fun getAppBarProvider(): AdditionalAppBarProvider? = appBarProvider

    open fun setAppBarSettings() {
        // Relies on onAttach having set appBarProvider, and passes this fragment as the settings.
        appBarProvider!!.setAppBarSettings(this)
    }

    open val needOptionsMenu: Boolean = true

    open fun onSearchQuery(text: String) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            (R.id.searchViewMenuItem) -> {

                if (searchMenuItem?.isActionViewExpanded == true) {
                    searchMenuItem?.collapseActionView()
                } else {
                    searchMenuItem?.expandActionView()
                    // The posted runnable runs after initSearchView below, which runs
                    // synchronously. It wires the query listener and stretches the view to
                    // MATCH_PARENT once the toolbar has processed the expansion.
                    appBarProvider?.getAppBarProviderImp()?.toolbar
                        ?.also {
                            it.post {
                                searchView?.let { searchView ->
                                    createSearchView(searchView)

                                    searchView.apply {
                                        (layoutParams as Toolbar.LayoutParams).apply {
                                            width = ViewGroup.LayoutParams.MATCH_PARENT
                                        }.run {
                                            layoutParams = this
                                        }
                                    }
                                }
                            }
                        }

                    initSearchView()
                }
            }
        }
        // The two-argument onOptionsItemSelected supplies the result for every item, the search
        // item included.
        return onOptionsItemSelected(item, this)
    }

}
