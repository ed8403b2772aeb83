/*
 * Diff helper that ties the base list diffing to history content and items.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class HistoryDiffUtils :
    QBaseDiffUtils<HistoryContent, HistoryItem>()
