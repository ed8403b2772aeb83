/*
 * Wraps a ClassModel flow so that each collection runs the upstream through
 * ClassModelFlowFilterCollector, which decides what reaches the caller's collector.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.marketservice.ClassModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClassModelFlowFilter(private val unsafeTransformFlow: Flow<ClassModel>) : Flow<ClassModel> {
    override suspend fun collect(collector: FlowCollector<ClassModel>) {
        unsafeTransformFlow.collect(ClassModelFlowFilterCollector(collector))
    }

}
