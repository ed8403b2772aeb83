/*
 * Holds the callbacks the PIN dialog raises; both default to empty bodies, so implementers
 * override only what they need.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.pinCode

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IInstrPinListener: BaseDialogFragmentListener {
    fun onSendPinCode(){}
    fun onCloseDialog(){}
}
