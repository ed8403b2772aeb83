/*
 * Exposes build and version identifiers as compile-time constants.
 */
package com.solnerix.kmmcore

object BuildConfigInfo {
    const val CURRENT_BUILD = ""

    const val CURRENT_VERSION = ""
}
