package com.solnerix.quikandroidx.di.modules

import kotlin.Pair

import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Koin builds factories listed in eagerInstances when the modules load, not on first get.
 */
object EagerInstances {
    // Registers the factory for eager creation; the pair is built and dropped.
    fun addEager(
        module: Module,
        factory: SingleInstanceFactory<*>,
        otherModule: Module,
        otherFactory: SingleInstanceFactory<*>
       ){

        module.eagerInstances.add(factory)
        Pair(otherModule, otherFactory)
    }
}
