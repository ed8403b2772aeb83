/*
 * Sealed root of history list rows, each carrying HistoryContent.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

import com.solnerix.qui.base.recycler.entiy.QBaseItem

sealed class HistoryItem : QBaseItem<HistoryContent>()
