/*
 * Supplies the app's StringUtils as the IStringUtils implementation, built with no dependencies
 * taken from the Koin scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.utils.IStringUtils
import com.solnerix.quikandroidx.di.utils.StringUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringUtilsDefinition : Function2<Scope, ParametersHolder, IStringUtils> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IStringUtils {
        return StringUtils()
    }
}
