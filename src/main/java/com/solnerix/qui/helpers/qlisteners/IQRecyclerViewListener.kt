/*
 * Receives the user scroll state; the default implementation ignores it.
 */
package com.solnerix.qui.helpers.qlisteners

interface IQRecyclerViewListener {
    fun onRVScrollState(isScrollingByUser: Boolean) {

    }
}
