/*
 * Builds and submits a new withdrawal or transfer instruction through a form that adapts to form
 * options supplied by the view model. onViewCreated registers observers on the view model's
 * LiveData, fills the client code list, builds spinner adapters over the fragment's own mutable
 * lists and attaches listeners, then selects default values, which triggers field and client-data
 * requests. Server replies refill those lists and call notifyDataSetChanged, while
 * initShowOrHideFields shows fields and sets the needCheck flags that correctFields later reads.
 * The menu action validates the form, asks for trade access and only then calls sendMnp, which
 * sends a NewInstruction and starts a Timer that reports failure if no result arrives in time.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteFormOptions
import com.solnerix.kmmcore.messageentities.inmessages.instructions.InstrFormOption
import com.solnerix.kmmcore.messageentities.outmessages.instructions.NewInstruction
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewInstructionBinding
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.market.instrument.toBeginOfDay
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.AlertLoader
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.SpinnerAdapter
import com.solnerix.quikandroidx.utils.ui.SpinnerWithBubble
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.UIHelper
import com.solnerix.quikandroidx.utils.ui.afterTextChanged
import com.solnerix.quikandroidx.utils.ui.hideKeyboard
import com.solnerix.quikandroidx.utils.ui.onItemSelectedListener
import com.solnerix.qutils.gone
import com.solnerix.qutils.makeValid
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.quikDate
import com.solnerix.qutils.simpleDateString
import com.solnerix.qutils.visible
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment with an app bar whose view model and view binding types are fixed by the generic
 * parameters; binding is nullable and is null outside the view lifecycle, so every access goes
 * through binding?.
 */
