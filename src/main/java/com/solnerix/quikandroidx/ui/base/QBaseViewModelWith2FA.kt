/*
 * Guards operations that need second-factor confirmation, on top of QBaseViewModel. onTradeAccess
 * shows the busy overlay and raises the active-operation event through eventFlow, then hands
 * control to authService. When authService reports a result, the view model signals
 * onTradeAccessLD, runs the caller's action and clears the overlay. unBook resets the trade-access
 * state in authService after the parent teardown.
 */
package com.solnerix.quikandroidx.ui.base

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.base.BusyState

//Контролирует доступ к операциям требующим подтверждение 2 фактора
//Устанавливает признак активной заявки
open class QBaseViewModelWith2FA(cs: ICoroutineContextService,
                                 val authService: IAuthService,
                                 eventFlow: AppEventFlow,
                                 serviceFlow: ServiceFlow,
                                 serverFlow: ServerFlow):
    QBaseViewModel(cs, eventFlow, serviceFlow, serverFlow)
{

    /**
     * Posted with postValue from the auth callback, so it can be fired off the main thread.
     */
    val onTradeAccessLD = SingleLiveEvent<Unit>()

    @Suppress("UNUSED_EXPRESSION")
    fun onTradeAccess(action:(()->Unit)? = null){

        //Активируем показ оверлэя
        setBusyState(true)

        //Выставляем признак активной операции
        setActiveOperationFlag()
        // The overlay is cleared only inside onResult, after the action has run. If the callback
        // never fires, the busy state stays true.
        authService.onTradeAccess(
            onResult = {
                onTradeAccessLD.postValue(Unit)
                action?.invoke()
                setBusyState(false)
            }
        )
    }

    fun setActiveOperationFlag(){
        eventFlow.fire(AppEvents.ActiveOperationEvent::class, AppEvents.ActiveOperationEvent(true))
    }

    fun setBusyState(isBusy:Boolean){
        eventFlow.fire(BusyState::class, BusyState(isBusy = isBusy))
    }

    override fun unBook() {
        super.unBook()
        authService.resetTradeAccess()
    }

}
