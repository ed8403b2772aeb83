/*
 * Base content type for list-dialog rows, adding nothing to QBaseItemContent.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class BaseListBottomSheetContent : QBaseItemContent()
