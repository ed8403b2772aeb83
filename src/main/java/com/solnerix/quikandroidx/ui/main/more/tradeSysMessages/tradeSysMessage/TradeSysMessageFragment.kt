/*
 * Shows one system message in full. The message key comes from the fragment arguments, and Koin
 * passes it into the view model. Once the view exists, the toolbar gets a centered title view. The
 * observer then puts the formatted time in that title and the HTML-rendered text in the body.
 */
package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.tradeSysMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentTradeSysMessageItemBinding
import com.solnerix.qutils.getTimeFormatted
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TradeSysMessageFragment :
    BaseFragmentWithAppBar<TradeSysMessageViewModel, FragmentTradeSysMessageItemBinding>() {

    /**
     * When the argument is absent, the key falls back to an empty string.
     */
    override val viewModel: TradeSysMessageViewModel by viewModel {
        parametersOf(
            requireArguments().getString("SERVER_MESSAGE", "")
        )
    }

    private var titleText: TextView? = null

    private fun initToolbar() {
        // Throws if no app bar provider is set. The nullable cast still fails if the layout root
        // is not a TextView.
        titleText = appBarProvider!!.setCustomToolbarView(R.layout.toolbar_title_center) as TextView?
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding =
            FragmentTradeSysMessageItemBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before observe, so titleText is already set when the first value arrives.
        initToolbar()
        viewModel.sysMessageLD.observe(viewLifecycleOwner) {
            titleText?.text = it.datetime.getTimeFormatted()
            binding?.tradeSysMessageText?.text = HtmlCompat.fromHtml(it.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
