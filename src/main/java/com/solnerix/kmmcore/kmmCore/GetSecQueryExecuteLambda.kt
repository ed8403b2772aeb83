/*
 * Binds the query object's CCODE to placeholder 1 of the prepared statement before execution.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetSecQueryExecuteLambda(
  private val query: GeneralDatabaseQueriesImpl.GetSecQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, query.CCODE)
  }
}
