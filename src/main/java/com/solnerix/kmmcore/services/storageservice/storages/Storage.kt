/*
 * Keeps items in an insertion-ordered set and reports each accepted addItem to the notifier as a
 * MessageItem pairing the previously added item with the new one, keyed by the item's class name.
 * The set fills only when useDefaultStorage is true. The onSaved hook runs before the notifier
 * call. clearStorage resets the flags and the old-state chain.
 */
package com.solnerix.kmmcore.services.storageservice.storages

import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import com.solnerix.kmmcore.utils.getClassName
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

open class Storage<T : Any>(
    override val storageID: Int,
    private val serviceThread: CoroutineContext,
    private val notifier: IStorageNotifier,
    private val useDefaultStorage: Boolean = false
) : IStorage<T> {
    override var shouldSave: Boolean = true
    private var oldState: T? = null
    open var isReplaced: Boolean = true
    override val items: MutableSet<T> = linkedSetOf()

    override fun addItem(item: T, json: String?) {
        // The default shouldSave(item) returns the flag, so setting it false drops every item
        // without notifying.
        if (item == null || !shouldSave(item)) return
        if (useDefaultStorage) {
            // Re-inserting an existing item moves it to the end of the ordered set
            if (!items.add(item) || !isReplaced) {
                // LinkedHashSet.add keeps an equal element's old instance and position, so
                // removing first stores the new instance at the end.
                items.remove(item)
                items.add(item)
            }
        }
        val messageItem = MessageItem(oldState, item)
        json?.let { messageItem.json = it }
        // Adding A then B yields messages (null, A) and (A, B).
        oldState = item
        onSaved(messageItem.oldState, messageItem.newState)
        notifier.fireServerData(item.getClassName(), messageItem)
    }

    override fun addItems(items: List<T>) {
        items.forEach { addItem(it) }
    }

    override fun clearStorage() {
        shouldSave = true
        isReplaced = true
        // The next message then starts with a null old state.
        oldState = null
        items.clear()
    }

    override fun getItemsFlow(): Flow<List<T>> = flow {
        // Each collection copies on serviceThread, emits once and completes.
        val snapshot = withContext(serviceThread) {
            items.toList()
        }
        emit(snapshot)
    }

    /**
     * Blocks the caller until the copy on serviceThread finishes.
     */
    override fun getItemsSafety(): List<T> = runBlocking(serviceThread) {
        return@runBlocking items.toList()
    }

    open fun shouldSave(item: T): Boolean = shouldSave

    /**
     * Copies on the caller's thread, unlike getItemsSafety.
     */
    override fun getItems(): List<T> = items.toList()

    open fun onSaved(oldState: T?, newState: T?) {}
}
