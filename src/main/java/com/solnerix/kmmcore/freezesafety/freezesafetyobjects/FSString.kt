/*
 * Holder for a nullable String that uses FSObject's get and set.
 */
package com.solnerix.kmmcore.freezesafety.freezesafetyobjects

@Deprecated("Use only with old memory model")
class FSString(initValue: String?) : FSObject<String>(initValue)
