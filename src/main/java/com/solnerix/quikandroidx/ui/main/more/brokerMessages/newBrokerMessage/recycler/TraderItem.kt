/*
 * Wraps one TraderContent as a list item for TraderAdapter.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class TraderItem(override val content: TraderContent) : QBaseItem<TraderContent>()
