/*
 * Ties the shared diff base to add-instrument content and item types, adding nothing.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class AddSecDiffUtils: QBaseDiffUtils<CommonAddSecContent, CommonAddSecItem>() {

}
