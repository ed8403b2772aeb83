/*
 * Shows a checkable list of market parameters for one bookmark, backed by an AddParamViewModel
 * that Koin builds from the bookmark name, offering flag and dialog flag in the arguments. In
 * onCreate, the "FROM_DIALOG" argument sets fromDialog, which later turns off the options menu,
 * app bar settings and custom toolbar, and "PARAM_MODELS" seeds the selection. onViewCreated
 * builds the adapter and observes the view model's item list. Each tap toggles that parameter in
 * the view model and then tells a parent fragment that implements AddParamListener. A host can
 * also push search text or a new selection, or read the current selection, through the public
 * methods.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentAddParamBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.toLowercase

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class AddParamFragment : BaseFragmentWithAppBar<AddParamViewModel, FragmentAddParamBinding>() {

    private var adapter: AddBookmarkParamsAdapter? = null
    override var isSearchAvailable: Boolean = true

    /**
     * The view model is created on first access of viewModel, which can happen as early as
     * onCreate. Arguments must already be set by then, because requireArguments throws without
     * them.
     */
    private val viewModelDelegate: Lazy<AddParamViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, AddParamViewModel::class, {
            ViewModelOwner.from(
                this,
                this
            )
        }) {
            // The order must match the first three constructor parameters of AddParamViewModel.
            // Missing keys give an empty name and false flags.
            parametersOf(
                requireArguments().getString("BOOKMARK_NAME", "") ?: "",
                requireArguments().getBoolean("IS_OFFERING_SEC", false),
                requireArguments().getBoolean("FROM_DIALOG", false)
            )
        }
    }

    override val viewModel: AddParamViewModel
        get() = viewModelDelegate.value

    private var listener: AddParamListener? = null
    /**
     * This is set in onCreate, before onCreateOptionsMenu, setAppBarSettings and onViewCreated
     * read it.
     */
    private var fromDialog = false

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentAddParamBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment is taken as listener. When no parent implements the interface,
        // taps only update the view model.
        if (parentFragment is AddParamListener) {
            listener = parentFragment as AddParamListener
        }
    }

    private fun initAdapter() {

        adapter = AddBookmarkParamsAdapter(fromDialog).apply {
            setListener(
                object : QBaseItemListener<AddBookmarkParamContent> {
                    override fun onClick(result: AddBookmarkParamContent, position: Int) {
                        // The toggle runs before the parent is notified, so a parent that calls
                        // getCurrentSelectParams from onChangeAddParams already sees the new
                        // state.
                        viewModel.onChangeCheckedParam(result.paramId)
                        this@AddParamFragment.listener?.onChangeAddParams()
                    }
                }
            )
        }

        binding?.idAddListParam?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.setHasFixedSize(true)
            it.itemAnimator = null
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)?.let { drawable ->
                it.addItemDecoration(QDividerDecorator(drawable).apply {
                    // Dividers are inset 10 dp on each side.
                    setLeftPadding(UIExtension.dpToPx(10))
                    setRightPadding(UIExtension.dpToPx(10))
                })
            }
            it.adapter = adapter
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.let { it ->
                if (it.containsKey("FROM_DIALOG")) {
                    fromDialog = it.getBoolean("FROM_DIALOG")
                }
                if (it.containsKey("PARAM_MODELS")) {
                    // A null list becomes an empty selection. If reInit runs later, this selection
                    // is kept only when the screen comes from a dialog with an empty bookmark
                    // name. Otherwise initParamModelsForBookmark replaces it.
                    viewModel.initSelectParams(it.getStringArrayList("PARAM_MODELS") ?: arrayListOf())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // In dialog mode there is no menu or search view, so search text can only arrive through
        // setSearchQuery.
        if (!fromDialog) {
            inflater.inflate(R.menu.menu_add_param, menu)
            initSearchViewItem(menu, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) { else -> super.onOptionsItemSelected(item) }
    }

    override fun setAppBarSettings() {
        if (fromDialog) {
            return
        }
        super.setAppBarSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initAdapter()
        binding?.idHeader?.visibility = View.GONE
        // Each posted list replaces the adapter's items as a whole.
        viewModel.showBookmarksParamLD.observe(viewLifecycleOwner, Observer {
            adapter?.items = it
        })
    }

    override fun onDestroyView() {
        // The config service saves each time the view is torn down, before the base class cleanup
        // runs.
        viewModel.save()
        super.onDestroyView()
    }

    private fun initToolbar() {
        if (fromDialog) {
            return
        }
        getAppBarProvider()?.setCustomToolbarView(R.layout.toolbar_title)?.let {
            (it as? TextView)?.text = getString(R.string.toolbar_add_param)
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    fun onChangeParams() {
        // Reloads the bookmark, parameters and selection from the services, then reposts the list.
        viewModel.reInit()
    }

    override val hintTest: String
        get() = UIExtension.getResString(R.string.tablet_search_hint)

    override fun onSearchQuery(query: String) {
        // The view model matches the query against lowercased names, so lowering it here makes the
        // search case-insensitive.
        val searchQ = query.toLowercase()
        viewModel.searchQuery = searchQ
    }

    fun setSearchQuery(searchQuery: String) {
        // Unlike onSearchQuery, this does not lowercase the text, so uppercase letters in it will
        // not match.
        viewModel.searchQuery = searchQuery
    }

    fun onNewSelectParams(param: ArrayList<String>) {
        viewModel.initSelectParams(param)
    }

    fun getCurrentSelectParams(): ArrayList<String> {
        // Returns the view model's list object itself, so it follows later toggles until
        // initSelectParams or reInit assigns a new list.
        return viewModel.selectParam
    }
}
