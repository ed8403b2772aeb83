/*
 * Wraps a String-keyed map of LocalIdeaParameter entries as one typed value.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter

@JvmInline value class LocalIdeaParams(val params: Map<String, LocalIdeaParameter>)
