/*
 * Exposes the FUTURES table in UserDatabaseQueries as a Storage of FuturesDbItem values, keyed by
 * CSCODE. getItems converts every row with convertToFuturesDBItem and appends it to items before
 * returning the parent's list. create and update both go through insertFutItem, while both deletes
 * remove a single row by csCode.
 */
package com.solnerix.kmmcore.services.databaseservice.storages

import arqa.kmmcore.schema.UserDatabaseQueries
import com.solnerix.kmmcore.FUTURES
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import kotlin.coroutines.CoroutineContext

/**
 * The constructor takes serviceThread before storageID, the reverse of ClassCachesDBStorage, so
 * positional calls must follow this order.
 */
class FuturesDBStorage(val dbQuery: UserDatabaseQueries, serviceThread: CoroutineContext, storageID: Int, notifier: IStorageNotifier) : BaseDBStorage<UserDatabaseQueries, FuturesDbItem>(storageID, serviceThread, notifier) {

    /**
     * Columns are passed positionally, so their order must match the FuturesDbItem constructor.
     */
    fun convertToFuturesDBItem(dbFuturesItem: FUTURES): FuturesDbItem {
        return FuturesDbItem(dbFuturesItem.CSCODE, dbFuturesItem.CLASS_NAME, dbFuturesItem.SNAME, dbFuturesItem.EXP_DATE, dbFuturesItem.BASE_CCODE, dbFuturesItem.BASE_SCODE)
    }

    fun deleteByCsCode(csCode: String) {
        dbQuery.removeOneFut(csCode)
    }

    override fun getItems(): List<FuturesDbItem> {
        // Rows are appended to the existing items, and nothing here clears that list first.
        val dbDFuturesItems = dbQuery.getAllFuts().executeAsList()
        for (futuresItem in dbDFuturesItems) {
            items.add(convertToFuturesDBItem(futuresItem))
        }

        return super.getItems()
    }

    override fun create(element: FuturesDbItem) {
        dbQuery.insertFutItem(element.csCode, element.className, element.sName, element.expDate, element.baseCcode, element.baseScode)
    }

    override fun delete(element: FuturesDbItem) {
        dbQuery.removeOneFut(element.csCode)
    }

    override fun read(vararg args: Any): FuturesDbItem? {
        // The first argument is the csCode; a missing one throws, and a non-String one is queried
        // as an empty string.
        val futItem = dbQuery.getFutItem(args[0] as? String ?: "").executeAsOneOrNull()
        return if (futItem != null) convertToFuturesDBItem(futItem) else null
    }

    /**
     * Same insert as create, so the result for an existing csCode depends on insertFutItem.
     */
    override fun update(element: FuturesDbItem) {
        dbQuery.insertFutItem(element.csCode, element.className, element.sName, element.expDate, element.baseCcode, element.baseScode)
    }
}
