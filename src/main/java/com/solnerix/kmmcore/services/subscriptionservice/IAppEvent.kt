/*
 * Marker type that every event given to AppEventFlow must implement.
 */
package com.solnerix.kmmcore.services.subscriptionservice

interface IAppEvent {
    companion object {
        const val CLASS_NAME_SUFFIX = ".Companion"
    }
}
