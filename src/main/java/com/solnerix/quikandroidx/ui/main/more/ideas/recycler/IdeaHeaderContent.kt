/*
 * marginTop is declared in the body, so equals and copy ignore it.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

data class IdeaHeaderContent(val title:String):CommonIdeaContent(){
    var marginTop: Int = 0
}
