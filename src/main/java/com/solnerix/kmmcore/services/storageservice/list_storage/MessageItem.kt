/*
 * Pairs an old and new state; json, declared in the body, is excluded from equals.
 */
package com.solnerix.kmmcore.services.storageservice.list_storage

data class MessageItem<T>(
    var oldState: T? = null,
    var newState: T? = null
) {
    var json: String? = null
}
