/*
 * Holder for a nullable Boolean that uses FSObject's get and set.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

@Deprecated("Use only with old memory model")
class FSBool(initValue: Boolean?) : FSObject<Boolean>(initValue)
