/*
 * Wraps the SQL for two tables, BROKER_MSGS and FUTURES, behind the UserDatabaseQueries interface.
 * Each write runs one statement through the driver and then calls notifyQueries with the listener
 * lists of the reads on the same table, so listeners on live Query objects for that table are told
 * to re-run. Each read returns a Query that pulls columns from the cursor by position and hands
 * them to a mapper. The overloads without a mapper build BROKER_MSGS or FUTURES rows from those
 * columns.
 */
package com.solnerix.kmmcore.kmmCore

import arqa.kmmcore.schema.UserDatabaseQueries

import com.solnerix.kmmcore.BROKER_MSGS
import com.solnerix.kmmcore.FUTURES
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class UserDatabaseQueriesImpl(
  private val database: UserDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserDatabaseQueries {
  /**
   * Listener list shared by every GetItemQuery; notified by the three BROKER_MSGS writes, along
   * with getAll.
   */
  internal val getItem: MutableList<Query<*>> = copyOnWriteList()
  
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()
  
  /**
   * Listener list for GetFutItemQuery instances; only FUTURES writes notify it, together with
   * getAllFuts.
   */
  internal val getFutItem: MutableList<Query<*>> = copyOnWriteList()
  
  internal val getAllFuts: MutableList<Query<*>> = copyOnWriteList()
  
  override fun removeAll() {
    // The first argument identifies this statement to the driver and to notifyQueries; the last is
    // the number of bound parameters, zero here.
    driver.execute(-1295699071, """DELETE FROM BROKER_MSGS""", 0)
    // The lambda joins both BROKER_MSGS read lists, so single-row and full-list queries are both
    // told to refresh.
    notifyQueries(-1295699071, {database.userDatabaseQueries.getAll + database.userDatabaseQueries.getItem})
  }
  
  override fun removeOne(MID: Long) {
    // A MID with no matching row deletes nothing, yet the notify below still runs.
    driver.execute(-1295685562, """DELETE FROM BROKER_MSGS WHERE MID = ?""", 1) {
          bindLong(1, MID)
        }
    notifyQueries(-1295685562, {database.userDatabaseQueries.getAll + database.userDatabaseQueries.getItem})
  }
  
  override fun insertItem(
    ID: Long?,
    MID: Long,
    UID: Long,
    FROM_UID: Long,
    FROM_NAME: String,
    TO_UID: Long,
    DT: String,
    MSG_TEXT: String
  ) {
    // On a uniqueness conflict the old row is replaced instead of raising an error; a null ID
    // binds SQL NULL.
    driver.execute(-1644124952, """INSERT OR REPLACE INTO BROKER_MSGS(ID, MID, UID, FROM_UID, FROM_NAME, TO_UID, DT, MSG_TEXT) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
          bindLong(1, ID)
          bindLong(2, MID)
          bindLong(3, UID)
          bindLong(4, FROM_UID)
          bindString(5, FROM_NAME)
          bindLong(6, TO_UID)
          bindString(7, DT)
          bindString(8, MSG_TEXT)
        }
    notifyQueries(-1644124952, {database.userDatabaseQueries.getAll + database.userDatabaseQueries.getItem})
  }
  
  override fun removeAllFuts() {
    driver.execute(-1641078097, """DELETE FROM FUTURES""", 0)
    // Only futures lists are notified, so message queries are left alone by futures writes.
    notifyQueries(-1641078097, {database.userDatabaseQueries.getFutItem +
        database.userDatabaseQueries.getAllFuts})
  }
  
  override fun removeOneFut(CSCODE: String) {
    driver.execute(-897417377, """DELETE FROM FUTURES WHERE CSCODE = ?""", 1) {
          bindString(1, CSCODE)
        }
    notifyQueries(-897417377, {database.userDatabaseQueries.getFutItem +
        database.userDatabaseQueries.getAllFuts})
  }
  
  override fun insertFutItem(
    CSCODE: String,
    CLASS_NAME: String,
    SNAME: String,
    EXP_DATE: Int,
    BASE_CCODE: String,
    BASE_SCODE: String
  ) {
    driver.execute(1354579011, """INSERT OR REPLACE INTO FUTURES(CSCODE, CLASS_NAME, SNAME, EXP_DATE, BASE_CCODE, BASE_SCODE) VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindString(1, CSCODE)
          bindString(2, CLASS_NAME)
          bindString(3, SNAME)
          // EXP_DATE is widened to Long for binding and narrowed back with toInt when read.
          bindLong(4, EXP_DATE.toLong())
          bindString(5, BASE_CCODE)
          bindString(6, BASE_SCODE)
        }
    notifyQueries(1354579011, {database.userDatabaseQueries.getFutItem +
        database.userDatabaseQueries.getAllFuts})
  }
  
  /**
   * Columns are read by position from SELECT *, in the order ID, DT, FROM_NAME, FROM_UID, MID,
   * MSG_TEXT, TO_UID, UID, which differs from the insert column order. Each !! throws if that
   * column holds NULL, for example a row stored with no ID.
   */
  override fun <T : Any> getItem(MID: Long, mapper: (
    ID: Long,
    DT: String,
    FROM_NAME: String,
    FROM_UID: Long,
    MID: Long,
    MSG_TEXT: String,
    TO_UID: Long,
    UID: Long
  ) -> T): Query<T> = GetItemQuery(MID) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!
    )
  }
  
  /**
   * The lambda names its fifth value MID_ so it does not shadow the MID parameter.
   */
  override fun getItem(MID: Long): Query<BROKER_MSGS> = getItem(MID) { ID, DT, FROM_NAME, FROM_UID,
      MID_, MSG_TEXT, TO_UID, UID ->
    BROKER_MSGS(
      ID,
      DT,
      FROM_NAME,
      FROM_UID,
      MID_,
      MSG_TEXT,
      TO_UID,
      UID
    )
  }
  
  /**
   * Registered on the getAll list, so any BROKER_MSGS write tells it to re-run; rows come back
   * sorted by MID.
   */
  override fun <T : Any> getAll(mapper: (
    ID: Long,
    DT: String,
    FROM_NAME: String,
    FROM_UID: Long,
    MID: Long,
    MSG_TEXT: String,
    TO_UID: Long,
    UID: Long
  ) -> T): Query<T> = Query(-231325721, getAll, driver, "UserDatabase.sq", "getAll",
      """SELECT * FROM BROKER_MSGS ORDER BY MID""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!
    )
  }
  
  override fun getAll(): Query<BROKER_MSGS> = getAll { ID, DT, FROM_NAME, FROM_UID, MID, MSG_TEXT, TO_UID,
      UID ->
    BROKER_MSGS(
      ID,
      DT,
      FROM_NAME,
      FROM_UID,
      MID,
      MSG_TEXT,
      TO_UID,
      UID
    )
  }
  
  /**
   * EXP_DATE is read as Long and toInt keeps its low 32 bits, matching the Int the insert
   * accepted.
   */
  override fun <T : Any> getFutItem(CSCODE: String, mapper: (
    CSCODE: String,
    CLASS_NAME: String,
    SNAME: String,
    EXP_DATE: Int,
    BASE_CCODE: String,
    BASE_SCODE: String
  ) -> T): Query<T> = GetFutItemQuery(CSCODE) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }
  
  override fun getFutItem(CSCODE: String): Query<FUTURES> = getFutItem(CSCODE) { CSCODE_,
      CLASS_NAME, SNAME, EXP_DATE, BASE_CCODE, BASE_SCODE ->
    FUTURES(
      CSCODE_,
      CLASS_NAME,
      SNAME,
      EXP_DATE,
      BASE_CCODE,
      BASE_SCODE
    )
  }
  
  /**
   * Rows are sorted by CSCODE; columns are read in the table's declared order, the same order used
   * by the insert.
   */
  override fun <T : Any> getAllFuts(mapper: (
    CSCODE: String,
    CLASS_NAME: String,
    SNAME: String,
    EXP_DATE: Int,
    BASE_CCODE: String,
    BASE_SCODE: String
  ) -> T): Query<T> = Query(1809288213, getAllFuts, driver, "UserDatabase.sq", "getAllFuts",
      """SELECT * FROM FUTURES ORDER BY CSCODE""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }
  
  override fun getAllFuts(): Query<FUTURES> = getAllFuts { CSCODE, CLASS_NAME, SNAME, EXP_DATE,
      BASE_CCODE, BASE_SCODE ->
    FUTURES(
      CSCODE,
      CLASS_NAME,
      SNAME,
      EXP_DATE,
      BASE_CCODE,
      BASE_SCODE
    )
  }
  
  /**
   * Inner class, so it reaches the driver and the getItem list; MID is kept so each re-execution
   * after a notify uses the same key.
   */
  private inner class GetItemQuery<out T : Any>(
    val MID: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getItem, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1419083149, """SELECT * FROM BROKER_MSGS WHERE MID = ?""", 1) {
          bindLong(1, MID)
        }
    
    override fun toString(): String = "UserDatabase.sq:getItem"
  }
  
  private inner class GetFutItemQuery<out T : Any>(
    val CSCODE: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getFutItem, mapper) {
    /**
     * Re-runs the single-futures lookup with the stored CSCODE whenever a FUTURES write notifies
     * the getFutItem list.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-2077989506, """SELECT * FROM FUTURES WHERE CSCODE = ?""", 1) {
          bindString(1, CSCODE)
        }
    
    override fun toString(): String = "UserDatabase.sq:getFutItem"
  }
}
