/*
 * Keeps values in memory in a tag → name → value map, so they last only as long as this object.
 */
package com.solnerix.quikandroidx.di.oldServices

class LifeTimeStorage : ILifeTimeStorage {

    private val values = mutableMapOf<String, MutableMap<String, Any>>()
    override fun saveValue(tag: String, valueName: String, value: Any) {
        // Creates the tag's inner map on first use, and saving the same tag and name again
        // overwrites the value.
        values.getOrPut(tag) { mutableMapOf() }[valueName] = value
    }

    override fun loadValue(tag: String, valueName: String): Any? {
        // Returns null when either the tag or the name is absent.
        return values[tag]?.get(valueName)
    }

    override fun reset() {
        values.clear()
    }
}
