/*
 * Exposes the schema and a driver-backed constructor as extensions on UserDatabase's class, so
 * callers reach UserDatabaseImpl without naming the internal type.
 */
@file:JvmName("UserDatabaseImplKt")

package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.UserDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

public val KClass<UserDatabase>.schema: SqlDriver.Schema
  get() = UserDatabaseImpl.Schema

public fun KClass<UserDatabase>.newInstance(driver: SqlDriver): UserDatabase =
    UserDatabaseImpl(driver)
