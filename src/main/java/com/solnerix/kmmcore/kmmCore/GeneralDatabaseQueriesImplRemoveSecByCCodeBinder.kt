package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Binds the class code to the first parameter of the removeSecByCCode statement.
 */
class RemoveSecByCCodeBinder(private val cCode: String) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Index 1 is the first placeholder of the statement, since binding is 1-based.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, cCode)
  }
}
