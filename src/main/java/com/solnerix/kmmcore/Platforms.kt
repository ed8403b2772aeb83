/*
 * Holds the two platform names; each value equals its constant's name.
 */
package com.solnerix.kmmcore

object Platforms {
    const val ANDROID: String = "ANDROID"
    const val IOS: String = "IOS"
}
