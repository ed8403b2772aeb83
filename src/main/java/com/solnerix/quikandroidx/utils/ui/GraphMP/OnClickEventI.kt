/*
 * An indicator click event that carries an optional Float, null by default.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

class OnClickEventI (override val data: Float? = null) : Indicator<Float?>()
