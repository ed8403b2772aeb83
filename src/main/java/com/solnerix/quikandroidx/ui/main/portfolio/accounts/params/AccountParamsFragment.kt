/*
 * Shows the parameters stored for one client account as a list the user can reorder, swipe to
 * delete, tap for details, or extend through an add screen. The client code comes from the
 * fragment arguments and is handed to the view model. Dragging a row saves the new order through
 * the view model. Swiping a row asks for confirmation first. OK removes the row and saves the
 * list, while cancel puts the row back.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.params

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.callback.QItemTouchCallback
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentAccountParamsBinding
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountParamsFragment : BaseFragmentWithAppBar<AccountParamsViewModel, FragmentAccountParamsBinding>() {

    /**
     * The client code is read from the "CLIENT_CODE" argument. A missing argument becomes an empty
     * string, which makes the view model's itemList return no rows.
     */
    override val viewModel by viewModel<AccountParamsViewModel> {
        parametersOf(arguments?.getString("CLIENT_CODE") ?: "")
    }

    /**
     * Created with the fragment. It receives its items once, at the end of initAdapter.
     */
    private var paramsAdapter: AccountParamAdapter = AccountParamAdapter()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentAccountParamsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initAdapter()

        // Passes the same client code on, so the add screen works on the account shown here.
        binding?.addParam?.setOnClickListener {
            findNavController().navigate(
                R.id.accountAddParamsFragment,
                bundleOf("CLIENT_CODE" to viewModel.cCode)
            )
        }
    }

    private fun initAdapter() {
        paramsAdapter.setListener(object : QBaseItemListener<AccountParamContent> {
            override fun onClick(result: AccountParamContent, position: Int) {
                showParamInfoDialog(result.paramID)
            }
        })

        binding?.apply {
            rvAccountParams.layoutManager = LinearLayoutManager(activity)
            rvAccountParams.setHasFixedSize(true)
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_item_divider
            )?.let {
                rvAccountParams.addItemDecoration(QDividerDecorator(it).apply {
                    this.leftPadding = UIExtension.dpToPx(10)
                    this.rightPadding = UIExtension.dpToPx(10)
                })
            }

            // One touch helper drives both callbacks set below: the drag finish and the swipe.
            val itemTouchHelper = ItemTouchHelper(QItemTouchCallback(paramsAdapter))
            itemTouchHelper.attachToRecyclerView(rvAccountParams)

            // After a drag finishes, the whole current order is written back through saveParams.
            paramsAdapter.onMoveFinished = {
                saveParams()
            }

            // A swipe does not remove the row by itself. The confirmation dialog decides whether
            // it is removed or restored.
            paramsAdapter.onSwiped = { position ->
                showRemoveDialog(position)
            }

            rvAccountParams.adapter = paramsAdapter
            // itemList builds a new list on every read, so later config changes reach the adapter
            // only through a new assignment.
            paramsAdapter.items = viewModel.itemList
        }
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.let {
            it.text = getString(R.string.account_params)
        }
    }

    private fun saveParams() {
        // Collects only the ids, in the adapter's current order. The full ordered list is passed
        // for this client code each time.
        viewModel.setAccountParams(paramsAdapter.items.map { it.content.paramID })
    }

    private fun showParamInfoDialog(id: Int) {
        val paramModel = viewModel.getParamModel(id)

        // If the id has no model, or the fragment is detached, no dialog is shown.
        paramModel?.let {
            activity?.let {
                QAlertDialogBuilder(it)
                    .setTitle(paramModel.paramName)
                    .setBody(paramModel.description)
                    .setPositiveButton(R.string.alert_ok)
                    .build()
                    .show()
            }
        }
    }

    private fun showRemoveDialog(position: Int) {
        // Rebinding the swiped position draws the row again in place, which undoes the swipe
        // visually.
        val buttonActionCancel = {
            paramsAdapter.notifyItemChanged(position)
        }

        // Removes the row first and then saves, so the stored list matches what the adapter shows.
        // The position is the one captured when the swipe happened.
        val buttonActionOk = {
            paramsAdapter.removeItemAtPosition(position)
            saveParams()
        }

        activity?.let {
            MsgBox.showRemoveDialog(
                it,
                positiveAction = buttonActionOk,
                negativeAction = buttonActionCancel
            )
        }
    }
}
