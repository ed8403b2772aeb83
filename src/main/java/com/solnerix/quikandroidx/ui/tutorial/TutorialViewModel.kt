/*
 * Passes settings reads and writes straight through to the injected settings service, adding no
 * caching or validation of its own.
 */
package com.solnerix.quikandroidx.ui.tutorial

import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.qui.base.BaseViewModel

class TutorialViewModel(
    private val appSettingsService: IAppSettingsService,
    private val marketService: IMarketService
) : BaseViewModel() {
    fun load(key: String): String? = appSettingsService.load(key)
    fun save(done: String, version: String) = appSettingsService.save(done, version)
    /**
     * Runs the inherited book logic first, then resets the market service's class hashes.
     */
    override fun book() {
        super.book()
        marketService.resetClassHashes()
    }
}
