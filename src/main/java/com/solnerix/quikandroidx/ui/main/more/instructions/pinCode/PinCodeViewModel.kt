/*
 * Sends one-time-password requests for a single stored instruction. The instruction is looked up
 * in the instruction storage by `instructionNumber`, and a class code is resolved from `place`
 * through two maps of the instruction service. The result goes out through sendOff either as a
 * confirmation that carries the pin or as a request for a new pin. Callers must set `place` and
 * `instructionNumber` before calling either send method. If the instruction or the class code
 * cannot be found, nothing is sent.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.pinCode

import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstrConfirmOTP
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstrOTP
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.InstructionStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

class PinCodeViewModel(
    val instructionService: IInstructionService,
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) :
    QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    var place = ""
    var instructionNumber = 0.0
    /**
     * The cast throws if the storage registered for INSTRUCTION is not an InstructionStorage.
     */
    private val instructionStorage: InstructionStorage = storageService.getStorage<Instruction>(QUIKMessageIn.INSTRUCTION) as InstructionStorage

    /**
     * Two-step lookup: `place` gives a security code, which in turn gives the class code. The
     * result is null when no class code is found.
     */
    fun getCurCCode(place: String) = instructionService.cCode[instructionService.sNameSecCode[place]]

    fun getInstruction(): Instruction? = instructionStorage.instructionByNumber[instructionNumber]


    /**
     * Отправить пин-код из смс для подтверждения распоряжения
     */
    fun sendPinCode(pinCode: String) {
        // `?: return` leaves sendPinCode itself, so a missing class code sends nothing. `toLong`
        // drops any fractional part of the number.
        getInstruction()?.let { instruction ->
            sendOff(
                AskInstrConfirmOTP(
                    password = pinCode,
                    brokerRef = instruction.clientID,
                    instrNumber = instruction.number.toLong(),
                    classCode = getCurCCode(place) ?: return
                )
            )
        }
    }

    /**
     * Запросит отправку смс с пин-кодом
     */
    fun smsRequest() {
        // Uses the same lookups and the same early return as sendPinCode, but the message carries
        // no password.
        getInstruction()?.let { instruction ->
            sendOff(
                AskInstrOTP(
                    brokerRef = instruction.clientID,
                    instrNumber = instruction.number.toLong(),
                    classCode = getCurCCode(place) ?: return
                )
            )
        }
    }

}
