/*
 * Builds the client-code-name editing view model from one caller-supplied String and a
 * portfolio-and-bookmark service resolved from the Koin scope. It has the Function2 shape of a
 * Koin definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.dialogs.editClientCodeName.EditClientCodeNameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditClientCodeNameDefinition : Function2<Scope, ParametersHolder, EditClientCodeNameViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditClientCodeNameViewModel {
        // Parameter 0 must be a String, and it becomes the model's ucode.
        val (currClientCode: String) = parameters
        return EditClientCodeNameViewModel(
            ucode = currClientCode,
            portfolioAndBookmarkService = scope.get<IPortfolioAndBookmarkService>(),)
    }
}
