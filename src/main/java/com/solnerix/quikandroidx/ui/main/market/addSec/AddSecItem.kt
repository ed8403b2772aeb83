/*
 * Wraps instrument-row content as a list item of view type 1.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

class AddSecItem(
    override val content: AddSecContent
) : CommonAddSecItem() {
    override val viewType: Int = 1
}
