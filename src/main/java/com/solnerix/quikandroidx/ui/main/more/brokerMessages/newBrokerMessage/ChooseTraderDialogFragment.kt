/*
 * Full-screen dialog that lists traders, filtered by an only-active checkbox and a search text,
 * and hands the chosen trader back to its listener. On view creation the checkbox is restored from
 * the view model, then the recycler and the input listeners are set up. onDestroyView writes the
 * checkbox back, so the choice survives reopening. Every filter change raises needToUpdateList and
 * resubmits the list, and the next completed layout scrolls to the top once. Tapping a row reports
 * the uid, asks for showBroker and dismisses the dialog.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.TradersDialogBinding
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler.TraderAdapter
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler.TraderContent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseTraderDialogFragment :
    BaseDialogFragment<NewBrokerMessageViewModel, TradersDialogBinding, IChooseTraderListener>() {

    override val viewModel: NewBrokerMessageViewModel by viewModel()

    private val adapter = TraderAdapter()

    override val isFullscreenDialog: Boolean = true

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = TradersDialogBinding.inflate(
                inflater,
                container,
                false
            )
    }

    override fun onDestroyView() {
        // This runs before super, so the checkbox is read while the binding is still set; a null
        // binding stores false.
        viewModel.isOnlyActive.value = binding?.onlyActive?.isChecked == true
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or unset value leaves the box unchecked.
        binding?.onlyActive?.isChecked = viewModel.isOnlyActive.value == true
        initAdapter()
        initListeners()
    }

    /**
     * Raised only by filter changes and cleared by the layout manager, so ordinary relayouts never
     * jump the list back to the top.
     */
    var needToUpdateList = false
    fun initAdapter() {
        binding?.also { binding ->
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)
                ?.let { divider ->
                    binding.rvTraders.addItemDecoration(
                        QDividerDecorator(
                            divider
                        ).also {
                            // Insets each divider by 8dp on both sides.
                            it.setLeftPadding(UIExtension.dpToPx(8))
                            it.setRightPadding(UIExtension.dpToPx(8))
                        }
                    )
                }
            binding.rvTraders.layoutManager = object: LinearLayoutManager(requireContext(), VERTICAL, false) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    // The scroll is posted after layout completes, so it acts on the freshly
                    // laid-out filtered list, and it happens only once per raised flag.
                    if (needToUpdateList) {
                        needToUpdateList = false
                        binding.rvTraders.post {
                            binding.rvTraders.scrollToPosition(0)
                        }
                    }
                }
            }

            adapter.setListener(object: QBaseItemListener<TraderContent> {
                override fun onClick(result: TraderContent, position: Int) {
                    // setUid comes before showBroker so the listener has the uid when it shows;
                    // with no listener nothing is reported, but the dialog still closes.
                    listener?.setUid(result.uid)
                    listener?.showBroker()
                    this@ChooseTraderDialogFragment.dismiss()
                }
            })

            binding.rvTraders.setHasFixedSize(true)
            // Without an item animator, rows swap in place when the list is resubmitted.
            binding.rvTraders.itemAnimator = null
            binding.rvTraders.adapter = adapter
        }
        // The first fill happens here, before any listener is attached, so it does not raise the
        // scroll flag.
        updateList()
    }

    fun initListeners() {
        binding?.idBtnCancel?.setOnClickListener { this.dismiss() }
        binding?.search?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable) {
                // This fires on every edit, so the list is filtered again on each keystroke.
                needToUpdateList = true
                updateList()
            }
        })
        binding?.onlyActive?.setOnCheckedChangeListener { _, _ ->
            needToUpdateList = true
            updateList()
        }
    }

    fun updateList() {
        // The search text is lowercased with the default locale before it is passed on, and how
        // the matching is done is left to getTradersList.
        adapter.submitList(
            viewModel.getTradersList(
                binding?.onlyActive?.isChecked,
                binding?.search?.text.toString().lowercase(Locale.getDefault())
            )
        )
    }
}
