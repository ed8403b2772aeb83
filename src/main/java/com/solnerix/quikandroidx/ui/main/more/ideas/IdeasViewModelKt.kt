/*
 * Sets a mutable LiveData's value to null on the calling thread. Other LiveData types are left
 * unchanged.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.clear() {
    (this as? MutableLiveData<T>)?.value = null
}
