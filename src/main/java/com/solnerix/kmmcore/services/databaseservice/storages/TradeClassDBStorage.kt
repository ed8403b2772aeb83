/*
 * Stores trade classes, with their securities and parameters, in SQL tables through the generated
 * GeneralDatabaseQueries, and rebuilds AddClasses messages from those rows. All writes from
 * create, update and addItem go through createOrUpdateTradeClass. It stores each class row and
 * then replaces that class's security and parameter rows inside one transaction. Reads go the
 * other way: a class row, plus the security and parameter rows that share its class code, is
 * turned back into a TradeClass by the convert functions.
 */
package com.solnerix.kmmcore.services.databaseservice.storages

import arqa.kmmcore.schema.GeneralDatabaseQueries
import com.solnerix.kmmcore.PARAM
import com.solnerix.kmmcore.SEC
import com.solnerix.kmmcore.TRADE_CLASS
import com.solnerix.kmmcore.messageentities.inmessages.common.AddClasses
import com.solnerix.kmmcore.messageentities.inmessages.common.Param
import com.solnerix.kmmcore.messageentities.inmessages.common.Sec
import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import kotlin.coroutines.CoroutineContext

/**
 * The storage ID, coroutine context and notifier are passed to the base class unchanged. All SQL
 * in this class goes through dbQuery.
 */
