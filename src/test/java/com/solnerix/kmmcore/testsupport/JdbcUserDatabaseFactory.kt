package com.solnerix.kmmcore.testsupport

import android.content.Context
import com.solnerix.kmmcore.UserDatabase
import com.squareup.sqldelight.db.SqlDriver
import java.io.File
import userDatabase.com.arqa.kmmcore.UserDatabaseDriverFactory

/**
 * The user database of one login and server, in a file of dir.
 */
class JdbcUserDatabaseFactory(context: Context, dbName: String, private val dir: File) :
    UserDatabaseDriverFactory(context, dbName) {
    override fun createDriver(): SqlDriver = jdbcDriver(dir, dbName, UserDatabase.Schema)
}
