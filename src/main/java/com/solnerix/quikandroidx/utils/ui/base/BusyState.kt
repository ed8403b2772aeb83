/*
 * Event published when the UI should show or hide its busy indicator.
 */
package com.solnerix.quikandroidx.utils.ui.base

import com.solnerix.kmmcore.services.subscriptionservice.IAppEvent

data class BusyState(val isBusy:Boolean):IAppEvent