class TradeClassDBStorage(
    val dbQuery: GeneralDatabaseQueries,
    storageID: Int,
    serviceThread: CoroutineContext,
    notifier: IStorageNotifier
): BaseDBStorage<GeneralDatabaseQueries, AddClasses>(
    storageID = storageID, serviceThread = serviceThread, notifier = notifier
) {



    /**
     * Builds one Param per PARAM row and keeps the input order, so an empty list yields an empty
     * result.
     */
    fun convertToListParam(params: List<PARAM>): MutableList<Param> {
        val returnList = mutableListOf<Param>()

            params.forEach { param ->
                val newParam = Param(
                    quikName = param.QUIK_NAME
                )
                newParam.longName = param.LONG_NAME
                newParam.name = param.NAME
                newParam.type = param.TYPE
                newParam.flags = param.FLAGS
                newParam.scale = param.SCALE
                // A null enum-description column becomes an empty list, so Params built here never
                // carry a null enumDesc.
                newParam.enumDesc = param.ENUM_SESC?.toCollection(ArrayList()) ?: arrayListOf()

                returnList.add(newParam)
            }

        return returnList

    }

    /**
     * Copies each SEC column straight into the Sec constructor in input order, with no conversion.
     */
    fun convertToListSec(secs: List<SEC>): MutableList<Sec> {
        val returnList = mutableListOf<Sec>()

            secs.forEach { sec ->
                val newSec = Sec(
                    scode = sec.SCODE,
                    baseSCode = sec.BASE_SCODE,
                    baseCCode = sec.BASE_CCODE,
                    longName = sec.LONG_NAME,
                    matDate = sec.MAT_DATE,
                    expDate = sec.EXP_DATE,
                    faceValue = sec.FACE_VALUE,
                    faceUnit = sec.FACE_UNIT,
                    tradeCurrency = sec.TRADE_CURRENCY,
                    sname = sec.SNAME,
                    scale = sec.SCALE,
                    step = sec.STEP,
                    lot = sec.LOT,
                    type = sec.TYPE,
                    subType = sec.SUB_TYPE,
                    specFlags = sec.SPEC_FLAGS,
                    qtyScale = sec.QTY_SCALE,
                    isin = sec.ISIN,
                )

                returnList.add(newSec)
            }

        return returnList
    }

    fun convertToTradeClass(
        tradeClass: TRADE_CLASS,
        secs: List<SEC>,
        params: List<PARAM>
    ): TradeClass {


         // The class row supplies every scalar field, while the child lists come only from the
         // rows the caller passes in. Nothing here checks that those rows share the class code.
         return TradeClass(
            ccode = tradeClass.CCODE,
            firmID = tradeClass.FIRM_ID,
            secsHash = tradeClass.SECS_HASH,
            parsHash = tradeClass.PARAM_HASH,
            commonBehavior = tradeClass.COMMON_BEHAVIOR,
            cname = tradeClass.CNAME,
            paramList = ArrayList<Param>(convertToListParam(params)),
            secList = ArrayList<Sec>(convertToListSec(secs)),
            isFutures = tradeClass.IS_FUTURES,
            isOffering = tradeClass.IS_OFFERING,
            isRepo = tradeClass.IS_REPO,
            isNegot = tradeClass.IS_NEGOT,
            isObligation = tradeClass.IS_OBLIGATION,
            isCurrency = tradeClass.IS_CURRENCY,
            enableQuotes = tradeClass.ENABLE_QUOTES,
            enableTran = tradeClass.ENABLE_TRAN,
            enableStop = tradeClass.ENABLE_STOP,
            enableStopPeriod = tradeClass.ENABLE_STOP_PERIOD,
            type = tradeClass.TYPE,
            subType = tradeClass.SUB_TYPE,
            perms = tradeClass.PERMS,
            tranAvailable = tradeClass.TRAN_AVAILABLE,
            enableLimit = tradeClass.ENABLE_LIMIT
        )

    }

    /**
     * Inserts one parameter row per Param under the given code. It opens no transaction of its own
     * and relies on createOrUpdateTradeClass for that.
     */
    fun createOrUpdateParam(ccode:String, params: List<Param>){

        params.forEach { param ->
            dbQuery.insertParam(
                CCODE = ccode,
                QUIK_NAME = param.quikName,
                LONG_NAME = param.longName,
                NAME = param.name,
                TYPE = param.type,
                FLAGS = param.flags,
                SCALE = param.scale,
                ENUM_SESC = param.enumDesc
            )
        }
    }

    fun createOrUpdateSec(ccode:String, secs: List<Sec>){
        secs.forEach { sec ->
            dbQuery.insertSec(
                CCODE = ccode,

                SCODE = sec.scode,
                BASE_SCODE = sec.baseSCode,
                BASE_CCODE = sec.baseCCode,
                LONG_NAME = sec.longName,
                MAT_DATE = sec.matDate,
                EXP_DATE = sec.expDate,
                FACE_VALUE = sec.faceValue,
                FACE_UNIT = sec.faceUnit,
                TRADE_CURRENCY = sec.tradeCurrency,
                SNAME = sec.sname,
                SCALE = sec.scale,
                STEP = sec.step,
                LOT = sec.lot,
                TYPE = sec.type,
                SUB_TYPE = sec.subType,
                SPEC_FLAGS = sec.specFlags,
                QTY_SCALE = sec.qtyScale,
                ISIN = sec.isin
            )
        }
    }

    /**
     * For each class in the message it writes the class row, deletes all of that code's security
     * and parameter rows, and then inserts the lists the message carries.
     */
    fun createOrUpdateTradeClass(element: AddClasses){

        dbQuery.transaction {
            element.classList.forEach { tc ->
                dbQuery.insertTradeClass(
                    CCODE = tc.ccode,
                    FIRM_ID = tc.firmID,
                    SECS_HASH = tc.secsHash,
                    PARAM_HASH = tc.parsHash,
                    COMMON_BEHAVIOR = tc.commonBehavior,
                    CNAME = tc.cname,
                    IS_FUTURES = tc.isFutures,
                    IS_OFFERING = tc.isOffering,
                    IS_REPO = tc.isRepo,
                    IS_NEGOT = tc.isNegot,
                    IS_OBLIGATION = tc.isObligation,
                    IS_CURRENCY = tc.isCurrency,
                    ENABLE_QUOTES = tc.enableQuotes,
                    ENABLE_TRAN = tc.enableTran,
                    ENABLE_STOP = tc.enableStop,
                    ENABLE_STOP_PERIOD = tc.enableStopPeriod,
                    TYPE = tc.type,
                    SUB_TYPE = tc.subType,
                    PERMS = tc.perms,
                    TRAN_AVAILABLE = tc.tranAvailable,
                    ENABLE_LIMIT = tc.enableLimit
                )
                // Deleting before reinserting is what drops securities or parameters that are
                // missing from the new message; the reverse order would erase the rows just
                // written. SQLDelight rolls back a transaction whose block throws, so a failure
                // partway through keeps the earlier rows.
                dbQuery.removeSecByCCode(tc.ccode)
                dbQuery.removeParamByCCode(tc.ccode)
                createOrUpdateSec(tc.ccode, tc.secList)
                createOrUpdateParam(tc.ccode, tc.paramList)
            }

        }

    }
    override fun create(element: AddClasses) {
        createOrUpdateTradeClass(element)
    }

    override fun read(vararg args: Any): AddClasses {
        // If the first argument is not a String, an empty string is used as the code instead.
        val ccode = args[0] as? String ?: ""
        val newClassList = arrayListOf<TradeClass>()
        // The class row and its child rows are read in one transaction. The block's value is
        // unused, and the result is collected in newClassList.
        dbQuery.transactionWithResult {
            val tc  = dbQuery.getTradeClass(ccode).executeAsOneOrNull()
            if (tc!= null){
                val convertTC = convertToTradeClass(
                    tradeClass = tc,
                    secs = dbQuery.getAllSecByCCode(ccode).executeAsList(),
                    params = dbQuery.getAllParamByCCode(ccode).executeAsList())
                newClassList.add(convertTC)
            }
        }

        // The result holds at most one class, and none when the code has no row.
        return AddClasses(null, classList = newClassList)

    }

    /**
     * Each call appends one single-class AddClasses per stored class row to the inherited items
     * list, then returns what the base implementation returns.
     */
    override fun getItems(): List<AddClasses> {
        dbQuery.getAllTradeClass().executeAsList().forEach { tc ->
            items.add(
                AddClasses(
                    null,
                    classList = arrayListOf(convertToTradeClass(
                        tradeClass = tc,
                        secs = dbQuery.getAllSecByCCode(tc.CCODE).executeAsList(),
                        params = dbQuery.getAllParamByCCode(tc.CCODE).executeAsList(),
                    ))
                )
            )
        }
        return super.getItems()
    }

    override fun addItem(item: AddClasses, json: String?) {
        super.addItem(item, json)
        // The base class records the item first, and only then is it persisted through create.
        create(item)
    }

    override fun update(element: AddClasses) {
        createOrUpdateTradeClass(element)
    }

    /**
     * Unlike the write path, these three deletions per class run without a surrounding
     * transaction.
     */
    override fun delete(element: AddClasses) {
        element.classList.forEach { classCode ->
            dbQuery.removeTradeClass(classCode.ccode)
            dbQuery.removeSecByCCode(classCode.ccode)
            dbQuery.removeParamByCCode(classCode.ccode)
        }
    }

}
