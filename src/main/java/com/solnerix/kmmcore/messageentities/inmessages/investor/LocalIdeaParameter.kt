/*
 * Holds a serializable record keyed by id with two reading-date strings, a favorite flag and
 * isServerUpdate.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding fills in absent fields with empty strings or
 * false.
 */
@Serializable
data class LocalIdeaParameter(
    var id: String = "",
    var firstReadingDateOfTheIdea: String = "",
    var lastReadingDateOfTheIdea: String = "",
    var favorite: Boolean = false,
    var isServerUpdate: Boolean = false,
)
