/*
 * Lists the kinds of action button an idea option panel can show.
 */
package com.solnerix.quikandroidx.ui.entity.idea_option_panel

enum class IdeaOptionPanelButtonType {
    BUY, SELL, EXIT, CLOSED, EMPTY
}
