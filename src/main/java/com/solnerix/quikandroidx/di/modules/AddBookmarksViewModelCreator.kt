/*
 * Koin factory for AddBookmarksViewModel: its single String parameter becomes csCode, and the
 * market service comes from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.addBookmark.AddBookmarksViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddBookmarksViewModelCreator : Function2<Scope, ParametersHolder, AddBookmarksViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddBookmarksViewModel {
        // Position 0 must hold a String; nothing else is read.
        val (bookmarkName: String) = p2
        return AddBookmarksViewModel(
            csCode = bookmarkName,
            marketService = p1.get()
        )
    }
}
