/*
 * Diff helper for list-dialog items, inheriting all behaviour from QBaseDiffUtils.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

open class BaseListBottomSheetDiffUtils<C : BaseListBottomSheetContent, I : BaseListBottomSheetItem<C>> :
    QBaseDiffUtils<C, I>()
