/*
 * Diff callback for trader rows that adds nothing to its base.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class TraderDiffUtils : QBaseDiffUtils<TraderContent, TraderItem>()
