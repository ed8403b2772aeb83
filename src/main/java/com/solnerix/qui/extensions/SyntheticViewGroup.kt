/*
 * Wraps a list of views so they can be passed around as one group.
 */
package com.solnerix.qui.extensions

import android.view.View

@JvmInline
value class SyntheticViewGroup(@Suppress("unused") val value: List<View>){
    companion object {
        fun empty() = SyntheticViewGroup(emptyList())
    }
}
