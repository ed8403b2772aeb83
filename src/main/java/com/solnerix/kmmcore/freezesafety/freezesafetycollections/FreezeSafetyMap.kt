package com.solnerix.kmmcore.freezesafety.freezesafetycollections

/**
 * Each call builds a new empty FSMap, so results never share storage.
 */
fun <K, V> fsMapOf() : FSMap<K, V> {
    return FSMap()
}

/**
 * FreezeSafetyMap wrapper to improve experience
 */
fun <K, V> fsMapOf(initMap: MutableMap<K, V>) : FSMap<K, V> {
    return FSMap(initMap)
}
