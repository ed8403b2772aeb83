/*
 * Detects soft keyboard visibility by comparing the window's visible height on each layout pass,
 * and shows or hides the input method for a view. init attaches a layout listener that remembers
 * the previous height and reports large changes to a KeyboardListener. The show and hide calls act
 * on the given view or on the activity's focused view.
 */
package com.solnerix.qui.helpers.keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import com.solnerix.qui.QuiApp

object KeyboardHelper {

    /**
     * Smallest height change, in pixels, that counts as the keyboard appearing or disappearing.
     */
    const val MIN_KEYBOARD_HEIGHT_PX = 150

    fun init(decorView: View?, listener: KeyboardListener?) {
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            private val windowVisibleDisplayFrame = Rect()

            // Stays zero until the first layout pass, so that pass only records the height and
            // reports nothing.
            private var lastVisibleDecorViewHeight = 0

            override fun onGlobalLayout() {

                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)

                val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

                if (lastVisibleDecorViewHeight != 0){
                    // For example, a drop from 1800 to 1000 is larger than 150, so the keyboard
                    // counts as shown. A change of 150 or less reports nothing.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX){
                        listener?.keyboardShown()
                    }
                    else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight){
                        listener?.keyboardHidden()
                    }
                }
                lastVisibleDecorViewHeight = visibleDecorViewHeight
            }
        })
    }

    fun hideKeyboard(activity: Activity){
        hideKeyboard(activity.currentFocus)
    }

    fun showKeyboard(activity: Activity){
        showKeyboard(activity.currentFocus)
    }

    /**
     * Does nothing when no view has focus, because the window token comes from that view.
     */
    fun hideKeyboard(currentFocusedView: View?){
        if (currentFocusedView ==  null) {
            return
        }
        val inputMethodManager = QuiApp.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }

    fun showKeyboard(view: View?){
        if (view == null) {
            return
        }
        val inputMethodManager = QuiApp.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
