/*
 * Wraps a mutable map that the caller may supply. The given map is used as is, not copied, so the
 * caller and this instance share its entries. createFrom swaps in another map the same way. getAll
 * returns the live map, while getKeys and getValues return snapshot lists.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetycollections

/**
 * Class to safely store data in a mutable map when using old Kotlin/Native memory model
 */
@Deprecated("Use only with old memory model")
class FSMap<K, V>(initMap: MutableMap<K, V>? = null) {

    private var items = initMap ?: mutableMapOf()

    fun clear() {
        items.values.clear()
        items.keys.clear()
    }

    fun createFrom(initMap: MutableMap<K, V>) {
        items = initMap
    }

    fun get(key: K): V? {
        return items[key]
    }

    fun getAll(): MutableMap<K, V> {
        return items
    }

    fun getKeys(): List<K> {
        return items.keys.toList()
    }

    fun getOrPut(key: K, default: () -> V): V {
        return items.getOrPut(key, default)
    }

    fun getValues(): List<V> {
        return items.values.toList()
    }

    fun set(key: K, value: V) {
        items[key] = value
    }
}
