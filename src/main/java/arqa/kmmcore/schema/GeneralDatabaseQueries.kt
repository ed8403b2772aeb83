/*
 * Declares the typed queries for the shared reference tables: trade classes, their securities
 * (SEC), their parameters (PARAM) and a per-class cache row of two hashes. Each read comes in a
 * pair: one returns the row class, and one hands a row's columns one by one to a caller's mapper,
 * whose result becomes the Query element. Inserts and deletes return nothing and are keyed by
 * class code, and because the interface extends Transacter a caller can wrap them in transaction {
 * } so they commit or roll back together.
 */
package arqa.kmmcore.schema

import com.solnerix.kmmcore.CLASS_CACHE
import com.solnerix.kmmcore.PARAM
import com.solnerix.kmmcore.SEC
import com.solnerix.kmmcore.TRADE_CLASS
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * A returned Query runs only when executed, for example with executeAsList or executeAsOne, and
 * executeAsOne fails when a keyed read matches no row or more than one.
 */
interface GeneralDatabaseQueries : Transacter {
  fun getAllClassCache(): Query<CLASS_CACHE>

  /**
   * The mapper runs once per row, and because T is bounded by Any it must return a non-null value,
   * so it can reshape rows but not drop them.
   */
  fun <T : Any> getAllClassCache(mapper: (
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  ) -> T): Query<T>

  fun getAllParam(): Query<PARAM>

  /**
   * ENUM_SESC is the only nullable column of a param row, so every mapper must handle a null list.
   */
  fun <T : Any> getAllParam(mapper: (
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  ) -> T): Query<T>

  /**
   * Takes the same single class-code argument and returns the same row type as getParam, so
   * callers tell the two apart by name alone.
   */
  fun getAllParamByCCode(CCODE: String): Query<PARAM>

  fun <T : Any> getAllParamByCCode(CCODE: String, mapper: (
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  ) -> T): Query<T>

  fun getAllSec(): Query<SEC>

  /**
   * Among SEC columns only BASE_SCODE, BASE_CCODE and FACE_UNIT are nullable; MAT_DATE and
   * EXP_DATE arrive as Int and FACE_VALUE as Double.
   */
  fun <T : Any> getAllSec(mapper: (
    ID: Long,
    CCODE: String,
    SCODE: String,
    BASE_SCODE: String?,
    BASE_CCODE: String?,
    LONG_NAME: String,
    MAT_DATE: Int,
    FACE_VALUE: Double,
    FACE_UNIT: String?,
    TRADE_CURRENCY: String,
    SNAME: String,
    SCALE: Int,
    STEP: Int,
    LOT: Int,
    TYPE: Int,
    SUB_TYPE: Int,
    SPEC_FLAGS: Int,
    QTY_SCALE: Int,
    ISIN: String,
    EXP_DATE: Int
  ) -> T): Query<T>

  fun getAllSecByCCode(CCODE: String): Query<SEC>

  fun <T : Any> getAllSecByCCode(CCODE: String, mapper: (
    ID: Long,
    CCODE: String,
    SCODE: String,
    BASE_SCODE: String?,
    BASE_CCODE: String?,
    LONG_NAME: String,
    MAT_DATE: Int,
    FACE_VALUE: Double,
    FACE_UNIT: String?,
    TRADE_CURRENCY: String,
    SNAME: String,
    SCALE: Int,
    STEP: Int,
    LOT: Int,
    TYPE: Int,
    SUB_TYPE: Int,
    SPEC_FLAGS: Int,
    QTY_SCALE: Int,
    ISIN: String,
    EXP_DATE: Int
  ) -> T): Query<T>

  fun getAllTradeClass(): Query<TRADE_CLASS>

  /**
   * The order matches insertTradeClass exactly, so a mapper written against one fits the other.
   */
  fun <T : Any> getAllTradeClass(mapper: (
    CCODE: String,
    FIRM_ID: String,
    SECS_HASH: Long,
    PARAM_HASH: Long,
    COMMON_BEHAVIOR: Long,
    CNAME: String,
    IS_FUTURES: Int,
    IS_OFFERING: Boolean,
    IS_REPO: Int,
    IS_NEGOT: Int,
    IS_OBLIGATION: Int,
    IS_CURRENCY: Int,
    ENABLE_QUOTES: Int,
    ENABLE_TRAN: Int,
    ENABLE_STOP: Int,
    ENABLE_STOP_PERIOD: Int,
    TYPE: Int,
    SUB_TYPE: Int,
    PERMS: Long,
    TRAN_AVAILABLE: Int,
    ENABLE_LIMIT: Int
  ) -> T): Query<T>

  /**
   * The class-code column is spelled C_CODE in this table but CCODE in the others, so named
   * arguments and mapper parameters differ between them.
   */
  fun getClassCache(C_CODE: String): Query<CLASS_CACHE>

