/*
 * Contract for storing arbitrary values grouped under a tag and a value name.
 */
package com.solnerix.quikandroidx.di.oldServices

import com.solnerix.kmmcore.services.IService

interface ILifeTimeStorage : IService {
    fun saveValue(tag: String, valueName: String, value: Any)
    fun loadValue(tag: String, valueName: String): Any?
}
