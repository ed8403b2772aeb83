/*
 * Declares the callbacks used to report storage initialization and to forward server items, each
 * tagged with a class name.
 */
package com.solnerix.kmmcore.services.storageservice

import com.solnerix.kmmcore.INotifier
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

interface IStorageNotifier : INotifier {
    fun storageWasInit()

    fun <T> fireServerData(className: String, item: MessageItem<T>)
}
