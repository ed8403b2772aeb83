/*
 * Holds the title text of a section header in the add-instrument list.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

data class AddSecHeaderContent(val title: String): CommonAddSecContent()
