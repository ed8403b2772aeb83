/*
 * Holds one trader row's data: the name, the uid and the active flag that TraderItemVH checks.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class TraderContent(
        var fio: String,
        var uid: Int,
        var active: Int,
) : QBaseItemContent()
