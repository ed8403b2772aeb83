/*
 * Contract for registering storages by integer ID, looking them up, and routing items into them.
 */
package com.solnerix.kmmcore.services.storageservice

import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage

interface IStorageService : IService {

    fun <T> getStorage(storageID: Int): IStorage<T>?

    fun <T> registerStorage(storage: IStorage<T>)

    fun <T> saveItem(item: T): Unit?

}
