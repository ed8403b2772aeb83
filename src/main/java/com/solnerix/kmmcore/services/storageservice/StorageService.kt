/*
 * Keeps a map of storages keyed by storage ID and routes each incoming QUIKMessageIn into the
 * storage whose ID equals the message's msgID. The init block creates every storage, passing each
 * the context ServiceThread returns and the same notifier. A message processor injected through
 * setProcessor is started by start and stopped by killService. onDisconnect and reset only empty
 * the storages, while killService also cancels the scope and context and drops every registration,
 * after which lookups and saves return null.
 */
package com.solnerix.kmmcore.services.storageservice

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.BuySellStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.DepoLimitStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.FutHoldingsStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.FutLimitStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.InstructionStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.MoneyLimitStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.NewsBodyStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.NotificationStartAnswerStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.POSOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.PortfolioStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.ReportStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradeStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradersStorage
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class StorageService(
    notifier: IStorageNotifier,
    private val ccs: ICoroutineContextService
) : IStorageService,
    IStorageServiceSubscriber {
    /**
     * Does nothing unless setProcessor was called first, since messageProcessor starts out null.
     */
    override fun start() {

        messageProcessor?.start()
    }

    private var messageProcessor: IBaseMessageProcessor? = null

    /**
     * Replaces any earlier processor without stopping it; killService stops only the one held at
     * that time.
     */
    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }


    /**
     * Built once at construction from the context ServiceThread returns then; killService cancels
     * it and nothing recreates it.
     */
    override val scope: CoroutineScope = CoroutineScope(ServiceThread)

    /**
     * The service is its own subscriber, so disconnect notifications reach onDisconnect on this
     * instance.
     */
    override val subscriber: IStorageServiceSubscriber
        get() = this

    /**
     * Asks ccs for the Calculate context on every read instead of holding its own copy.
     */
    val ServiceThread: CoroutineContext
        get() {
            return ccs.getContext(CoroutineContextType.Calculate)
        }

    /**
     * Returns null when nothing is registered under storageID, since every map value is an
     * IStorage<*> and only a missing entry fails the test. The cast to IStorage<T> is unchecked,
     * so a caller asking for the wrong T gets a ClassCastException only later, where an element is
     * used as T.
     */
    override fun <T> getStorage(storageID: Int): IStorage<T>? {
        val requestedStorage = storages[storageID]

        return if (requestedStorage is IStorage<*>) {
            requestedStorage as IStorage<T>
        } else null


    }
    /**
     * Cancels the scope and the context, then empties each storage, turns off saving on each and
     * removes all registrations, so later getStorage and saveItem calls return null until storages
     * are registered again.
     */
    override fun killService() {
        scope.cancel()
        // CoroutineContext.cancel cancels the Job held in the context ccs returns for this read,
        // if it has one.
        ServiceThread.cancel()

        storages.forEach {
            it.value.clearStorage()
        }
        storages.forEach {
            it.value.shouldSave = false
        }
        storages.clear()
        // Stopped after the storages are gone and then released, so a later start does nothing
        // until setProcessor is called again.
        messageProcessor?.stop()

        messageProcessor = null
    }


    /**
     * Keeps every registration and its shouldSave flag and only empties contents, so later saves
     * still find their storages.
     */
    override fun onDisconnect() {
        reset()
    }

    /**
     * Keyed by the storage's own storageID, so registering another storage with the same ID
     * replaces the earlier one. Each registration sets shouldSave to true, which killService
     * reverses.
     */
    override fun <T> registerStorage(storage: IStorage<T>) {
        val id = storage.storageID
        storage.shouldSave = true
        storages[id] = storage
    }

    override fun reset() {
        storages.forEach {
            it.value.clearStorage()
        }
    }

    /**
     * Picks the storage by the message's msgID: a message with msgID 21000 goes to the storage
     * registered under 21000. Returns null when the item is not a QUIKMessageIn or no storage has
     * that ID; the storage cast is unchecked as in getStorage.
     */
    override fun <T> saveItem(item: T) = (item as? QUIKMessageIn)?.let { ent ->
        (storages[ent.msgID] as? IStorage<T>)?.let {
            it.addItem(item)
        }
    }


    /**
     * Must stay above the init block, because Kotlin runs property initializers and init blocks in
     * source order; moved below, registerStorage would write into an unassigned map and throw a
     * NullPointerException.
     */
    private var storages = hashMapOf<Int, IStorage<*>>()

    /**
     * The constructor's notifier parameter is used only here and is not kept as a property of the
     * service.
     */
    init {
        registerStorage(Storage(20000, ServiceThread, notifier))
        registerStorage(StopOrderStorage(ServiceThread, notifier))
        registerStorage(OrderStorage(ServiceThread, notifier))
        registerStorage(POSOrderStorage(ServiceThread, notifier))
        registerStorage(Storage(21000, ServiceThread, notifier))
        registerStorage(Storage(26000, ServiceThread, notifier))
        registerStorage(DepoLimitStorage(ServiceThread, notifier))
        registerStorage(Storage(21011, ServiceThread, notifier))
        registerStorage(Storage(21014, ServiceThread, notifier))
        registerStorage(Storage(20006, ServiceThread, notifier))
        registerStorage(Storage(20014, ServiceThread, notifier, true))
        registerStorage(Storage(20004, ServiceThread, notifier))
        registerStorage(MoneyLimitStorage(ServiceThread, notifier))
        registerStorage(FutLimitStorage(ServiceThread, notifier))
        registerStorage(FutHoldingsStorage(ServiceThread, notifier))
        registerStorage(TradeStorage(ServiceThread, notifier))
        registerStorage(Storage(21017, ServiceThread, notifier, true))
        registerStorage(NewsBodyStorage(ServiceThread, notifier))

        registerStorage(Storage(21016, ServiceThread, notifier))
        registerStorage(Storage(20008, ServiceThread, notifier))
        registerStorage(Storage(20001, ServiceThread, notifier))
        registerStorage(Storage(13012, ServiceThread, notifier))
        registerStorage(Storage(21063, ServiceThread, notifier))
        registerStorage(Storage(20020, ServiceThread, notifier))
        registerStorage(Storage(21062, ServiceThread, notifier))
        registerStorage(Storage(21064, ServiceThread, notifier))
        registerStorage(Storage(21061, ServiceThread, notifier))
        registerStorage(Storage(21065, ServiceThread, notifier))
        registerStorage(Storage(21060, ServiceThread, notifier))
        registerStorage(Storage(21022, ServiceThread, notifier,true))
        registerStorage(Storage(21020, ServiceThread, notifier))
        registerStorage(Storage(29001, ServiceThread, notifier))
        registerStorage(BuySellStorage(ServiceThread, notifier))
        registerStorage(Storage(21009, ServiceThread, notifier))
        registerStorage(Storage(21092, ServiceThread, notifier))
        registerStorage(Storage(22000, ServiceThread, notifier))
        registerStorage(Storage(22001, ServiceThread, notifier))
        registerStorage(Storage(22005, ServiceThread, notifier))
        registerStorage(Storage(21025, ServiceThread, notifier))
        registerStorage(Storage(21090, ServiceThread, notifier))
        registerStorage(Storage(21097, ServiceThread, notifier))
        registerStorage(Storage(21095, ServiceThread, notifier))
        registerStorage(Storage(21094, ServiceThread, notifier))
        registerStorage(Storage(13011, ServiceThread, notifier))
        registerStorage(Storage(21099, ServiceThread, notifier))
        registerStorage(Storage(21098, ServiceThread, notifier))
        registerStorage(InstructionStorage(ServiceThread, notifier))
        registerStorage(TradersStorage(ServiceThread, notifier))
        registerStorage(PortfolioStorage(ServiceThread, notifier))
        registerStorage(NotificationStartAnswerStorage(ServiceThread, notifier))
        registerStorage(Storage(21082, ServiceThread, notifier))
        registerStorage(Storage(21101, ServiceThread, notifier))
        registerStorage(Storage(29002, ServiceThread, notifier))
        registerStorage(Storage(20015, ServiceThread, notifier))
        registerStorage(Storage(22100, ServiceThread, notifier))
        registerStorage(Storage(22101, ServiceThread, notifier))
        registerStorage(Storage(21084, ServiceThread, notifier))
        registerStorage(Storage(21085, ServiceThread, notifier))
        registerStorage(Storage(21071, ServiceThread, notifier))
        registerStorage(ReportStorage(ServiceThread, notifier))
        registerStorage(Storage(23005, ServiceThread, notifier))
        registerStorage(Storage(22401, ServiceThread, notifier))
        registerStorage(Storage(21100, ServiceThread, notifier))
        registerStorage(Storage(22106, ServiceThread, notifier))
        registerStorage(Storage(21070, ServiceThread, notifier))
        registerStorage(ReportStorage(ServiceThread, notifier))
        registerStorage(Storage(27001, ServiceThread, notifier))

    }
}
