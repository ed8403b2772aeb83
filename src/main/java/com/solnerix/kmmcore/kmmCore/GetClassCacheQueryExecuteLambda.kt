/*
 * Binds the query object's C_CODE to placeholder 1 of the prepared statement when it executes.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetClassCacheQueryExecuteLambda(
  private val query: GeneralDatabaseQueriesImpl.GetClassCacheQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, query.C_CODE)
  }
}
