/*
 * Shows one instrument's parameter names and current values as a horizontal list. On view creation
 * it passes the instrument code and an optional parameter list from the arguments to the view
 * model. It then attaches the adapter, submits every list the view model posts, and asks for a
 * first build. The instrument is set before the parameters because the parameter lookup and the
 * list build both read it.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.BaseFragment
import com.solnerix.quikandroidx.databinding.ParamDetailsFrameBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.recycler.ParamDetailsAdapter
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.recycler.ParamDiffUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstrumentParamDetailsFragment() : BaseFragment<InstrumentParamDetailsViewModel, ParamDetailsFrameBinding>(){
    override val viewModel: InstrumentParamDetailsViewModel by viewModel()
    override var isRegisterBackPressedCallback: Boolean = false
    var adapter: ParamDetailsAdapter? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = ParamDetailsFrameBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments no instrument is set, so the view model posts nothing and the list
        // stays empty.
        if(arguments != null) {
            if (requireArguments().containsKey("CS_CODE")) {
                requireArguments().getString("CS_CODE")?.let { viewModel.setSecModel(it) }
            }

            // An explicit list replaces the configured names and posts a new list at once;
            // setParams loads the names configured for the instrument's type but posts nothing.
            if(requireArguments().containsKey("param")) {
                requireArguments().getStringArrayList("param")?.let { viewModel.setParamModel(it) }
            } else {
                viewModel.setParams()
            }
        }

        val inflater = layoutInflater
        val diffUtils = ParamDiffUtils()
        adapter = ParamDetailsAdapter(inflater, diffUtils)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)

        viewModel.updateAdapterLD.observe(viewLifecycleOwner, Observer { list ->
            adapter?.submitList(list)
        })

        // Needed for the setParams path, which builds no list, and it runs after the observer is
        // attached.
        viewModel.updateAdapter()
    }

    /**
     * The view model rebuilds and posts the list right away.
     */
    fun updateParams(list: ArrayList<String>) {
        viewModel.setParamModel(list)
    }
}
