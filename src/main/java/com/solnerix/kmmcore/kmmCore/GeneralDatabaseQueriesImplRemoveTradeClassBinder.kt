package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Binds the class code to the first parameter of the removeTradeClass statement.
 */
class RemoveTradeClassBinder(private val cCode: String) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Binding indices start at 1, so this fills the only placeholder.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, cCode)
  }
}
