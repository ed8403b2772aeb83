/*
 * Batches debug log lines and periodically forwards them to an IFirebaseLogs backend, configured
 * per user by a remote JSON map from uid to UserLog. start() loads that map, and
 * onLoginSuccessEvent then picks the user's UserLog and starts a timer flow in a child scope.
 * addMessageToLog queues lines for that user's enabled events, and each timer tick writes the
 * queued lines and then calls recordException. All entry points do nothing unless isDebug is true,
 * and a login that arrives before the remote config has filled userLogs is ignored.
 */
package com.solnerix.kmmcore.services.firebaselogsservice

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.sysmessages.userLogs.EventId
import com.solnerix.kmmcore.messageentities.sysmessages.userLogs.EventLog
import com.solnerix.kmmcore.messageentities.sysmessages.userLogs.UserLog
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.delay
import com.solnerix.kmmcore.utils.ticker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString

class FirebaseLogsService constructor(
    ccs: ICoroutineContextService,
    private val firebaseLogs: IFirebaseLogs,
    private val isDebug: Boolean
) : IFirebaseLogsService, IFirebaseLogsServiceSubscriber {
    private var processor: IBaseMessageProcessor? = null
    private val coroutineThread: CoroutineContext = ccs.getContext(CoroutineContextType.Calculate)
    private var serviceScope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineThread)
    private var timerScope: CoroutineScope? = null

    /**
     * Queued (messageType, body) pairs, where the body is empty when the event does not want the
     * full message.
     */
    private var messages: MutableList<Pair<String, String>> = mutableListOf()

    private val jsonParser = JSONParser()
    private var userLogs: MutableMap<String, UserLog> = mutableMapOf()
    private var userLog = UserLog()

    override val scope: CoroutineScope
        get() = serviceScope

    override val subscriber: IFirebaseLogsServiceSubscriber
        get() = this

    /**
     * Cancelling serviceScope also cancels the timer scope, whose job is a child of serviceScope's
     * job.
     */
    override fun killService() {
        serviceScope.cancel()
        processor?.stop()
        processor = null
        userLogs.clear()
    }

    override fun onLoginSuccessEvent(uid: String, login: String) {
        if (!isDebug) return
        // Only users listed in the remote config get logging.
        if(userLogs.isEmpty() || !userLogs.containsKey(uid)) return
        userLog = userLogs.getOrElse(uid) { UserLog() }
        if(!userLog.isEnabled) return

        firebaseLogs.initUserLogs(uid, keys = mapOf("login" to login))
        firebaseLogs.recordException("error")
        // Cancels any earlier timer, so repeated logins never run two flush loops at once.
        timerScope?.cancel()
        // The SupervisorJob parents on serviceScope's Job, so killService stops this timer too.
        val newTimerScope = CoroutineScope(SupervisorJob(serviceScope.coroutineContext[Job]) + coroutineThread)
        timerScope = newTimerScope
        createSentLogsTimer(userLog.tickInterval, userLog.sendPeriod).collect(newTimerScope)
    }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        this.processor = processor
    }

    override fun start() {
        if (!isDebug) return
        processor?.start()
        firebaseLogs.initRemoteConfig {
            if (it.isNotEmpty()) {
                // An empty config string keeps the previously loaded map.
                userLogs = jsonParser.jsonTool.decodeFromString<MutableMap<String, UserLog>>(it)
            }
        }
    }

    override fun addMessageToLog(eventId: EventId, messageType: String, message: String) {
        if (!isDebug) return
        if(!userLog.isEnabled) return

        // Event ids with no entry in userLog.events are dropped, and the return inside let exits
        // addMessageToLog.
        findEvent(eventId.id)?.let {
            if (!it.isEnabled) return
            messages.add(Pair(messageType, if (it.isFullLog) message else ""))
        }
    }

    private fun findEvent(eventId: String): EventLog? {
        return userLog.events.filter { it.id == eventId }.firstOrNull()
    }

    /**
     * A sendPeriod of 0 uses ticker(tickInterval); otherwise delay runs sendPeriod / tickInterval
     * repeats, so 60000 and 10000 give 6 ticks.
     */
    @OptIn(ObsoleteCoroutinesApi::class)
    private fun createSentLogsTimer(tickInterval: Long, sendPeriod: Long): Flow<Unit> =
        ((if (sendPeriod == 0L) ticker(tickInterval) else delay(
            tickInterval,
            repeatCounter = (sendPeriod / tickInterval).toInt()
        ))
            .onEach { tickProcessing() }
            .flowOn(coroutineThread))

    private fun tickProcessing() {
        if (messages.isEmpty()) return

        messages.forEach {
            // Lines read "type | body", or just "type" when the body is empty; for example
            // ("auth","ok") becomes "auth | ok".
            firebaseLogs.addLog("${it.first}${if (it.second.isNotEmpty()) " | ${it.second}" else ""}")
        }
        // Clears the queue so the next tick does not resend these lines.
        messages.clear()

        firebaseLogs.recordException("error")
    }

}
