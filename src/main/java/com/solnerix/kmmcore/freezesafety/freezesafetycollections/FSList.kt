/*
 * Wraps one private mutable list behind plain methods. Lookups avoid exceptions: get returns null
 * outside 0 until count, and getElementPosition turns indexOf's -1 into null. The set method still
 * throws on an index out of range.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetycollections

/**
 * Class to safely store data in a mutable list when using old Kotlin/Native memory model
 */
@Deprecated("Use only with old memory model")
class FSList<T> {
    private val items = mutableListOf<T>()

    fun add(element: T) {
        items.add(element)
    }

    fun addAll(elements: List<T>) {
        items.addAll(elements)
    }

    fun clear() {
        items.clear()
    }

    fun contains(element: T): Boolean {
        return items.contains(element)
    }

    fun count(): Int {
        return items.size
    }

    fun get(index: Int): T? {
        return items.getOrNull(index)
    }

    /**
     * Returns the backing list itself, so changes made through it show in this instance.
     */
    fun getAll() = items

    fun getElementPosition(element: T): Int? =
        items.indexOf(element).let {
            if (it == -1) null else it
        }

    fun remove(element: T) {
        items.remove(element)
    }

    fun set(index: Int, value: T) {
        items[index] = value
    }

    fun count(predicate: (T) -> Boolean) = items.count(predicate)
}
