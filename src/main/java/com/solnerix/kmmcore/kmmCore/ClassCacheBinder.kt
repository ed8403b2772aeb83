/*
 * Binds a class code and two hashes to the first three parameters of a prepared SQL statement, in
 * that order.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ClassCacheBinder(
    private val cCode: String,
    val secPhash: Long,
    val paramPhash: Long
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, cCode)
        statement.bindLong(2, secPhash)
        statement.bindLong(3, paramPhash)
    }
}
