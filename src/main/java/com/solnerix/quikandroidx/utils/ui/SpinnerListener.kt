/*
 * Kotlin helpers for a Spinner: one turns selection callbacks into a lambda, and the other selects
 * an item by its value through the spinner's ArrayAdapter.
 */
package com.solnerix.quikandroidx.utils.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

fun Spinner.onItemSelectedListener(onSelect: (parent: AdapterView<*>?, position: Int) -> Unit) {
    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onSelect.invoke(parent, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}

/**
 * Does nothing unless the adapter is an ArrayAdapter; the position comes from
 * ArrayAdapter.getPosition on value.
 */
fun <T> Spinner.setCurrentValue(value: T) {
    (this.adapter as? ArrayAdapter<T>)?.let { adapter ->
        this.setSelection(adapter.getPosition(value))
    }
}