class NewInstructionFragment :
    BaseFragmentWithAppBar<NewInstructionViewModel, FragmentNewInstructionBinding>() {
    /**
     * Injected through Koin; it supplies both the lookup helpers (type codes, places, dates) and
     * every LiveData observed in onViewCreated.
     */
    override val viewModel: NewInstructionViewModel by viewModel()
    /**
     * Expiry date as a quikDate integer. It starts as today in onViewCreated, is replaced by
     * correctDateSelection, is rendered by showLifeTime and is sent by sendMnp through
     * getCorrectDateEditText.
     */
    internal var lifeTime: Int = 0
    /**
     * Created in onViewCreated; before that the safe calls in showLoader and hideLoader do
     * nothing.
     */
    private var alertLoader: AlertLoader? = null

    /**
     * Both client code adapters are built over the same clientCodeList, so the "from" and "to"
     * spinners always offer the same codes.
     */
    private var adapterClientCodeFrom: SpinnerAdapter? = null
    private var adapterClientCodeTo: SpinnerAdapter? = null
    private var adapterInstrType: SpinnerAdapter? = null
    private var adapterAgreeServ: SpinnerAdapter? = null
    private var adapterUrgency: SpinnerAdapter? = null
    private var adapterRecipient: SpinnerAdapter? = null
    /**
     * Both place adapters are built over placeList, so rebuilding that list changes the "from" and
     * "to" place spinners together.
     */
    private var adapterPlaceFrom: InstructionSpinnerAdapter? = null
    private var adapterPlaceTo: InstructionSpinnerAdapter? = null
    /**
     * Display labels for urgency; urgencyHashMap maps each label to the rate text that sendMnp
     * converts with toInt.
     */
    private var urgencyList: ArrayList<String> = arrayListOf()
    /**
     * recipientList and recipientContentList are parallel: instrNoteClientData adds to both in the
     * same step, so index i in one matches index i in the other.
     */
    private var recipientList: ArrayList<String> = arrayListOf()
    private var recipientContentList: ArrayList<String> = arrayListOf()
    private var clientCodeList: ArrayList<String> = arrayListOf()
    private var agreeServSpnArrayList: ArrayList<String> = arrayListOf()
    private var placeList: ArrayList<InstructionSpinnerModel> = arrayListOf()
    /**
     * Text shown by the details button; initShowOrHideFields sets it from the info option's value.
     */
    private var detailsInstrString = ""

    // Транзанкции
    private var tradeList: ArrayList<String> = arrayListOf()
    /**
     * Adapter over tradeList; getTradingsList refills the list and notifies this adapter.
     */
    private var adapterTradeSys: SpinnerAdapter? = null // Транзанкции

    // Субсчета
    private var accList: ArrayList<String> = arrayListOf()
    /**
     * Debit sub-accounts filled by getLicAccList, alongside accList for the account spinner.
     */
    private var subAccListFrom: ArrayList<String> = arrayListOf()
    private var adapterAcc: SpinnerAdapter? = null
    private var adapterSubAccFrom: SpinnerAdapter? = null

    /**
     * Credit-side sub-accounts filled by getLicAcc2List.
     */
    private var subAccListTo: ArrayList<String> = arrayListOf()

    private var adapterSubAccTo: SpinnerAdapter? = null

    internal var max = 0.0
    internal var min = 0.0
    private var currentCurrency: String? = null

    /**
     * The three needCheck flags are reset by clearFlags, set by the EditText extensions in
     * initShowOrHideFields, and read by correctFields to decide which inputs must be filled.
     */
    private var needCheckSumma = false
    private var needCheckComment = false
    private var needCheckPayment = false
    /**
     * Fallback for the split value sent by sendMnp when the accepter switch is hidden.
     */
    private var canSplit = false

    /**
     * Replaced in sendMnp instead of reused, because a cancelled java.util.Timer rejects new tasks
     * with IllegalStateException.
     */
    private var timeOut: Timer = Timer()

    /**
     * Zero means no upper bound: showDatePicker then sets no end date, and initShowOrHideFields
     * enables the date toggle only in that case.
     */
    private val maxInstr: Int
        get() = viewModel.maxInstr

    /**
     * Type code of the label selected in the type spinner, looked up through getInstrType; an
     * empty label is passed when binding is null. Compared elsewhere with 3, 5 and 7 to pick
     * behaviour.
     */
    private val selectedInstrType: Int
        get() = viewModel.getInstrType(
            binding?.spinnerInstrType?.spinner?.let { QXUIHelper.spinner.getSelection(it) } ?: ""
        )

    /**
     * Inflates without attaching to the container, leaving attachment to the fragment framework.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentNewInstructionBinding.inflate(inflater, container, false)
    }

    /**
     * Rebuilds the shared client code list from the ucode of each entry returned by getCcFirms.
     * onViewCreated runs it before initAdapters, so the client spinners start filled and
     * defaultData can select a code.
     */
    private fun getAllClientCodes() {
        clientCodeList.clear()
        viewModel.getCcFirms().forEach { clientCodeList.add(it.ucode) }
    }

    /**
     * Attaches selection handlers to every spinner. Changes to the client codes, type or source
     * place re-request server data; the other handlers only record the chosen position on their
     * adapter.
     */
    @SuppressLint("SyntheticAccessor")
    private fun spinnerListeners() {
        // Refreshes the "from" client spinner after getAllClientCodes has filled its list.
        adapterClientCodeFrom?.notifyDataSetChanged()
        binding?.let { binding ->
            binding.spinnerClientcodeFrom.spinner.onItemSelectedListener(
                onSelect = { _, selectedCode ->
                    recipientList.clear()
                    adapterRecipient?.notifyDataSetChanged()
                    binding.newInstrRecipientAddressTextView.text = ""
                    askClientData()
                    clearFields()
                    adapterClientCodeFrom?.selectedItemPosition = selectedCode
                    adapterInstrType?.notifyDataSetChanged()
                }
            )

            // Changing the receiving client re-requests client data (which includes this code when
            // the type is 3) and resets the receiving sub-account to the first entry.
            binding.spinnerClientcodeTo.spinner.onItemSelectedListener(
                onSelect = { _, i ->
                    askClientData()
                    adapterClientCodeTo?.selectedItemPosition = i
                    binding.newInstrSubAccountToSpinner.setSelection(0)
                }
            )

            binding.spinnerInstrType.spinner.onItemSelectedListener(
                onSelect = { parent, selectedCode ->
                    parent?.getItemAtPosition(selectedCode)?.let {
                        val instrType = it.toString()
                        val tmpInstrType = viewModel.getInstrType(instrType)
                        val id = viewModel.getTypeId(instrType)
                        viewModel.getFields(tmpInstrType, id, selectedPlaceFrom)
                        placeList.clear()
                        val tmpPlaceList = viewModel.getAllCurrentPlace(instrType)
                        placeList.addAll(tmpPlaceList)
                        adapterInstrType?.selectedItemPosition = selectedCode
                        adapterPlaceFrom?.notifyDataSetChanged()
                        adapterPlaceTo?.notifyDataSetChanged()
                        askClientData()
                    }
                }
            )

            // Shows the address stored at the same index as the chosen recipient; the size check
            // skips the update when the selection has no matching entry in the content list.
            binding.newInstrRecipientSpinner.spinner.onItemSelectedListener(
                onSelect = { _, selected ->
                    if (recipientContentList.size > selected) {
                        binding.newInstrRecipientAddressTextView.text =
                            recipientContentList[selected]
                    }
                    adapterRecipient?.selectedItemPosition = selected
                }
            )

            // Builds the place key as "sname%ccode" (sname "A", ccode "B" gives "A%B") to look up
            // the currency. currentCurrency is set before askClientData because
            // instrNoteClientData filters recipients by it when the reply arrives.
            binding.newInstrPlaceFromSpinner.spinner.onItemSelectedListener(
                onSelect = { itemParent, selectedCode ->
                    val instructionSpinnerModel =
                        itemParent?.getItemAtPosition(selectedCode) as InstructionSpinnerModel
                    currentCurrency =
                        viewModel.getCurrentPlace("${instructionSpinnerModel.sname}%${instructionSpinnerModel.ccode}")
                    binding.newInstrCurrencyTextView.text = currentCurrency
                    adapterPlaceFrom?.selectedItemPosition = selectedCode
                    askClientData()
                }
            )

            // This handler and those that follow only store the selected position on their
            // adapter; they start no requests.
            binding.newInstrPlaceToSpinner.spinner.onItemSelectedListener(onSelect = { _, i ->
                adapterPlaceTo?.selectedItemPosition = i
            })

            binding.newInstrAgreeServSpinner.spinner.onItemSelectedListener(onSelect = { _, i ->
                adapterAgreeServ?.selectedItemPosition = i
            })

            // Субсчета
            binding.newInstrAccountSpinner.spinner.onItemSelectedListener(onSelect = { _, i ->
                adapterAcc?.selectedItemPosition = i
            })
            binding.newInstrSubAccountFromSpinner.spinner.onItemSelectedListener(
                onSelect = { _, i ->
                    adapterSubAccFrom?.selectedItemPosition = i
                }
            )
            binding.newInstrSubAccountToSpinner.spinner.onItemSelectedListener(
                onSelect = { _, i ->
                    adapterSubAccTo?.selectedItemPosition = i
                }
            )

            // Транзанкции
            binding.newInstrTradeSystemSpinner.spinner.onItemSelectedListener(
                onSelect = { _, i ->
                    adapterTradeSys?.selectedItemPosition = i
                }
            )
            binding.newInstrUrgencySpinner.spinner.onItemSelectedListener(onSelect = { _, i ->
                adapterUrgency?.selectedItemPosition = i
            })
        }
    }

    /**
     * Puts a custom title view in the toolbar; the safe cast leaves the title unset if the
     * returned view is not a TextView, and the up indicator becomes a close icon.
     */
    private fun initToolbar() {
        val view = appBarProvider?.setCustomToolbarView(com.solnerix.quikandroidx.R.layout.toolbar_title) as TextView?
        view?.text = UIExtension.getResString(com.solnerix.quikandroidx.R.string.new_mnp)
        appBarProvider?.setHomeAsUpIndicator(com.solnerix.quikandroidx.R.drawable.icon_close_rounded)
    }

    /**
     * Tapping the date opens the picker. When the toggle is checked the date text is hidden, and
     * sendMnp then sends no expiry date.
     */
    private fun dateListener() {
        binding?.newInstrDateTextView?.setOnClickListener {
            showDatePicker()
        }

        binding?.newInstrDateToggleButton?.setOnCheckedChangeListener { _, isChecked ->
            binding?.newInstrDateTextView?.visibility = if (!isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * The validator blocks days before the start of today. When maxInstr is set, the end is now
     * plus maxInstr days: maxInstr 3 gives 3 × 86,400,000 = 259,200,000 ms. The 24L keeps the
     * product in Long; with Int, maxInstr 30 would give 2,592,000,000, which overflows.
     */
    private fun showDatePicker() {
        val builder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.from(Calendar.getInstance().toBeginOfDay().timeInMillis))
        if (maxInstr != 0) {
            builder.setEnd(now.timeInMillis + (maxInstr * 24L * 60 * 60 * 1000))
        }
        // MaterialDatePicker selections are UTC day values, so the local zone offset is added to
        // the stored local time (UTC+3 adds 10,800,000 ms) to land on the same calendar day.
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(
                    calendar.timeInMillis +
                        TimeZone.getDefault().getOffset(calendar.timeInMillis)
                )
                .setCalendarConstraints(builder.build()).build()
        // The confirmed selection, in UTC milliseconds, becomes the new expiry through
        // correctDateSelection.
        datePicker.addOnPositiveButtonClickListener { selection ->
            correctDateSelection(selection)
        }
        datePicker.show(childFragmentManager, "pickerDialog")
    }

    /**
     * Builds each spinner adapter over one of the fragment's lists. Later handlers change those
     * lists and call notifyDataSetChanged instead of creating new adapters, so these lists must
     * not be reassigned.
     */
    private fun initAdapters() {
        binding?.run {
            adapterClientCodeFrom = SpinnerAdapter(requireContext(), clientCodeList)
            adapterClientCodeTo = SpinnerAdapter(requireContext(), clientCodeList)
            spinnerClientcodeFrom.spinner.adapter = adapterClientCodeFrom
            spinnerClientcodeTo.spinner.adapter = adapterClientCodeTo

            // The type list comes straight from the view model and is not refreshed later.
            adapterInstrType =
                SpinnerAdapter(requireContext(), viewModel.getWithdrawalAndTransferInstrType())
            spinnerInstrType.spinner.adapter = adapterInstrType

            adapterRecipient =
                SpinnerAdapter(requireContext(), recipientList)
            newInstrRecipientSpinner.spinner.adapter = adapterRecipient

            // The initial place list depends on whatever the type spinner shows right after it
            // receives its adapter; the type listener rebuilds it on each real selection.
            placeList.clear()
            val tmpPlaceList =
                viewModel.getAllCurrentPlace(QXUIHelper.spinner.getSelection(spinnerInstrType.spinner))
            placeList.addAll(tmpPlaceList)

            adapterPlaceFrom = InstructionSpinnerAdapter(requireContext(), placeList)
            adapterPlaceTo = InstructionSpinnerAdapter(requireContext(), placeList)
            newInstrPlaceFromSpinner.spinner.adapter = adapterPlaceFrom
            newInstrPlaceToSpinner.spinner.adapter = adapterPlaceTo

            adapterAgreeServ = SpinnerAdapter(requireContext(), agreeServSpnArrayList)
            newInstrAgreeServSpinner.spinner.adapter = adapterAgreeServ

            adapterUrgency = SpinnerAdapter(requireContext(), urgencyList)
            newInstrUrgencySpinner.spinner.adapter = adapterUrgency

            adapterTradeSys = SpinnerAdapter(requireContext(), tradeList)
            newInstrTradeSystemSpinner.spinner.adapter = adapterTradeSys

            adapterAcc = SpinnerAdapter(requireContext(), accList)
            newInstrAccountSpinner.spinner.adapter = adapterAcc

            adapterSubAccFrom = SpinnerAdapter(requireContext(), subAccListFrom)
            newInstrSubAccountFromSpinner.spinner.adapter = adapterSubAccFrom
            adapterSubAccTo = SpinnerAdapter(requireContext(), subAccListTo)
            newInstrSubAccountToSpinner.spinner.adapter = adapterSubAccTo
        }
    }

    /**
     * Wires the details button, clears error text on edits, and handles focus for the three text
     * inputs.
     */
    private fun initListener() {
        // Информация об операции
        val dialogTitle = UIExtension.getResString(R.string.instr_details)
        binding?.run {
            // detailsInstrString is read when the button is clicked, so it shows the value set by
            // the latest initShowOrHideFields.
            newInstrDetailsInstrImageButton.setOnClickListener {
                MsgBox.show(
                    activity,
                    detailsInstrString,
                    dialogTitle,
                    null,
                    0
                )
            }

            // Any edit clears that field's error message, which checkFieldsFlag4 set on a failed
            // check.
            addTextChangedListener(newInstrSummaEditText, newInstructionErrorSumText)
            addTextChangedListener(newInstrBasisPaymentEdittext, newInstrBasisPaymentError)
            addTextChangedListener(newInstrCommentEditText, newInstrCommentError)

            // The IME Done action hides the keyboard and drops focus for each input.
            removeFocus(newInstrSummaEditText)
            removeFocus(newInstrBasisPaymentEdittext)
            removeFocus(newInstrCommentEditText)

            // Убираем фокус с любого EditText при клике в любом месте экрана
            containerScrollView.setOnTouchListener { _, _ ->
                if (newInstrSummaEditText.hasFocus()) {
                    newInstrSummaEditText.clearFocus()
                }
                if (newInstrBasisPaymentEdittext.hasFocus()) {
                    newInstrBasisPaymentEdittext.clearFocus()
                }
                if (newInstrCommentEditText.hasFocus()) {
                    newInstrCommentEditText.clearFocus()
                }
                false
            }
        }
    }

    /**
     * Key "sname%ccode" of the chosen source place, or "" when there is no binding, the list is
     * empty or nothing is selected. If the selected position is above the item count, the last
     * item is used instead: count 3 with position 5 reads item 2.
     */
    private val selectedPlaceFrom: String
        get() = binding?.let { binding ->
            binding.newInstrPlaceFromSpinner.spinner.let { spinner ->
                if (spinner.adapter.count != 0 && spinner.selectedItem != null) {
                    return@let if (spinner.adapter.count < spinner.selectedItemPosition) {
                        val instructionSpinnerModel =
                            spinner.getItemAtPosition(spinner.adapter.count - 1) as InstructionSpinnerModel
                        "${instructionSpinnerModel.sname}%${instructionSpinnerModel.ccode}"
                    } else {
                        (spinner.selectedItem as InstructionSpinnerModel).let {
                            "${it.sname}%${it.ccode}"
                        }
                    }
                } else {
                    ""
                }
            }
        } ?: ""

    /**
     * Same rules as selectedPlaceFrom, applied to the destination place spinner; sendMnp reads it
     * only when that spinner is visible.
     */
    private val selectedPlaceTo: String
        get() = binding?.let { binding ->
            binding.newInstrPlaceToSpinner.spinner.let { spinner ->
                if (spinner.adapter.count != 0 && spinner.selectedItem != null) {
                    return@let if (spinner.adapter.count < spinner.selectedItemPosition) {
                        val instructionSpinnerModel =
                            spinner.getItemAtPosition(spinner.adapter.count - 1) as InstructionSpinnerModel
                        "${instructionSpinnerModel.sname}%${instructionSpinnerModel.ccode}"
                    } else {
                        (spinner.selectedItem as InstructionSpinnerModel).let {
                            "${it.sname}%${it.ccode}"
                        }
                    }
                } else {
                    ""
                }
            }
        } ?: ""

    /**
     * Picks the type label whose code is 5. forEach overwrites needSet on each match, so the last
     * matching label wins and needSet stays empty when there is none.
     */
    private fun defaultData() {
        // instrType
        var needSet = ""
        viewModel.getWithdrawalAndTransferInstrType().forEach {
            val instrType = viewModel.getInstrType(it)
            if (instrType == 5) {
                needSet = it
            }
        }
        // Selecting the default client code and type fires the spinner listeners, which request
        // fields and client data, so the observers must already be registered.
        binding?.let { binding ->
            QXUIHelper.spinner.setSelection(
                binding.spinnerClientcodeFrom.spinner,
                viewModel.getClientCode()
            )
            if (needSet.length > 0) {
                QXUIHelper.spinner.setSelection(
                    binding.spinnerInstrType.spinner,
                    needSet
                )
            }
        }
    }

    /**
     * Requests client data for the source client code and the class code of the source place
     * (empty when unknown). For type 3 a second request is made for the receiving client, with the
     * extra true argument.
     */
    private fun askClientData() {
        val secCode = viewModel.getCurCCode(selectedPlaceFrom)
        viewModel.initAskInstrNoteClientData(clientCode, secCode ?: "")
        binding?.let {
            if (selectedInstrType == 3) {
                viewModel.initAskInstrNoteClientData(transferClientCode, secCode ?: "", true)
            }
        }
    }

    /**
     * Observers are registered before the init calls because defaultData's selections trigger
     * requests whose replies arrive through them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.instrNoteClientDataLD.observe(viewLifecycleOwner) {
            instrNoteClientData(it)
        }
        viewModel.getContractListLD.observe(viewLifecycleOwner) {
            getContractList(it)
        }
        viewModel.initShowOrHideFieldsLD.observe(viewLifecycleOwner) {
            initShowOrHideFields(it)
        }
        viewModel.getUrgencyListLD.observe(viewLifecycleOwner) {
            getUrgencyList(it)
        }
        viewModel.getTradingsListLD.observe(viewLifecycleOwner) {
            getTradingsList(it)
        }
        viewModel.getLicAccListLD.observe(viewLifecycleOwner) {
            getLicAccList(it.first, it.second)
        }
        viewModel.getLicAcc2ListLD.observe(viewLifecycleOwner) {
            getLicAcc2List(it)
        }
        viewModel.setResidentLD.observe(viewLifecycleOwner) {
            setResident(it)
        }
        viewModel.updateViewsActiveStateLD.observe(viewLifecycleOwner) {
            updateViewsActiveState()
        }

        // The expiry starts as today in quikDate form, which showLifeTime renders as the "today"
        // label.
        lifeTime = Calendar.getInstance().time.quikDate
        alertLoader = AlertLoader(activity)

        // Initialisation order matters: client codes before adapters, adapters before listeners,
        // and listeners before defaultData so its selections reach the handlers.
        addKeyboardListener(this)
        initToolbar()
        getAllClientCodes()
        dateListener()
        initAdapters()
        setDigitsFilter()
        showLifeTime()
        spinnerListeners()
        initListener()
        defaultData()

        // The loader stays up until initShowOrHideFields hides it after the first form options
        // arrive, or until a send result or the timeout.
        showLoader()
        // A result cancels the pending timeout. Statuses 4, 5 and 6 show the failure dialog with
        // the server description; any other status counts as success.
        viewModel.instrNewMonResultLD.observe(viewLifecycleOwner) {
            timeOut.cancel()

            hideLoader()
            when (it.status) {
                4, 6, 5 -> {
                    showNonCompleteDialog(it.description)
                }
                else -> {
                    showCompleteDialog()
                }
            }
        }
    }

    /**
     * Handles only IME_ACTION_DONE, returning true to consume it; other actions return false and
     * keep their default handling.
     */
    private fun removeFocus(view: EditText?) {
        view?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    activity?.hideKeyboard()
                    clearFocus(view)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Builds the outgoing instruction from the form. The spinner and EditText overloads of
     * getValVisible turn hidden fields into "", and optional members are set only when their view
     * is visible.
     */
    private fun sendMnp() {
        val newInstruction = NewInstruction()
        binding?.let { binding ->
            newInstruction.typeId =
                viewModel.getTypeId(QXUIHelper.spinner.getSelection(binding.spinnerInstrType.spinner))
            newInstruction.subtype = selectedInstrType
            // Volume defaults to 0.0; type 7 always sends 0.0 even when the sum field is shown.
            newInstruction.volume = 0.0
            newInstruction.docComment = getValVisible(binding.newInstrCommentEditText)
            newInstruction.payAssign = getValVisible(binding.newInstrBasisPaymentEdittext)
            // secCode and classCode are both derived from the same source place key, through
            // different view model lookups.
            newInstruction.secCode = viewModel.getCurrentSecCode(selectedPlaceFrom) ?: ""
            newInstruction.brokerRef = getValVisible(binding.spinnerClientcodeFrom)
            newInstruction.account = getValVisible(binding.newInstrAccountSpinner)
            newInstruction.subAcc = getValVisible(binding.newInstrSubAccountFromSpinner)
            newInstruction.subAcc2 = getValVisible(binding.newInstrSubAccountToSpinner)
            newInstruction.expireDay = ""
            newInstruction.agreeServ = ""
            newInstruction.classCode = viewModel.getCurCCode(selectedPlaceFrom) ?: ""
            newInstruction.clientBuy = getValVisible(binding.spinnerClientcodeTo)
            newInstruction.clientRes = getValVisible(binding.newInstrResidentSwitch)
            if (binding.newInstrPlaceToSpinner.visibility == View.VISIBLE) {
                newInstruction.inSecCode = viewModel.getCurrentSecCode(selectedPlaceTo) ?: ""
            }
            if (binding.newInstrSummaEditText.visibility == View.VISIBLE) {
                newInstruction.volume =
                    if (selectedInstrType != 7) {
                        // The entered text is passed through makeValid and then parseDouble.
                        binding.newInstrSummaEditText.text?.toString().makeValid().parseDouble()
                    } else {
                        0.0
                    }
            }
            if (binding.newInstrResidentSwitch.visibility == View.VISIBLE) {
                newInstruction.clientRes = getValVisible(binding.newInstrResidentSwitch)
            }
            // A visible accepter switch sends its state as 1 or 0; otherwise the canSplit bit
            // decoded in initShowOrHideFields is sent.
            if (binding.newInstrAccepterSwitch.visibility == View.VISIBLE) {
                newInstruction.canSplit = getValVisible(binding.newInstrAccepterSwitch)
            } else {
                newInstruction.canSplit = if (canSplit) 1 else 0
            }
            // Contract labels are "key date" (see getContractList); every space is replaced by "%"
            // before lookup, so "K7 D1" becomes "K7%D1".
            if (binding.newInstrAgreeServSpinner.visibility == View.VISIBLE && binding.newInstrAgreeServSpinner.spinner.selectedItem != null) {
                newInstruction.agreeServ =
                    viewModel.getCorrectAgreeServ(
                        QXUIHelper.spinner.getSelection(binding.newInstrAgreeServSpinner.spinner).replace(" ", "%")
                    )
            }
            // An expiry date is sent only when the date controls are shown and the toggle is
            // unchecked.
            if (!binding.newInstrDateToggleButton.isChecked && binding.newInstrDateToggleButton.visibility == View.VISIBLE) {
                newInstruction.expireDay =
                    viewModel.getCorrectDateEditText(lifeTime.toString())
            }
            // The urgency label is mapped to its rate text; a label missing from urgencyHashMap
            // yields "", and "".toInt() throws NumberFormatException.
            if (binding.newInstrUrgencySpinner.visibility == View.VISIBLE) {
                newInstruction.instrRate =
                    (urgencyHashMap[QXUIHelper.spinner.getSelection(binding.newInstrUrgencySpinner.spinner)]
                        ?: "").toInt()
            }
            if (binding.newInstrTradeSystemSpinner.visibility == View.VISIBLE) { // Транзанкции
                newInstruction.tradeSystem =
                    QXUIHelper.spinner.getSelection(binding.newInstrTradeSystemSpinner.spinner)
            }
            // A beneficiary is sent only when an address is shown for the chosen recipient.
            if (binding.newInstrRecipientSpinner.visibility == View.VISIBLE) {
                if (binding.newInstrRecipientAddressTextView.text.toString().length > 0) {
                    newInstruction.benefactor =
                        viewModel.getFilledBenefactor(QXUIHelper.spinner.getSelection(binding.newInstrRecipientSpinner.spinner))
                }
            }
        }

        // The loader is shown after sending and is hidden either by the result observer or by the
        // timeout task.
        activity?.hideKeyboard()
        sendOff(newInstruction)
        showLoader()

        // The old timer is cancelled and a new one created, because a cancelled Timer can take no
        // more tasks. The delay from getIdleTimeout is in milliseconds.
        timeOut.cancel()
        timeOut = Timer()
        timeOut.schedule(
            object : TimerTask() {
                // TimerTask runs on the timer's own thread, so the UI work is posted to the main
                // thread.
                override fun run() {
                    UIHelper.callOnUIThread {
                        hideLoader()
                        showNonCompleteDialog(UIExtension.getResString(com.solnerix.quikandroidx.R.string.error_send_message))
                    }
                }
            },
            viewModel.getIdleTimeout()
        )
    }

    /**
     * The item's click listener returns correctFields' result, so the click counts as handled only
     * when validation passes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.solnerix.quikandroidx.R.menu.menu_new_instruction, menu)
        menu.findItem(R.id.menu_add_new_instruction_right_group)
            .setOnMenuItemClickListener {
                correctFields()
            }
    }

    /**
     * Runs the field checks in order and stops at the first failure, leaving its error text shown.
     * The sum is checked when required or when it is empty, except for type 7.
     */
    private fun correctFields(): Boolean {
        binding?.let {
            if (needCheckSumma || it.newInstrSummaEditText.text.toString().length == 0) {
                if (selectedInstrType != 7) {
                    if (!checkFieldsFlag4(it.newInstrSummaEditText, it.newInstructionErrorSumText, 2)) {
                        return false
                    }
                }
            }
            if (needCheckComment) {
                if (!checkFieldsFlag4(it.newInstrCommentEditText, it.newInstrCommentError, 1)) {
                    return false
                }
            }
            if (needCheckPayment) {
                if (!checkFieldsFlag4(it.newInstrBasisPaymentEdittext, it.newInstrBasisPaymentError, 1)) {
                    return false
                }
            }
        }

        // Sending waits for the trade access reply. Existing observers are removed before
        // observing again, so repeated taps do not stack several observers that would each call
        // sendMnp.
        viewModel.onTradeAccess()
        viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
            sendMnp()
        }
        return true
    }

    /**
     * Restores the bottom navigation that keyboardShown may have hidden, when the context
     * implements MainListener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeKeyboardListener(this)
        if (context is MainListener) {
            (context as MainListener).setBottomNavigationVisibility(true)
        }
    }

    /**
     * Hides the bottom navigation while the keyboard is open; keyboardHidden and onDestroyView
     * show it again.
     */
    override fun keyboardShown() {
        super.keyboardShown()
        if (context is MainListener) {
            (context as MainListener).setBottomNavigationVisibility(false)
        }
    }

    override fun keyboardHidden() {
        super.keyboardHidden()
        if (context is MainListener) {
            (context as MainListener).setBottomNavigationVisibility(true)
        }
    }

    private fun hideLoader() {
        alertLoader?.dismiss()
    }

    private fun showLoader() {
        alertLoader?.show()
    }

    /**
     * Skipped while any MsgBox is open; confirming pops this fragment off the back stack.
     */
    private fun showCompleteDialog() {
        if (MsgBox.openCount > 0) {
            return
        }
        MsgBox.show(
            activity,
            UIExtension.getResString(com.solnerix.quikandroidx.R.string.dialog_message_instruction),
            UIExtension.getResString(com.solnerix.quikandroidx.R.string.dialog_title_instruction),
            {
                findNavController().popBackStack()
            },
            0
        )
    }

    /**
     * Also skipped while another MsgBox is open, so a late timeout cannot stack a second dialog.
     */
    private fun showNonCompleteDialog(message: String) {
        if (MsgBox.openCount > 0) {
            return
        }
        MsgBox.show(
            activity,
            message,
            UIExtension.getResString(com.solnerix.quikandroidx.R.string.error_send_title),
            null,
            0
        )
    }

    /**
     * Cancelling here means a timeout pending when the fragment pauses never fires; sendMnp
     * creates a fresh Timer on the next send.
     */
    override fun onPause() {
        super.onPause()
        timeOut.cancel()
    }

    /**
     * Empties the paired error view after every text change.
     */
    private fun addTextChangedListener(editText: EditText, textView: TextView) =
        editText.afterTextChanged { textView.text = "" }

    /**
     * Turning focusable off and back on forces the field to lose focus and its cursor while
     * leaving it editable for the next tap.
     */
    private fun clearFocus(editText: EditText?) {
        editText?.let {
            editText.clearFocus()
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
        }
    }

    /**
     * The sum field is given QXUIHelper's digits filter with the argument 2.
     */
    private fun setDigitsFilter() =
        binding?.newInstrSummaEditText?.let {
            QXUIHelper.setDigitsFilter(it, 2)
        }

    /**
     * Shows the localized "today" text when lifeTime equals today's quikDate, otherwise the date
     * formatted by simpleDateString.
     */
    internal fun showLifeTime() {
        binding?.newInstrDateTextView?.text =
            if (lifeTime == Calendar.getInstance().time.quikDate) {
                UIExtension.getResString(com.solnerix.quikandroidx.R.string.today)
            } else {
                lifeTime.simpleDateString()
            }
    }

    // Обработка входящих данных с сервера Start --------------------------------------------------------------------
    @SuppressLint("SuspiciousIndentation")
    @Suppress("UNCHECKED_CAST")
    private fun instrNoteClientData(clientData: HashSet<String>) {
        // Rebuilds the recipient lists from the server set. HashSet iteration order is
        // unspecified, so recipient order can differ between replies.
        recipientList.clear()
        recipientContentList.clear()
        binding?.run {
            newInstrRecipientAddressTextView.text = ""

            val concatClientCodeData = clientData
            concatClientCodeData.forEach {
                // The three characters before the last one are taken as the currency: for
                // "N%x%ADDR%ABC%", takeLast(4) gives "ABC%" and take(3) gives "ABC". Entries are
                // kept only when their friendly name matches that of currentCurrency.
                if (
                    QuikUtils.Currency.getFriendlyName(it.takeLast(4).take(3)) ==
                    QuikUtils.Currency.getFriendlyName(currentCurrency ?: "")
                ) {
                    // For the same entry, the split without trailing empties is [N, x, ADDR, ABC];
                    // part 0 "N" becomes the recipient label and part 2 "ADDR" its address.
                    recipientList.add(it.split("%").dropLastWhile { it.isEmpty() }.first())
                    recipientContentList.add(
                        it.split("%").dropLastWhile { it.isEmpty() }[2]
                    )
                }
            }
            // Keeps the spinner's current position, using 0 when nothing is selected, and shows
            // that entry's address if it exists.
            var correctRecipientSelection: Int = newInstrRecipientSpinner.spinner.selectedItemPosition
            if (correctRecipientSelection == ListView.INVALID_POSITION) {
                correctRecipientSelection = 0
            }
            if (recipientContentList.size > correctRecipientSelection) {
                newInstrRecipientAddressTextView.text = recipientContentList[correctRecipientSelection]
            }
        }
        adapterRecipient?.notifyDataSetChanged()
    }

    // Список контрактов

    private fun getContractList(contractListById: HashMap<String, Long>) {
        agreeServSpnArrayList.clear()
        contractListById.forEach {
            agreeServSpnArrayList.add("${it.key} ${viewModel.getCorrectDate(it.value)}")
        }
        adapterAgreeServ?.notifyDataSetChanged()
    }

    // Приоритеты
    private var urgencyHashMap: HashMap<String, String> = hashMapOf()

    /**
     * Labels are the map keys, and the map itself is kept so sendMnp can turn the chosen label
     * back into a rate.
     */
    private fun getUrgencyList(urgencyListById: HashMap<String, String>) {
        urgencyList.clear()
        urgencyListById.keys.forEach {
            urgencyList.add(it)
        }
        adapterUrgency?.notifyDataSetChanged()
        urgencyHashMap = urgencyListById
    }

    // Инициализация списка транзакций
    private fun getTradingsList(tradingsList: ArrayList<String>) {
        tradeList.clear()
        tradeList.addAll(tradingsList)
        adapterTradeSys?.notifyDataSetChanged()
    }

    // Инициализация Деб счета с субсчетами
    private fun getLicAccList(licAccs: ArrayList<String>, licSubAccs: ArrayList<String>) {
        subAccListFrom.clear()
        accList.clear()
        subAccListFrom.addAll(licSubAccs)
        accList.addAll(licAccs)
        adapterAcc?.notifyDataSetChanged()
        adapterSubAccFrom?.notifyDataSetChanged()
        updateViewsActiveState()
    }

    // Инициализация Кред счета с субсчетами
    private fun getLicAcc2List(licSubAccs: ArrayList<String>) {
        subAccListTo.clear()
        subAccListTo.addAll(licSubAccs)
        adapterSubAccTo?.notifyDataSetChanged()
        updateViewsActiveState()
    }

    /**
     * Passes each spinner whether its backing list is empty; the two place spinners share
     * placeList and so always get the same value.
     */
    private fun updateViewsActiveState() {
        binding?.run {
            newInstrPlaceFromSpinner.setActiveState(placeList.isEmpty())
            newInstrPlaceToSpinner.setActiveState(placeList.isEmpty())
            newInstrAgreeServSpinner.setActiveState(agreeServSpnArrayList.isEmpty())
            newInstrAccountSpinner.setActiveState(accList.isEmpty())
            newInstrSubAccountFromSpinner.setActiveState(subAccListFrom.isEmpty())
            newInstrSubAccountToSpinner.setActiveState(subAccListTo.isEmpty())
            newInstrRecipientSpinner.setActiveState(recipientList.isEmpty())
            newInstrTradeSystemSpinner.setActiveState(tradeList.isEmpty())
            newInstrUrgencySpinner.setActiveState(urgencyList.isEmpty())
        }
    }

    // Резидент/Нерезидент
    private fun setResident(clientResType: String) {
        binding?.let { binding ->
            if (binding.newInstrResidentSwitch.visibility == View.VISIBLE) {
                if (clientResType == "R") {
                    UIHelper.callOnUIThread {
                        binding.newInstrResidentSwitch.isChecked = true
                    }
                } else {
                    UIHelper.callOnUIThread {
                        binding.newInstrResidentSwitch.isChecked = false
                    }
                }
            }
        }
    }

    // Заполнение данных и отображение необходимых полей Start --------------------------------------------------------------------
    private fun clearFields() {
        binding?.let { binding ->
            binding.newInstrPlaceFromSpinner.setSelection(0)
            binding.newInstrPlaceToSpinner.setSelection(0)
            binding.newInstrUrgencySpinner.setSelection(0)

            // Транзанкции
            binding.newInstrTradeSystemSpinner.setSelection(0)
            binding.newInstrAgreeServSpinner.setSelection(0)
            // Дебетовые счета и субсчета
            binding.newInstrSubAccountFromSpinner.setSelection(0)
            binding.newInstrSubAccountToSpinner.setSelection(0)
            binding.newInstrAccountSpinner.setSelection(0)
            // Получатель
            binding.newInstrRecipientSpinner.setSelection(0)

            binding.newInstrSummaEditText.setText("")
            binding.newInstrBasisPaymentEdittext.setText("")
            binding.newInstrCommentEditText.setText("")
        }
    }

    /**
     * Selected item text of a visible spinner, or "" when it is hidden, so hidden fields are sent
     * empty.
     */
    private fun getValVisible(view: SpinnerWithBubble) =
        if (view.visibility == View.VISIBLE) {
            QXUIHelper.spinner.getSelection(view.spinner)
        } else {
            ""
        }

    /**
     * Selected code of the source client spinner, or "" when its list is empty. The adapter is
     * cast to ArrayAdapter<String> so getItem returns a String.
     */
    @Suppress("UNCHECKED_CAST")
    private val clientCode: String
        get() = (binding?.spinnerClientcodeFrom?.spinner?.adapter as ArrayAdapter<String>).run {
            if (count != 0) {
                binding?.spinnerClientcodeFrom?.spinner?.run {
                    getItem(selectedItemPosition) ?: ""
                }
            } else {
                ""
            }
        } ?: ""

    /**
     * Same lookup as clientCode, applied to the receiving client spinner; used only for type 3
     * requests.
     */
    @Suppress("UNCHECKED_CAST")
    private val transferClientCode: String
        get() = (binding?.spinnerClientcodeTo?.spinner?.adapter as ArrayAdapter<String>).run {
            if (count != 0) {
                binding?.spinnerClientcodeTo?.spinner?.run {
                    getItem(selectedItemPosition) ?: ""
                }
            } else {
                ""
            }
        } ?: ""

    /**
     * Text of a visible EditText, or "" when hidden.
     */
    private fun getValVisible(view: EditText) =
        if (view.visibility == View.VISIBLE) {
            view.text.toString()
        } else {
            ""
        }

    /**
     * Returns 1 when checked and 0 otherwise; unlike the other overloads it does not look at
     * visibility.
     */
    private fun getValVisible(switcher: SwitchCompat) =
        if (switcher.isChecked) {
            1
        } else {
            0
        }

    /**
     * A null selection is ignored. Otherwise the label, lifeTime and calendar are updated
     * together, so reopening the picker starts on the chosen day.
     */
    private fun correctDateSelection(
        date: Long?
    ) {
        date?.let {
            binding?.newInstrDateTextView?.text = Date(it).quikDate.simpleDateString()
            lifeTime = Date(it).quikDate
            calendar.timeInMillis = it
        }
    }

    /**
     * Initial selection of the date picker, moved by correctDateSelection; now is captured once,
     * and the picker's upper bound is measured from it.
     */
    internal var calendar = Calendar.getInstance()
    private val now = Calendar.getInstance()

    /**
     * Starts from a blank form (fields hidden, flags and errors cleared), then reveals each field
     * whose option passes isValidField and labels it with the option name. Each *Transfer option
     * is used when the plain option is absent.
     */
    private fun initShowOrHideFields(fo: AnswerInstrNoteFormOptions) {
        hideAllFields()
        clearFlags() // Все флаги проверок убраны
        clearErrorText()
        binding?.let { binding ->
            binding.spinnerInstrType.setText(UIExtension.getResString(com.solnerix.quikandroidx.R.string.instr_type))

            // The split value comes from canSplit when it has a value, otherwise from
            // canSplitTransfer; the string must parse as an Int. Value 5 (binary 101) gives
            // canSplit true, canJoin false and an enabled switch.
            if (fo.canSplit != null || fo.canSplitTransfer != null) {
                val canSplitValue = if (fo.canSplit != null && fo.canSplit?.value != null) {
                    fo.canSplit!!.value
                } else {
                    fo.canSplitTransfer?.value ?: ""
                }
                val value = canSplitValue.toInt()
                val canSplitFlags =
                    if (fo.canSplit != null) {
                        fo.canSplit!!.flags
                    } else {
                        fo.canSplitTransfer!!.flags
                    }
                val canSplit = value and CAN_DIVIDE_BY_X == CAN_DIVIDE_BY_X
                val canJoin = value and CAN_JOIN_BY_Y == CAN_JOIN_BY_Y
                // The switch is shown when joining is allowed by the value bit or by the JOIN_TYPE
                // bit of the option's flags, and at least one split option is valid.
                if ((canJoin || canSplitFlags and JOIN_TYPE == JOIN_TYPE) &&
                    (isValidField(fo.canSplit) || isValidField(fo.canSplitTransfer))
                ) {
                    binding.newInstrAccepterSwitch.visible(false)
                } else {
                    binding.newInstrAccepterSwitch.gone(false)
                }
                // Stored for sendMnp, which uses it when the switch ends up hidden.
                this.canSplit = canSplit
                binding.newInstrAccepterSwitch.isChecked = canSplit
                binding.newInstrAccepterSwitch.isEnabled = value and CAN_CANCEL_BY_X == CAN_CANCEL_BY_X
                binding.newInstrAccepterSwitch.text =
                    fo.canSplit?.name
                        ?: fo.canSplitTransfer?.name
            }
            if (isValidField(fo.clientCode) || isValidField(fo.clientCodeTransfer)) { // Код клиента
                binding.spinnerClientcodeFrom.visible(false)
                binding.spinnerClientcodeFrom.setText(
                    fo.clientCode?.name ?: fo.clientCodeTransfer?.name ?: ""
                )
            }
            if (isValidField(fo.clientCode2Transfer)) { // Код клиента 2
                binding.spinnerClientcodeTo.visible(false)
                binding.spinnerClientcodeTo.setText(
                    fo.clientCode2Transfer?.name ?: ""
                )
            }
            // The sum is editable, and may become required, only for types 3 and 5. For other
            // types it is cleared and disabled, and needCheckSumma stays false from clearFlags.
            // With no type selected, editability is left unchanged.
            if (isValidField(fo.summa) || isValidField(fo.summaTransfer)) { // Сумма
                binding.newInstrSummaTextView.visible(false)
                binding.newInstrSummaEditText.visible(false)
                binding.newInstructionErrorSumText.visible(false)
                binding.newInstrSummaTextView.text =
                    fo.summa?.name
                        ?: (fo.summaTransfer?.name)
                val summaFlags =
                    if (fo.summa != null) {
                        fo.summa!!.flags
                    } else {
                        fo.summaTransfer?.flags
                    }
                summaFlags?.let {
                    if (binding.spinnerInstrType.spinner.selectedItem != null) {
                        if (selectedInstrType == 3 ||
                            selectedInstrType == 5
                        ) {
                            binding.newInstrSummaEditText.needCheckSumma(it)
                            binding.newInstrSummaEditText.isClickable = true
                            binding.newInstrSummaEditText.isFocusableInTouchMode = true
                            binding.newInstrSummaEditText.isFocusable = true
                            binding.newInstrSummaEditText.isEnabled = true
                        } else {
                            binding.newInstrSummaEditText.setText("")
                            binding.newInstrSummaEditText.isEnabled = false
                            binding.newInstrSummaEditText.isFocusable = false
                            binding.newInstrSummaEditText.isClickable = false
                            binding.newInstrSummaEditText.isFocusableInTouchMode = false
                        }
                    }
                }
            }
            if (isValidField(fo.comment) || isValidField(fo.commentTransfer)) { // Коментарий
                binding.newInstrCommentEditText.visible(false)
                binding.newInstrCommentTextView.visible(false)
                binding.newInstrCommentTextView.text =
                    fo.comment?.name
                        ?: (fo.commentTransfer?.name)
                val commentFlags =
                    if (fo.comment != null) {
                        fo.comment!!.flags
                    } else {
                        fo.commentTransfer?.flags
                    }
                // needCheckComment is set from the comment option's flags, and the comment field
                // is enabled or disabled by them through isCorrectField.
                commentFlags?.let {
                    binding.newInstrCommentEditText.needCheckComment(it)
                }
            }
            if (isValidField(fo.currency) || isValidField(fo.currencyTransfer)) {
                binding.newInstrCurrencyTextView.visible(false)
                binding.newInstrCurrencyTitleTextview.visible(false)
                binding.newInstrCurrencyTitleTextview.text =
                    fo.currency?.name
                        ?: (fo.currencyTransfer?.name)
            }
            if (isValidField(fo.info) || isValidField(fo.infoTransfer)) {
                binding.newInstrDetailsTitle.visible(false)
                binding.newInstrDetailsInstrImageButton.visible(false)
                binding.newInstrDetailsTitle.text =
                    fo.info?.name
                        ?: (fo.infoTransfer?.name)
                // The info value becomes the text of the details dialog, or "" when neither option
                // has one.
                detailsInstrString = fo.info?.value
                    ?: (fo.infoTransfer?.value ?: "")
            }
            if (isValidField(fo.moneyAcc) || isValidField(fo.moneyAccTransfer)) { // Счет
                binding.newInstrAccountSpinner.visible(false)
                binding.newInstrAccountSpinner.setText(
                    fo.moneyAcc?.name ?: fo.moneyAccTransfer?.name ?: ""
                )
            }
            if (isValidField(fo.moneySubAcc) || isValidField(fo.moneySubAccTransfer)) { // Суб счет
                binding.newInstrSubAccountFromSpinner.visible(false)
                binding.newInstrSubAccountFromSpinner.setText(
                    fo.moneySubAcc?.name ?: fo.moneySubAccTransfer?.name ?: ""
                )
            }
            if (isValidField(fo.moneySubAcc2Transfer)) { // Суб счет
                binding.newInstrSubAccountToSpinner.visible(false)
                binding.newInstrSubAccountToSpinner.setText(
                    fo.moneySubAcc2Transfer?.name ?: ""
                )
            }
            // The toggle is shown unchecked, so by default the date is visible and an expiry is
            // sent.
            if (isValidField(fo.expire) || isValidField(fo.expireTransfer)) {
                binding.newInstrDateTextView.visible(false)
                binding.newInstrDateTitleTextView.visible(false)
                binding.newInstrDateTitleTextView.text = fo.expire?.name ?: fo.expireTransfer?.name
                    ?: ""
                // Отметка заявки
                binding.newInstrDateToggleButton.visible(false)
                binding.newInstrDateToggleButton.isChecked = false
            }
            if (isValidField(fo.payAssign)) { // Платежное поручение
                binding.newInstrBasisPaymentEdittext.visible(false)
                binding.newInstrBasisPaymentTextview.visible(false)
                binding.newInstrBasisPaymentTextview.text = fo.payAssign?.name
                val paymentFlags = fo.payAssign?.flags
                paymentFlags?.let {
                    binding.newInstrBasisPaymentEdittext.needCheckPayment(it)
                }
            }
            if (isValidField(fo.place) || isValidField(fo.placeTransfer)) {
                binding.newInstrPlaceFromSpinner.visible(false) // Место исполнения
                binding.newInstrPlaceFromSpinner.setText(
                    fo.place?.name ?: fo.placeTransfer?.name ?: ""
                )
            }
            if (isValidField(fo.place2Transfer)) { // Место исполнения клиента 2
                binding.newInstrPlaceToSpinner.visible(false)
                binding.newInstrPlaceToSpinner.setText(
                    fo.place2Transfer?.name ?: ""
                )
            }
            if (isValidField(fo.contract) || isValidField(fo.contractTransfer)) {
                binding.newInstrAgreeServSpinner.visible(false)
                binding.newInstrAgreeServSpinner.setText(
                    fo.contract?.name ?: fo.contractTransfer?.name ?: ""
                )
            }
            if (isValidField(fo.rate) || isValidField(fo.rateTransfer)) { // Приоритет заявки
                binding.newInstrUrgencySpinner.visible(false)
                binding.newInstrUrgencySpinner.setText(fo.rate?.name ?: fo.rateTransfer?.name ?: "")
            }
            if (isValidField(fo.receiver)) { // Бенефициар
                binding.newInstrRecipientSpinner.visible(false)
                binding.newInstrRecipientAddressTextView.visible(false)
                binding.newInstrRecipientSpinner.setText(fo.receiver?.name ?: "")
            }
            // The switch is editable only when bit 2 of the flags is set: flags 3 gives 3 and 2 =
            // 2 (enabled), flags 5 gives 0 (disabled).
            if (isValidField(fo.resident)) {
                binding.newInstrResidentSwitch.isEnabled = fo.resident?.let { it.flags and 2 == 2 } ?: false
                binding.newInstrResidentSwitch.visible(false)
                binding.newInstrResidentSwitch.text = fo.resident?.name
            }
            if (isValidField(fo.tradeSystem)) { // Торговая система
                binding.newInstrTradeSystemSpinner.visible(false)
                binding.newInstrTradeSystemSpinner.setText(fo.tradeSystem?.name ?: "")
            }
            // The expiry toggle can be changed only when maxInstr is 0.
            binding.newInstrDateToggleButton.isEnabled = maxInstr == 0
        }
        // Closes the loader opened in onViewCreated once the first form layout is applied.
        hideLoader()
    }

    /**
     * An option counts as present only if it is non-null, has a non-empty name and has non-zero
     * flags.
     */
    private fun isValidField(
        field: InstrFormOption?
    ) = field != null && field.run {
        name.isNotEmpty() && flags != 0
    }

    /**
     * Returns false and sets the error text and focus on the field when it fails. Flag 1 requires
     * any text. Flag 2 also rejects exactly "0", though "0.0" passes this check. The final empty
     * check applies to every flag value.
     */
    private fun checkFieldsFlag4(
        field: EditText?,
        errorView: TextView,
        flag: Int
    ): Boolean {
        var res = true
        errorView.text = ""
        var errorLocale = ""
        // 1 - не числовой формат заполнения
        if (flag == 1) {
            errorLocale = UIExtension.getResString(com.solnerix.quikandroidx.R.string.password_cant_be_empty2)
        }
        // 2 - числовой формат заполнения
        if (flag == 2) {
            errorLocale = UIExtension.getResString(com.solnerix.quikandroidx.R.string.enter_amount)
            if (field?.text?.toString()?.length == 0 || field?.text.toString() == "0") {
                field?.requestFocus()
                errorView.text = errorLocale
                res = false
            }
        }
        if (field?.text?.toString()?.length == 0) {
            field?.requestFocus()
            errorView.text = errorLocale
            res = false
        }
        return res
    }

    /**
     * Resets the requirements so options from an earlier reply cannot make a field required in the
     * new layout.
     */
    private fun clearFlags() {
        needCheckSumma = false
        needCheckComment = false
        needCheckPayment = false
    }

    /**
     * Removes messages from earlier failed validations when a new layout is applied.
     */
    private fun clearErrorText() {
        binding?.run {
            newInstructionErrorSumText.text = ""
            newInstrCommentError.text = ""
            newInstrBasisPaymentError.text = ""
        }
    }

    /**
     * These extensions record whether their field must be filled and, through isCorrectField,
     * enable or disable it.
     */
    private fun EditText.needCheckSumma(flags: Int) {
        needCheckSumma = isCorrectField(this, flags)
    }

    private fun EditText.needCheckComment(flags: Int) {
        needCheckComment = isCorrectField(this, flags)
    }

    private fun EditText.needCheckPayment(flags: Int) {
        needCheckPayment = isCorrectField(this, flags)
    }

    /**
     * A field is required only when all three bits of 0x07 are set, and enabled when bit 0x02 is
     * set: flags 7 gives required and enabled, flags 6 gives enabled but not required, and flags 5
     * gives disabled but not required.
     */
    private fun isCorrectField(field: EditText, flags: Int): Boolean {
        val res = VALUE_FIELD and flags == VALUE_FIELD
        field.isEnabled = APEND_FLAG and flags == APEND_FLAG
        return res
    }

    /**
     * Hides every optional field before initShowOrHideFields reveals the ones in the current
     * options; the scroll view itself is kept visible.
     */
    private fun hideAllFields() {
        binding?.let { binding ->
            binding.spinnerClientcodeFrom.gone(false)
            binding.spinnerClientcodeTo.gone(false)
            binding.newInstrSummaTextView.gone(false)
            binding.newInstrSummaEditText.gone(false)
            binding.newInstrCommentEditText.gone(false)
            binding.newInstrCommentTextView.gone(false)
            binding.newInstrCurrencyTextView.gone(false)
            binding.newInstrCurrencyTitleTextview.gone(false)

            binding.newInstrDetailsTitle.gone(false)
            binding.newInstrDetailsInstrImageButton.gone(false)
            binding.newInstrDateTextView.gone(false)
            binding.newInstrDateTitleTextView.gone(false)

            binding.newInstrDateToggleButton.gone(false)

            binding.newInstrRecipientSpinner.gone(false)
            binding.newInstrRecipientAddressTextView.gone(false)
            binding.newInstrPlaceFromSpinner.gone(false)
            binding.newInstrPlaceToSpinner.gone(false)

            binding.newInstructionErrorSumText.gone(false)
            binding.newInstrAgreeServSpinner.gone(false)
            binding.newInstrUrgencySpinner.gone(false)

            binding.newInstrTradeSystemSpinner.gone(false)

            binding.newInstrBasisPaymentEdittext.gone(false)
            binding.newInstrBasisPaymentTextview.gone(false)
            binding.newInstrAccepterSwitch.gone(false)

            binding.newInstrResidentSwitch.gone(false)
            // Счета
            binding.newInstrAccountSpinner.gone(false)
            binding.newInstrSubAccountFromSpinner.gone(false)
            binding.newInstrSubAccountToSpinner.gone(false)

            binding.containerScrollView.visible(false)
        }
    }

    // Заполнение данных и отображение необходимых полей Actions(Listeners) End --------------------------------------------------------------------

    companion object {
        /**
         * Bit masks, each tested as value and MASK == MASK. 0x02 and 0x04 each appear twice,
         * tested against different values: the split value for the CAN_ masks and the option flags
         * for APEND_FLAG and JOIN_TYPE.
         */
        private const val VALUE_FIELD = 0x07
        private const val APEND_FLAG = 0x02
        private const val CAN_DIVIDE_BY_X = 0x01
        private const val CAN_JOIN_BY_Y = 0x02
        private const val CAN_CANCEL_BY_X = 0x04
        private const val JOIN_TYPE = 0x04
    }
}
