/*
 * Shows ideas in active, favorite and closed tabs, each with its own IdeasAdapter, plus a search
 * field and a filter button. The view model publishes an IdeasState through LiveData; showIdeas
 * uses IdeasGenerator to build the list for the selected tab and hands it to the adapter picked by
 * the state's status, then restores scroll and the empty view. Tab changes, search edits, filter
 * changes and removals are all passed back to the view model, which answers with new states. The
 * selected tab and each tab's scroll position are held in LifetimeProperty fields, and
 * onViewCreated reads them back.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.extensions.addTab
import com.solnerix.qui.extensions.getSelectedTabPosition
import com.solnerix.qui.extensions.getTabCount
import com.solnerix.qui.extensions.removeTabAt
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentIdeasBinding
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters.IdeasFiltersBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters.IdeasFiltersBottomSheetListener
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.CommonIdeaContent
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.CommonIdeaItem
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeaContent
import com.solnerix.quikandroidx.ui.main.more.ideas.recycler.IdeasAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * Acts as listener for item clicks, the remove-idea dialog and the filters sheet, so all three
 * report back here.
 */
class IdeasFragment : BaseFragmentWithAppBar<IdeasViewModel, FragmentIdeasBinding>(),
    QBaseItemListener<CommonIdeaContent>,
    RemoveIdeaBottomSheetDialog.RemoveIdeaListener,
    IdeasFiltersBottomSheetListener {

    /**
     * Stays null until onCreateOptionsMenu runs, so initFiltersIcon does nothing before the menu
     * exists.
     */
    internal var spinner: ImageButton? = null
    var filterMenu: MenuItem? = null

    /**
     * The adapters are created with the fragment, not the view. A tab switch only swaps which one
     * the RecyclerView shows, so each keeps its last submitted list.
     */
    private val activeAdapter: IdeasAdapter = IdeasAdapter()
    private val favoriteAdapter: IdeasAdapter = IdeasAdapter()
    private val closedAdapter: IdeasAdapter = IdeasAdapter()

    override val viewModel: IdeasViewModel by koinNavGraphViewModel(R.id.more_graph)

    val generator = IdeasGenerator()

    /**
     * Tab index: 0 active, 1 favorite, 2 closed, as mapped in getAdapterByIndex.
     */
    var selectedTab: LifetimeProperty<Int?> = LifetimeProperty("IdeasFragment", "selectedTab", 0)

    // First completely visible item position for each tab
    var scrolledPosition: LifetimeProperty<HashMap<Int, Int>?>
            = LifetimeProperty("IdeasFragment", "scrollPosition", hashMapOf())

    /**
     * Keeps true unless the arguments hold the key, and decides whether the back button is shown.
     */
    private var isPrimaryScreen: Boolean = true

    override fun isBackButtonVisible(): Boolean = !isPrimaryScreen

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentIdeasBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The containsKey check keeps the default true when the key is absent, so getBoolean's
        // fallback of false is never used.
        arguments?.apply {
            if (containsKey("IS_PRIMARY_SCREEN")) {
                getBoolean("IS_PRIMARY_SCREEN", false).let {
                    isPrimaryScreen = it
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_ideas, menu)

        filterMenu = menu.findItem(R.id.action_filter)
        spinner = filterMenu?.actionView?.findViewById<View>(R.id.spinnerFilterOrder) as ImageButton
        // The sheet is opened in childFragmentManager, which makes this fragment, an
        // IdeasFiltersBottomSheetListener, its parent.
        spinner?.setOnClickListener {
            val args = Bundle()
            args.putString(
                "TITLE",
                UIExtension.getResString(R.string.show_ides)
            )
            IdeasFiltersBottomSheetDialogFragment.open(
                childFragmentManager,
                args
            )
        }

        // Runs after spinner is assigned so the new button shows the current filter state at once.
        initFiltersIcon()
    }

    /**
     * The view model reapplies filters first, so the icon reads the updated default check.
     */
    override fun onFilterChange() {
        viewModel.onFiltersChange()
        initFiltersIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.viewEmptyContainer?.visibility = View.GONE
        if (viewModel.isEmptyList().not()) binding?.viewEmptyContainer?.visibility = View.GONE

        // Order matters: initAdapters gives the RecyclerView its layout manager, and initTabs must
        // attach its listener before the saved tab is reselected below.
        initToolbar()
        initSearch("")

        initAdapters()

        initTabs()

        initRVListener()

        // Reselecting the saved tab fires the checked-change listener when the selection differs,
        // which swaps the adapter, restores scroll and informs the view model.
        selectedTab.value?.let { position ->
            binding?.ideasTypeSelector?.setSelectedTabPosition(position)
        }

        // Each observer clears its LiveData after handling it, and the null check skips values
        // that carry nothing.
        viewModel.getShowIdeasLD().observe(viewLifecycleOwner) {
            it?.apply {
                showIdeas(this)

                viewModel.getShowIdeasLD().clear()
            }
        }

        viewModel.getShowSearchLD().observe(viewLifecycleOwner) {
            it?.apply {
                showSearch(this)

                viewModel.getShowSearchLD().clear()
            }
        }

        viewModel.getShowClosedIdeaState().observe(viewLifecycleOwner) {
            it?.apply {
                showClosedIdeaState(this)

                viewModel.getShowClosedIdeaState().clear()
            }
        }
    }

    /**
     * Opens the detail screen for the tapped idea; the view model hears of the click even if the
     * idea is not found, in which case navigation is skipped.
     */
    override fun onClick(result: CommonIdeaContent, position: Int) {
        val content = result as IdeaContent

        // The elvis binds before &&, so IS_UPDATE is true only for status 1 items whose local
        // params exist and are flagged as a server update.
        val isUpdate = content.currentFilterStatus == 1
                && viewModel.getLocalParamsForIdea(content.ideaID)?.isServerUpdate ?: false

        viewModel.onIdeaClick(content.ideaID)
        val idea = viewModel.getIdeaById(content.ideaID) ?: return

        val args = Bundle()
        args.putString("IDEA_ID", idea.ideaID)
        args.putString("TITLE", idea.title)
        args.putString("OPERATION", idea.operation)
        args.putBoolean("IS_UPDATE", isUpdate)

        findNavController().navigate(R.id.ideaFragment, args)
    }

    /**
     * A long press asks for confirmation; a confirmed removal comes back through removeIdea.
     */
    override fun onLongClick(result: CommonIdeaContent, position: Int) {
        val content = result as IdeaContent

        val dialogAragument = Bundle()
        dialogAragument.putString("IDEA_ID", content.ideaID)

        RemoveIdeaBottomSheetDialog()
            .show(
                childFragmentManager,
                dialogAragument
            )
    }

    override fun removeIdea(ideaId: String) {
        viewModel.onRemoveIdeaInFavorite(ideaId)
    }

    /**
     * Reads selectedTab, so it must be updated before this is called; any value other than 1 or 2,
     * null included, gives the active adapter.
     */
    private fun getAdapterByIndex(): IdeasAdapter =
        when (selectedTab.value) {
            1 -> favoriteAdapter
            2 -> closedAdapter
            else -> activeAdapter
        }


    private fun initAdapters() {
        initRV()

        activeAdapter.setListener(this)
        closedAdapter.setListener(this)
        favoriteAdapter.setListener(this)

        binding?.ideasRV?.adapter = activeAdapter
    }

    /**
     * A plain icon marks default filters, a blue one marks custom filters.
     */
    private fun initFiltersIcon() {
        spinner?.setImageResource(
            if (viewModel.isDefaultFilters())
                R.drawable.icon_filters
            else
                R.drawable.icon_filters_blue
        )
    }

    /**
     * With itemAnimator null, list replacements show no change animations; dividers are inset 10dp
     * on each side.
     */
    private fun initRV() {
        binding?.ideasRV?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
            addItemDecoration(QDividerDecorator().apply {
                setLeftPadding(UIExtension.dpToPx(10))
                setRightPadding(UIExtension.dpToPx(10))
            })
        }
    }

    /**
     * Records, per tab, the first fully visible item: scrolling tab 1 until item 7 is fully at the
     * top stores {1=7}, which scrollToSavedPosition reuses.
     */
    private fun initRVListener() {
        binding?.ideasRV?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition().let {
                    scrolledPosition.value?.set(selectedTab.value ?: 0, it)
                }
            }
        })
    }

    /**
     * Detaching the watcher around setText keeps this text from being sent back to the view model
     * as a user query; the cursor is placed at the end.
     */
    private fun initSearch(searchQuery: String) {
        binding?.searchIdeasET?.apply {
            removeTextChangedListener(textWatcher)
            setText(searchQuery)
            setSelection(searchQuery.length)
            addTextChangedListener(textWatcher)

            searchQuery.isNullOrEmpty().apply {
                setSearchImageVisibility(this)
                setSearchClearImageVisibility(this.not())
            }
        }

        // Clearing goes through the watcher, so the view model receives an empty query.
        binding?.searchClear?.setOnClickListener {
            binding?.searchIdeasET?.setText("")
        }
    }

    /**
     * afterTextChanged sends every edit to the view model; onTextChanged shows the clear button
     * only while text is present.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding?.searchIdeasET?.text.toString().apply {
                viewModel.onSearchQueryChange(this)
                isNullOrEmpty().apply {
                    setSearchImageVisibility(this)
                    setSearchClearImageVisibility(this.not())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s?.toString() ?: ""
            binding?.searchClear?.apply {
                visibility = if (text.isEmpty().not()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setSearchImageVisibility(visibility: Boolean) {
    }

    private fun setSearchClearImageVisibility(visibility: Boolean) {
    }

    /**
     * Inside the listener the tab is stored before getAdapterByIndex reads it; the view model is
     * told last, and its new state arrives through getShowIdeasLD.
     */
    private fun initTabs() {
        binding?.ideasTypeSelector?.apply {
            setOnCheckedChangeListener { group, _ ->
                group.getSelectedTabPosition().apply {
                    selectedTab.value = this

                    binding?.ideasRV?.adapter = getAdapterByIndex()

                    scrollToSavedPosition()

                    viewModel.onSelectStatusChange(this)
                }
            }
        }
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.text =
            getString(R.string.ideas_title)
    }

    /**
     * A tab with no saved entry scrolls to position 0.
     */
    private fun scrollToSavedPosition() {
        scrolledPosition.value?.get(selectedTab.value ?: 0).apply {
            binding?.ideasRV?.scrollToPosition(this ?: 0)
        }
    }

    /**
     * The closed tab is always index 2; the count guards stop it being added twice or removing
     * another tab.
     */
    private fun showClosedIdeaState(status: Boolean) {
        binding?.ideasTypeSelector?.apply {
            if (status) {
                if (getTabCount() < 3)
                    addTab(UIExtension.getResString(R.string.ideas_closed))
            } else {
                if (getTabCount() > 2)
                    removeTabAt(2)
            }
        }
    }

    /**
     * Shows the search bar, then the empty view only for an empty list. With no query the search
     * bar becomes INVISIBLE, keeping its space.
     */
    private fun showEmptyIdeas(searchQuery: String, isEmptyIdea: Boolean) {
        binding?.viewSearch?.visibility = View.VISIBLE
        binding?.viewEmptyContainer?.apply {
            visibility = if (isEmptyIdea) View.VISIBLE else View.GONE
        }

        if (isEmptyIdea.not()) return

        if (searchQuery.isEmpty())
            binding?.viewSearch?.visibility = View.INVISIBLE

        val currentStatus = binding?.ideasTypeSelector?.getSelectedTabPosition()

        binding?.apply {
            // Tab 1 without a query gets the favorite icon, its own title and a subtitle; with a
            // query, or on other tabs, the generic icon and no subtitle are shown.
            if (currentStatus == 1) {
                if (searchQuery.isEmpty())
                    ivEmptyIcon.setImageResource(R.drawable.icon_ideas_favorite_big)
                else
                    ivEmptyIcon.setImageResource(R.drawable.icon_ideas_big)
                tvEmptyTitle.text =
                    if (searchQuery.isNotEmpty())
                        UIExtension.getResString(R.string.ideas_empty_search)
                    else UIExtension.getResString(R.string.empty_f_ideas)

                if (searchQuery.isNotEmpty())
                    tvEmptySubTitle.visibility = View.GONE
                else tvEmptySubTitle.visibility = View.VISIBLE
            } else {
                ivEmptyIcon.setImageResource(R.drawable.icon_ideas_big)
                tvEmptyTitle.text = if (searchQuery.isNotEmpty())
                    UIExtension.getResString(R.string.ideas_empty_search)
                else UIExtension.getResString(R.string.empty_ideas)
                tvEmptySubTitle.visibility = View.GONE
            }
        }
    }

    /**
     * The list is built for the tab now selected but submitted to the adapter named by the state's
     * status. With no binding the list is null and the empty view is not shown.
     */
    private fun showIdeas(ideasState: IdeasState) {
        val ideas = binding?.ideasTypeSelector
            ?.getSelectedTabPosition()
            ?.let {
                generator.getIdeas(it, ideasState.ideas, ideasState.params, ideasState.settings)
            }

        submitList(ideas, ideasState.status) {
            scrollToSavedPosition()

            showEmptyIdeas(
                ideasState.settings.searchQuery,
                ideas?.isEmpty() ?: false
            )
        }
    }

    private fun showSearch(searchQuery: String) {
        initSearch(searchQuery)
    }

    /**
     * Status is matched as a string: "1" favorite, "2" closed, anything else, null included,
     * active. The callback runs once the adapter has taken the list, so scroll and empty view see
     * the new items.
     */
    private fun submitList(data: List<CommonIdeaItem>?, status: String?, onSubmitCallback: () -> Unit = {}) {
        when(status) {
            "1" -> favoriteAdapter.submitList(data) { onSubmitCallback() }
            "2" -> closedAdapter.submitList(data) { onSubmitCallback() }
            else -> activeAdapter.submitList(data) { onSubmitCallback() }
        }
    }
}
