/*
 * Base activity that binds a QxViewModel to the screen lifecycle. The view model is booked in
 * onStart and unbooked in onStop, and the BusyState values it posts show or dismiss a loader
 * dialog created in onCreate.
 */
package com.solnerix.quikandroidx.utils.ui.base

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.BaseActivity
import com.solnerix.quikandroidx.utils.locale
import com.solnerix.quikandroidx.utils.updateLocale
import com.solnerix.quikandroidx.utils.ui.AlertLoader
import java.util.Locale

abstract class QXActivity<VIEW_MODEL : QxViewModel,
        VIEW_BINDING : ViewBinding>
    : BaseActivity<VIEW_BINDING>() {

    abstract val viewModel: VIEW_MODEL
    private var alertLoader: AlertLoader? = null

    open fun setCompatVectorFromResourcesEnabled() {
    }

    /**
     * Runs before onCreate, so resources resolve with the app locale from the start; a null
     * context is passed on unchanged.
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            super.attachBaseContext(updateLocale(base, locale))
        } else {
            super.attachBaseContext(base)
        }
    }

    override fun getFontScale(): Float {
        return viewModel.fontScale.scaleMultiplier
    }

    override fun getLocale(): Locale {
        return locale
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCompatVectorFromResourcesEnabled()
        // Created before the observer is attached, so busy events delivered to the observer find a
        // loader.
        alertLoader = AlertLoader(this)

        viewModel.busyStateLD.observe(this) { it ->
            setBusyState(it.isBusy)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        alertLoader?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        this.viewModel.book()
    }

    override fun onStop() {
        super.onStop()
        this.viewModel.unBook()
    }

    /**
     * Does nothing if called before onCreate, while the loader is still null.
     */
    fun setBusyState(isBusy: Boolean) {
        if (isBusy) {
            alertLoader?.show()
        } else {
            alertLoader?.dismiss()
        }
    }
}
