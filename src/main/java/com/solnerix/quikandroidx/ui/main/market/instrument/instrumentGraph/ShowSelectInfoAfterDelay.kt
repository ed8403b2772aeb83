/*
 * Waits two seconds, then fetches selection info for the fragment's cscode and fires an event to
 * show it.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.quikandroidx.utils.ui.GraphMP.OnShowInfoEventM
import kotlinx.coroutines.delay

internal suspend fun showSelectInfoAfterDelay(fragment: InstrumentGraphFragment) {
    // If the coroutine is cancelled during the wait, nothing is fired.
    delay(2_000)
    // A null result fires no event.
    fragment.viewModel.getSelectInfo(fragment.cscode)?.let {
        fragment.viewModel.fireEvent(OnShowInfoEventM(it))
    }
}
