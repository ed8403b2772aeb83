/*
 * Extends QBaseViewModel with a busy-state channel for activities. While booked, it collects
 * BusyState events from the app event flow on the main dispatcher and posts them to busyStateLD,
 * and unBook cancels that collection.
 */
package com.solnerix.quikandroidx.utils.ui.base

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

/**
 * Основная модель работы UI.
 * Следует использовать во всех Activity.
 */
       open class QxViewModel(
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    val busyStateLD=MutableLiveData<BusyState>()

    /**
     * Parent job of the event-collecting coroutine; cancelled in unBook.
     */
    private var qxJob = Job()
    val fontScale: QFontScale
        get() = GlobalContext.get().get<IConfigManagerService>().fontScale

    /**
     * Builds a new scope on each access, bound to whatever qxJob is current at that moment.
     */
    public val qxScope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main + qxJob)

    override fun book() {
        super.book()

        // Must come before the launch, because a coroutine launched under a job already cancelled
        // by unBook would be cancelled at once.
        qxJob  = Job()
        qxScope.launch {
            // If onPublish returns null, the coroutine finishes without collecting anything.
            eventFlow.onPublish(BusyState::class)?.onEach { busyStateLD.postValue(it) }?.collect()
        }
    }

    override fun unBook() {
        super.unBook()
        qxJob.cancel()

    }
}
