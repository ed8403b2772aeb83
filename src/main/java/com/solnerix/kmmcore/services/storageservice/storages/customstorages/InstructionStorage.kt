/*
 * Keeps instruction records in the base Storage and indexes each one by its number, so a later
 * instruction with the same number replaces the earlier one. Additions and clears keep the index
 * in step with the base storage. Lookups by number run on serviceThread inside a one-shot flow.
 * shouldSave answers true only for statuses listed in validStatuses.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class InstructionStorage(
    private val serviceThread: CoroutineContext,
    notifier: IStorageNotifier
) : Storage<Instruction>(21091, serviceThread, notifier, useDefaultStorage = true) {
    private val _instructionByNumber = HashMap<Double, Instruction>()
    /**
     * These five statuses are the only ones that shouldSave accepts.
     */
    private val validStatuses = setOf<Long>(
        0,
        1,
        2,
        3,
        4
    )

    /**
     * Fetches the map on serviceThread and returns the same instance that addItem and clearStorage
     * modify.
     */
    val instructionByNumberSafety: Map<Double, Instruction> get() = runBlocking(serviceThread) { _instructionByNumber }

    override fun clearStorage() {
        super.clearStorage()
        _instructionByNumber.clear()
    }

    val instructionByNumber: Map<Double, Instruction> get() = _instructionByNumber

    fun getInstructionByNumberFlow(number: Double): Flow<Instruction?> {
        // Emits one value when collected, or null if no instruction has that number; Double keys
        // must match exactly.
        return flow { emit(withContext(serviceThread) { instructionByNumber[number] }) }
    }

    override fun addItem(
        item: Instruction,
        json: String?
    ) {
        // Every item is indexed here before super.addItem runs, whatever shouldSave returns.
        _instructionByNumber[item.number] = item
        super.addItem(item, json)
    }

    override fun shouldSave(item: Instruction): Boolean {
        // For example, status 2 passes and status 5 is rejected.
        return validStatuses.contains(item.status)
    }
}
