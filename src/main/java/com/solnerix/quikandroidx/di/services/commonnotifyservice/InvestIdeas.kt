/*
 * Wraps a String-keyed map of InvestIdeasAnswer entries as one typed value.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer

@JvmInline value class InvestIdeas(val ideas: Map<String, InvestIdeasAnswer>)
