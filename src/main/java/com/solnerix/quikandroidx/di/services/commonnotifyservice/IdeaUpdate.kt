/*
 * Gives a String idea ID its own type, separate from other strings.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

@JvmInline value class IdeaUpdate(val ideaID: String)
