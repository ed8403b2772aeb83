/*
 * Contract for a service that is closed, starts processing, and accepts string data to process.
 */
package com.solnerix.kmmcore.services.datareaderservice

import com.solnerix.kmmcore.services.IService
import kotlinx.coroutines.ObsoleteCoroutinesApi

interface IDataReaderService: IService {
    fun close()

    fun startProcessAddClasses()

    @ObsoleteCoroutinesApi
    fun addDataToProcess(data: String)
}
