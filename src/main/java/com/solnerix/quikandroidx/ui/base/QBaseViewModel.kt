/*
 * Base view model that loads screen data on a background context when booked and reloads it
 * whenever the server flow reports a successful authorization. Subclasses put their loading in
 * bookData. Calling book starts both the first load and the auth subscription on scope.
 */
package com.solnerix.quikandroidx.ui.base

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.doValidation
import com.solnerix.qui.base.BaseViewModel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class QBaseViewModel(
    val ccs: ICoroutineContextService,
    val eventFlow: AppEventFlow,
    val serviceFlow: ServiceFlow,
    val serverFlow: ServerFlow): BaseViewModel() {

    /**
     * Defaults to the Calculate context from ccs. Both the launch and the flowOn in book read this
     * value, so reassigning it before book moves both.
     */
    override var serviceThread: CoroutineContext = ccs.getContext(CoroutineContextType.Calculate)

    override fun book() {
        super.book()
        scope.launch(serviceThread){
            bookData()
        }

        // Re-request data after a successful authorization
        serverFlow.onBehaviour(AuthResult::class)?.onEach {  newState ->
            newState.newState?.let {
                // Only a successful result calls bookData again. Error and password-change
                // outcomes are ignored, and a null newState is skipped.
                it.doValidation(onSuccess = { bookData() },
                    onError = {_, _ -> },
                    onChangePassword = {})
            }
        }?.flowOn(serviceThread)?.collect(scope)

    }

    /**
     * Empty by default; it runs on serviceThread, not the main thread.
     */
    open fun bookData(){}
}
