/*
 * Builds a ShowOnChartBottomSheetViewModel with no dependencies and no parameters. Each invocation
 * constructs a new instance, and the Function2 shape lets it act as a Koin definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.showOnChart.ShowOnChartBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowOnChartBottomSheetDefinition : Function2<Scope, ParametersHolder, ShowOnChartBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShowOnChartBottomSheetViewModel {
        return ShowOnChartBottomSheetViewModel()
    }
}
