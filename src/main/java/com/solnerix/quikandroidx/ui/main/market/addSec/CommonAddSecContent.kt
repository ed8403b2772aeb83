/*
 * Sealed base for the content of every row in this list.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

sealed class CommonAddSecContent : QBaseItemContent()
