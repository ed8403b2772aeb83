/*
 * Defines the SQLDelight database object and the SQLite schema for trade classes, securities,
 * parameters and a per-class cache table. GeneralDatabaseImpl extends TransacterImpl over the
 * given driver and builds one queries object that shares that driver and this transacter. The
 * nested Schema reports version 4. Its create method builds the version-4 layout directly, while
 * migrate moves an older database forward through ordered steps. Each step that adds a column also
 * empties all four tables.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.GeneralDatabase
import com.solnerix.kmmcore.PARAM
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Keeps the PARAM adapter as an internal property so code holding this database can reach it; the
 * driver itself goes only to the superclass and the queries object.
 */
internal class GeneralDatabaseImpl(
  driver: SqlDriver,
  internal val PARAMAdapter: PARAM.Adapter
) : TransacterImpl(driver), GeneralDatabase {
  /**
   * Built once at construction, with this instance as its transacter and the same driver, so its
   * statements and transactions share one driver.
   */
  override val generalDatabaseQueries: GeneralDatabaseQueriesImpl = GeneralDatabaseQueriesImpl(this,
      driver)

  object Schema : SqlDriver.Schema {
    // Must match the last migrate step, which handles the move from 3 to 4; raising it needs a new
    // block there and a matching change in create.
    override val version: Int
      get() = 4

    override fun create(driver: SqlDriver) {
      // trimMargin strips everything up to and including each leading pipe, so '    |    CCODE
      // TEXT' becomes '    CCODE TEXT'; null is no cached statement identifier and 0 is no bound
      // parameters.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TRADE_CLASS (
          |    CCODE TEXT NOT NULL PRIMARY KEY,
          |    FIRM_ID TEXT NOT NULL,
          |    SECS_HASH INTEGER NOT NULL,
          |    PARAM_HASH INTEGER NOT NULL,
          |    COMMON_BEHAVIOR INTEGER NOT NULL,
          |    CNAME TEXT NOT NULL,
          |    IS_FUTURES INTEGER NOT NULL,
          |    IS_OFFERING INTEGER NOT NULL DEFAULT 0,
          |    IS_CURRENCY INTEGER NOT NULL,
          |    IS_REPO INTEGER NOT NULL,
          |    IS_NEGOT INTEGER NOT NULL,
          |    IS_OBLIGATION INTEGER NOT NULL,
          |    ENABLE_QUOTES INTEGER NOT NULL,
          |    ENABLE_TRAN INTEGER NOT NULL,
          |    ENABLE_STOP INTEGER NOT NULL,
          |    ENABLE_STOP_PERIOD INTEGER NOT NULL,
          |    TYPE INTEGER NOT NULL,
          |    SUB_TYPE INTEGER NOT NULL,
          |    PERMS INTEGER NOT NULL,
          |    TRAN_AVAILABLE INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // SEC and PARAM use autoincrement IDs and a non-unique CCODE, so one class code can own many
      // rows, unlike TRADE_CLASS and CLASS_CACHE, where the class code is the primary key.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS SEC (
          |    ID INTEGER PRIMARY KEY AUTOINCREMENT,
          |    CCODE TEXT NOT NULL,
          |    SCODE TEXT NOT NULL,
          |    BASE_SCODE TEXT,
          |    BASE_CCODE TEXT,
          |    LONG_NAME TEXT NOT NULL,
          |    MAT_DATE INTEGER NOT NULL,
          |    FACE_VALUE REAL NOT NULL,
          |    FACE_UNIT TEXT,
          |    TRADE_CURRENCY TEXT NOT NULL,
          |    SNAME TEXT NOT NULL,
          |    SCALE INTEGER NOT NULL,
          |    STEP INTEGER NOT NULL,
          |    LOT INTEGER NOT NULL,
          |    TYPE INTEGER NOT NULL,
          |    SUB_TYPE INTEGER NOT NULL,
          |    SPEC_FLAGS INTEGER NOT NULL,
          |    QTY_SCALE INTEGER NOT NULL,
          |    ISIN TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS PARAM (
          |    ID INTEGER PRIMARY KEY AUTOINCREMENT,
          |    CCODE TEXT NOT NULL,
          |    QUIK_NAME TEXT NOT NULL,
          |    LONG_NAME TEXT NOT NULL,
          |    NAME TEXT NOT NULL,
          |    TYPE INTEGER NOT NULL,
          |    FLAGS INTEGER NOT NULL,
          |    SCALE INTEGER NOT NULL,
          |    ENUM_SESC TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS CLASS_CACHE (
          |    C_CODE TEXT NOT NULL PRIMARY KEY,
          |    SEC_PHASH INTEGER NOT NULL,
          |    PARAM_PHASH INTEGER NOT NULL
          |)
        """.trimMargin(), 0)
      // The two later columns are added by ALTER, as in migrate, so a new database gets the same
      // column order as a migrated one; SQLite needs the default because the column is NOT NULL.
      driver.execute(null, "ALTER TABLE SEC ADD COLUMN EXP_DATE INTEGER NOT NULL DEFAULT 0", 0)
      driver.execute(null, "ALTER TABLE TRADE_CLASS ADD COLUMN ENABLE_LIMIT INTEGER NOT NULL DEFAULT 0", 0)
    }

    // Blocks run in ascending order, each when the range from oldVersion to newVersion crosses its
    // boundary; oldVersion 2 to 4 skips the first block (2 <= 1 is false) and runs the other two.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // IF NOT EXISTS lets a version-1 database that already has some of these tables keep them
      // and their rows.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TRADE_CLASS (
            |    CCODE TEXT NOT NULL PRIMARY KEY,
            |    FIRM_ID TEXT NOT NULL,
            |    SECS_HASH INTEGER NOT NULL,
            |    PARAM_HASH INTEGER NOT NULL,
            |    COMMON_BEHAVIOR INTEGER NOT NULL,
            |    CNAME TEXT NOT NULL,
            |    IS_FUTURES INTEGER NOT NULL,
            |    IS_OFFERING INTEGER NOT NULL DEFAULT 0,
            |    IS_CURRENCY INTEGER NOT NULL,
            |    IS_REPO INTEGER NOT NULL,
            |    IS_NEGOT INTEGER NOT NULL,
            |    IS_OBLIGATION INTEGER NOT NULL,
            |    ENABLE_QUOTES INTEGER NOT NULL,
            |    ENABLE_TRAN INTEGER NOT NULL,
            |    ENABLE_STOP INTEGER NOT NULL,
            |    ENABLE_STOP_PERIOD INTEGER NOT NULL,
            |    TYPE INTEGER NOT NULL,
            |    SUB_TYPE INTEGER NOT NULL,
            |    PERMS INTEGER NOT NULL,
            |    TRAN_AVAILABLE INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS SEC (
            |    ID INTEGER PRIMARY KEY AUTOINCREMENT,
            |    CCODE TEXT NOT NULL,
            |    SCODE TEXT NOT NULL,
            |    BASE_SCODE TEXT,
            |    BASE_CCODE TEXT,
            |    LONG_NAME TEXT NOT NULL,
            |    MAT_DATE INTEGER NOT NULL,
            |    FACE_VALUE REAL NOT NULL,
            |    FACE_UNIT TEXT,
            |    TRADE_CURRENCY TEXT NOT NULL,
            |    SNAME TEXT NOT NULL,
            |    SCALE INTEGER NOT NULL,
            |    STEP INTEGER NOT NULL,
            |    LOT INTEGER NOT NULL,
            |    TYPE INTEGER NOT NULL,
            |    SUB_TYPE INTEGER NOT NULL,
            |    SPEC_FLAGS INTEGER NOT NULL,
            |    QTY_SCALE INTEGER NOT NULL,
            |    ISIN TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS PARAM (
            |    ID INTEGER PRIMARY KEY AUTOINCREMENT,
            |    CCODE TEXT NOT NULL,
            |    QUIK_NAME TEXT NOT NULL,
            |    LONG_NAME TEXT NOT NULL,
            |    NAME TEXT NOT NULL,
            |    TYPE INTEGER NOT NULL,
            |    FLAGS INTEGER NOT NULL,
            |    SCALE INTEGER NOT NULL,
            |    ENUM_SESC TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS CLASS_CACHE (
            |    C_CODE TEXT NOT NULL PRIMARY KEY,
            |    SEC_PHASH INTEGER NOT NULL,
            |    PARAM_PHASH INTEGER NOT NULL
            |)
          """.trimMargin(), 0)
      }
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, "ALTER TABLE SEC ADD COLUMN EXP_DATE INTEGER NOT NULL DEFAULT 0", 0)
        // All four tables are emptied after the column is added, so no SEC row keeps EXP_DATE at
        // the default 0, and the other three tables are cleared with it.
        driver.execute(null, "DELETE FROM SEC", 0)
        driver.execute(null, "DELETE FROM PARAM", 0)
        driver.execute(null, "DELETE FROM CLASS_CACHE", 0)
        driver.execute(null, "DELETE FROM TRADE_CLASS", 0)
      }

      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, "ALTER TABLE TRADE_CLASS ADD COLUMN ENABLE_LIMIT INTEGER NOT NULL DEFAULT 0", 0)
        // Same clearing as the version-3 step; when both steps run, the tables are emptied twice.
        driver.execute(null, "DELETE FROM SEC", 0)
        driver.execute(null, "DELETE FROM PARAM", 0)
        driver.execute(null, "DELETE FROM CLASS_CACHE", 0)
        driver.execute(null, "DELETE FROM TRADE_CLASS", 0)
      }
    }
  }
}
