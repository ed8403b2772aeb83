package com.solnerix.kmmcore.freezesafety.freezesafetycollections

/**
 * Class to safely store data in a mutable set when using old Kotlin/Native memory model
 */
@Deprecated("Use only with old memory model")
class FSSet<T> {
    private val items = mutableSetOf<T>()

    /**
     * Returns false when the element was already present.
     */
    fun add(element: T) : Boolean {
        return items.add(element)
    }

    fun addAll(elements: Collection<T>) : Boolean {
        return items.addAll(elements)
    }

    fun clear() {
        items.clear()
    }

    /**
     * Returns a new list, so changing it never changes the set.
     */
    fun getAll() = items.toList()

    fun remove(element: T) : Boolean {
        return items.remove(element)
    }

    fun removeAll(elements: Collection<T>) : Boolean {
        return items.removeAll(elements.toSet())
    }
}
