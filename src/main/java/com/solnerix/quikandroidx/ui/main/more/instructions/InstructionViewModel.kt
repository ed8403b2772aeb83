/*
 * Turns stored instruction messages into filtered, sorted display rows and publishes them through
 * showInstructionsLD. When book runs, it subscribes to server updates for Instruction. Each update
 * reloads the whole list from storage and rebuilds the rows. Rebuilding keeps only instructions
 * whose status category is in the saved configFilters, maps each one with toInstructionItem, and
 * orders them newest first. instructionList is the shared state between the update path and
 * updateInstructionsList, so filters can be reapplied without reloading storage.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.InstructionsAdapter
import com.solnerix.quikandroidx.utils.quikTime
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.simpleDateString
import kotlinx.coroutines.flow.onEach
import java.util.Calendar

class InstructionViewModel(
    private val configManagerService: IConfigManagerService,
    private val instructionService: IInstructionService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val storageService: IStorageService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModelWith2FA(
    ccs,
    authService,
    eventFlow,
    serviceFlow,
    serverFlow
) {

    val showInstructionsLD: MutableLiveData<List<InstructionItem>> = MutableLiveData()
    var isEmptyList = true
    private var instructionList = arrayListOf<Instruction>()
    /**
     * Today's date as returned by getQuikDate, taken once at construction and compared with each
     * registerDate in toInstructionItem.
     */
    private var lifeTime: Int

    init {
        lifeTime = Calendar.getInstance().time.getQuikDate()
    }

    override fun book() {
        super.book()
        // Nothing is subscribed if onBehaviour returns null. Each emission replaces
        // instructionList with a copy of everything stored, rather than merging into it.
        serverFlow.onBehaviour(Instruction::class)
            ?.onEach {
                // A missing storage section gives an empty list, which clears the shown rows.
                instructionList = ArrayList(
                    storageService.getStorage<Instruction>(QUIKMessageIn.INSTRUCTION)?.items
                        ?: emptyList()
                )
                updateInstructionsList()
            }
            ?.collect(scope)
    }

    fun generateInstructionItemList(list: ArrayList<Instruction>): ArrayList<InstructionItem> {
        val items = ArrayList<InstructionItem>()

        list.forEach {
            items.add(toInstructionItem(it))
        }

        // Rows sort ascending by registerDate, then by registerTime, and reversed puts the newest
        // first. For example, two rows on one date with times 100 and 200 come out as 200, then
        // 100.
        return ArrayList(items.sortedWith(compareBy({ it.instruction.registerDate }, {
            it.instruction.registerTime
        })).reversed())
    }

    val configFilters: SharedPreferencesSection<ConfigFilters>
        get() = configManagerService.configFilters

    val getWithdrawalAndTransferInstrType: ArrayList<String>
        get() = instructionService.withdrawalAndTransferInstrType

    val mnpAvailable: Int
        get() = configManagerService.mnpAvailable

    fun instructionStatusToFilter(it: Instruction): String = when {
        // This check comes before the plain status 0 case, so an active instruction awaiting OTP
        // confirmation gets its own filter key instead of ORDER_ACTIVE.
        it.waitConfirmOTP == 1L && it.status == 0L -> "INSTRUCTION_WAITING_CONFIRM"
        it.status == 0L -> "ORDER_ACTIVE"
        it.status == 1L -> "ORDER_EXECUTED"
        // Any status other than 0, 1 or 2 falls through to the cancel-requested key.
        it.status == 2L -> "ORDER_CANCELED"
        else -> "INSTRUCTION_CANCEL_REQUESTED"
    }

    /**
     * A row is shown only if its key is in the saved set, so an empty set hides every row.
     */
    fun isInstructionInFilter(it: Instruction): Boolean =
        configFilters.value.instructionFilter.contains(instructionStatusToFilter(it))

    /**
     * Replaces the whole filter set and persists it. The rows change only on the next
     * updateInstructionsList call.
     */
    fun saveFilterState(selectedItems: HashSet<String>) {
        configFilters.value.instructionFilter = selectedItems
        configFilters.save()
    }

    fun toInstructionItem(instruction: Instruction): InstructionItem {
        val title = instructionService.getInstrTypeNameForAll(
            instruction.instrType,
            instruction.typeID
        )

        val status = InstructionsAdapter.getInstructionStatus(
            instruction.status,
            instruction.waitConfirmOTP
        )

        val resColor = getResColor(R.color.main_blue)

        // The marker and the colour come from matching the status text against resource strings.
        // The confirm text sets the marker, while active or confirm text gets main_blue and
        // anything else gets text_sub.
        val isBluePoint = status == UIExtension.getResString(R.string.confirm)

        val color = when (status) {
            UIExtension.getResString(R.string.status_active),
            UIExtension.getResString(R.string.confirm) -> resColor
            else -> getResColor(R.color.text_sub)
        }

        // An empty name selects the shorter account label below.
        val name = if (portfolioAndBookmarkService.isEmptyDisplayName(
                instruction.clientID,
                instruction.firm
            )
        ) "" else
            portfolioAndBookmarkService.getDisplayName(
                instruction.clientID,
                instruction.firm
            )

        val clientID = portfolioAndBookmarkService.uniqueNameGenerator.getName(
            instruction.clientID,
            instruction.firm
        )
        val instrAccount = UIExtension.getResString(R.string.instr_account)
        // Gives, for example, "<instr_account>: C1 (Name) ", or "<instr_account>: C1 " when there
        // is no name, with a trailing space in both cases.
        val displayName = if (name.isEmpty())
            "$instrAccount: $clientID "
        else "$instrAccount: $clientID ($name) "

        // Rows registered today show only quikTime. Older rows put the simpleDateString date
        // before the time.
        val date = if (lifeTime.toLong() == instruction.registerDate) {
            instruction.registerTime.toInt().quikTime()
        } else "${instruction.registerDate.toInt().simpleDateString()} ${
            instruction.registerTime.toInt().quikTime()
        }"

        return InstructionItem(
            number = instruction.number,
            title = title,
            clientCode = displayName,
            status = status,
            statusTextColor = color,
            date = date,
            isBluePoint = isBluePoint,
            instruction = instruction
        )
    }

    /**
     * Works from the current instructionList, so it can be rerun to apply a changed filter without
     * a new server update.
     */
    fun updateInstructionsList() {
        val filteredList = ArrayList(instructionList.filter { isInstructionInFilter(it) })
        val instructions = generateInstructionItemList(filteredList)
        // postValue allows this to run off the main thread, and observers receive the list on the
        // main thread.
        showInstructionsLD.postValue(instructions)
    }
}
