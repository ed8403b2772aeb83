/*
 * Binds twenty-one insert parameters, indexed from 1, listing fields in the same order as
 * TradeClassCursorMapper and TradeClassFactory. Strings use bindString, the two hashes,
 * commonBehavior and perms are bound as Long directly, and every Int flag is widened to Long.
 * Values are fixed at construction, so repeated invoke calls bind identical data.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TradeClassInsertBinder(
    private val cCode: String,
    private val firmId: String,
    private val secsHash: Long,
    private val paramHash: Long,
    private val commonBehavior: Long,
    private val cname: String,
    private val isFutures: Int,
    private val isOffering: Boolean,
    private val isRepo: Int,
    private val isNegot: Int,
    private val isObligation: Int,
    private val isCurrency: Int,
    private val enableQuotes: Int,
    private val enableTran: Int,
    private val enableStop: Int,
    private val enableStopPeriod: Int,
    private val type: Int,
    private val subType: Int,
    private val perms: Long,
    private val tranAvailable: Int,
    private val enableLimit: Int
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, cCode)
        statement.bindString(2, firmId)
        statement.bindLong(3, secsHash)
        statement.bindLong(4, paramHash)
        statement.bindLong(5, commonBehavior)
        statement.bindString(6, cname)
        statement.bindLong(7, isFutures.toLong())
        // Writes 1 for true and 0 for false, which TradeClassCursorMapper decodes back unchanged
        // because it treats exactly 1 as true.
        statement.bindLong(8, if (isOffering) 1L else 0L)
        statement.bindLong(9, isRepo.toLong())
        statement.bindLong(10, isNegot.toLong())
        statement.bindLong(11, isObligation.toLong())
        statement.bindLong(12, isCurrency.toLong())
        statement.bindLong(13, enableQuotes.toLong())
        statement.bindLong(14, enableTran.toLong())
        statement.bindLong(15, enableStop.toLong())
        statement.bindLong(16, enableStopPeriod.toLong())
        statement.bindLong(17, type.toLong())
        statement.bindLong(18, subType.toLong())
        statement.bindLong(19, perms)
        statement.bindLong(20, tranAvailable.toLong())
        statement.bindLong(21, enableLimit.toLong())
    }
}
