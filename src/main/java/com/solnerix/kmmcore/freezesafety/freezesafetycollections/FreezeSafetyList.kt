/*
 * Builds FSList instances, optionally filled with a given list's elements in order.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetycollections

fun <T> fsListOf() = FSList<T>()

fun <T> fsListOf(initList: List<T>) : FSList<T> {
    val fsList = fsListOf<T>()
    fsList.addAll(initList)
    return fsList
}
