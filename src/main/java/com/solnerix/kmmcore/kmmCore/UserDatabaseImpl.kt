/*
 * Defines the SQLite layout of the user database and connects the generated query object to a
 * driver. UserDatabaseImpl extends TransacterImpl, so its queries share the driver and its
 * transaction handling. The nested Schema either builds the version 4 layout from scratch in
 * create or upgrades an older file step by step in migrate. Both paths end with BROKER_MSGS and
 * FUTURES present and USER_CLASS absent.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.UserDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class UserDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), UserDatabase {
  override val userDatabaseQueries: UserDatabaseQueriesImpl = UserDatabaseQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // The branches in migrate cover the steps past versions 1, 2 and 3, so version 4 is the layout
    // reached after the last step.
    override val version: Int
      get() = 4

    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BROKER_MSGS (
          |    ID INTEGER NOT NULL PRIMARY KEY,
          |    DT TEXT NOT NULL,
          |    FROM_NAME TEXT NOT NULL,
          |    FROM_UID INTEGER NOT NULL,
          |    MID INTEGER NOT NULL,
          |    MSG_TEXT TEXT NOT NULL,
          |    TO_UID INTEGER NOT NULL,
          |    UID INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS USER_CLASS (
          |    ID INTEGER NOT NULL PRIMARY KEY,
          |    CCODE TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FUTURES (
          |    CSCODE TEXT NOT NULL PRIMARY KEY,
          |    CLASS_NAME TEXT NOT NULL,
          |    SNAME TEXT NOT NULL,
          |    EXP_DATE INTEGER NOT NULL,
          |    BASE_CCODE TEXT NOT NULL,
          |    BASE_SCODE TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // create replays every migration step in order, so USER_CLASS is created and then removed,
      // and a fresh database matches an upgraded one.
      driver.execute(null, """DROP TABLE IF EXISTS USER_CLASS""", 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // A step runs when the span from oldVersion to newVersion covers it: going from 2 to 4 skips
      // this block but runs the next two, which create USER_CLASS and then drop it.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS BROKER_MSGS (
            |    ID INTEGER NOT NULL PRIMARY KEY,
            |    DT TEXT NOT NULL,
            |    FROM_NAME TEXT NOT NULL,
            |    FROM_UID INTEGER NOT NULL,
            |    MID INTEGER NOT NULL,
            |    MSG_TEXT TEXT NOT NULL,
            |    TO_UID INTEGER NOT NULL,
            |    UID INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS USER_CLASS (
            |    ID INTEGER NOT NULL PRIMARY KEY,
            |    CCODE TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS FUTURES (
            |    CSCODE TEXT NOT NULL PRIMARY KEY,
            |    CLASS_NAME TEXT NOT NULL,
            |    SNAME TEXT NOT NULL,
            |    EXP_DATE INTEGER NOT NULL,
            |    BASE_CCODE TEXT NOT NULL,
            |    BASE_SCODE TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """DROP TABLE IF EXISTS USER_CLASS""", 0)
      }
    }
  }
}
