/*
 * Wraps a date string in its own type, inlined at runtime.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

@JvmInline
value class ServerTime(val date: String)
