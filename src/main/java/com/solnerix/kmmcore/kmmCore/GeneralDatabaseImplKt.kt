/*
 * Extension entry points on GeneralDatabase's KClass that return GeneralDatabaseImpl's schema or a
 * new implementation.
 */
@file:JvmName("GeneralDatabaseImplKt")

package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.GeneralDatabase
import com.solnerix.kmmcore.PARAM
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal val KClass<GeneralDatabase>.schema: SqlDriver.Schema
  get() = GeneralDatabaseImpl.Schema

/**
 * Each call builds a separate database instance.
 */
internal fun KClass<GeneralDatabase>.newInstance(driver: SqlDriver,
    PARAMAdapter: PARAM.Adapter): GeneralDatabase = GeneralDatabaseImpl(driver, PARAMAdapter)
