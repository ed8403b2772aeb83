/*
 * Builds an Android SQLite driver for the UserDatabase schema, using the given context and
 * database file name.
 */
package userDatabase.com.arqa.kmmcore

import android.content.Context
import com.solnerix.kmmcore.UserDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

open class UserDatabaseDriverFactory(
    val context: Context,
    val dbName: String
) {
    /**
     * Each call constructs a new driver; subclasses may override it.
     */
    open fun createDriver(): SqlDriver {
        return AndroidSqliteDriver(UserDatabase.Schema, context, dbName)
    }
}
