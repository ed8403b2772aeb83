/*
 * Serves data to the instruction details screen from the instruction storage and the instruction
 * service. The caller sets instructionNumber, and getInstruction then looks that number up in the
 * storage's map. The remaining methods are plain lookups in instruction service maps for cancel
 * reasons, security codes and currency codes.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.detailsInstruction

import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.InstructionStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA

class DetailsInstructionViewModel(
    val instructionService: IInstructionService,
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
    authService: IAuthService,
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * The generic storage for INSTRUCTION messages is cast to InstructionStorage to reach its
     * instructionByNumber index.
     */
    private val instructionStorage = storageService.getStorage<Instruction>(QUIKMessageIn.INSTRUCTION) as InstructionStorage
    /**
     * Must be set before getInstruction is called; while it still holds 0.0, the lookup uses that
     * key.
     */
    var instructionNumber: Double = 0.0

    fun getInstruction(): Instruction? {
        // Returns null when no stored instruction has this number.
        return instructionStorage.instructionByNumber[instructionNumber]
    }
    fun getCancelReasons(): Map<String, String> {
        return instructionService.cancelReasons
    }

    fun getCurrentSecCode(position: String?): String {
        // Falls back to an empty string when the position has no mapped security code.
        return instructionService.secCodeSName[position] ?: ""
    }
    /**
     * Resolves in two steps: the place's short name maps to a security code, and that code maps to
     * a currency code; the result is whatever cCode holds for it, null when absent.
     */
    fun getCurCCode(place: String): String? {
        val secCode: String? = instructionService.sNameSecCode[place]
        return instructionService.cCode[secCode]
    }
}
