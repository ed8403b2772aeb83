/*
 * Shows one instruction, chosen by a number passed in the fragment arguments, as a list built by
 * DetailsInstructionGenerator. For an instruction with status 0 it also offers menu actions to
 * confirm or cancel it. onViewCreated must run first: it stores the instruction number in the view
 * model and resolves placeFrom and placeTo, which initAdapter and both menu actions then read.
 * Cancelling calls onTradeAccess and opens a dialog when onTradeAccessLD emits; the dialog sends
 * an AskDenyInstruction with the chosen reason. Confirming opens PinCodeDialogFragment, which
 * reports back through onSendPinCode; both paths end by popping the back stack.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.detailsInstruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskDenyInstruction
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogCancelMnpBinding
import com.solnerix.quikandroidx.databinding.FragmentDetailsInstructionBinding
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.more.instructions.pinCode.IInstrPinListener
import com.solnerix.quikandroidx.ui.main.more.instructions.pinCode.PinCodeDialogFragment
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details.DetailsInstructionAdapter
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.SpinnerAdapter
import com.solnerix.quikandroidx.utils.ui.onItemSelectedListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailsInstructionFragment :
    BaseFragmentWithAppBar<DetailsInstructionViewModel, FragmentDetailsInstructionBinding>(),
    IInstrPinListener {
    override val viewModel: DetailsInstructionViewModel by viewModel()
    private val adapter = DetailsInstructionAdapter()

    private val generator = DetailsInstructionGenerator()

    /**
     * Non-null only while a cancel dialog exists; openDialogMnpCancel uses it to refuse a second
     * dialog, and the dismiss listener resets it to null.
     */
    private var cancelMnpAlertDialog: AlertDialog? = null
    /**
     * Kept as a field so the spinner listener can record the selected position on it.
     */
    private var templateAdapter: SpinnerAdapter? = null
    /**
     * Filled in onViewCreated from the instruction's secCode and inSecCode; stays empty until
     * then.
     */
    private var placeFrom = ""
    private var placeTo = ""

    /**
     * Adds a divider with 10 dp padding on each side, then submits the generated rows only when
     * the view model has an instruction.
     */
    fun initAdapter() {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_item_divider
        )?.let { itemDivider ->
            binding?.rvDetailsInstruction?.apply {
                addItemDecoration(QDividerDecorator(itemDivider).apply {
                    leftPadding = UIExtension.dpToPx(10)
                    rightPadding = UIExtension.dpToPx(10)
                })
            }
        }
        binding?.rvDetailsInstruction?.adapter = adapter
        viewModel.getInstruction()?.let {
            adapter.submitList(
                generator.getDetailsList(
                    it,
                    placeFrom,
                    placeTo
                )
            )
        }
    }

    fun initToolbar() {
        appBarProvider?.setCustomToolbarView(R.layout.toolbar_title)
            ?.let { it as TextView }
            ?.apply {
                text = getString(R.string.instruction)
            }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDetailsInstructionBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only instructions with status 0 get the cancel and confirm actions; otherwise no menu is
        // inflated.
        if (viewModel.getInstruction()?.status == 0L){
            inflater.inflate(R.menu.menu_details_instruction, menu)
            menu.findItem(R.id.menu_details_instruction_cancel).setOnMenuItemClickListener {
                viewModel.onTradeAccess()
                // The dialog opens only once onTradeAccessLD emits after onTradeAccess has been
                // requested.
                viewModel.onTradeAccessLD.observe(viewLifecycleOwner){
                    openDialogMnpCancel()
                }
                true
            }
            menu.findItem(R.id.menu_details_instruction_confirm).apply {
                setOnMenuItemClickListener {
                    PinCodeDialogFragment.open(
                        childFragmentManager,
                        placeFrom,
                        viewModel.instructionNumber
                    )
                    true
                }
                // The confirm action is kept but hidden unless waitConfirmOTP equals 1.
                if (viewModel.getInstruction()?.waitConfirmOTP != 1L) {
                    isVisible = false
                }
            }
        }

    }

    /**
     * Called from the PIN dialog after the code is sent, so this screen closes.
     */
    override fun onSendPinCode() {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives 0.0, and getInstruction then looks up that number.
        viewModel.instructionNumber = arguments?.getDouble("INSTRUCTION_NUMBER", 0.0) ?: 0.0
        placeFrom = viewModel.getCurrentSecCode(viewModel.getInstruction()?.secCode)
        placeTo = viewModel.getCurrentSecCode(viewModel.getInstruction()?.inSecCode)
        initToolbar()
        // Without an instruction the list stays empty.
        if (viewModel.getInstruction() != null) {
            initAdapter()
        }
    }

    fun openDialogMnpCancel() {
        val listQueries = viewModel.getCancelReasons()
        // Ignores the call while a dialog already exists.
        if (cancelMnpAlertDialog != null) return
        if(viewModel.getInstruction() == null) return

        cancelMnpAlertDialog =
            AlertDialog.Builder(requireContext(), R.style.BottomSheetDialog).create()

        val view = DialogCancelMnpBinding.inflate(LayoutInflater.from(context))

        view.dialogMnpCancelCloseButton.setOnClickListener {
            cancelMnpAlertDialog?.cancel()
        }
        // Only the close or send buttons, or the back key, close it.
        cancelMnpAlertDialog?.setCanceledOnTouchOutside(false)

        // The reason titles become the spinner items. The map values are used both as the editable
        // text and as the templateID.
        templateAdapter =
            SpinnerAdapter(requireContext(), ArrayList(listQueries.keys))

        view.dialogMnpCancelSchemeTextSpinner.adapter = templateAdapter
        // Preselects the last reason; with three reasons that is position 2.
        view.dialogMnpCancelSchemeTextSpinner.adapter?.let {
            view.dialogMnpCancelSchemeTextSpinner.setSelection(
                it.count - 1
            )
        }
        // Picking a reason fills the text field with its map value, or with an empty string if the
        // title is not a key.
        view.dialogMnpCancelSchemeTextSpinner.onItemSelectedListener { parent, position ->
            val item = parent?.getItemAtPosition(position) ?: return@onItemSelectedListener
            val itemAsString = item.toString()
            val queryText = listQueries[itemAsString] ?: ""

            templateAdapter?.selectedItemPosition = position
            view.dialogMnpCancelEditText.setText(queryText)
        }
        view.dialogMnpCancelArrow.setOnClickListener {
            view.dialogMnpCancelSchemeTextSpinner.performClick()
        }

        view.dialogMnpCancelSendButton.setOnClickListener {
            val instructionCancelRequest = AskDenyInstruction()
            instructionCancelRequest.brokerRef = viewModel.getInstruction()?.clientID
            // The instruction number is truncated to Int, and 0 is sent when it is null.
            instructionCancelRequest.instrNo = viewModel.getInstruction()?.number?.toInt() ?: 0
            instructionCancelRequest.query = view.dialogMnpCancelEditText.text.toString()

            // The selected spinner text is looked up again in listQueries, so a title that is not
            // a key yields a null templateID.
            val selectedItem = QXUIHelper.spinner.getSelection(view.dialogMnpCancelSchemeTextSpinner)
            val queryId = getTempId(listQueries, selectedItem)

            instructionCancelRequest.templateID = queryId
            // The class code is resolved from placeFrom, the same place passed to the PIN dialog.
            instructionCancelRequest.classCode = viewModel.getCurCCode(placeFrom)

            sendOff(instructionCancelRequest)
            cancelMnpAlertDialog?.cancel()
            findNavController().popBackStack()
        }

        cancelMnpAlertDialog?.setView(view.root)
        if (cancelMnpAlertDialog?.isShowing == false) {
            cancelMnpAlertDialog?.show()
        }
        // cancel() also dismisses, so this clears the field after either button and lets a later
        // call build a new dialog.
        cancelMnpAlertDialog?.setOnDismissListener {
            cancelMnpAlertDialog = null
        }
    }

    /**
     * Returns the map value for the key, or null when the key is absent.
     */
    fun getTempId(tempMap: Map<String, String>, string: String): String? {
        return tempMap[string]
    }

}
