/*
 * Declares read-only access to instruction reference data: string-to-string lookup maps, range
 * values, a list of withdrawal and transfer instruction types, and methods that turn a pair of
 * numeric type codes into a name.
 */
package com.solnerix.quikandroidx.di.services.instructionservice

import com.solnerix.kmmcore.messageentities.inmessages.instructions.RangeVal
import com.solnerix.kmmcore.services.IService

interface IInstructionService: IService {
    val instrTypeForNewInstr: Map<String, String>
    val instrTypeById: Map<String, String>
    val instrTypeByName: Map<String, String>
    val instrTypeByIdALL: Map<String, String>
    /**
     * This is typed as HashMap rather than Map, so any holder of the reference can change its
     * contents.
     */
    val sNameSecCode: HashMap<String, String>
    val sNameSecCodeEx: HashMap<String, String>
    val secCodeSName: HashMap<String, String>
    val areaCurrencyById: HashMap<String, String>
    val cCode: HashMap<String, String>
    val cancelReasons: Map<String, String>
    val withdrawalAndTransferInstrType: ArrayList<String>
    val rangeValue: ArrayList<RangeVal>
    fun getInstrTypeName(intsr_type: Long, type_id: Long): String
    fun getInstrTypeNameForAll(intsr_type: Long, type_id: Long): String
    fun getInstrDetialsType(instrType: String): String
}
