/*
 * Database entry point over a SqlDriver: exposes generated queries, and its companion supplies the
 * schema and builds instances.
 */
package com.solnerix.kmmcore

import arqa.kmmcore.schema.UserDatabaseQueries
import com.solnerix.kmmcore.kmmCore.schema
import com.solnerix.kmmcore.kmmCore.newInstance
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface UserDatabase : Transacter {
    val userDatabaseQueries: UserDatabaseQueries
    companion object {
        /**
         * Getter runs on every access, not cached.
         */
        val Schema: SqlDriver.Schema
            get() = UserDatabase::class.schema
        /**
         * Lets callers write UserDatabase(driver).
         */
        operator fun invoke(driver: SqlDriver): UserDatabase =
            UserDatabase::class.newInstance(driver)
    }
}
