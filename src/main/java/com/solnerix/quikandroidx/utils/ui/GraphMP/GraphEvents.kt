/*
 * Base type for chart events, each carrying an untyped, nullable payload.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.kmmcore.services.subscriptionservice.IAppEvent

sealed class GraphEvents : IAppEvent {
	abstract val data: Any?
}
