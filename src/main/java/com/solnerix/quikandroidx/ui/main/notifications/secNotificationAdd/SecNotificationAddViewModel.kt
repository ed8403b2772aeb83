/*
 * Backs a screen that creates or edits a notification for one security. book() resolves the
 * security from csCode, looks up an existing notification by seqNumber to prefill the form,
 * subscribes the market stream to the security's params, and posts the starting state to the
 * LiveData fields. UI callbacks update private state, and some of them re-post their LiveData.
 * send() builds a type 3 NotificationSet from that state and passes it to sendOff. book() must run
 * before showValue() or send(), because it fills secModel and the parallel params and
 * paramQuikNames lists.
 */
package com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartParam
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSet
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.main.notifications.getFullName
import com.solnerix.quikandroidx.utils.quikDate
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.format
import com.solnerix.qutils.getDate
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.makeValid
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * csCode selects the security for a new notification, and seqNumber selects an existing
 * notification to edit.
 */
class SecNotificationAddViewModel(
    private val csCode: String,
    private val seqNumber: Long,
    private val marketService: IMarketService,
    private val marketStreamService: IMarketStreamService,
    private val notificationService: INotificationService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {
    val instrumentInfoLD = MutableLiveData<Pair<String, String>>()
    val paramLD = MutableLiveData<Pair<Int, ArrayList<String>>>()
    val conditionLD = MutableLiveData<String>()
    val valueLD = MutableLiveData<Pair<String, Int>>()
    val infinityTimeLifeLD = MutableLiveData<Boolean>()
    val activeToLD = MutableLiveData<String>()
    /**
     * Fires once each time a NotificationServiceStateChanged event arrives after book().
     */
    val checkNotificationLD = SingleLiveEvent<Unit>()

    var secModel: SecModel? = null
    private var notificationSet: NotificationSet? = null

    /**
     * Indexes both params and paramQuikNames, which localBookData fills in step, so one position
     * means the same param in both lists.
     */
    private var currentSelectParamPosition = 0
    private var currentConditional = 0
    private var params = ArrayList<String>()
    private var paramQuikNames = ArrayList<String>()
    private var value: String = ""
    var isInfinityTimeLife = true
        private set
    /**
     * Holds the expiry date in the integer form given by getQuikDate, and starts at today.
     */
    private var timeLife = Calendar.getInstance().time.getQuikDate()

    override fun book() {
        super.book()

        // initNotificationSet runs second, so when an existing notification is found, its own
        // class and security replace the model found for csCode. localBookData then reads that
        // notification's dbName to preselect its param.
        initSecModel()
        initNotificationSet()

        localBookData()

        currentConditional = notificationSet?.condition?.toInt() ?: 0

        notificationSet?.let { ns ->
            // "0" means the notification never expires
            if (ns.validDate == "0") isInfinityTimeLife = true
            else {
                val validDate: Int = ns.validDate.toInt()
                // An expired date is ignored, so the form falls back to no expiry, with timeLife
                // left at today.
                if (validDate >= Date().getQuikDate()) {
                    isInfinityTimeLife = false
                    timeLife = validDate
                }
            }
        }

        showInstrumentInfo()
        showParams()
        showConditional()
        showValue()
        showIsInfinityTimeLife()
        showTimeLife()

        // If onBehaviour returns null, no subscription is made.
        eventFlow.onBehaviour(AppEvents.NotificationServiceStateChanged::class)
            ?.onEach {
                checkNotificationLD.postValue(Unit)
            }
            ?.collect(scope)
    }

    fun getSecParamScale(secModel: SecModel, name: String) : Int {
        return marketService.getSecParamScale(secModel, name)
    }

    fun initNotificationSet() {
        val notifications = notificationService.notifications

        // Both early returns leave notificationSet null, so the form shows defaults for a new
        // notification.
        if (notifications.isEmpty()) {
            return
        }

        val notification = notifications.firstOrNull { n -> n.seqNumber == this.seqNumber }
            ?: return

        secModel = marketService.getSecModel(notification.classCode, notification.secCode)

        notificationSet = NotificationSet().apply {
            secboard =  notification.classCode
            secCode = notification.secCode
            dbName = notification.dbName
            value = notification.value.format()
            condition = notification.condition.toString()
            type = 3
            validDate = notification.lifeTime.toString()
        }
    }

    val inService: Int get() = notificationService.settings.inService

    val conditional: Int get() = currentConditional

    val isActive: Boolean get() = notificationService.isActive

    fun initSecModel() {
        secModel = marketService.getSecModelForCSCode(csCode)
    }

    fun localBookData() {
        val secModel = secModel
            ?: return

        val curDataStart = CurDataStart()
        curDataStart.securs.add(
            CurDataStartSec(
                secModel.classModel?.tradeClass?.ccode ?: "",
                secModel.sec?.scode ?: ""
            )
        )

        val longs = secModel.classModel?.tradeClass?.paramList

        // -1 marks that no match has been found yet. If no kept param's quikName equals pname (for
        // example, "last" is absent), the position falls back to 0, the first param.
        currentSelectParamPosition = -1
        // A new notification preselects the param whose quikName is "last".
        val pname = notificationSet?.dbName ?: "last"

        longs?.let {
            params.clear()
            paramQuikNames.clear()
            var i = 0
            for (long in longs) {
                // Only params of type 0 or 1 are kept. i counts kept entries only, so the stored
                // position matches the params list and not paramList.
                if (long.type != 1 && long.type != 0) continue

                params.add(long.name)
                paramQuikNames.add(long.quikName)
                curDataStart.params.add(CurDataStartParam(long.quikName))

                if (pname == long.quikName) {
                    currentSelectParamPosition = i
                }

                i++
            }
        }

        if (currentSelectParamPosition == -1) currentSelectParamPosition = 0

        // The stream subscription covers the security and every kept param, and it is sent on
        // serviceThread inside the view model's scope.
        scope.launch(serviceThread) {
            marketStreamService.book(curDataStart)
        }
    }


    fun getParamValue(secModel: SecModel, qname: String): Double? =
        marketStreamService.getParamValue(secModel, { true }, qname)

    /**
     * This stores the position only; the shown value is not refreshed here.
     */
    fun onSelectParamChange(newSelectParamPos: Int) {
        currentSelectParamPosition = newSelectParamPos
    }

    fun onConditionalChange(value: Int) {
        currentConditional = value
        showConditional()
    }

    fun onValueChange(value: String) {
        this.value = value
    }

    fun onActiveToChange(value: Long) {
        timeLife = Date(value).getQuikDate()
        showTimeLife()
    }

    fun onInfinityChange(value: Boolean) {
        isInfinityTimeLife = value
        showIsInfinityTimeLife()
    }


    val dbName: String
        get() {
            // An out-of-range position falls back to the last quikName, and to "" when no params
            // were loaded.
            if (currentSelectParamPosition >= 0 && currentSelectParamPosition < paramQuikNames.size)
                return paramQuikNames[currentSelectParamPosition]
            else return paramQuikNames.lastOrNull() ?: ""
        }

    val date: Long
        get() = timeLife.getDate().time

    /**
     * "0" encodes no expiry, which is the same value book() reads back as infinite.
     */
    val lifeTime: String
        get() = if (isInfinityTimeLife) "0" else timeLife.toString()

    /**
     * secboard and secCode become "" when secModel is null.
     */
    fun send(){
        val notification = NotificationSet().apply {
            type = 3
            dbName =this@SecNotificationAddViewModel.dbName
            condition = currentConditional.toString()
            secboard = secModel?.classModel?.tradeClass?.ccode ?: ""
            secCode = secModel?.sec?.scode ?: ""
            value = this@SecNotificationAddViewModel.value.makeValid()
            validDate = lifeTime
        }

        sendOff(notification)
    }


    fun showConditional(){
        conditionLD.postValue(currentConditional.toString())
    }

    fun showInstrumentInfo(){
        instrumentInfoLD.postValue(
            Pair(secModel?.getFullName() ?: "", secModel?.classModel?.tradeClass?.cname ?: "")
        )
    }

    fun showParams(){
        paramLD.postValue(Pair(currentSelectParamPosition, params))
    }

    fun showIsInfinityTimeLife(){
        infinityTimeLifeLD.postValue(isInfinityTimeLife)
    }

    fun showTimeLife(){
        activeToLD.postValue(
            if (timeLife == Calendar.getInstance().time.getQuikDate())
                UIExtension.getResString(R.string.today)
            else
                timeLife.quikDate()
        )
    }

    fun showValue(){
        val paramPossition = paramQuikNames.getOrNull(currentSelectParamPosition) ?: ""
        // The scale is 0 when there is no secModel.
        val scale = secModel?.let { getSecParamScale(it, paramPossition) } ?: 0

        // When the selected param is the one stored in the edited notification, its saved value is
        // shown. Otherwise the current streamed value is shown, or 0.0 formatted if there is none.
        // For a new notification, notificationSet is null and dbName is a string, so this branch
        // is skipped.
        if (notificationSet?.dbName == dbName) {
            value = notificationSet!!.value
            valueLD.postValue(Pair(value, scale))
            return
        }

        val vl = secModel?.let {
            getParamValue(it, paramPossition)
        } ?: 0.0

        value = vl.format()
        valueLD.postValue(Pair(value, scale))

    }
}
