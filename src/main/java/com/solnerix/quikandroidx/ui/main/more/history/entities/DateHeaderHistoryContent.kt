/*
 * Content for a history list header row, holding one date text.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

data class DateHeaderHistoryContent(var date: String = "") : HistoryContent()
