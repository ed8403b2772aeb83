/*
 * Forwards a ClassModel to the wrapped downstream collector only when its tradeClass matches one
 * fixed type and subtype, and drops all others without error.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.marketservice.ClassModel

import kotlinx.coroutines.flow.FlowCollector

class ClassModelFlowFilterCollector(private val downstream: FlowCollector<ClassModel>):FlowCollector<ClassModel> {
    override suspend fun emit(value: ClassModel) {
        // Passes on only classes of type 23 with subtype 1
        if (value.tradeClass.type==23 && value.tradeClass.subType==1) {
            downstream.emit(value)
        }
    }

}
