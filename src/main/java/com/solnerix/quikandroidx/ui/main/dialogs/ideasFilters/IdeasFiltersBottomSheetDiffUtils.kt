/*
 * Diff callback for the filter list, taking all comparison behaviour from the generic base class.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class IdeasFiltersBottomSheetDiffUtils :
    BaseListBottomSheetDiffUtils<IdeasFilterBottomSheetContent, IdeasFilterBottomSheetItem>()
