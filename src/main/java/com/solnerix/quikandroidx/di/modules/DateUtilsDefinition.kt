/*
 * Gives Koin a definition that constructs a DateUtils with no arguments, ignoring both scope and
 * parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.utils.IDateUtils
import com.solnerix.quikandroidx.di.utils.DateUtils

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateUtilsDefinition : (Scope, ParametersHolder) -> IDateUtils {
    override fun invoke(koinScope: Scope, params: ParametersHolder): IDateUtils = DateUtils()
}
