/*
 * Screen for writing a message to a trader. The chosen trader's uid lives in the view model's uid
 * property. It is seeded from the "toUid" argument and replaced through setUid when the child
 * trader-picker dialog reports a choice. showBroker turns that uid into the trader label. The OK
 * menu item sends the edited text through the view model and then closes the screen.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentBrokerNewMessageBinding
import com.solnerix.quikandroidx.ui.dialogs.openDialog
import com.solnerix.quikandroidx.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewBrokerMessageFragment() : BaseFragmentWithAppBar<NewBrokerMessageViewModel, FragmentBrokerNewMessageBinding>(), IChooseTraderListener {


    override val viewModel: NewBrokerMessageViewModel by viewModel()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentBrokerNewMessageBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_broker_new_msg, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btnOk) {
            // Sending is stopped only when the uid is -1. A null uid passes this check and is
            // looked up as trader 0.
            if (viewModel.uid.value == null || viewModel.uid.value != -1)
            {
                val trader = viewModel.getTrader(viewModel.uid.value ?: 0)
                // A stored trader whose own uid is -1 also stops sending, but a uid with no stored
                // trader does not. For example, uid 5 with trader 5 in storage sends and closes.
                if (!(trader != null && trader.uid == -1)) {
                    viewModel.send(binding?.eMsg?.text.toString())
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When present, the argument overwrites whatever uid the view model already holds, so
        // opening with toUid 7 shows trader 7.
        if(arguments!=null && requireArguments().containsKey("toUid"))
            viewModel.uid.value = requireArguments().getInt("toUid")

        initToolbar()
        binding?.containerBroker?.setOnClickListener {
            openDialog(ChooseTraderDialogFragment::class, childFragmentManager, bundleOf())
        }

        showBroker()
    }

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text = getString(R.string.broker_msg_title_new)
        appBarProvider?.setHomeAsUpIndicator(R.drawable.icon_close_rounded)
    }

    fun finish() {
        (requireActivity() as MainActivity).hideKeyboard()
        findNavController().popBackStack()
    }

    override fun setUid(uid: Int) {
        viewModel.uid.value = uid
    }

    override fun showBroker() {
        // Nothing is drawn while no uid is set. A uid of -1, or a stored trader whose uid is -1,
        // shows the select-trader prompt; otherwise the trader's fio is shown.
        val uid = viewModel.uid.value ?: return
        if (uid == -1 ||
                viewModel.getTrader(uid)?.uid == -1)
            binding?.tvTrader?.setText(R.string.select_trader)
        else
        {
            val trader = viewModel.getTrader(uid)
            binding?.tvTrader?.text = trader?.fio
        }
    }
}
