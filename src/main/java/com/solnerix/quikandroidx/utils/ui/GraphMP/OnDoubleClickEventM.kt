/*
 * A Main event with no payload: its data is always Unit.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

class OnDoubleClickEventM(override val data: Unit = Unit): Main<Unit>() {

}
