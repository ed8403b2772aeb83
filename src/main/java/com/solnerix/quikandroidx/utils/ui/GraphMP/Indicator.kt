/*
 * Sealed branch of GraphEvents for indicator events, subclassed only within this module.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

sealed class Indicator<T> : GraphEvents()
