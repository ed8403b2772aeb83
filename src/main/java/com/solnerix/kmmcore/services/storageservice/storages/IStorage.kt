package com.solnerix.kmmcore.services.storageservice.storages

import kotlinx.coroutines.flow.Flow

interface IStorage<T> {
    val storageID: Int
    var shouldSave: Boolean

    /**
     * The items held in memory; database storages fill it on getItems.
     */
    val items: Set<T>

    /**
     * The json string travels with the change notification, not the list.
     */
    fun addItem(item: T, json: String? = null)

    fun addItems(items: List<T>)

    fun getItems(): List<T>?

    fun getItemsFlow(): Flow<List<T>>?

    fun getItemsSafety(): List<T>?

    fun clearStorage()
}
