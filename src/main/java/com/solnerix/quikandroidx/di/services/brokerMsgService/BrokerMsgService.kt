/*
 * Counts unread broker messages and keeps the read marks. Its processor, set by setProcessor and
 * started by start, feeds the subscriber calls: onAuthResult picks the settings entry and loads
 * the marks, onBrokerMsg confirms the message and recounts, and onDBInitEvent recounts once the
 * storages exist. Every path ends in updateUnreadCount, which reads the stored rows again and
 * tells the notifier.
 */
package com.solnerix.quikandroidx.di.services.brokerMsgService

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMessageDelivered
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Broker messages themselves live in the user database (storage 21008). This service keeps the
 * ids of the read ones in app settings, one entry per login and server, counts the unread ones
 * for the badge, and confirms each received message to the server.
 */
class BrokerMsgService(
    private val appSettings: IAppSettingsService,
    private val authService: IAuthService,
    private val databaseService: IDatabaseService,
    private val transport: ITransport,
    private val notifier: IBrokerMsgServiceNotifier,
    ccs: ICoroutineContextService
) : IBrokerMsgService, IBrokerMessageServiceSubscriber {

    private var messageProcessor: IBaseMessageProcessor? = null
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others or the scope.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + ccs.getContext(CoroutineContextType.Calculate))
    override val scope: CoroutineScope
        get() = serviceScope
    override val subscriber: IBrokerMessageServiceSubscriber
        get() = this

    private val jsonParser = JSONParser()
    private var info = BrokerMsgInfo()

    /**
     * Null until a login has succeeded; read marks are then kept in memory only.
     */
    private var settingsKey: String? = null

    override var unreadCount: Int = 0
        private set

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.start()
    }

    override fun onAuthResult(authResult: AuthResult) {
        // With login L1 and URL srv the key is BROKER_MSG_INFO_L1_srv; a null logon puts the text
        // "null" in it.
        val key = SETTINGS_PREFIX + "${transport.logon?.login}_${authService.url}"
        settingsKey = key
        // A missing or empty stored value starts from an empty BrokerMsgInfo.
        info = appSettings.load(key)?.takeIf { it.isNotEmpty() }
            ?.let { jsonParser.jsonTool.decodeFromString(BrokerMsgInfo.serializer(), it) }
            ?: BrokerMsgInfo()
        updateUnreadCount()
    }

    override fun onBrokerMsg(brokerMsg: BrokerMsg) {
        // Only messages addressed to this user are confirmed to the server; the ones the user sent
        // are not.
        if (brokerMsg.toUID == authService.userId().toLong()) {
            transport.addMessageToSendQueue(BrokerMessageDelivered(brokerMsg.messageID))
        }
        updateUnreadCount()
    }

    override fun onDBInitEvent() {
        updateUnreadCount()
    }

    /**
     * A message the user sent counts as read without being marked.
     */
    override fun isMsgRead(msg: BrokerMsg): Boolean =
        msg.fromUID == authService.userId().toLong() || info.readIds.contains(msg.messageID)

    override fun markMsgRead(id: Long) {
        // When the add reports no change, nothing is saved or recounted.
        if (!info.readIds.add(id)) return
        // Before the first login there is no key, so the mark stays in memory only.
        settingsKey?.let { appSettings.save(it, jsonParser.jsonTool.encodeToString(BrokerMsgInfo.serializer(), info)) }
        updateUnreadCount()
    }

    private fun updateUnreadCount() {
        val uid = authService.userId().toLong()
        // Before the user storages exist this gives 0. With three rows to this user, one of them
        // in readIds, the count is 2.
        unreadCount = databaseService.getUserDatabaseStorage<BrokerMsg>(21008)?.getItems()
            ?.count { it.toUID == uid && !isMsgRead(it) } ?: 0
        // The notifier is told even when the count has not changed.
        notifier.fireBrokerMessageCountChanged(unreadCount)
    }

    companion object {
        const val SETTINGS_PREFIX = "BROKER_MSG_INFO_"
    }
}
