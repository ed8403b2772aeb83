/*
 * Holds the ucode string that a ucode header row in the history list shows.
 */
package com.solnerix.quikandroidx.ui.main.more.history.entities

data class UCodeHeaderHistoryContent(var ucode: String = ""): HistoryContent()
