/*
 * Runs the notification feature. Once app data is ready, it picks the first market class whose
 * trade-class type is 17 and queues a start message, a settings set and a settings request on the
 * transport. It then tracks the server's answers: settings answers replace the held settings and
 * the edit flag, start answers are kept per sequence number and security code, and each change
 * goes to the notifier. The token and push service type are read into the outgoing settings
 * message during initialize, so they should be set before it runs.
 */
package com.solnerix.kmmcore.services.notificationsservice

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationSettingsRequest
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSettingsAnswer
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSettingsSet
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationStart
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

internal class NotificationService(
    private val deviceType: DeviceType,
    private val notifier: INotificationServiceNotifier,
    private val marketService: IMarketService,
    private val transport: ITransport,
    private val storageService: IStorageService,
    ccs: ICoroutineContextService,
) : INotificationService,
    INotificationServiceSubscriber {

    /**
     * Keyed by seqNumber, a separator, then secCode, so a repeated answer for the same pair replaces the
     * earlier entry rather than adding a second one.
     */
    private val notificationMap = hashMapOf<String, NotificationStartAnswer>()

    override val subscriber: INotificationServiceSubscriber
        get() {
            return this
        }

    /**
     * Set only by initialize; stays null when no class has type 17, in which case nothing is
     * queued and isActive stays false.
     */
    private var classModel: ClassModel? = null
    private lateinit var serviceScope: CoroutineScope
    private var token: String = ""

    private var messageProcessor: IBaseMessageProcessor? = null

    private val serviceThread: CoroutineContext =
        ccs.getContext(CoroutineContextType.Calculate)

    private var _settings =
        NotificationSettingsAnswer()

    /**
     * True until a settings answer arrives with bit 2 of flags set.
     */
    override fun canBeTouched(): Boolean {
        return isEditable
    }

    private var isEditable = true
    private var pushServiceType = ""

    init {
        // -1 marks settings as not yet received, which keeps isActive false until an answer
        // replaces them.
        _settings.inService = -1
        // A fresh Job is combined with the Calculate context, so cancelling this scope stops the
        // coroutines started in it.
        serviceScope = CoroutineScope(Job() + serviceThread)
    }

    /**
     * Counts the stored start answers, not notificationMap: only entries with status 0 whose
     * security and class codes match the model. Returns 0 for a null model or when storage or its
     * items are missing.
     */
    override fun getNotificationCount(secModel: SecModel?): Int {
        if (secModel == null) return 0

        return storageService.getStorage<NotificationStartAnswer>(QUIKMessageIn.NOTIFICATION_START_ANSWER)?.items?.count { notification ->
            return@count notification.status == 0 &&
                notification.secCode == secModel.sec.scode &&
                notification.classCode == secModel.classModel.tradeClass.ccode
        } ?: 0
    }

    /**
     * A new list on each read, so callers cannot change the map; its order follows the hash map
     * and is not fixed.
     */
    override val notifications: ArrayList<NotificationStartAnswer>
        get() = ArrayList(notificationMap.values)

    override val scope: CoroutineScope
        get() = serviceScope

    /**
     * A copy, so callers cannot change the held settings directly; changes go out through
     * sendSettings instead.
     */
    override val settings: NotificationSettingsAnswer
        get() = _settings.copy()

    override fun initialize() {
        for (cM in marketService.allClasses) {
            if (cM.tradeClass.type == 17) {
                classModel = cM
                break
            }
        }
        // Three messages are queued in this order: start for the class, settings set with
        // deviceAction N, then a settings request whose answer comes back through
        // onNotificationSettingsAnswer.
        classModel?.let {
            transport.addMessageToSendQueue(
                NotificationStart().apply {
                    this.classCode = it.tradeClass.ccode
                })

            transport.addMessageToSendQueue(
                NotificationSettingsSet().apply {
                    inService = "1"

                    type1 = "1"
                    type2 = "1"
                    type3 = "1"

                    // type12 becomes 1 if any class is offering; otherwise it keeps the message's
                    // default.
                    for (cM in marketService.allClasses) {
                        if (cM.tradeClass.isOffering) {
                            type12 = "1"
                            break
                        }
                    }

                    deviceID = token
                    deviceAction = "N"
                    deviceType = this@NotificationService.deviceType.value
                    pushServiceType = this@NotificationService.pushServiceType
                })
            transport.addMessageToSendQueue(NotificationSettingsRequest())
        }

        // Fires even when no class was found, so listeners see isActive as false.
        notifier.fireNotificationServiceStateChanged(AppEvents.NotificationServiceStateChanged)
    }

    override val isActive: Boolean
        get() = settings.inService != -1 && (classModel?.tradeClass?.tranAvailable == 1)

    override fun killService() {
        // Cancels the scope first, then the context; once classModel is cleared, isActive reads
        // false.
        serviceScope.cancel()
        serviceThread.cancel()

        messageProcessor?.stop()
        messageProcessor = null
        classModel = null
    }

    fun notificationSettingsAnswerProcessing(notificationSettingsAnswer: NotificationSettingsAnswer) {
        // The answer is stored as given, not copied; the settings getter hands out copies of it.
        _settings = notificationSettingsAnswer

        // Editable only while bit 2 of flags is clear: flags 3 gives 3 and 2 = 2, so editing is
        // blocked, while flags 5 gives 0, so editing stays allowed.
        isEditable = notificationSettingsAnswer.flags and 2 != 2.toLong()

        notifier.fireNotificationServiceStateChanged(AppEvents.NotificationServiceStateChanged)
    }

    fun notificationStartAnswerProcessing(notificationStartAnswer: NotificationStartAnswer) {
        // Example: seqNumber 7 with secCode ABC gives the key 7|ABC.
        val key = notificationStartAnswer.seqNumber.toString() + "|" + notificationStartAnswer.secCode
        notificationMap[key] = notificationStartAnswer

        // Listeners get a fresh snapshot of every stored answer, not just the new one.
        notifier.fireNotificationsStartAnswers(notifications)
    }

    override fun onAppDataReadyEvent() {
        initialize()
    }

    override fun onNotificationSettingsAnswer(notificationSettingsAnswer: NotificationSettingsAnswer) {
        notificationSettingsAnswerProcessing(notificationSettingsAnswer)
    }

    override fun onNotificationStartAnswer(notificationStartAnswer: NotificationStartAnswer) {
        notificationStartAnswerProcessing(notificationStartAnswer)
    }

    override fun reset() {
        // Only marks settings as not received; stored notifications and classModel are kept.
        _settings.inService = -1
    }

    /**
     * Unlike initialize, this uses deviceAction F and takes inService and type8 from the argument,
     * while type1 to type3 are always sent as 1.
     */
    override fun sendSettings(settingsAnswer: NotificationSettingsAnswer) {
        val notificationSettingsSetMessage = NotificationSettingsSet().apply {
            deviceID = token
            pushServiceType = this@NotificationService.pushServiceType
            deviceAction = "F"
            deviceType = this@NotificationService.deviceType.value

            inService = settingsAnswer.inService.toString()

            type1 = "1"
            type2 = "1"
            type3 = "1"

            type8 = settingsAnswer.type8.toString()

            for (cM in marketService.allClasses) {
                if (cM.tradeClass.isOffering) {
                    type12 = "1"
                    break
                }
            }
        }

        transport.addMessageToSendQueue(notificationSettingsSetMessage)
    }

    /**
     * Must be set before start, which does nothing while the processor is null.
     */
    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun setPushServiceType(type: String) {
        pushServiceType = type
    }

    override fun setToken(token: String) {
        this.token = token
    }

    override fun start() {
        messageProcessor?.start()
    }
}
