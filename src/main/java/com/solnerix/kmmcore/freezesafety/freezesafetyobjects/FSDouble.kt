/*
 * Holder for a nullable Double that uses FSObject's get and set.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

@Deprecated("Use only with old memory model")
class FSDouble(initValue: Double?) : FSObject<Double>(initValue)
