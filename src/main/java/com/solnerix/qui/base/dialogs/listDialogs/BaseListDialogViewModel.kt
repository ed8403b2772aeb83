/*
 * Subclasses build rows in createList; showData posts them to data, which the list fragments
 * observe.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import androidx.lifecycle.MutableLiveData
import com.solnerix.qui.base.BaseViewModel

abstract class BaseListDialogViewModel<IT : BaseListBottomSheetItem<*>> : BaseViewModel() {

    open val data = MutableLiveData<ArrayList<IT>>()

    fun showData() = data.postValue(createList())

    abstract fun createList(): ArrayList<IT>
}
