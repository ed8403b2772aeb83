/*
 * Fills the eight parameters of a prepared insert, indexed from 1, from values captured at
 * construction, widening Int fields to Long because the statement binds integers only as Long.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ParamInsertBinder(
    private val cCode: String,
    private val quikName: String,
    private val longName: String,
    private val name: String,
    private val type: Int,
    private val flags: Long,
    private val scale: Int,
    private val enumSesc: List<String>?,
    private val impl: GeneralDatabaseQueriesImpl
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, cCode)
        statement.bindString(2, quikName)
        statement.bindString(3, longName)
        statement.bindString(4, name)
        statement.bindLong(5, type.toLong())
        statement.bindLong(6, flags)
        statement.bindLong(7, scale.toLong())
        // A null list binds SQL NULL; otherwise the list is encoded into one string by the
        // ENUM_SESC adapter reached through impl's database.
        statement.bindString(8, enumSesc?.let { impl.database.PARAMAdapter.ENUM_SESCAdapter.encode(it) })
    }
}
