/*
 * Serializable holder for one settings string; the empty default applies when decoded input omits
 * the field.
 */
package com.solnerix.kmmcore.messageentities.outmessages.auth

import kotlinx.serialization.Serializable

@Serializable
data class FileSettings (
    var fileSettings: String = ""
)
