/*
 * Default menu handling for fragments, where the home item hides the keyboard and then triggers
 * back navigation, while other hooks are empty.
 */
package com.solnerix.qui.extensions

import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.solnerix.qui.base.BaseFragment
import com.solnerix.qui.helpers.keyboard.KeyboardHelper

interface MenuExtension {
    val mainMenu: Menu?

    fun setCartActionViewListener(listener: View.OnClickListener){}

    fun onCreateOptionsMainMenu(
        fragment: BaseFragment<*, *>?
    ) {
        /*nothing to do while*/
    }

    fun onHomeClick(fragment: BaseFragment<*, *>) {
        // Without an attached activity nothing happens, not even hiding the keyboard.
        val activity = fragment.getActivity() ?: return
        KeyboardHelper.hideKeyboard(activity)
        activity.onBackPressed()
    }

    fun onSearchClick(fragment: BaseFragment<*, *>?) {
        /*nothing to do while*/
    }

    /**
     * returns true if the click on the home item was handled
     */
    fun onOptionsItemSelected(
        item: MenuItem,
        fragment: BaseFragment<*, *>
    ): Boolean {
        // Only the home item is handled, and any other item returns false so the caller can
        // process it.
        if (item.itemId == android.R.id.home) {
            onHomeClick(fragment)
            return true
        }
        return false
    }
}
