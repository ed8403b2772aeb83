/*
 * Sealed branch of GraphEvents for main-chart events, subclassed only within this module.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

sealed class Main<T> : GraphEvents()
