/*
 * Supplies Logcat tag names; AppDebug's name is the debug tag.
 */
package com.solnerix.quikandroidx.di.oldServices

enum class LogEvent {
    AppDebug
}
