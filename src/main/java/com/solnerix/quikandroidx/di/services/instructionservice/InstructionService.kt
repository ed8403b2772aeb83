/*
 * Builds lookup tables of instruction types, cancel reasons and security attributes from server
 * answers and hands them out as live map views or fresh copies. A plugin answer from
 * onAnswerInitInstrPlugin is stored but only applied once onAppDataReadyEvent has set
 * classHasBeenProcess, and either arrival order works because both paths call
 * answerInitInstrPluginProcess. Applying it fills the security maps, replaces rangeValues and
 * sends AskCancelReasons, whose reply arrives in onAnswerInstrCancelReasons. Note-form options are
 * parsed separately against the market's type-12 classes, and reset empties every table and closes
 * the gate again.
 */
package com.solnerix.quikandroidx.di.services.instructionservice

import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInitInstrPlugin
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrCancelReasons
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNoteFormOptions
import com.solnerix.kmmcore.messageentities.inmessages.instructions.IntClass
import com.solnerix.kmmcore.messageentities.inmessages.instructions.RangeVal
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskCancelReasons
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.quikandroidx.di.oldServices.ILogService
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.utils.QuikUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.context.GlobalContext

class InstructionService(marketService: IMarketService, ccs: ICoroutineContextService) : IInstructionService,
    IInstructionServiceSubscriber {
    /**
     * Latest plugin answer, kept until classHasBeenProcess allows it to be applied.
     */
    private var answerInitInstrPlugin: AnswerInitInstrPlugin? = null
    /**
     * Gate set by onAppDataReadyEvent and cleared by reset; plugin data is ignored while it is
     * false.
     */
    private var classHasBeenProcess = false

    private var messageProcessor: IBaseMessageProcessor? = null
    private var marketService: IMarketService = marketService;

    /**
     * Coroutine context of type Calculate, used only to build serviceScope.
     */
    private val serviceThread = ccs.getContext(CoroutineContextType.Calculate)

    /**
     * Keys here and in _instrTypeByIdALL are "typeCode%typeId"; this map holds only names whose
     * mask passed for at least one type-12 class, while the ALL map holds every parsed entry.
     */
    private val _instrTypeById = ConcurrentHashMap<String, String>()
    private val _instrTypeByIdALL = ConcurrentHashMap<String, String>()
    /**
     * Maps a name to "typeCode%typeId%mask%ccodes", the raw fields needed to build a new
     * instruction.
     */
    private val _instrTypeForNewInstr = ConcurrentHashMap<String, String>()
    private val _instrTypeByName = ConcurrentHashMap<String, String>()
    private val instrInfos = CopyOnWriteArrayList<InstrInfo>()

    val detailsInstrType = ConcurrentHashMap<String, String>()


    companion object {
        const val WITHDRAWAL_TYPE = 5
        const val TRANSFER_TYPE = 3
        const val WITHDRAWAL_REMINDER_TYPE = 7
    }


    /**
     * Keyed by template description, valued by template ID.
     */
    private var templateReasonByName = ConcurrentHashMap<String, String>()


    /**
     * Equality compares id only, so two entries with the same type code but different names count
     * as one in instrInfos.
     */
    class InstrInfo(var id: Int, var name: String) {
        override fun equals(other: Any?): Boolean {
            return if (other is InstrInfo) {
                this.id == other.id
            } else {
                super.equals(other)
            }
        }

    }


    private var _areaCurrencyById = ConcurrentHashMap<String, String>()
    private var _cCode = ConcurrentHashMap<String, String>()

    private var _secCodeSName = ConcurrentHashMap<String, String>()
    private var _sNameSecCode = ConcurrentHashMap<String, String>()
    private var _sNameSecCodeEx = ConcurrentHashMap<String, String>()

    private var secCodeFlags = ConcurrentHashMap<String, Long>()
    var rangeValues = CopyOnWriteArrayList<RangeVal>()


    /**
     * Exposed through scope; reset clears data but leaves this scope running.
     */
    private var serviceScope = CoroutineScope(Job() + serviceThread)


    /**
     * Needs both the stored answer and the ready flag; each successful run re-applies the
     * securities and sends another cancel-reasons request.
     */
    private fun answerInitInstrPluginProcess() {
        if (classHasBeenProcess) {
            answerInitInstrPlugin?.let { answerInitInstrPlugin ->
                setIntSecur(answerInitInstrPlugin.intSecurities)
                rangeValues = CopyOnWriteArrayList(answerInitInstrPlugin.rangeValues)
                // The reply is handled by onAnswerInstrCancelReasons, which rebuilds
                // templateReasonByName.
                sendOff(AskCancelReasons())
            }
        }
    }


    private fun answerInitInstrPluginProcessing(answerInitInstrPlugin: AnswerInitInstrPlugin) {
        // заносятся в InstructionService
        this.answerInitInstrPlugin = answerInitInstrPlugin
        answerInitInstrPluginProcess()
    }

    private fun answerInstrNoteFormOptionsProcessing(answerInstrNoteFormOptions: AnswerInstrNoteFormOptions) {
        // Only instrInfos is cleared here; the type maps keep entries from earlier answers until
        // reset.
        instrInfos.clear()
        val byFlackccode = HashMap<String, Long>()
        val listCcode = ArrayList<String>()
        for (secClass in marketService.allClasses) {
            // Type-12 classes are the only ones checked; their perms bitmask is what each entry's
            // mask is tested against.
            if (secClass.tradeClass.type == 12) {
                listCcode.add(secClass.tradeClass.ccode)
                byFlackccode[secClass.tradeClass.ccode] = secClass.tradeClass.perms
            }
        }
        // Returning here still leaves instrInfos empty, since it was cleared above.
        if (answerInstrNoteFormOptions.instrType == null) {
            return
        }
        try {
            val nfo2mListForm: ArrayList<String> = ArrayList()
            answerInstrNoteFormOptions.instrType?.valueList?.let {
                nfo2mListForm.addAll(it)
            }
            val nfo2mList = nfo2mListForm

            for (str in nfo2mList) {
                try {
                val nfo2mString = str
                // Example: "Name%a%3%b%17%c%4%d%CLS1, CLS2" gives name "Name", typeCode "3",
                // typeId "17", mask "4", ccodes "CLS1, CLS2"; odd fields are ignored and missing
                // ones become "".
                val nfoParams = ArrayList(nfo2mString.split("%").dropLastWhile { it.isEmpty() }.toTypedArray().toList())


                val typeCode = nfoParams.getOrElse(2) { "" }
                val typeId = nfoParams.getOrElse(4) { "" }
                val name = nfoParams.getOrElse(0) { "" }
                val mask = nfoParams.getOrElse(6) { "" }
                val ccodes = nfoParams.getOrElse(8) { "" }
                // The separator is a comma followed by whitespace, so "A,B" stays one code; an
                // empty ccodes string yields an empty array.
                val ccodeArray = ccodes.trim { it <= ' ' }.split(",\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val allKey = "$typeCode%$typeId"
                val key = "$typeCode%$typeId"

                // Written before any numeric parsing, so an entry with a bad type code or mask
                // still appears here.
                _instrTypeByIdALL.put(allKey, name)


                // A non-numeric typeCode throws here; the inner catch logs it and skips the rest
                // of the entry.
                if ((stringToInt(typeCode) == TRANSFER_TYPE || stringToInt(typeCode) == WITHDRAWAL_TYPE || stringToInt(typeCode) == WITHDRAWAL_REMINDER_TYPE)
                    && (ccodes == "<ALL>" || containsCCodes(listCcode, ccodeArray))
                ) {
                    // An empty or non-numeric mask throws and skips the entry the same way.
                    val mask2 = mask.toLong()

                    if (ccodes == "<ALL>") {
                        for (entry in byFlackccode.entries) {
                            // Passes when every mask bit is set in the class perms: perms 13 with
                            // mask 5 gives 13 and 5 = 5, a match; mask 2 gives 0, no match; mask 0
                            // always matches.
                            if (entry.value and mask2 == mask2) {
                                this._instrTypeById[key] = name

                            }
                        }
                    } else {
                        // Listed codes that are not type-12 classes are ignored.
                        ccodeArray.forEach {
                            if (listCcode.contains(it)) {
                                val flag = byFlackccode[it]
                                if (flag != null)
                                    if ((flag and mask2) == mask2) {
                                        this._instrTypeById[key] = name
                                    }
                            }
                        }
                    }

                    // Written whenever the type and class filter match, even if no class passed
                    // the mask check, so these maps can hold names absent from _instrTypeById.
                    _instrTypeByName[name] = key
                    _instrTypeForNewInstr[name] = "$key%$mask%$ccodes"
                }
                // Added for every entry that got this far, whatever its type, keeping the first
                // name seen per type code.
                val instr = InstrInfo(typeCode.toInt(), name)
                if (!instrInfos.contains(instr)) instrInfos.add(instr)
                } catch (e: Exception) {
                    // The logger is fetched from the global Koin context at the point of failure.
                    GlobalContext.get().get<ILogService>().server("Instruction error:" + (e.message ?: ""))
                }
            }

        } catch (e: Exception) {
            // A failing entry is logged and skipped inside the loop; this handles failures outside it.
            GlobalContext.get().get<ILogService>().server("Instruction error:" + (e.message ?: ""))
        }


    }

    /**
     * True as soon as any listed code is known; an empty array gives false.
     */
    private fun containsCCodes(arrayList: ArrayList<String>, strings: Array<String>): Boolean {
        strings.forEach {
            if (arrayList.contains(it)) return true
        }
        return false
    }


    /**
     * A security code seen in more than one class keeps the values from the last class processed.
     */
    private fun setIntSecur(intClasses: ArrayList<IntClass>) {
        for (int in intClasses) {
            for (int2 in int.securities) {
                _areaCurrencyById.put(int2.securityCode, int2.currency)
                _cCode.put(int2.securityCode, int.code)
                // An unknown security gets an empty short name, so such securities share the ""
                // key in _sNameSecCode and the last one wins.
                val secSName = QuikUtils.getSecModel(int.code, int2.securityCode)?.sec?.sname ?: ""
                _secCodeSName[int2.securityCode] = secSName
                _sNameSecCode[secSName] = int2.securityCode
                // Combining short name and class code keeps securities with equal short names in
                // different classes apart.
                val keySecName = "$secSName%${int.code}"
                _sNameSecCodeEx[(keySecName)] = int2.securityCode
                secCodeFlags[int2.securityCode] = int2.flags
            }

        }
    }

    /**
     * Live view, so callers see later rebuilds and clears.
     */
    override val cancelReasons: Map<String, String>
        get() = templateReasonByName

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }


    override fun start() {
        messageProcessor?.start()
    }


    /**
     * This and the other HashMap getters return a new copy on each call, so changes to it do not
     * reach the service.
     */
    override val areaCurrencyById: HashMap<String, String>
        get() = HashMap(_areaCurrencyById)

    override val cCode: HashMap<String, String>
        get() = HashMap(_cCode)

    override val subscriber: IInstructionServiceSubscriber
        get() = this

    /**
     * Applies a plugin answer that arrived before the data was ready.
     */
    override fun onAppDataReadyEvent() {
        classHasBeenProcess = true
        answerInitInstrPluginProcess()
    }


    override fun onAnswerInstrNoteFormOptions(answerInstrNoteFormOptions: AnswerInstrNoteFormOptions) {
        answerInstrNoteFormOptionsProcessing(answerInstrNoteFormOptions)

    }

    override fun onAnswerInitInstrPlugin(answerInitInstrPlugin: AnswerInitInstrPlugin) {
        answerInitInstrPluginProcessing(answerInitInstrPlugin)

    }

    override fun onAnswerInstrCancelReasons(answerInstrCancelReasons: AnswerInstrCancelReasons) {
        // Cleared first so reasons from an earlier reply do not survive.
        templateReasonByName.clear()
        answerInstrCancelReasons.templates.forEach { template ->
            val id = template.templateID ?: ""
            val value = template.templateDesc ?: ""
            templateReasonByName.put(value, id)
        }
    }

    override val secCodeSName: HashMap<String, String>
        get() = HashMap(_secCodeSName)

    override val instrTypeById: Map<String, String>
        get() = _instrTypeById

    override val instrTypeForNewInstr: Map<String, String>
        get() = _instrTypeForNewInstr

    override val instrTypeByName: Map<String, String>
        get() = _instrTypeByName

    override val sNameSecCode: HashMap<String, String>
        get() = HashMap(_sNameSecCode)

    override val rangeValue: ArrayList<RangeVal>
        get() = ArrayList(rangeValues)


    /**
     * The key is built from numbers, so a stored type code written "03" is never found for 3;
     * unknown pairs return "".
     */
    override fun getInstrTypeName(intsrType: Long, typeId: Long): String {
        val keyName = "$intsrType%$typeId"
        return _instrTypeById[keyName] ?: ""
    }

    override val instrTypeByIdALL: Map<String, String>
        get() = _instrTypeByIdALL

    /**
     * Same lookup over every parsed entry, including those filtered out of _instrTypeById.
     */
    override fun getInstrTypeNameForAll(intsrType: Long, typeId: Long): String {
        val key = "$intsrType%$typeId"
        if (_instrTypeByIdALL.containsKey(key)) {
            return _instrTypeByIdALL[key] ?: ""
        } else return ""
    }


    /**
     * Throws NumberFormatException on empty or non-numeric text.
     */
    private fun stringToInt(str: String): Int {
        return str.toInt()
    }

    override val sNameSecCodeEx: HashMap<String, String>
        get() = HashMap(_sNameSecCodeEx)

    /**
     * Builds a new list of the names in _instrTypeById on each call; a name shared by several keys
     * appears once per key.
     */
    private fun collectWithdrawalAndTransferInstrType(): CopyOnWriteArrayList<String> {
        val withdrawByteArrayList = CopyOnWriteArrayList<String>()
        instrTypeById.forEach {
            withdrawByteArrayList.add(it.value)
        }
        return withdrawByteArrayList
    }

    override val withdrawalAndTransferInstrType: ArrayList<String>
        get() = ArrayList(collectWithdrawalAndTransferInstrType())

    override val scope: CoroutineScope
        get() = serviceScope

    /**
     * After this the plugin answer is only applied again once a new answer and a new ready event
     * both arrive; messageProcessor and serviceScope are kept.
     */
    override fun reset() {
        classHasBeenProcess = false
        answerInitInstrPlugin = null
        collectWithdrawalAndTransferInstrType().clear()
        _instrTypeById.clear()
        instrInfos.clear()
        _instrTypeByName.clear()
        _instrTypeByIdALL.clear()
        _instrTypeForNewInstr.clear()
        templateReasonByName.clear()
        _sNameSecCode.clear()
        _sNameSecCodeEx.clear()
        secCodeFlags.clear()
        rangeValues.clear()
        _secCodeSName.clear()
        _cCode.clear()
        _areaCurrencyById.clear()
        detailsInstrType.clear()
    }

    /**
     * Throws NullPointerException when the type has no entry in detailsInstrType.
     */
    override fun getInstrDetialsType(instrType: String): String {
        return detailsInstrType[instrType]!!

    }

}
