/*
 * Service contract exposing the latest server time string and its validity flag.
 */
package com.solnerix.quikandroidx.di.services.servertimeservice

import com.solnerix.kmmcore.services.IService

interface IServerTimeService: IService {
    val isValidDate: Boolean
    val currentServerTime: String
}
