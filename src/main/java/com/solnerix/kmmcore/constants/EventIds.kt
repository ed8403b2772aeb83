/*
 * Holds string identifiers for events, each equal to its own constant name.
 */
package com.solnerix.kmmcore.constants

object EventIds {

    const val DATEREADER_ACP = "DATEREADER_ACP"

    const val DATEREADER_LPP = "DATEREADER_LPP"

    const val DATEREADER_HPP = "DATEREADER_HPP"

    const val WEBSOCKET_ONMESSAGE = "WEBSOCKET_ONMESSAGE"
}
