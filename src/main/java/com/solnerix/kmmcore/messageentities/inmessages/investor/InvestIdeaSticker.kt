/*
 * Mutable serializable record of two required strings, a title and an image.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

@Serializable
data class InvestIdeaSticker(
    var title: String,
    var image: String,
)
