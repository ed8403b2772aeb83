/*
 * Carries firmId, curr, tag, clientCode and an optional userDate as a mutable,
 * kotlinx-serializable record.
 */
package com.solnerix.kmmcore.messageentities.inmessages.qmargin

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding succeeds when any field is absent.
 */
@Serializable
data class QMarginParam(
    var firmId: String = "",
    var curr: String = "",
    var tag: String = "",
    var clientCode: String = "",
    var userDate: Int? = null
)
{
    companion object {
        const val TX_USER_DATE = Int.MAX_VALUE
    }
}
