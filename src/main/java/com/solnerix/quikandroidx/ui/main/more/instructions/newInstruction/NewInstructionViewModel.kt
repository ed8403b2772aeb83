/*
 * Collects and shapes the data a new-instruction form needs, both from the server and from local
 * services. After book(), server answers flow in: client-data answers become recipient texts,
 * account lists and contract maps, and form-option answers become urgency and trading-system
 * lists, field visibility and a period limit, each posted to LiveData for the view. Requests go
 * out through sendOff in initAskInstrNoteClientData and getFields, and their answers come back
 * only through the book() subscriptions. secondClientCode must be set by the request before its
 * answer arrives, so that the answer is routed to getLicAcc2ListLD rather than the main lists.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.newInstruction

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteClientData
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteFormOptions
import com.solnerix.kmmcore.messageentities.inmessages.instructions.Recipient
import com.solnerix.kmmcore.messageentities.inmessages.investor.InstrNewMonResult
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstrNoteClientData
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstrNoteFormOptions
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.qSubstring
import kotlinx.coroutines.flow.onEach

/**
 * Most getters resolve lookups through the maps held by instructionService, keyed by display names
 * or security codes.
 */
class NewInstructionViewModel(
    private val instructionService: IInstructionService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val configManagerService: IConfigManagerService,
    private val marketService: IMarketService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {
    val setResidentLD = MutableLiveData<String>()
    val instrNoteClientDataLD = MutableLiveData<HashSet<String>>()
    val getContractListLD = MutableLiveData<HashMap<String, Long>>()
    val getLicAccListLD = MutableLiveData<Pair<ArrayList<String>, ArrayList<String>>>()
    val getLicAcc2ListLD = MutableLiveData<ArrayList<String>>()
    val updateViewsActiveStateLD = MutableLiveData<Unit>()
    val initShowOrHideFieldsLD = MutableLiveData<AnswerInstrNoteFormOptions>()
    val getUrgencyListLD = MutableLiveData<HashMap<String, String>>()
    val getTradingsListLD = MutableLiveData<ArrayList<String>>()
    /**
     * Non-empty only while a second-client request is pending; answerInstrNoteClientDataEvent
     * clears it after routing that answer.
     */
    var secondClientCode: String = ""
    val instrNewMonResultLD = SingleLiveEvent<InstrNewMonResult>()

    // Stored period is reduced by one unless it is 0 or 1
    var maxInstr: Int = 0
        get() = if (field == 1) field else {
            // For example, a stored 5 reads as 4 and a stored -2 reads as -3.
            if (field != 0) field - 1 else field
        }
        /**
         * Written only from a form-options answer with a non-empty maxInstrPeriod.
         */
        private set

    /**
     * Replaced on every client-data answer and read by getFilledBenefactor, so it reflects the
     * latest answer for either client code.
     */
    var recipients: MutableList<Recipient> = arrayListOf()

    /**
     * Handles one client-data answer. The recipient set and resident type are posted for every
     * answer, but the account and contract lists go to different LiveData depending on whether the
     * answer matches secondClientCode.
     */
    private fun answerInstrNoteClientDataEvent(
        newState: AnswerInstrNoteClientData
    ) {
        // Clearing before adding keeps recipients from accumulating across answers.
        recipients.clear()
        recipients.addAll(newState.recipients)
        setResidentLD.postValue(newState.client.clientResType)
        val instrNotesList = hashSetOf<String>()
        newState.recipients.forEach {
            // Each entry is the recipient name, then "%%", then one "label: value" line per
            // non-empty field. Because a hash set is used, identical entries collapse and the
            // order is not preserved.
            instrNotesList.add(
                "${it.recName}%%" +
                        removeString(UIExtension.getResString(R.string.instr_fio), it.recFIO) +
                        removeString(UIExtension.getResString(R.string.inn), it.recINN) +
                        removeString(UIExtension.getResString(R.string.bik_bank), it.recBankBIK) +
                        removeString(UIExtension.getResString(R.string.bank_account), it.recBank) +
                        removeString(UIExtension.getResString(R.string.cor_bank_account), it.recBankCorAcc) +
                        removeString(UIExtension.getResString(R.string.rec_bank_cb), it.recBankCB) +
                        removeString(UIExtension.getResString(R.string.personal_account), it.recLicAcc) +
                        removeString(UIExtension.getResString(R.string.rc_recipient), it.recRasAcc) +
                        removeString(UIExtension.getResString(R.string.rec_bank_adr), it.recBankAdr) +
                        removeString(UIExtension.getResString(R.string.rec_bank_format), it.recBankFormat) +
                        removeString(UIExtension.getResString(R.string.rec_bank_corr_is), it.recBankCorrIS) +
                        removeString(UIExtension.getResString(R.string.rec_bank_corr_swift), it.recBankCorrSwift) +
                        removeString(UIExtension.getResString(R.string.rec_bank_corr), it.recBankCorr) +
                        removeString(UIExtension.getResString(R.string.rec_bank_corr_adr), it.recBankCorrAdr) +
                        removeString(UIExtension.getResString(R.string.rec_subject), it.recSubject) +
                        removeString(UIExtension.getResString(R.string.rec_value_code), it.recValCode)
            )
        }
        instrNoteClientDataLD.postValue(instrNotesList)
        val licAccList = arrayListOf<String>()
        newState.licAccs.forEach { licAccList.add(it.licAccNum) }
        val contractList = hashMapOf<String, Long>()
        newState.contracts.forEach { contractList[it.contractNumber] = it.contractData }
        val licNum = arrayListOf<String>()
        val licSub = arrayListOf<String>()
        // The match is by client code only, so a main request for the same code as the pending
        // second one would also be routed here.
        val insertLic2Data = secondClientCode == newState.clientCode
        if (newState.licAccs.isNotEmpty()) {
            newState.licAccs.forEach {
                licNum.add(it.licAccNum)
                licSub.add(it.licAccSub)
            }
        }
        // The second-client path posts only sub-account names; it posts no account numbers and no
        // contracts.
        if (insertLic2Data) {
            getLicAcc2ListLD.postValue(licSub)
        } else {
            getLicAccListLD.postValue(Pair(licNum, licSub))
            getContractListLD.postValue(contractList)
        }
        // Resetting here makes the next answer go back to the main lists.
        if (insertLic2Data) {
            secondClientCode = ""
        }
    }

    /**
     * Handles one form-options answer. updateViewsActiveStateLD is posted last, after the other
     * LiveData for this answer.
     */
    private fun answerInstrNoteFormOptionEvent(newState: AnswerInstrNoteFormOptions) {
        initShowOrHideFieldsLD.postValue(newState)
        val urgencyData = hashMapOf<String, String>()
        // rate takes precedence over rateTransfer, and an empty list is used when both are null.
        val urgencies = newState.rate?.valueList ?: newState.rateTransfer?.valueList ?: arrayListOf()
        urgencies.forEach {
            // Each item is split on "%%" into key and value, so "A%%B" maps A to B. A later
            // duplicate key overwrites an earlier one.
            val intermediate = it.split("%%").dropLastWhile { it.isEmpty() }.toTypedArray()
            urgencyData[intermediate[0]] = intermediate[1]
        }
        getUrgencyListLD.postValue(urgencyData)
        val urgencyList = arrayListOf<String>()
        // The trading list is posted only when tradeSystem is present, so the view keeps its
        // previous value otherwise.
        newState.tradeSystem?.let {
            urgencyList.addAll(it.valueList)
            getTradingsListLD.postValue(urgencyList)
        }

        // An empty period string leaves maxInstr at its previous value.
        newState.maxInstrPeriod?.value?.let { maxPeriod ->
            if (maxPeriod.isNotEmpty()) {
                maxInstr = maxPeriod.toInt()
            }
        }
        updateViewsActiveStateLD.postValue(Unit)
    }

    /**
     * Subscribes to the three server message types in scope. Messages whose newState is null are
     * skipped.
     */
    override fun book() {
        super.book()
        serverFlow.onBehaviour(AnswerInstrNoteClientData::class)?.onEach {
            answerInstrNoteClientDataEvent(
                it.newState ?: return@onEach
            )
        }?.collect(scope)
        serverFlow.onBehaviour(AnswerInstrNoteFormOptions::class)?.onEach {
            answerInstrNoteFormOptionEvent(
                it.newState ?: return@onEach
            )
        }?.collect(scope)
        serverFlow.onPublish(InstrNewMonResult::class)?.onEach {
            instrNewMonResultLD.postValue(
                it.newState ?: return@onEach
            )
        }?.collect(scope)
    }

    /**
     * Lists the places valid for an instruction type. The type's entry is split on "%": field 2 is
     * a permission mask and field 3 is a list of class codes or "<ALL>". A security is included
     * only if its class permissions contain every mask bit, its class code is listed, and it has a
     * title. For example, mask 6 with perms 7 passes (7 and 6 = 6), while perms 4 fails.
     */
    internal fun getAllCurrentPlace(nameInstrType: String): ArrayList<InstructionSpinnerModel> {
        val result = arrayListOf<InstructionSpinnerModel>()
        var permClassInstructionType = 0L
        instructionService.instrTypeForNewInstr[nameInstrType]?.let {
            // With no entry for the name, the mask stays 0 and passes every class, but the class
            // list below is then null, so the result is empty.
            permClassInstructionType =
                it.split("%".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[2].toLong()
        }
        val tradeClassCurrency =
            instructionService.instrTypeForNewInstr[nameInstrType]?.let {
                it.split("%".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[3]
            }?.trim { it <= ' ' }?.split(",\\s+".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        marketService.run {
            instructionService.cCode.forEach { sec ->
                val sSCode = sec.key
                val cSCode = sec.value
                getSecModel(cSCode, sSCode)?.run {
                    val isBelongToType =
                        (classModel.tradeClass.perms and permClassInstructionType) == permClassInstructionType
                    if (tradeClassCurrency != null && (tradeClassCurrency.contains(cSCode) || tradeClassCurrency.contains(
                            "<ALL>"
                        ))
                        && isBelongToType
                    ) {
                        instructionService.secCodeSName[sSCode]?.let { userTitle ->
                            result.add(
                                InstructionSpinnerModel(userTitle, cSCode)
                            )
                        }
                    }
                } ?: return@forEach
            }
        }
        return result
    }

    fun getCcFirms(): List<NewClientCode> {
        // distinctBy keeps the first entry per ucode, so the sort order of the source decides
        // which firm is kept.
        return portfolioAndBookmarkService.sortedClientCodesWithFirms.distinctBy { it.ucode }
    }

    fun getClientCode(): String {
        return configManagerService.clientCode
    }

    /**
     * Splits on "%". The first part comes from the string with spaces removed, while the second
     * part, a dd.mm.yyyy date, comes from the original string and is turned into yyyymmdd. The two
     * are joined with DELIMITER.
     */
    fun getCorrectAgreeServ(s: String): String {
        val str1 = s.replace(" ", "")
        val intermediate1 = str1.split("%".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val intermediate2 = s.split("%".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return intermediate1[0] + DELIMITER + getUnCorrectDate(
            intermediate2[1]
        )
    }

    /**
     * Turns a yyyymmdd number into dd.mm.yyyy by slicing its decimal string.
     */
    fun getCorrectDate(date: Long?): String {
        return (date?.toString()?.let { it.qSubstring(6, 8) }) + "." +
                date.toString().qSubstring(4, 6) + "." + date.toString().qSubstring(0, 4)
    }

    /**
     * Joins the slices 0-4, 4-6 and 6-8 in their original order.
     */
    fun getCorrectDateEditText(s: String): String {
        return s.qSubstring(0, 4) + s.qSubstring(4, 6) + s.qSubstring(6, 8)
    }

    /**
     * Two lookups: display name to security code, then security code to class code. Either one
     * missing yields null.
     */
    fun getCurCCode(place: String): String? {
        val currencyName: String? = instructionService.sNameSecCodeEx[place]
        return instructionService.cCode[currencyName]
    }

    fun getCurrentPlace(position: String): String? {
        return instructionService.areaCurrencyById[instructionService.sNameSecCodeEx[position]]
    }

    fun getCurrentSecCode(position: String): String? {
        return instructionService.sNameSecCodeEx[position]
    }

    /**
     * A missing class code is sent as an empty string. The answer arrives through the
     * AnswerInstrNoteFormOptions subscription.
     */
    fun getFields(instrType: Int, typeId: Int, place: String) {
        val curCCode = getCurCCode(place)
        sendOff(AskInstrNoteFormOptions(instrType, typeId, curCCode ?: ""))
    }

    /**
     * Falls back to the first recipient when no name matches. Ten fields are each followed by
     * DELIMITER, with backslashes stripped.
     */
    fun getFilledBenefactor(chosenRecipient: String): String {
        if (recipients.isEmpty()) return ""
        val recipientData =
            recipients.firstOrNull { it.recName == chosenRecipient } ?: recipients[0]
        val sb = StringBuilder()
        sb.append(strWithEmpty(recipientData.recID.toString()))
        sb.append(strWithEmpty(recipientData.recName))
        sb.append(strWithEmpty(recipientData.recFIO))
        sb.append(strWithEmpty(recipientData.recINN))
        sb.append(strWithEmpty(recipientData.recBankBIK))
        sb.append(strWithEmpty(recipientData.recRasAcc))
        sb.append(strWithEmpty(recipientData.recBank))
        sb.append(strWithEmpty(recipientData.recBankCorAcc))
        sb.append(strWithEmpty(recipientData.recLicAcc))
        sb.append(strWithEmpty(recipientData.recBankCorrAdr))
        return sb.toString()
    }

    fun getIdleTimeout(): Long {
        return authService.idleTimeout
    }

    /**
     * The name's entry is split on "%" and field 0 is parsed. An unknown name yields 0.
     */
    fun getInstrType(value: String): Int {
        val instrType: String? = instructionService.instrTypeByName[value]

        return (instrType?.split("%".toRegex()))?.dropLastWhile { it.isEmpty() }?.get(0)?.toInt()
            ?: 0
    }

    /**
     * Same entry as getInstrType, but field 1 is parsed instead. An unknown name yields 0.
     */
    fun getTypeId(value: String): Int {
        val typeId: String? = instructionService.instrTypeByName[value]

        return (typeId?.split("%".toRegex()))?.dropLastWhile { it.isEmpty() }?.get(1)?.toInt() ?: 0
    }

    /**
     * Inverse of getCorrectDate: dd.mm.yyyy becomes yyyymmdd. Strings shorter than 8 characters
     * give "".
     */
    private fun getUnCorrectDate(s: String): String {
        if (s.isEmpty() || s.length < 8) return ""
        val intermediate = s.replace(".", "")
        return intermediate.qSubstring(4, 8) + intermediate.qSubstring(2, 4) + intermediate.qSubstring(0, 2)
    }

    fun getWithdrawalAndTransferInstrType(): ArrayList<String> {
        return instructionService.withdrawalAndTransferInstrType
    }

    fun initAskInstrNoteClientData(
        clientCode: String,
        classCode: String,
        isSecondClientCode: Boolean = false
    ) {
        // An empty client code sends nothing and leaves secondClientCode unchanged.
        if (clientCode == "") return
        // Set before sending so that the answer can be matched when it arrives.
        if (isSecondClientCode) secondClientCode = clientCode
        sendOff(
            AskInstrNoteClientData().also {
                it.clientCode = clientCode
                it.classCode = classCode
            }
        )
    }

    /**
     * Produces one "title: value" line, or nothing when the value is empty.
     */
    private fun removeString(title: String, desc: String): String {
        if (desc != "") return "$title: $desc\n"
        return ""
    }

    private fun strWithEmpty(str: String): String {
        // Appends DELIMITER and then removes every backslash, so no output field contains one.
        return ((if (str.isEmpty()) "" else str) + DELIMITER).replace("\\", "")
    }

    companion object {
        /**
         * Field separator used in the strings built by getFilledBenefactor and
         * getCorrectAgreeServ.
         */
        const val DELIMITER = "¦"
    }
}
