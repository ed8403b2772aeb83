/*
 * Carries an optional Float as the data of a Main event, null by default.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

class OnClickEventM(override val data: Float? = null): Main<Float?>() {

}
