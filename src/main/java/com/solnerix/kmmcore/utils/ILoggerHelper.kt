/*
 * A contract for logging helpers that print or map an object's fields.
 */
package com.solnerix.kmmcore.utils

interface ILoggerHelper {
    fun printClassFields(serviceName: String, clazz: Any?, additionalTag: String = "")
    fun simplePrint(tag: String)
    fun mapAllFields(clazz: Any?) : Map<String, String>
}
