/*
 * Notification contract used to broadcast a changed server time string.
 */
package com.solnerix.quikandroidx.di.services.servertimeservice

import com.solnerix.kmmcore.INotifier

interface IServerTimeServiceNotifier: INotifier {
    fun fireServerTimeChanged(date: String)
}
