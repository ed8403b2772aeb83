/*
 * Caches traders from saved Traders states in two places: a map keyed by uid and a list that gets
 * each uid the first time it is seen. The Storage base delivers states through onSaved, which
 * merges them and then hands on to super. Readers come in three forms: plain direct reads, Safety
 * reads via runBlocking on serviceThread, and Flow reads via withContext on serviceThread. An
 * unknown uid yields a placeholder trader.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Trader
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Traders
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TradersStorage(
    private val serviceThread: CoroutineContext,
    notifier: IStorageNotifier
) : Storage<Traders>(
    26001,
    serviceThread,
    notifier
) {

    /**
     * The map keeps the latest merged version per uid, while the list only grows on a first
     * sighting, so the two can hold different objects for one uid.
     */
    private var tradersByUid = mutableMapOf<Int, Trader>()
    var traders = mutableListOf<Trader>()
        private set

    /**
     * Both collections are cleared after the base state so they stay in step.
     */
    override fun clearStorage() {
        super.clearStorage()
        tradersByUid.clear()
        traders.clear()
    }

    fun getAllUniqueTraders(): List<Trader> {
        return tradersByUid.values.toList()
    }

    /**
     * Blocks the caller until the snapshot is taken on serviceThread.
     */
    fun getAllUniqueTradersSafety(): List<Trader> {
        return runBlocking(serviceThread) {
            tradersByUid.values.toList()
        }
    }

    // Unknown uids resolve to a placeholder trader with uid -1 and fio "-"
    fun getTrader(uid: Int): Trader {
        return  tradersByUid[uid] ?: Trader().apply {
            this.uid = -1
            this.fio = "-"
        }
    }

    fun getTraderFlow(uid: Int): Flow<Trader> {
        return flow {
            emit(withContext(serviceThread) {
                tradersByUid[uid] ?: Trader().apply {
                    this.uid = -1
                    this.fio = "-"
                }
            })
        }
    }

    fun getTraderSafety(uid: Int): Trader {
        return runBlocking(serviceThread) {
            tradersByUid[uid] ?: Trader().apply {
                this.uid = -1
                this.fio = "-"
            }
        }
    }

    fun getTradersFlow(): Flow<List<Trader>> {
        return flow {
            emit(withContext(serviceThread) {
                traders
            })
        }
    }

    fun getTradersSafety(): List<Trader> {
        return runBlocking(serviceThread) {
            traders
        }
    }

    override fun onSaved(oldState: Traders?, newState: Traders?) {
        if (newState != null) {
            for (trader in newState.traders) {
                // Merge rule: for a known uid only active is taken from the incoming trader. For
                // example, if uid 5 is stored and arrives with active=false, the map gets a copy
                // of the stored trader with active=false, and the list is unchanged.
                var existingTrader = tradersByUid[trader.uid]
                if (existingTrader != null) {
                    var newTrader = existingTrader.copy()
                    newTrader.active = trader.active
                    tradersByUid[trader.uid] = newTrader
                } else {
                    tradersByUid[trader.uid] = trader
                    traders.add(trader)
                }
            }
        }
        // super runs only after both collections are updated.
        super.onSaved(oldState, newState)
    }
}
