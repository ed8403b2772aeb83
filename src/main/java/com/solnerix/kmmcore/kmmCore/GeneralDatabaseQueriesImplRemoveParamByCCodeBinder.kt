package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Binds the class code to the first parameter of the removeParamByCCode statement.
 */
class RemoveParamByCCodeBinder(private val cCode: String) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Parameter indices are 1-based; the single class code goes in slot 1.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, cCode)
  }
}
