/*
 * Serializable container for the ids of read broker messages; as a set, it keeps duplicate ids
 * only once.
 */
package com.solnerix.quikandroidx.di.services.brokerMsgService

import kotlinx.serialization.Serializable

@Serializable
class BrokerMsgInfo {
    var readIds: MutableSet<Long> = mutableSetOf()
}
