/*
 * Switches to a navigation graph, with or without arguments; the current graph is kept unless a
 * reset is requested.
 */
package com.solnerix.qui.helpers.screen

import android.os.Bundle

interface NavigationGraphListener {

    fun changeNavigationGraph(graphId: Int, bundle: Bundle, resetCurrentGraph: Boolean = false)
    fun changeNavigationGraph(graphId: Int, resetCurrentGraph: Boolean = false)
}