  fun <T : Any> getClassCache(C_CODE: String, mapper: (
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  ) -> T): Query<T>

  /**
   * Keyed by the class code, so it returns all params of that class.
   */
  fun getParam(CCODE: String): Query<PARAM>

  fun <T : Any> getParam(CCODE: String, mapper: (
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  ) -> T): Query<T>

  /**
   * Keyed by the class code, so it returns all secs of that class.
   */
  fun getSec(CCODE: String): Query<SEC>

  fun <T : Any> getSec(CCODE: String, mapper: (
    ID: Long,
    CCODE: String,
    SCODE: String,
    BASE_SCODE: String?,
    BASE_CCODE: String?,
    LONG_NAME: String,
    MAT_DATE: Int,
    FACE_VALUE: Double,
    FACE_UNIT: String?,
    TRADE_CURRENCY: String,
    SNAME: String,
    SCALE: Int,
    STEP: Int,
    LOT: Int,
    TYPE: Int,
    SUB_TYPE: Int,
    SPEC_FLAGS: Int,
    QTY_SCALE: Int,
    ISIN: String,
    EXP_DATE: Int
  ) -> T): Query<T>

  fun getTradeClass(CCODE: String): Query<TRADE_CLASS>

  /**
   * IS_OFFERING arrives as Boolean while the other IS_ and ENABLE_ flags arrive as Int, so a
   * mapper that treats all flags alike must convert that one.
   */
  fun <T : Any> getTradeClass(CCODE: String, mapper: (
    CCODE: String,
    FIRM_ID: String,
    SECS_HASH: Long,
    PARAM_HASH: Long,
    COMMON_BEHAVIOR: Long,
    CNAME: String,
    IS_FUTURES: Int,
    IS_OFFERING: Boolean,
    IS_REPO: Int,
    IS_NEGOT: Int,
    IS_OBLIGATION: Int,
    IS_CURRENCY: Int,
    ENABLE_QUOTES: Int,
    ENABLE_TRAN: Int,
    ENABLE_STOP: Int,
    ENABLE_STOP_PERIOD: Int,
    TYPE: Int,
    SUB_TYPE: Int,
    PERMS: Long,
    TRAN_AVAILABLE: Int,
    ENABLE_LIMIT: Int
  ) -> T): Query<T>

  /**
   * Stores the two Long values kept for one class code, in the same order getClassCache hands them
   * back.
   */
  fun insertClassCache(
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  )

  /**
   * No ID argument is taken; the table assigns it. ENUM_SESC may be null.
   */
  fun insertParam(
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  )

  /**
   * EXP_DATE comes right after MAT_DATE here but last in the SEC row and in the read mappers, so
   * pass arguments by name. No ID argument is taken; the table assigns it.
   */
  fun insertSec(
    CCODE: String,
    SCODE: String,
    BASE_SCODE: String?,
    BASE_CCODE: String?,
    LONG_NAME: String,
    MAT_DATE: Int,
    EXP_DATE: Int,
    FACE_VALUE: Double,
    FACE_UNIT: String?,
    TRADE_CURRENCY: String,
    SNAME: String,
    SCALE: Int,
    STEP: Int,
    LOT: Int,
    TYPE: Int,
    SUB_TYPE: Int,
    SPEC_FLAGS: Int,
    QTY_SCALE: Int,
    ISIN: String
  )

  /**
   * PERMS and COMMON_BEHAVIOR are Long while most flags are Int, and Kotlin does not widen
   * implicitly, so an Int source needs toLong().
   */
  fun insertTradeClass(
    CCODE: String,
    FIRM_ID: String,
    SECS_HASH: Long,
    PARAM_HASH: Long,
    COMMON_BEHAVIOR: Long,
    CNAME: String,
    IS_FUTURES: Int,
    IS_OFFERING: Boolean,
    IS_REPO: Int,
    IS_NEGOT: Int,
    IS_OBLIGATION: Int,
    IS_CURRENCY: Int,
    ENABLE_QUOTES: Int,
    ENABLE_TRAN: Int,
    ENABLE_STOP: Int,
    ENABLE_STOP_PERIOD: Int,
    TYPE: Int,
    SUB_TYPE: Int,
    PERMS: Long,
    TRAN_AVAILABLE: Int,
    ENABLE_LIMIT: Int
  )

  /**
   * Each removeAll call names a single table, so clearing all reference data takes all four calls,
   * which can share one transaction { } block.
   */
  fun removeAllClassCache()

  fun removeAllParam()

  fun removeAllSec()

  fun removeAllTradeClass()

  fun removeClassCache(C_CODE: String)

  fun removeParamByCCode(CCODE: String)

  fun removeSecByCCode(CCODE: String)

  fun removeTradeClass(CCODE: String)
}
