/*
 * Defines the database entry point: it exposes the generated queries through
 * generalDatabaseQueries and runs transactions through Transacter, with creation and schema lookup
 * on the companion.
 */
package com.solnerix.kmmcore

import arqa.kmmcore.schema.GeneralDatabaseQueries
import com.solnerix.kmmcore.kmmCore.newInstance
import com.solnerix.kmmcore.kmmCore.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface GeneralDatabase : Transacter {
    val generalDatabaseQueries: GeneralDatabaseQueries

    companion object {
        /**
         * Lets callers write GeneralDatabase(driver, adapter), passing the ColumnAdapter that
         * ENUM_SESC needs.
         */
        operator fun invoke(driver: SqlDriver, PARAMAdapter: PARAM.Adapter): GeneralDatabase =
                GeneralDatabase::class.newInstance(driver, PARAMAdapter)
        /**
         * The getter runs on every access, so the schema is fetched from the class each time.
         */
        val Schema: SqlDriver.Schema
            get() = GeneralDatabase::class.schema
    }
}
