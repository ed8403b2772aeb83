/*
 * Holds a security model with a bookmark flag and optional additional info, all of them mutable.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.SecAddtionalInfo
import com.solnerix.kmmcore.services.marketservice.SecModel

class SecModelItem(var secModel: SecModel, var isLabel: Boolean) {
    var addtionalInfo: SecAddtionalInfo? = null
}
