/*
 * Base holder for list-dialog rows; it accepts any ViewBinding, so each subclass picks its layout,
 * and passes it to QBaseViewHolder.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.recycler.QBaseViewHolder

abstract class BaseListBottomSheetViewHolder<C : BaseListBottomSheetContent,
        I : BaseListBottomSheetItem<C>>(override val binding: ViewBinding) :
    QBaseViewHolder<C, I>(binding)
