/*
 * Carries an optional SelectInfoEntryModel as the data of an Indicator event, null by default.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.quikandroidx.utils.ui.GraphMP.models.SelectInfoEntryModel

class OnShowInfoEventI(override val data: SelectInfoEntryModel? = null): Indicator<SelectInfoEntryModel?>() {

}
