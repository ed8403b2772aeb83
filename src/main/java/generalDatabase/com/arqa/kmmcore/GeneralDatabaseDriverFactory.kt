/*
 * Builds an Android SQLite driver for GeneralDatabase from its schema, the given context and
 * dbName. createDriver is open, so a subclass can return a different SqlDriver.
 */
package generalDatabase.com.arqa.kmmcore

import android.content.Context
import com.solnerix.kmmcore.GeneralDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

open class GeneralDatabaseDriverFactory(
    val context: Context,
    val dbName: String
) {

    open fun createDriver(): SqlDriver {
        return AndroidSqliteDriver(GeneralDatabase.Schema, context, dbName)
    }
}
