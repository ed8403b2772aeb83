/*
 * An Indicator event with no payload: its data is always Unit.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

class OnDoubleClickEventI(override val data: Unit = Unit): Indicator<Unit>() {

}
