/*
 * Holds one mutable integer id, visible within the module.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

class IconsTrendLine(internal var id: Int)
