/*
 * Row click callbacks; both default to no-ops, so implement either.
 */
package com.solnerix.qui.base.recycler

interface QBaseItemListener<T> {
    fun onClick(result: T, position: Int) {}
    fun onLongClick(result: T, position: Int) {}
}
