/*
 * Receives a picked trader: the dialog calls setUid with its uid, then showBroker.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IChooseTraderListener: BaseDialogFragmentListener {
    fun showBroker()
    fun setUid(uid: Int)
}
