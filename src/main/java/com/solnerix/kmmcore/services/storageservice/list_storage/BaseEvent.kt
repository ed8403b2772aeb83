/*
 * Wraps a single nullable, mutable item of any type.
 */
package com.solnerix.kmmcore.services.storageservice.list_storage

data class BaseEvent<T>(var item: T? = null)
