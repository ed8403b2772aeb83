/*
 * Empty view model for the help screen that adds nothing to BaseViewModel.
 */
package com.solnerix.quikandroidx.ui.main.more.help

import com.solnerix.qui.base.BaseViewModel

class HelpViewModel: BaseViewModel() {
}
