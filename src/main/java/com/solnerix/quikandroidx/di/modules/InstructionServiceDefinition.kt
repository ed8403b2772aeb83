/*
 * Builds the instruction service from the market service and a coroutine context dependency, both
 * resolved by inferred type from the Koin scope, then wires and starts it.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.di.services.instructionservice.InstructionService
import com.solnerix.quikandroidx.di.services.servicesprocessors.InstructionServiceProcessor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstructionServiceDefinition : (Scope, ParametersHolder) -> IInstructionService {
    override fun invoke(koinScope: Scope, params: ParametersHolder): IInstructionService {
        return InstructionService(
            marketService = koinScope.get(),
            ccs = koinScope.get(),
        ).apply {
            // The processor is made from the service's own subscriber and scope members and
            // attached before start() is called, so Koin hands back an already started instance.
            setProcessor(InstructionServiceProcessor(subscriber, scope))
            start()
        }
    }
}
