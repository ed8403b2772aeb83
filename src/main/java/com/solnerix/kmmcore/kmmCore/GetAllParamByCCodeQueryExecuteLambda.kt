/*
 * Binds the query object's CCODE to placeholder 1 of the prepared statement, the only value this
 * statement gets.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class GetAllParamByCCodeQueryExecuteLambda(
  private val query: GeneralDatabaseQueriesImpl.GetAllParamByCCodeQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, query.CCODE)
  }
}
