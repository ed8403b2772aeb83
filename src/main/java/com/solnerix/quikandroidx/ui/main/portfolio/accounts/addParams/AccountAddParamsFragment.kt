/*
 * Shows a searchable list of additional account parameters for one client code. The view model is
 * built through Koin from the "CLIENT_CODE" argument. The view is set up in onViewCreated: the
 * adapter callbacks go to onButtonInfoClick and onParamClick, the view model's paramsListLD feeds
 * the adapter, and a first load runs with the current search text. Each search query is
 * lowercased, stored and sent to updateList again. An info tap fetches the parameter by id and
 * shows its name and description in an alert. A row tap toggles the id in the selection through
 * setAccountParams.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentAccountAddParamBinding
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler.AccountAddParamContent
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler.AccountAddParamListener
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler.AccountAddParamsAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension

import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountAddParamsFragment :
    BaseFragmentWithAppBar<AccountAddParamsViewModel, FragmentAccountAddParamBinding>() {
    
    /**
     * If the arguments or the key are absent, an empty string is passed as the client code.
     */
    override val viewModel: AccountAddParamsViewModel by viewModel { parametersOf(arguments?.getString("CLIENT_CODE", "") ?: "") }
    override var isSearchAvailable: Boolean = true
    /**
     * This holds the lowercased query. It starts empty, so the first updateList call gets "".
     */
    private var searchText = ""
    private var accountAddParamAdapter = AccountAddParamsAdapter()
    
    override val hintTest: String
        get() = UIExtension.getResString(R.string.tablet_search_hint)
    
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentAccountAddParamBinding.inflate(inflater, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        
        // A fresh adapter is made for each created view, so the list never binds to one kept from
        // an earlier view.
        accountAddParamAdapter = AccountAddParamsAdapter()
        accountAddParamAdapter.setListener(
            object : AccountAddParamListener {
                override fun onInfoClick(result: AccountAddParamContent) {
                    onButtonInfoClick(result.paramId)
                }
                
                override fun onClick(result: AccountAddParamContent, position: Int) {
                    onParamClick(result.paramId)
                }
                
            },
        )
        binding?.rvAccountParams?.adapter = accountAddParamAdapter
        // The divider is inset by 10 dp on each side, converted to pixels.
        binding?.rvAccountParams?.addItemDecoration(
            QDividerDecorator().apply {
                setLeftPadding(UIExtension.dpToPx(10))
                setRightPadding(UIExtension.dpToPx(10))
            },
        )
        
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // Each emitted list replaces the adapter contents.
        viewModel.paramsListLD.observe(viewLifecycleOwner) { list ->
            accountAddParamAdapter.submitList(list)
        }
        
        lifecycleScope.launch {
            viewModel.updateList(searchText)
        }
    }
    
    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.apply {
            text = UIExtension.getResString(R.string.account_add_params)
        }
    }
    
    fun onButtonInfoClick(paramId: Int) {
        lifecycleScope.launch {
            // For an id the view model cannot resolve, no dialog is shown.
            val param = viewModel.getAccountParamById(paramId) ?: return@launch
            QAlertDialogBuilder(requireContext())
                .setTitle(param.paramName)
                .setBody(param.description)
                .setPositiveButton(R.string.alert_ok)
                .build()
                .show()
        }
    }
    
    // Toggles the parameter in the selection
    fun onParamClick(paramId: Int) {
        // The selection is stored in the config for this client code. Toggling does not resubmit
        // the list.
        val selectedParams = viewModel.selectedParams.toMutableList()
        // toMutableList works on a copy. For example, with selection [3, 7], a tap on 7 gives [3]
        // and a tap on 5 gives [3, 7, 5]. Only then is the result passed back.
        if (selectedParams.contains(paramId)) {
            selectedParams.remove(paramId)
        } else {
            selectedParams.add(paramId)
        }
        viewModel.setAccountParams(selectedParams)
    }
    
    override fun onSearchQuery(text: String) {
        // The default locale is used for lowercasing. Every query starts a new updateList in
        // lifecycleScope.
        this.searchText = text.lowercase(Locale.getDefault())
        lifecycleScope.launch {
            viewModel.updateList(searchText)
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_param, menu)
        initSearchViewItem(menu, false)
    }
}
