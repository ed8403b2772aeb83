/*
 * View model holding one ucode and reading or writing its stored name through the portfolio and
 * bookmark service.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.editClientCodeName

import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService

class EditClientCodeNameViewModel(
    val ucode:String,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService

): BaseViewModel()  {

    override fun book() {
        super.book()

    }

    fun getClientCodesName(): String? {
        return portfolioAndBookmarkService.getClientCodesName(ucode)
    }

    fun setClientCodesName(name: String) {
        val ls: String = System.getProperty("line.separator") // получаем спец символы
        // Line breaks typed into the field become spaces, so the saved name stays on one line.
        portfolioAndBookmarkService.setClientCodesName(ucode, name.replace(ls, " "), true)
    }


}
