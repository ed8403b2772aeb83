/*
 * Gives a Boolean enable flag its own type, separate from other Booleans.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

@JvmInline value class IdeasAccess(val isEnable: Boolean)
