/*
 * Single shared callback that does nothing when it is invoked.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

object SubmitListEmptyCallback : () -> Unit {
    override fun invoke() {}
}
