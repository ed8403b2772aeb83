package com.solnerix.kmmcore.services.databaseservice.storages

import arqa.kmmcore.schema.UserDatabaseQueries
import com.solnerix.kmmcore.BROKER_MSGS
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import kotlin.coroutines.CoroutineContext

/**
 * Broker messages of the signed-in user, kept in BROKER_MSGS with the message ID (mid) as the row
 * ID, so a message sent again replaces its row.
 */
class BrokerMsgDBStorage(val dbQuery: UserDatabaseQueries, serviceThread: CoroutineContext, storageID: Int, notifier: IStorageNotifier) : BaseDBStorage<UserDatabaseQueries, BrokerMsg>(storageID, serviceThread, notifier) {

    fun convertToBrokerMsg(row: BROKER_MSGS): BrokerMsg = BrokerMsg(row.MID).apply {
        uid = row.UID
        fromUID = row.FROM_UID
        fromName = row.FROM_NAME
        toUID = row.TO_UID
        datetime = row.DT
        text = row.MSG_TEXT
    }

    /**
     * Rows are read into the inherited items on every call, as in the other database storages.
     */
    override fun getItems(): List<BrokerMsg> {
        dbQuery.getAll().executeAsList().forEach { items.add(convertToBrokerMsg(it)) }
        return super.getItems()
    }

    /**
     * The message is written to the database first, then handed to the base storage, which tells
     * the subscribers.
     */
    override fun addItem(item: BrokerMsg, json: String?) {
        create(item)
        super.addItem(item, json)
    }

    override fun create(element: BrokerMsg) {
        dbQuery.insertItem(
            ID = element.messageID,
            UID = element.uid,
            MID = element.messageID,
            FROM_UID = element.fromUID,
            DT = element.datetime,
            TO_UID = element.toUID,
            FROM_NAME = element.fromName,
            MSG_TEXT = element.text
        )
    }

    override fun delete(element: BrokerMsg) {
        dbQuery.removeOne(element.messageID)
    }

    /**
     * args[0] is the message ID (mid).
     */
    override fun read(vararg args: Any): BrokerMsg? =
        dbQuery.getItem(args[0] as? Long ?: 0L).executeAsOneOrNull()?.let { convertToBrokerMsg(it) }

    override fun update(element: BrokerMsg) {
        create(element)
    }
}
