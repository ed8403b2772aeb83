/*
 * Wraps a broker message count so that it is fired as its own type.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

@JvmInline
value class BrokerMessageCount(val value: Int)
