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
   * Keyed by CSCODE, the same key removeOneFut deletes by.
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

  fun getItem(ID: Long): Query<BROKER_MSGS>

  fun <T : Any> getItem(ID: Long, mapper: (
    ID: Long,
    DT: String,
    FROM_NAME: String,
    FROM_UID: Long,
    MID: Long,
    MSG_TEXT: String,
    TO_UID: Long,
    UID: Long
  ) -> T): Query<T>

  /**
   * Argument order matches FUTURES and the getFutItem mapper.
   */
  fun insertFutItem(
    CSCODE: String,
    CLASS_NAME: String,
    SNAME: String,
    EXP_DATE: Int,
    BASE_CCODE: String,
    BASE_SCODE: String
  )

  /**
   * Argument order differs from the BROKER_MSGS fields (UID and MID come before FROM_UID, DT
   * before TO_UID), so pass by name. ID is nullable only here, while every read returns a non-null
   * ID.
   */
  fun insertItem(
    ID: Long?,
    UID: Long,
    MID: Long,
    FROM_UID: Long,
    DT: String,
    TO_UID: Long,
    FROM_NAME: String,
    MSG_TEXT: String
  )

  fun removeAll()

  fun removeAllFuts()

  fun removeOne(ID: Long)

  fun removeOneFut(CSCODE: String)
}
