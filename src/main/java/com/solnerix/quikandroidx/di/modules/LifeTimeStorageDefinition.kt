/*
 * Gives Koin a definition that constructs a LifeTimeStorage with no arguments, ignoring both the
 * scope and the parameter holder.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.oldServices.ILifeTimeStorage
import com.solnerix.quikandroidx.di.oldServices.LifeTimeStorage

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LifeTimeStorageDefinition : (Scope, ParametersHolder) -> ILifeTimeStorage {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ILifeTimeStorage = LifeTimeStorage()
}
