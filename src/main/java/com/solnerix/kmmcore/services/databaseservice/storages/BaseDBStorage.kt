/*
 * Extends Storage with the create, read, update and delete operations that each SQLDelight-backed
 * storage implements, where QUERY names the Transacter-derived query class the subclass uses.
 */
package com.solnerix.kmmcore.services.databaseservice.storages

import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import com.squareup.sqldelight.Transacter
import kotlin.coroutines.CoroutineContext

abstract class BaseDBStorage<QUERY : Transacter, STORAGE_TYPE : Any>(storageID: Int, serviceThread: CoroutineContext, notifier: IStorageNotifier) : Storage<STORAGE_TYPE>(storageID, serviceThread, notifier) {

    abstract fun create(element: STORAGE_TYPE)
    abstract fun delete(element: STORAGE_TYPE)
    /**
     * Arguments are untyped; the subclasses here read the first one as a String key and return
     * null when no row matches.
     */
    abstract fun read(vararg args: Any): STORAGE_TYPE?
    abstract fun update(element: STORAGE_TYPE)

}
