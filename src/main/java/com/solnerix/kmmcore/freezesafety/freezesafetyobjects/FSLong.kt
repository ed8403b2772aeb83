/*
 * Holder for a nullable Long that uses FSObject's get and set.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

@Deprecated("Use only with old memory model")
class FSLong(initValue: Long?) : FSObject<Long>(initValue)
