/*
 * Stores and reads four SQLite tables (CLASS_CACHE, TRADE_CLASS, SEC and PARAM) through a
 * SQLDelight SqlDriver, implementing GeneralDatabaseQueries. Each write runs one statement with
 * driver.execute and then calls notifyQueries with the same number. It passes the listener lists
 * of every read query on that table, so observed queries re-run. Reads are either plain Query
 * objects over a fixed SELECT or inner Query subclasses that store a code and bind it each time
 * they execute. Each read has a generic form taking a column mapper and a form that builds the
 * table's row class, and both decode columns by position.
 */
package com.solnerix.kmmcore.kmmCore

import arqa.kmmcore.schema.GeneralDatabaseQueries
import com.solnerix.kmmcore.CLASS_CACHE
import com.solnerix.kmmcore.PARAM
import com.solnerix.kmmcore.SEC
import com.solnerix.kmmcore.TRADE_CLASS
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Extends TransacterImpl, so callers can group these writes in a transaction. In SQLDelight's
 * transacter, notifyQueries calls made inside a transaction are collected once per identifier and
 * delivered only after the outermost transaction ends successfully.
 */
internal class GeneralDatabaseQueriesImpl(
  internal val database: GeneralDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), GeneralDatabaseQueries {
  /**
   * Listener registry for getClassCache queries. A SQLDelight Query adds itself to the list it was
   * built with when it gains its first listener, and removes itself when the last one goes, so the
   * notify calls below reach only observed queries. copyOnWriteList lets a write iterate the list
   * while other threads add or remove entries; the other lists below work the same way.
   */
  internal val getClassCache: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllClassCache: MutableList<Query<*>> = copyOnWriteList()

  internal val getTradeClass: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllTradeClass: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllSec: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllSecByCCode: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Kept separate from getAllSecByCCode although both select SEC rows by CCODE. Every SEC write
   * notifies both lists.
   */
  internal val getSec: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllParam: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllParamByCCode: MutableList<Query<*>> = copyOnWriteList()

  internal val getParam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Deletes every CLASS_CACHE row with this C_CODE. A code with no rows deletes nothing but still
   * triggers the notification. Every getClassCache query is notified, whatever code it filters on,
   * so queries for other codes also re-run.
   */
  override fun removeClassCache(C_CODE: String) {
    // The leading number identifies this statement to the driver, which can use it to cache the
    // prepared statement, so each distinct SQL text has its own number. The trailing 1 is the
    // count of ? placeholders that the lambda binds.
    driver.execute(973021399, """DELETE FROM CLASS_CACHE WHERE C_CODE = ?""", 1) {
          bindString(1, C_CODE)
        }
    // Uses the same identifier as the statement; inside a transaction a repeated identifier is
    // queued only once.
    notifyQueries(973021399) {
      database.generalDatabaseQueries.getAllClassCache +
          database.generalDatabaseQueries.getClassCache
    }
  }

  /**
   * Passes 0 parameters and no binder lambda, then refreshes the same two lists as the single-code
   * delete.
   */
  override fun removeAllClassCache() {
    driver.execute(-879804834, """DELETE FROM CLASS_CACHE""", 0)
    notifyQueries(-879804834) {
      database.generalDatabaseQueries.getAllClassCache +
          database.generalDatabaseQueries.getClassCache
    }
  }

  override fun insertClassCache(
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  ) {
    // INSERT OR REPLACE makes SQLite remove any existing row that conflicts on a unique or primary
    // key and then insert this one. Repeating an insert for the same key therefore overwrites the
    // row instead of failing.
    driver.execute(155806924, """INSERT OR REPLACE INTO CLASS_CACHE(C_CODE, SEC_PHASH, PARAM_PHASH) VALUES(?, ?, ?)""", 3) {
          bindString(1, C_CODE)
          bindLong(2, SEC_PHASH)
          bindLong(3, PARAM_PHASH)
        }
    notifyQueries(155806924) {
      database.generalDatabaseQueries.getAllClassCache +
          database.generalDatabaseQueries.getClassCache
    }
  }

  /**
   * Builds a plain Query registered in getAllClassCache; the file and label strings give its
   * description, GeneralDatabase.sq:getAllClassCache. Columns are read by position as SELECT *
   * returns them, and each !! throws NullPointerException if the stored value is NULL. The mapper
   * runs once per row on every execution, must return a non-null T, and receives rows sorted by
   * C_CODE.
   */
  override fun <T : Any> getAllClassCache(mapper: (
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  ) -> T): Query<T> = Query(-1617928706, getAllClassCache, driver, "GeneralDatabase.sq", "getAllClassCache", """SELECT * FROM CLASS_CACHE ORDER BY C_CODE""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  /**
   * Passes the CLASS_CACHE constructor as the mapper, so each row becomes a CLASS_CACHE object
   * with the same three values.
   */
  override fun getAllClassCache(): Query<CLASS_CACHE> = getAllClassCache { C_CODE, SEC_PHASH, PARAM_PHASH ->
    CLASS_CACHE(
      C_CODE,
      SEC_PHASH,
      PARAM_PHASH
    )
  }

  /**
   * Returns a GetClassCacheQuery that keeps C_CODE and binds it on every execution. It decodes the
   * same three positions as getAllClassCache, but rows come back in no stated order.
   */
  override fun <T : Any> getClassCache(C_CODE: String, mapper: (
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  ) -> T): Query<T> = GetClassCacheQuery(C_CODE) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  /**
   * The lambda's C_CODE shadows the method argument, so the value stored in CLASS_CACHE is the
   * row's own code.
   */
  override fun getClassCache(C_CODE: String): Query<CLASS_CACHE> = getClassCache(C_CODE) { C_CODE, SEC_PHASH, PARAM_PHASH ->
    CLASS_CACHE(
      C_CODE,
      SEC_PHASH,
      PARAM_PHASH
    )
  }

  /**
   * Clears TRADE_CLASS and refreshes both trade-class lists, the per-code list and the full list.
   */
  override fun removeAllTradeClass() {
    driver.execute(1286472680, """DELETE FROM TRADE_CLASS""", 0)
    notifyQueries(1286472680) {
      database.generalDatabaseQueries.getTradeClass +
          database.generalDatabaseQueries.getAllTradeClass
    }
  }

  /**
   * Writes one TRADE_CLASS row from 21 values. Int arguments widen with toLong, so every Int is
   * stored exactly; IS_OFFERING is the only Boolean.
   */
  override fun insertTradeClass(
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
  ) {
    // trimMargin strips each line up to and including its leading |, so the SQL carries no
    // indentation. The 21 placeholders must match the 21 named columns and the 21 bind calls
    // below, in order, and 21 is also the parameter count passed to execute.
    driver.execute(-1972882858, """
        |INSERT OR REPLACE INTO TRADE_CLASS(CCODE, FIRM_ID, SECS_HASH, PARAM_HASH, COMMON_BEHAVIOR, CNAME,
        |IS_FUTURES, IS_OFFERING, IS_REPO, IS_NEGOT, IS_OBLIGATION, IS_CURRENCY,
        |ENABLE_QUOTES, ENABLE_TRAN, ENABLE_STOP, ENABLE_STOP_PERIOD,
        |TYPE, SUB_TYPE, PERMS, TRAN_AVAILABLE, ENABLE_LIMIT)
        |VALUES (?,?,?,?,?,?,?,?,
        |?,?,?,?,?, ?,
        |?,?,?,?,
        |?, ?, ? )""".trimMargin(), 21) {
          // Bind indexes start at 1 and follow the INSERT's column list, not the table's own
          // column order.
          bindString(1, CCODE)
          bindString(2, FIRM_ID)
          bindLong(3, SECS_HASH)
          bindLong(4, PARAM_HASH)
          bindLong(5, COMMON_BEHAVIOR)
          bindString(6, CNAME)
          bindLong(7, IS_FUTURES.toLong())
          // true binds 1 and false binds 0. The readers treat only a stored 1 as true.
          bindLong(8, if (IS_OFFERING) 1L else 0L)
          bindLong(9, IS_REPO.toLong())
          bindLong(10, IS_NEGOT.toLong())
          bindLong(11, IS_OBLIGATION.toLong())
          bindLong(12, IS_CURRENCY.toLong())
          bindLong(13, ENABLE_QUOTES.toLong())
          bindLong(14, ENABLE_TRAN.toLong())
          bindLong(15, ENABLE_STOP.toLong())
          bindLong(16, ENABLE_STOP_PERIOD.toLong())
          bindLong(17, TYPE.toLong())
          bindLong(18, SUB_TYPE.toLong())
          bindLong(19, PERMS)
          bindLong(20, TRAN_AVAILABLE.toLong())
          bindLong(21, ENABLE_LIMIT.toLong())
        }
    notifyQueries(-1972882858) {
      database.generalDatabaseQueries.getTradeClass +
          database.generalDatabaseQueries.getAllTradeClass
    }
  }

  /**
   * Deletes all rows for this CCODE and refreshes every trade-class query, including those
   * filtered on other codes.
   */
  override fun removeTradeClass(CCODE: String) {
    driver.execute(-1155668383, """DELETE FROM TRADE_CLASS WHERE CCODE = ?""", 1) {
          bindString(1, CCODE)
        }
    notifyQueries(-1155668383) {
      database.generalDatabaseQueries.getTradeClass +
          database.generalDatabaseQueries.getAllTradeClass
    }
  }

  /**
   * Reads 21 columns by position, 0 to 20, in the order the mapper declares. Int fields arrive as
   * Long and are narrowed with toInt, which keeps only the low 32 bits, so a stored 4294967297
   * reads as 1. Column 7 becomes IS_OFFERING by comparing it with 1, so a stored 2 reads as false.
   * Every column uses !!, so a NULL in any of them throws.
   */
  override fun <T : Any> getAllTradeClass(mapper: (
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
  ) -> T): Query<T> = Query(548348808, getAllTradeClass, driver, "GeneralDatabase.sq", "getAllTradeClass", """SELECT * FROM TRADE_CLASS ORDER BY CCODE""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!!.toInt(),
      cursor.getLong(15)!!.toInt(),
      cursor.getLong(16)!!.toInt(),
      cursor.getLong(17)!!.toInt(),
      cursor.getLong(18)!!,
      cursor.getLong(19)!!.toInt(),
      cursor.getLong(20)!!.toInt()
    )
  }

  /**
   * Wraps each row in TRADE_CLASS by passing all 21 decoded values straight through in declaration
   * order.
   */
  override fun getAllTradeClass(): Query<TRADE_CLASS> = getAllTradeClass { CCODE, FIRM_ID, SECS_HASH, PARAM_HASH, COMMON_BEHAVIOR, CNAME, IS_FUTURES, IS_OFFERING, IS_REPO, IS_NEGOT, IS_OBLIGATION, IS_CURRENCY, ENABLE_QUOTES, ENABLE_TRAN, ENABLE_STOP, ENABLE_STOP_PERIOD, TYPE, SUB_TYPE, PERMS, TRAN_AVAILABLE, ENABLE_LIMIT ->
    TRADE_CLASS(
      CCODE,
      FIRM_ID,
      SECS_HASH,
      PARAM_HASH,
      COMMON_BEHAVIOR,
      CNAME,
      IS_FUTURES,
      IS_OFFERING,
      IS_REPO,
      IS_NEGOT,
      IS_OBLIGATION,
      IS_CURRENCY,
      ENABLE_QUOTES,
      ENABLE_TRAN,
      ENABLE_STOP,
      ENABLE_STOP_PERIOD,
      TYPE,
      SUB_TYPE,
      PERMS,
      TRAN_AVAILABLE,
      ENABLE_LIMIT
    )
  }

  /**
   * Decodes exactly like getAllTradeClass, but through GetTradeClassQuery, which filters on CCODE
   * and registers in getTradeClass. It has no ORDER BY, so matching rows come back in the order
   * SQLite yields.
   */
  override fun <T : Any> getTradeClass(CCODE: String, mapper: (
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
  ) -> T): Query<T> = GetTradeClassQuery(CCODE) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!!.toInt(),
      cursor.getLong(15)!!.toInt(),
      cursor.getLong(16)!!.toInt(),
      cursor.getLong(17)!!.toInt(),
      cursor.getLong(18)!!,
      cursor.getLong(19)!!.toInt(),
      cursor.getLong(20)!!.toInt()
    )
  }

  /**
   * CCODE_ names the row's code so it does not collide with the method's CCODE argument; the row
   * value goes into TRADE_CLASS.
   */
  override fun getTradeClass(CCODE: String): Query<TRADE_CLASS> = getTradeClass(CCODE) { CCODE_, FIRM_ID, SECS_HASH, PARAM_HASH, COMMON_BEHAVIOR, CNAME, IS_FUTURES, IS_OFFERING, IS_REPO, IS_NEGOT, IS_OBLIGATION, IS_CURRENCY, ENABLE_QUOTES, ENABLE_TRAN, ENABLE_STOP, ENABLE_STOP_PERIOD, TYPE, SUB_TYPE, PERMS, TRAN_AVAILABLE, ENABLE_LIMIT ->
    TRADE_CLASS(
      CCODE_,
      FIRM_ID,
      SECS_HASH,
      PARAM_HASH,
      COMMON_BEHAVIOR,
      CNAME,
      IS_FUTURES,
      IS_OFFERING,
      IS_REPO,
      IS_NEGOT,
      IS_OBLIGATION,
      IS_CURRENCY,
      ENABLE_QUOTES,
      ENABLE_TRAN,
      ENABLE_STOP,
      ENABLE_STOP_PERIOD,
      TYPE,
      SUB_TYPE,
      PERMS,
      TRAN_AVAILABLE,
      ENABLE_LIMIT
    )
  }

  /**
   * Clears SEC and refreshes all three SEC lists.
   */
  override fun removeAllSec() {
    driver.execute(-1456916131, """DELETE FROM SEC""", 0)
    notifyQueries(-1456916131) {
      database.generalDatabaseQueries.getAllSecByCCode +
          database.generalDatabaseQueries.getAllSec +
          database.generalDatabaseQueries.getSec
    }
  }

  /**
   * Writes 19 values. ID is absent from the column list, so this insert never supplies it.
   * BASE_SCODE, BASE_CCODE and FACE_UNIT may be null and then bind NULL; every other argument has
   * a non-null type.
   */
  override fun insertSec(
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
    ISIN: String  ) {
    // This column list puts EXP_DATE seventh, so bind index 7 carries EXP_DATE even though the
    // readers find it at position 19 of SELECT *.
    driver.execute(-362132817, """
        |INSERT OR REPLACE INTO SEC(CCODE, SCODE, BASE_SCODE, BASE_CCODE, LONG_NAME, MAT_DATE, EXP_DATE, FACE_VALUE,
        |FACE_UNIT, TRADE_CURRENCY, SNAME, SCALE, STEP, LOT, TYPE, SUB_TYPE, SPEC_FLAGS, QTY_SCALE, ISIN)
        |VALUES (?,?,?,?,?,?,?,?,?,
        |?,?,?,?,?,?,?,?,?,?)""".trimMargin(), 19) {
          bindString(1, CCODE)
          bindString(2, SCODE)
          bindString(3, BASE_SCODE)
          bindString(4, BASE_CCODE)
          bindString(5, LONG_NAME)
          bindLong(6, MAT_DATE.toLong())
          bindLong(7, EXP_DATE.toLong())
          bindDouble(8, FACE_VALUE)
          bindString(9, FACE_UNIT)
          bindString(10, TRADE_CURRENCY)
          bindString(11, SNAME)
          bindLong(12, SCALE.toLong())
          bindLong(13, STEP.toLong())
          bindLong(14, LOT.toLong())
          bindLong(15, TYPE.toLong())
          bindLong(16, SUB_TYPE.toLong())
          bindLong(17, SPEC_FLAGS.toLong())
          bindLong(18, QTY_SCALE.toLong())
          bindString(19, ISIN)
        }
    notifyQueries(-362132817) {
      database.generalDatabaseQueries.getAllSecByCCode +
          database.generalDatabaseQueries.getAllSec +
          database.generalDatabaseQueries.getSec
    }
  }

  /**
   * Deletes every SEC row for this CCODE and refreshes all three SEC lists, including queries
   * filtered on other codes.
   */
  override fun removeSecByCCode(CCODE: String) {
    driver.execute(714590517, """DELETE FROM SEC WHERE CCODE = ?""", 1) {
          bindString(1, CCODE)
        }
    notifyQueries(714590517) {
      database.generalDatabaseQueries.getAllSecByCCode +
          database.generalDatabaseQueries.getAllSec +
          database.generalDatabaseQueries.getSec
    }
  }

  /**
   * Positions follow the table order that SELECT * returns: ID at 0, then CCODE, with EXP_DATE
   * last at 19, unlike the insert's list. Positions 3, 4 and 8 (BASE_SCODE, BASE_CCODE, FACE_UNIT)
   * are read without !!, so NULL reaches the mapper as null; any other NULL throws. Int fields
   * narrow with toInt as in the trade-class readers, and rows are sorted by CCODE.
   */
  override fun <T : Any> getAllSec(mapper: (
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
  ) -> T): Query<T> = Query(303459773, getAllSec, driver, "GeneralDatabase.sq", "getAllSec", """SELECT * FROM SEC ORDER BY CCODE""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getDouble(7)!!,
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!!.toInt(),
      cursor.getLong(15)!!.toInt(),
      cursor.getLong(16)!!.toInt(),
      cursor.getLong(17)!!.toInt(),
      cursor.getString(18)!!,
      cursor.getLong(19)!!.toInt()
    )
  }

  /**
   * Builds SEC with the decoded values in the same order, ID first and EXP_DATE last.
   */
  override fun getAllSec(): Query<SEC> = getAllSec { ID, CCODE, SCODE, BASE_SCODE, BASE_CCODE, LONG_NAME, MAT_DATE, FACE_VALUE, FACE_UNIT, TRADE_CURRENCY, SNAME, SCALE, STEP, LOT, TYPE, SUB_TYPE, SPEC_FLAGS, QTY_SCALE, ISIN, EXP_DATE ->
    SEC(
      ID,
      CCODE,
      SCODE,
      BASE_SCODE,
      BASE_CCODE,
      LONG_NAME,
      MAT_DATE,
      FACE_VALUE,
      FACE_UNIT,
      TRADE_CURRENCY,
      SNAME,
      SCALE,
      STEP,
      LOT,
      TYPE,
      SUB_TYPE,
      SPEC_FLAGS,
      QTY_SCALE,
      ISIN,
      EXP_DATE
    )
  }

  /**
   * Returns rows matching CCODE through GetAllSecByCCodeQuery, registered in getAllSecByCCode,
   * with the same positional decoding and nullability as getAllSec.
   */
  override fun <T : Any> getAllSecByCCode(CCODE: String, mapper: (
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
  ) -> T): Query<T> = GetAllSecByCCodeQuery(CCODE) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getDouble(7)!!,
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!!.toInt(),
      cursor.getLong(15)!!.toInt(),
      cursor.getLong(16)!!.toInt(),
      cursor.getLong(17)!!.toInt(),
      cursor.getString(18)!!,
      cursor.getLong(19)!!.toInt()
    )
  }

  /**
   * CCODE_ carries the row's own code into SEC; the method argument only drives the filter.
   */
  override fun getAllSecByCCode(CCODE: String): Query<SEC> = getAllSecByCCode(CCODE) { ID, CCODE_, SCODE, BASE_SCODE, BASE_CCODE, LONG_NAME, MAT_DATE, FACE_VALUE, FACE_UNIT, TRADE_CURRENCY, SNAME, SCALE, STEP, LOT, TYPE, SUB_TYPE, SPEC_FLAGS, QTY_SCALE, ISIN, EXP_DATE ->
    SEC(
      ID,
      CCODE_,
      SCODE,
      BASE_SCODE,
      BASE_CCODE,
      LONG_NAME,
      MAT_DATE,
      FACE_VALUE,
      FACE_UNIT,
      TRADE_CURRENCY,
      SNAME,
      SCALE,
      STEP,
      LOT,
      TYPE,
      SUB_TYPE,
      SPEC_FLAGS,
      QTY_SCALE,
      ISIN,
      EXP_DATE
    )
  }

  /**
   * Uses the same CCODE filter and decoding as getAllSecByCCode, but goes through GetSecQuery and
   * the getSec list. Each SEC write refreshes both registrations.
   */
  override fun <T : Any> getSec(CCODE: String, mapper: (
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
  ) -> T): Query<T> = GetSecQuery(CCODE) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getDouble(7)!!,
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getLong(14)!!.toInt(),
      cursor.getLong(15)!!.toInt(),
      cursor.getLong(16)!!.toInt(),
      cursor.getLong(17)!!.toInt(),
      cursor.getString(18)!!,
      cursor.getLong(19)!!.toInt()
    )
  }

  /**
   * Lambda parameters are renamed only for CCODE_; the others pass through unchanged into SEC.
   */
  override fun getSec(CCODE: String): Query<SEC> = getSec(CCODE) { ID, CCODE_, SCODE, BASE_SCODE, BASE_CCODE, LONG_NAME, MAT_DATE, FACE_VALUE, FACE_UNIT, TRADE_CURRENCY, SNAME, SCALE, STEP, LOT, TYPE, SUB_TYPE, SPEC_FLAGS, QTY_SCALE, ISIN, EXP_DATE ->
    SEC(
      ID,
      CCODE_,
      SCODE,
      BASE_SCODE,
      BASE_CCODE,
      LONG_NAME,
      MAT_DATE,
      FACE_VALUE,
      FACE_UNIT,
      TRADE_CURRENCY,
      SNAME,
      SCALE,
      STEP,
      LOT,
      TYPE,
      SUB_TYPE,
      SPEC_FLAGS,
      QTY_SCALE,
      ISIN,
      EXP_DATE
    )
  }

  /**
   * Clears PARAM and refreshes the three PARAM lists.
   */
  override fun removeAllParam() {
    driver.execute(60064409, """DELETE FROM PARAM""", 0)
    notifyQueries(60064409) {
      database.generalDatabaseQueries.getAllParam +
          database.generalDatabaseQueries.getParam +
          database.generalDatabaseQueries.getAllParamByCCode
    }
  }

  /**
   * ENUM_SESC is a List<String>? that the table stores as text. A non-null list goes through
   * database.PARAMAdapter.ENUM_SESCAdapter.encode. A null list binds NULL without touching the
   * adapter.
   */
  override fun insertParam(
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  ) {
    driver.execute(-120158357, """
        |INSERT OR REPLACE INTO PARAM(CCODE, QUIK_NAME, LONG_NAME, NAME, TYPE, FLAGS, SCALE, ENUM_SESC)
        |VALUES (?,?,?,?,?,?,?,?)""".trimMargin(), 8) {
          bindString(1, CCODE)
          bindString(2, QUIK_NAME)
          bindString(3, LONG_NAME)
          bindString(4, NAME)
          bindLong(5, TYPE.toLong())
          bindLong(6, FLAGS)
          bindLong(7, SCALE.toLong())
          // The readers decode column 8 with the same adapter's decode, so encode and decode must
          // stay inverse for a list to read back equal.
          bindString(8, ENUM_SESC?.let { database.PARAMAdapter.ENUM_SESCAdapter.encode(it) })
        }
    notifyQueries(-120158357) {
      database.generalDatabaseQueries.getAllParam +
          database.generalDatabaseQueries.getParam +
          database.generalDatabaseQueries.getAllParamByCCode
    }
  }

  /**
   * Deletes every PARAM row for this CCODE and refreshes all three PARAM lists.
   */
  override fun removeParamByCCode(CCODE: String) {
    driver.execute(66071097, """DELETE FROM PARAM WHERE CCODE = ?""", 1) {
          bindString(1, CCODE)
        }
    notifyQueries(66071097) {
      database.generalDatabaseQueries.getAllParam +
          database.generalDatabaseQueries.getParam +
          database.generalDatabaseQueries.getAllParamByCCode
    }
  }

  /**
   * Positions 0 to 8 follow PARAM's table order with ID first, sorted by CCODE. Position 8 is the
   * only nullable one: a NULL gives a null list, and any text is passed to
   * ENUM_SESCAdapter.decode. The other eight positions throw on NULL.
   */
  override fun <T : Any> getAllParam(mapper: (
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  ) -> T): Query<T> = Query(-435806471, getAllParam, driver, "GeneralDatabase.sq", "getAllParam", """SELECT * FROM PARAM ORDER BY CCODE""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8)?.let { database.PARAMAdapter.ENUM_SESCAdapter.decode(it) }
    )
  }

  /**
   * Builds PARAM from the nine decoded values, ENUM_SESC already turned back into a list.
   */
  override fun getAllParam(): Query<PARAM> = getAllParam { ID, CCODE, QUIK_NAME, LONG_NAME, NAME, TYPE, FLAGS, SCALE, ENUM_SESC ->
    PARAM(
      ID,
      CCODE,
      QUIK_NAME,
      LONG_NAME,
      NAME,
      TYPE,
      FLAGS,
      SCALE,
      ENUM_SESC
    )
  }

  /**
   * Returns rows for one CCODE through GetAllParamByCCodeQuery and the getAllParamByCCode list,
   * with the same decoding as getAllParam.
   */
  override fun <T : Any> getAllParamByCCode(CCODE: String, mapper: (
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  ) -> T): Query<T> = GetAllParamByCCodeQuery(CCODE) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8)?.let { database.PARAMAdapter.ENUM_SESCAdapter.decode(it) }
    )
  }

  override fun getAllParamByCCode(CCODE: String): Query<PARAM> = getAllParamByCCode(CCODE) { ID, CCODE_, QUIK_NAME, LONG_NAME, NAME, TYPE, FLAGS, SCALE, ENUM_SESC ->
    PARAM(
      ID,
      CCODE_,
      QUIK_NAME,
      LONG_NAME,
      NAME,
      TYPE,
      FLAGS,
      SCALE,
      ENUM_SESC
    )
  }

  /**
   * Uses the same filter and decoding as getAllParamByCCode, but through GetParamQuery and the
   * getParam list. Every PARAM write notifies both.
   */
  override fun <T : Any> getParam(CCODE: String, mapper: (
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    TYPE: Int,
    FLAGS: Long,
    SCALE: Int,
    ENUM_SESC: List<String>?
  ) -> T): Query<T> = GetParamQuery(CCODE) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8)?.let { database.PARAMAdapter.ENUM_SESCAdapter.decode(it) }
    )
  }

  override fun getParam(CCODE: String): Query<PARAM> = getParam(CCODE) { ID, CCODE_, QUIK_NAME, LONG_NAME, NAME, TYPE, FLAGS, SCALE, ENUM_SESC ->
    PARAM(
      ID,
      CCODE_,
      QUIK_NAME,
      LONG_NAME,
      NAME,
      TYPE,
      FLAGS,
      SCALE,
      ENUM_SESC
    )
  }

  /**
   * A Query built on the getClassCache list, so it joins that list while observed. Its execute
   * runs each time results are requested and binds the stored C_CODE again, so one instance
   * returns the current rows on every read.
   */
  internal inner class GetClassCacheQuery<out T : Any>(
    val C_CODE: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getClassCache, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1182475575, """SELECT * FROM CLASS_CACHE WHERE C_CODE = ?""", 1) {
      bindString(1, C_CODE)
    }

    /**
     * Gives the same file:label form that the plain queries above take from their constructor
     * strings.
     */
    override fun toString(): String = "GeneralDatabase.sq:getClassCache"
  }

  /**
   * Filters TRADE_CLASS on the stored CCODE. Every trade-class write notifies it through the
   * getTradeClass list.
   */
  internal inner class GetTradeClassQuery<out T : Any>(
    val CCODE: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getTradeClass, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-946214207, """SELECT * FROM TRADE_CLASS WHERE CCODE = ?""", 1) {
      bindString(1, CCODE)
    }

    override fun toString(): String = "GeneralDatabase.sq:getTradeClass"
  }

  /**
   * Backs getAllSecByCCode. It shares its WHERE clause with GetSecQuery, and the ORDER BY key is
   * the filtered column itself.
   */
  internal inner class GetAllSecByCCodeQuery<out T : Any>(
    val CCODE: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllSecByCCode, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1876359588, """SELECT * FROM SEC WHERE CCODE = ? ORDER BY CCODE""", 1) {
      bindString(1, CCODE)
    }

    override fun toString(): String = "GeneralDatabase.sq:getAllSecByCCode"
  }

  /**
   * Backs getSec with no ORDER BY and registers in getSec. Its identifier differs from
   * GetAllSecByCCodeQuery's because its SQL text differs.
   */
  internal inner class GetSecQuery<out T : Any>(
    val CCODE: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getSec, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1864000676, """SELECT * FROM SEC WHERE CCODE = ?""", 1) {
      bindString(1, CCODE)
    }

    override fun toString(): String = "GeneralDatabase.sq:getSec"
  }

  /**
   * Backs getAllParamByCCode; its sort key is the filtered column itself, as in
   * GetAllSecByCCodeQuery.
   */
  internal inner class GetAllParamByCCodeQuery<out T : Any>(
    val CCODE: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllParamByCCode, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1244051872, """SELECT * FROM PARAM WHERE CCODE = ? ORDER BY CCODE""", 1) {
      bindString(1, CCODE)
    }

    override fun toString(): String = "GeneralDatabase.sq:getAllParamByCCode"
  }

  /**
   * Backs getParam and registers in the getParam list. It binds the stored CCODE as the only
   * parameter on every execution.
   */
  internal inner class GetParamQuery<out T : Any>(
    val CCODE: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getParam, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(300415008, """SELECT * FROM PARAM WHERE CCODE = ?""", 1) {
      bindString(1, CCODE)
    }

    override fun toString(): String = "GeneralDatabase.sq:getParam"
  }
}
