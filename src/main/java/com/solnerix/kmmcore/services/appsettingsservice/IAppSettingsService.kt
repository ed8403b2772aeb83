/*
 * Key-value settings contract built on IService; reads and writes default to encryption on, and
 * saveWithAnswer returns a Boolean result where save returns nothing.
 */
package com.solnerix.kmmcore.services.appsettingsservice

import com.solnerix.kmmcore.services.IService

interface IAppSettingsService : IService {

    fun load(key: String, encryption: Boolean = true): String?
    fun saveWithAnswer(key: String, value: String, encryption: Boolean = true): Boolean
    fun save(key: String, value: String, encryption: Boolean = true)
    fun remove(key: String)

}
