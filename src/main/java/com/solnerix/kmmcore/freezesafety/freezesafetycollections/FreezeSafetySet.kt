/*
 * Builds an FSSet, either empty or filled by addAll from a collection.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetycollections

fun <T> fsSetOf() : FSSet<T> {
    return FSSet()
}

fun <T> fsSetOf(initSet: MutableCollection<out T>) : FSSet<T> {
    val m = fsSetOf<T>()
    m.addAll(initSet)
    return m
}
