package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Binds the class code to the first parameter of the removeClassCache statement.
 */
class RemoveClassCacheBinder(private val cCode: String) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Parameter indices are 1-based, so the class code fills the first placeholder.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, cCode)
  }
}
