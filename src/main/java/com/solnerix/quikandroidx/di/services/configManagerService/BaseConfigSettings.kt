/*
 * Empty, open, serializable base class that ConfigFilters extends with filter sets.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

import kotlinx.serialization.Serializable

@Serializable
open class BaseConfigSettings() {
}
