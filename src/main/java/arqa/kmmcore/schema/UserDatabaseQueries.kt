/*
 * Declares the queries for the per-user tables: broker messages (BROKER_MSGS) and futures entries
 * (FUTURES). Each read offers a row-class form and a mapper form that receives the columns one by
 * one. Inserts and deletes return nothing, and Transacter lets a caller batch them inside
 * transaction { }.
 */
package arqa.kmmcore.schema

import com.solnerix.kmmcore.BROKER_MSGS
import com.solnerix.kmmcore.FUTURES
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserDatabaseQueries : Transacter {
  fun getAll(): Query<BROKER_MSGS>

  fun <T : Any> getAll(mapper: (
    ID: Long,
    DT: String,
    FROM_NAME: String,
    FROM_UID: Long,
    MID: Long,
    MSG_TEXT: String,
    TO_UID: Long,
    UID: Long
  ) -> T): Query<T>

  fun getAllFuts(): Query<FUTURES>

  fun <T : Any> getAllFuts(mapper: (
    CSCODE: String,
    CLASS_NAME: String,
    SNAME: String,
    EXP_DATE: Int,
    BASE_CCODE: String,
    BASE_SCODE: String
  ) -> T): Query<T>

  /**
   * FUTURES rows are addressed by CSCODE in the single-row read, in the insert and in
   * removeOneFut.
   */
  fun getFutItem(CSCODE: String): Query<FUTURES>

  fun <T : Any> getFutItem(CSCODE: String, mapper: (
    CSCODE: String,
    CLASS_NAME: String,
    SNAME: String,
    EXP_DATE: Int,
    BASE_CCODE: String,
    BASE_SCODE: String
  ) -> T): Query<T>

  /**
   * Looks up messages by MID, not by the ID column, and removeOne uses the same key.
   */
  fun getItem(MID: Long): Query<BROKER_MSGS>

  fun <T : Any> getItem(MID: Long, mapper: (
    ID: Long,
    DT: String,
    FROM_NAME: String,
    FROM_UID: Long,
    MID: Long,
    MSG_TEXT: String,
    TO_UID: Long,
    UID: Long
  ) -> T): Query<T>

  fun insertFutItem(
    CSCODE: String,
    CLASS_NAME: String,
    SNAME: String,
    EXP_DATE: Int,
    BASE_CCODE: String,
    BASE_SCODE: String
  )

  /**
   * Argument order follows the INSERT column list, not the BROKER_MSGS fields, so pass by name.
   * ID is nullable only here, while every read returns a non-null ID.
   */
  fun insertItem(
    ID: Long?,
    MID: Long,
    UID: Long,
    FROM_UID: Long,
    FROM_NAME: String,
    TO_UID: Long,
    DT: String,
    MSG_TEXT: String
  )

  fun removeAll()

  fun removeAllFuts()

  fun removeOne(MID: Long)

  fun removeOneFut(CSCODE: String)
}
