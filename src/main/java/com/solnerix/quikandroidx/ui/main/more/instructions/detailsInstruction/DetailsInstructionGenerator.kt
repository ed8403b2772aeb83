/*
 * Builds the title/value rows shown on an instruction's details screen. getDetailsList walks an
 * Instruction field by field and turns each value into a DetailsInstructionItem through
 * createItem, which also marks the item's position in the list. Client names come from the
 * portfolio service, and instruction type names and currencies come from the instruction service.
 * Both services are fetched from Koin when the generator is created. Transfer instructions (type
 * 3) get extra rows for the second client and the destination place.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.detailsInstruction

import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.InstructionsAdapter
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details.DetailsInstructionContent
import com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details.DetailsInstructionItem
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.qutils.format
import com.solnerix.qutils.qSubstring
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.simpleDateString
import org.koin.core.context.GlobalContext

class DetailsInstructionGenerator {
    /**
     * Both services are resolved from Koin's global context at construction, so Koin must already
     * be started before this class is instantiated.
     */
    val portfolioAndBookmarkService: IPortfolioAndBookmarkService = GlobalContext.get().get()
    val instructionService: IInstructionService = GlobalContext.get().get()

    fun createItem(title: String, value: String, isFirst: Boolean = false, isLast: Boolean = false): DetailsInstructionItem {
        return DetailsInstructionItem(
            content = DetailsInstructionContent(
                title = title,
                value = value
            )
        ).apply {
            // The mask encodes the row's position; a divider is drawn under every row except the
            // last one (mask 1).
            this.mask = resolveItemMask(isFirst, isLast)
            this.showDivider = (this.mask == 0 || this.mask == 2)
        }
    }

    // 0 - first item, 2 - middle item, 1 - last item
    fun resolveItemMask(isFirst: Boolean, isLast: Boolean): Int = when {
        // isFirst is checked first, so a single row that is both first and last gets mask 0.
        isFirst -> 0
        // Rows flagged neither first nor last count as middle rows.
        !isFirst && !isLast -> 2
        isLast -> 1
        else -> -1
    }

    fun getDisplayName(clientId: String, firm: String): String =
        portfolioAndBookmarkService.getDisplayName(clientId, firm)

    fun getName(clientId: String, firm: String): String =
        portfolioAndBookmarkService.uniqueNameGenerator.getName(clientId, firm)

    /**
     * Only the value 1 maps to "yes"; zero, negative and any other value show "no".
     */
    fun getYesOrNot(yesOrNo: Long) =
        if (yesOrNo == 1L) UIExtension.getResString(R.string.yes) else UIExtension.getResString(R.string.no)

    fun getInstrType(instrType: Long, typeId: Long): String =
        instructionService.getInstrTypeName(instrType, typeId)

    fun isEmptyDisplayName(clientId: String, firm: String): Boolean =
        portfolioAndBookmarkService.isEmptyDisplayName(clientId, firm)


    fun getAreaCurrencyById(): HashMap<String, String> {
        return instructionService.areaCurrencyById
    }
    /**
     * For example, "20230915" becomes "15.09.2023".
     */
    fun getCorrectDate(date: String): String {
        val result = StringBuilder()
        // из формата ггггммдд в дд.мм.гггг
        result.append(date.qSubstring(6, 8))
            .append(".")
            .append(date.qSubstring(4, 6))
            .append(".")
            .append(date.qSubstring(0, 4))
        return result.toString()
    }

    fun getDetailsList(
        instruction: Instruction,
        placeFrom: String,
        placeTo: String,
    ): MutableList<DetailsInstructionItem> {
        val items = mutableListOf<DetailsInstructionItem>()
        // Converting through Int drops the fractional part of the stored number, so 42.0 displays
        // as "42".
        val numberInstruction = instruction.number.toInt().toString()
        items += createItem(getResString(R.string.instruction_number), numberInstruction, isFirst = true)
        // An empty display name is normalised to "" so that the client row below shows just the
        // unique name.
        val displayName = if (isEmptyDisplayName(instruction.clientID, instruction.firm)) {
            ""
        } else {
            getDisplayName(instruction.clientID, instruction.firm)
        }
        // With a display name, the row reads "uniqueName (displayName) ", including a trailing
        // space; without one, it reads the unique name alone.
        val name =
            if (displayName.isNotEmpty()) "${getName(instruction.clientID, instruction.firm)} ($displayName) "
            else getName(instruction.clientID, instruction.firm)
        items += createItem(getResString(R.string.client_code), name)
        // Instruction type 3 is handled as a transfer: it adds a second client row and a "place
        // to" row further down.
        val isTransfer = instruction.instrType.toInt() == 3

        if (isTransfer) {
            // The receiving client uses the same name composition as the first client, keyed by
            // clientIdBuy and the same firm.
            val displayName = if (isEmptyDisplayName(instruction.clientIdBuy, instruction.firm)) {
                ""
            } else {
                getDisplayName(instruction.clientIdBuy, instruction.firm)
            }
            val name =
                if (displayName.isNotEmpty()) "${getName(instruction.clientIdBuy, instruction.firm)} ($displayName) "
                else getName(instruction.clientIdBuy, instruction.firm)
            items += createItem(getResString(R.string.client_code2), name)
        }
        items += createItem(getResString(R.string.details_instr_type), getInstrType(instruction.instrType, instruction.typeID))
        items += createItem(getResString(R.string.placeFrom), placeFrom)
        if (isTransfer) items += createItem(getResString(R.string.placeTo), placeTo)
        // Currency is looked up by the instruction's secCode and shows as empty when the map has
        // no entry.
        items += createItem(getResString(R.string.currency), getAreaCurrencyById()[instruction.secCode] ?: "")
        // The amount shown is the stored volume divided by 100, formatted to two places.
        items += createItem(getResString(R.string.amount), (instruction.volume/100).format(2))
        val sender = if (instruction.recipient.isNotEmpty()) {
            // The recipient string is split on '¦', and its second field is shown; without a
            // recipient, the client's full name is used instead.
            instruction.recipient.split("¦").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else instruction.clientFullName

        items += createItem(getResString(R.string.recipient), sender)
        // The registration date and time are each converted to Int and formatted separately, then
        // joined with a space.
        val dateTime = instruction.registerDate.toInt().simpleDateString() + " " +
                instruction.registerTime.toInt().quikTimeString()

        items += createItem(getResString(R.string.registered), dateTime)
        // agreeServ is split on '¦'. The first field is shown as is, and the second is treated as
        // a yyyymmdd date and reformatted by getCorrectDate, giving "first / dd.mm.yyyy".
        val service = if (instruction.agreeServ.isNotEmpty()) "${instruction.agreeServ.split("¦").dropLastWhile { it.isEmpty() }.toTypedArray()[0]} / ${getCorrectDate(instruction.agreeServ.split("¦").dropLastWhile { it.isEmpty() }.toTypedArray()[1])}" else ""
        items += createItem(getResString(R.string.service_agreement), service)
        items += createItem(getResString(R.string.comments), instruction.comment)
        items += createItem(getResString(R.string.details_instr_status), InstructionsAdapter.getInstructionStatus(instruction.status))
        // The confirmation row closes the list unless a cancel reason follows, in which case that
        // row becomes the last one.
        items += createItem(getResString(R.string.confirm), getYesOrNot(instruction.waitConfirmOTP), isLast = instruction.cancelReason.isEmpty())
        if (instruction.cancelReason.isNotEmpty()) {
            items += createItem(getResString(R.string.details_instr_cancel_reason), instruction.cancelReason, isLast = true)
        }
        return items
    }
}
