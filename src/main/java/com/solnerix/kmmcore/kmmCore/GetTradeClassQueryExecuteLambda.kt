/*
 * Binds the query object's CCODE to placeholder 1 of the prepared statement when it executes.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetTradeClassQueryExecuteLambda(
  private val query: GeneralDatabaseQueriesImpl.GetTradeClassQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, query.CCODE)
  }
}
