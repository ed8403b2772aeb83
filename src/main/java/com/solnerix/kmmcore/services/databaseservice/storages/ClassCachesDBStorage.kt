/*
 * Connects the inherited Storage item list to the CLASS_CACHE table through
 * GeneralDatabaseQueries, converting rows to ClassCache objects and back. getItems loads every row
 * into items before handing off to the parent, and reCreate swaps the whole table inside one
 * transaction. create and update both call insertClassCache, so whether an update replaces an
 * existing row depends on how that query is defined.
 */
package com.solnerix.kmmcore.services.databaseservice.storages

import arqa.kmmcore.schema.GeneralDatabaseQueries
import com.solnerix.kmmcore.CLASS_CACHE
import com.solnerix.kmmcore.messageentities.sysmessages.ClassCache
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import kotlin.coroutines.CoroutineContext

open class ClassCachesDBStorage(val dbQuery: GeneralDatabaseQueries, storageID: Int, serviceThread: CoroutineContext, notifier: IStorageNotifier) : BaseDBStorage<GeneralDatabaseQueries, ClassCache>(storageID,  serviceThread, notifier){

    /**
     * Only the class code and the two hashes are carried over from the row.
     */
    fun convertToClassCache(classCache: CLASS_CACHE): ClassCache {
        val cache = ClassCache(classCache.C_CODE)
        cache.secs_hash = classCache.SEC_PHASH
        cache.pars_hash = classCache.PARAM_PHASH

        return cache
    }

    override fun getItems(): List<ClassCache> {
        // Each row is converted and appended to the inherited items list, and the parent's
        // getItems then returns that list.
        val dbClassCaches = dbQuery.getAllClassCache().executeAsList()
        for (classCache in dbClassCaches) {
            items.add(convertToClassCache(classCache))
        }

        return super.getItems()
    }

    fun reCreate(classCaches: Map<String, ClassCache>) {
        // The delete and the inserts run in one transaction, so an exception rolls back the delete
        // as well and the table keeps its old rows.
        dbQuery.transaction {
            dbQuery.removeAllClassCache()

            // Map keys are ignored; each row's code comes from the value's ccode.
            for (classCache in classCaches.values) {
                dbQuery.insertClassCache(classCache.ccode, classCache.secs_hash, classCache.pars_hash)
            }
        }
    }

    override fun create(element: ClassCache) {
        dbQuery.insertClassCache(element.ccode, element.secs_hash, element.pars_hash)
    }

    override fun delete(element: ClassCache) {
        dbQuery.removeAllClassCache()
    }

    override fun read(vararg args: Any): ClassCache? {
        // With no arguments this throws IndexOutOfBoundsException, and a non-String first argument
        // is queried as an empty string; executeAsOneOrNull throws if more than one row matches.
        val cache = dbQuery.getClassCache(args[0] as? String ?: "").executeAsOneOrNull()
        return if (cache != null) convertToClassCache(cache) else null
    }

    override fun update(element: ClassCache) {
        dbQuery.insertClassCache(element.ccode, element.secs_hash, element.pars_hash)
    }

    /**
     * Deletes by class code through removeClassCache.
     */
    fun delete(ccode: String) {
        dbQuery.removeClassCache(ccode)
    }
}
