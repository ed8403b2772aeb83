/*
 * Base list-dialog row that exposes its content through the overridden content property.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import com.solnerix.qui.base.recycler.entiy.QBaseItem

abstract class BaseListBottomSheetItem<C : BaseListBottomSheetContent>(override val content: C) :
    QBaseItem<C>()
