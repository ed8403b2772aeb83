package com.solnerix.qui.extensions

/**
 * Both callbacks default to no-ops; override only what is needed.
 */
interface OnTabSelectedListener {
    fun onTabUnselected(position: Int) {
        /*nothing to do while*/
    }

    fun onTabSelected(position: Int) {
        /*nothing to do while*/
    }
}
