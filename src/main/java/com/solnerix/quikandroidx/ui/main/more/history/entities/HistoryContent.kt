/*
 * Sealed root of all payloads shown in history list rows.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

sealed class HistoryContent : QBaseItemContent()
