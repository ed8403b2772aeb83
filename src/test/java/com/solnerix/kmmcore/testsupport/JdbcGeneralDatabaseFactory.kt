package com.solnerix.kmmcore.testsupport

import android.content.Context
import com.solnerix.kmmcore.GeneralDatabase
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.sqlite.driver.JdbcSqliteDriver
import generalDatabase.com.arqa.kmmcore.GeneralDatabaseDriverFactory
import java.io.File

/**
 * Opens the database file dbName in dir through the JVM SQLite driver (Robolectric's SQLite has
 * no Arm build); the schema is created on first open, as the Android driver does.
 */
fun jdbcDriver(dir: File, dbName: String, schema: SqlDriver.Schema): SqlDriver {
    val file = File(dir, dbName)
    val isNew = !file.exists()
    return JdbcSqliteDriver("jdbc:sqlite:${file.path}").also { if (isNew) schema.create(it) }
}

class JdbcGeneralDatabaseFactory(context: Context, dbName: String, private val dir: File) :
    GeneralDatabaseDriverFactory(context, dbName) {
    override fun createDriver(): SqlDriver = jdbcDriver(dir, dbName, GeneralDatabase.Schema)
}
