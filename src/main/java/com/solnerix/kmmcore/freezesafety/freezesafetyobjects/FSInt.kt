/*
 * Holder for a nullable Int that uses FSObject's get and set.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

@Deprecated("Use only with old memory model")
class FSInt(initValue: Int?) : FSObject<Int>(initValue)
