/*
 * Small shared helpers: decimal scaling of doubles, null checks, class-name lookup with an
 * "undefined" fallback, compact date conversion, yield scale chosen by a security flag, Boolean
 * branching helpers, and copying through JSON. The functions hold no shared state and can be
 * called in any order.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.services.marketservice.SecModel
import kotlinx.serialization.serializer
import kotlin.math.pow
import kotlin.reflect.KClass

/**
 * Multiplies by 10^scale, so 1.5.revertScale(2) gives 150.0; applyScale divides by the same power
 * and undoes it.
 */
fun Double.revertScale(scale: Int): Double = 10.0.pow(scale) * this

fun Double.applyScale(scale: Int): Double = this / 10.0.pow(scale)

inline val Any?.isNull: Boolean
    inline get() = this == null

inline val Any?.isNotNull: Boolean
    inline get() = this != null

inline fun <reified T> getClassName() = T::class.simpleName ?: "undefined"

fun Any?.getClassName() = this?.let {
    it::class.simpleName
} ?: "undefined"

fun <T : Any> KClass<T>.getClassName() = simpleName ?: "undefined"

/**
 * Reads fixed character positions, so input shorter than 19 characters throws, and a non-digit at
 * any of those positions makes toLong throw.
 */
fun getLongDate(dateItem: String) = with(dateItem) {
    // "2022.08.15 10:33:15" -> 20220815103315
    "${subSequence(0, 4)}${subSequence(5, 7)}${subSequence(8, 10)}${
        subSequence(
            11,
            13
        )
    }${subSequence(14, 16)}${subSequence(17, 19)}".toLong()
}

fun getScaleForYield(secModel: SecModel): Int = secModel.getScaleForYield()

/**
 * Infix and binds tighter than !=, so customValue is returned only when bit 8192 of specFlags is
 * set.
 */
fun SecModel.getScaleForYield(defaultValue: Int = 2, customValue: Int = 4): Int =
    defaultValue.takeIf { sec.specFlags and 8192 != 8192 } ?: customValue

inline fun Boolean.andIf(
    addPredicate: () -> Boolean = { true },
    trueAction: () -> Unit,
    falseAction: () -> Unit,
    elseAction: () -> Unit = {}
) {
    // The predicate runs only for a true receiver; a true receiver whose predicate fails runs
    // falseAction, and a false receiver runs elseAction.
    if (!this) {
        elseAction()
    } else {
        if (this && addPredicate()) trueAction() else falseAction()
    }
}

inline fun Boolean.ifTrue(
    addPredicate: () -> Boolean = { true },
    action: () -> Unit
) {
    if (this && addPredicate()) action()
}

inline fun Boolean.ifFalse(
    addPredicate: () -> Boolean = { true },
    action: () -> Unit
) {
    if (!this || !addPredicate()) action()
}

// Copies an object through a JSON round trip
inline fun <reified T> Any.createCopy(): T =
    with(JSONParser()) {
        val result = jsonTool.encodeToString(jsonTool.serializersModule.serializer<T?>(), this@createCopy as? T)
        jsonTool.decodeFromString(jsonTool.serializersModule.serializer(), result)
    }
