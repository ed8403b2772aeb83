/*
 * Wraps header content as a list item of view type 0; instrument rows use 1.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

class AddSecHeaderItem(
    override val content: AddSecHeaderContent
): CommonAddSecItem() {
    override val viewType: Int = 0
}
