/*
 * Mutable holder that pairs a broker message with a display string and two flags; all four start
 * as null or false.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.entities

import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg

class BrokerMessageItem () {
    var message: BrokerMsg? = null
    var fio: String? = null
    var isMine: Boolean = false
    var isReady: Boolean = false
}
