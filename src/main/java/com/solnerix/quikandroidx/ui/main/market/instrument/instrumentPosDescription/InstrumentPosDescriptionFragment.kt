/*
 * Shows the position description text for one instrument. onCreate reads the instrument code from
 * the CS_CODE argument. onViewCreated then passes that code to the view model and observes
 * posDescriptionLD, writing each non-null text into the view. The observer resets the LiveData to
 * null after use, so a text is shown once and is not replayed to a recreated view.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentPosDescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnerix.qui.base.BaseFragment
import com.solnerix.quikandroidx.databinding.FragmentPosDescriptionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstrumentPosDescriptionFragment : BaseFragment<InstrumentPosDescriptionViewModel, FragmentPosDescriptionBinding>() {
    override val viewModel by viewModel<InstrumentPosDescriptionViewModel>()
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding=FragmentPosDescriptionBinding.inflate(inflater, container, false)
    }
    /**
     * This stays an empty string when the CS_CODE key is absent, so setSecModel is still called
     * with it.
     */
    private var csCode:String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            if(it.containsKey("CS_CODE"))
                csCode = it.getString("CS_CODE")
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        csCode?.let{viewModel.setSecModel(it)}
        viewModel.posDescriptionLD.observe(viewLifecycleOwner) {
            // This drops the null that the reset below writes, since that write triggers this
            // observer again.
            if(it==null)return@observe
            binding?.posDescriptionContent?.text=it
            // The reset consumes the value, so the old text is not redelivered after a
            // configuration change.
            viewModel.posDescriptionLD.value=null
        }

    }
}
