package com.solnerix.kmmcore.services.databaseservice

import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.databaseservice.storages.BaseDBStorage
import generalDatabase.com.arqa.kmmcore.GeneralDatabaseDriverFactory
import userDatabase.com.arqa.kmmcore.UserDatabaseDriverFactory

/**
 * Owns the two SQLDelight databases: the general one (class cache and trade classes, shared by all
 * logins) and the user one (broker messages and futures, one file per login and server).
 */
interface IDatabaseService : IService {
    fun initGeneralDatabase(driverFactory: GeneralDatabaseDriverFactory)

    /**
     * Registers the general storages: 1 class caches, 21000 trade classes.
     */
    fun initGeneralDatabaseStorages()

    /**
     * Opens the database of the signed-in user; a database opened before is replaced.
     */
    fun initUserDatabase(driverFactory: UserDatabaseDriverFactory)

    /**
     * Registers the user storages: 2 futures, 21008 broker messages.
     */
    fun initUserDatabaseStorages()

    /**
     * Null until initGeneralDatabaseStorages has run or when no storage has this ID.
     */
    fun getGeneralDatabaseStorage(storageID: Int): BaseDBStorage<*, *>?

    /**
     * Null until initUserDatabaseStorages has run or when no storage has this ID.
     */
    fun <T : Any> getUserDatabaseStorage(storageID: Int): BaseDBStorage<*, T>?

    /**
     * Stores a server message in the database storage whose ID is its msgID; null when there is
     * none yet, so the caller can retry after the storages are initialised.
     */
    fun <T> saveItem(item: T): Unit?
}
