/*
 * Owns two SQLDelight databases, a general one and a per-user one, and the storages built on them,
 * each registered under a message id. Callers open a database from a driver factory first and then
 * create its storages; creating storages before the database exists does nothing. saveItem sends
 * an incoming message to the user storage registered under its msgID. Every storage gets the same
 * Calculate context and the same notifier, and the notifier is told once each storage set is
 * built.
 */
package com.solnerix.kmmcore.services.databaseservice

import com.solnerix.kmmcore.GeneralDatabase
import com.solnerix.kmmcore.PARAM
import com.solnerix.kmmcore.UserDatabase
import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageSys
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.storages.BaseDBStorage
import com.solnerix.kmmcore.services.databaseservice.storages.BrokerMsgDBStorage
import com.solnerix.kmmcore.services.databaseservice.storages.ClassCachesDBStorage
import com.solnerix.kmmcore.services.databaseservice.storages.FuturesDBStorage
import com.solnerix.kmmcore.services.databaseservice.storages.TradeClassDBStorage
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.db.SqlDriver
import generalDatabase.com.arqa.kmmcore.GeneralDatabaseDriverFactory
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import userDatabase.com.arqa.kmmcore.UserDatabaseDriverFactory

class DatabaseService(
    coroutineContextService: ICoroutineContextService,
    private val notifier: IStorageNotifier
) : IDatabaseService {

    /**
     * Fetched once at construction and handed to every storage created later, including after
     * re-initialisation.
     */
    private val serviceThread = coroutineContextService.getContext(CoroutineContextType.Calculate)

    private var generalDatabase: GeneralDatabase? = null
    private var userDatabase: UserDatabase? = null
    /**
     * Kept so that initUserDatabase can close the previous user connection before opening the next
     * one.
     */
    private var userDriver: SqlDriver? = null

    private val generalStorages = HashMap<Int, BaseDBStorage<*, *>>()
    private val userStorages = HashMap<Int, BaseDBStorage<*, *>>()

    /**
     * PARAM.ENUM_SESC holds the enum descriptions as one JSON array string.
     */
    private val enumDescAdapter = object : ColumnAdapter<List<String>, String> {
        private val serializer = ListSerializer(String.serializer())
        private val jsonTool = JSONParser().jsonTool

        override fun decode(databaseValue: String): List<String> =
            jsonTool.decodeFromString(serializer, databaseValue)

        override fun encode(value: List<String>): String = jsonTool.encodeToString(serializer, value)
    }

    override fun initGeneralDatabase(driverFactory: GeneralDatabaseDriverFactory) {
        // The adapter maps PARAM's enum description column between List<String> and its stored
        // JSON text.
        generalDatabase = GeneralDatabase(driverFactory.createDriver(), PARAM.Adapter(enumDescAdapter))
    }

    override fun initGeneralDatabaseStorages() {
        val queries = generalDatabase?.generalDatabaseQueries ?: return
        // Clearing first makes a repeat call replace the storages rather than add to them.
        generalStorages.clear()
        generalStorages[QUIKMessageSys.CLASS_CACHE_SETTINGS] =
            ClassCachesDBStorage(queries, QUIKMessageSys.CLASS_CACHE_SETTINGS, serviceThread, notifier)
        generalStorages[QUIKMessageIn.ADD_CLASSES] =
            TradeClassDBStorage(queries, QUIKMessageIn.ADD_CLASSES, serviceThread, notifier)
        notifier.storageWasInit()
    }

    override fun initUserDatabase(driverFactory: UserDatabaseDriverFactory) {
        // The previous user's storages are dropped before their driver is closed. They stay absent
        // until initUserDatabaseStorages runs again.
        userStorages.clear()
        userDriver?.close()
        val driver = driverFactory.createDriver()
        userDriver = driver
        userDatabase = UserDatabase(driver)
    }

    override fun initUserDatabaseStorages() {
        val queries = userDatabase?.userDatabaseQueries ?: return
        userStorages.clear()
        userStorages[QUIKMessageSys.FUTURES] =
            FuturesDBStorage(queries, serviceThread, QUIKMessageSys.FUTURES, notifier)
        userStorages[QUIKMessageIn.BROKER_MSG] =
            BrokerMsgDBStorage(queries, serviceThread, QUIKMessageIn.BROKER_MSG, notifier)
        notifier.storageWasInit()
    }

    override fun getGeneralDatabaseStorage(storageID: Int): BaseDBStorage<*, *>? = generalStorages[storageID]

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getUserDatabaseStorage(storageID: Int): BaseDBStorage<*, T>? =
        userStorages[storageID] as? BaseDBStorage<*, T>

    @Suppress("UNCHECKED_CAST")
    override fun <T> saveItem(item: T): Unit? = (item as? QUIKMessageIn)?.let { message ->
        (userStorages[message.msgID] as? BaseDBStorage<*, QUIKMessageIn>)?.addItem(message)
    }
}
