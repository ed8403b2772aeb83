package arqa.kmmcore.schema

import com.solnerix.kmmcore.CLASS_CACHE
import com.solnerix.kmmcore.PARAM
import com.solnerix.kmmcore.SEC
import com.solnerix.kmmcore.TRADE_CLASS
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Every read comes twice. One overload returns the table's row type. The other passes each column
 * by position to a mapper, so callers can build their own type. Writes can be grouped through
 * Transacter.transaction.
 */
interface GeneralDatabaseQueries : Transacter {
  fun getAllClassCache(): Query<CLASS_CACHE>

  fun <T : Any> getAllClassCache(mapper: (
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  ) -> T): Query<T>

  fun getAllParam(): Query<PARAM>

  fun <T : Any> getAllParam(mapper: (
    PHASH: Long,
    PNAME: String,
    DESC: String,
    PDESC: String,
    PVALUE: String,
    DIGITS: Int,
    HASH: Long,
    FLAGS: Int,
    LIST: List<String>
  ) -> T): Query<T>

  fun getAllParamByCCode(C_CODE: String): Query<PARAM>

  fun <T : Any> getAllParamByCCode(C_CODE: String, mapper: (
    PHASH: Long,
    PNAME: String,
    DESC: String,
    PDESC: String,
    PVALUE: String,
    DIGITS: Int,
    HASH: Long,
    FLAGS: Int,
    LIST: List<String>
  ) -> T): Query<T>

  fun getAllSec(): Query<SEC>

  fun <T : Any> getAllSec(mapper: (
    SEC_PHASH: Long,
    SCODE: String,
    BOARD_CLASS: String,
    CCODE: String,
    EDITED: String,
    SYMBOL: String,
    LOT_SIZE: Int,
    TICKSIZE: Double,
    TICKLABEL: String,
    CURRENCY: String,
    UNIT: String,
    QDEC: Int,
    REG_DIV_RATE: Int,
    SRV_DIV_RATE: Int,
    REG_GVC_RATE: Int,
    SRV_GVC_RATE: Int,
    REG_MARGIN_RATE: Int,
    SRV_MARGIN_RATE: Int,
    REG_FEE_SUM: String,
    CURR_LIMIT: Int
  ) -> T): Query<T>

  fun getAllSecByCCode(C_CODE: String): Query<SEC>

  fun <T : Any> getAllSecByCCode(C_CODE: String, mapper: (
    SEC_PHASH: Long,
    SCODE: String,
    BOARD_CLASS: String,
    CCODE: String,
    EDITED: String,
    SYMBOL: String,
    LOT_SIZE: Int,
    TICKSIZE: Double,
    TICKLABEL: String,
    CURRENCY: String,
    UNIT: String,
    QDEC: Int,
    REG_DIV_RATE: Int,
    SRV_DIV_RATE: Int,
    REG_GVC_RATE: Int,
    SRV_GVC_RATE: Int,
    REG_MARGIN_RATE: Int,
    SRV_MARGIN_RATE: Int,
    REG_FEE_SUM: String,
    CURR_LIMIT: Int
  ) -> T): Query<T>

  fun getAllTradeClass(): Query<TRADE_CLASS>

  /**
   * The five numbered start and stop slots follow IS_TRADABLE. The order matches insertTradeClass
   * exactly, so a mapper written against one fits the other.
   */
  fun <T : Any> getAllTradeClass(mapper: (
    C_CODE: String,
    NAME: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long,
    SESSION_PHASH: Long,
    BASE_CCODE: String,
    SESSION_LEN: Int,
    IS_TRADABLE: Boolean,
    SESSION_START_1: Int,
    SESSION_START_2: Int,
    SESSION_START_3: Int,
    SESSION_START_4: Int,
    SESSION_START_5: Int,
    SESSION_STOP_1: Int,
    SESSION_STOP_2: Int,
    SESSION_STOP_3: Int,
    SESSION_STOP_4: Int,
    SESSION_STOP_5: Int,
    P_EXPIRATION_DATE: Long,
    QDEC: Int,
    MARKET_ID: Int
  ) -> T): Query<T>

  fun getClassCache(C_CODE: String): Query<CLASS_CACHE>

  fun <T : Any> getClassCache(C_CODE: String, mapper: (
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  ) -> T): Query<T>

  /**
   * Keyed by C_CODE even though PARAM rows carry no C_CODE column.
   */
  fun getParam(C_CODE: String): Query<PARAM>

  fun <T : Any> getParam(C_CODE: String, mapper: (
    PHASH: Long,
    PNAME: String,
    DESC: String,
    PDESC: String,
    PVALUE: String,
    DIGITS: Int,
    HASH: Long,
    FLAGS: Int,
    LIST: List<String>
  ) -> T): Query<T>

  fun getSec(SCODE: String): Query<SEC>

  fun <T : Any> getSec(SCODE: String, mapper: (
    SEC_PHASH: Long,
    SCODE: String,
    BOARD_CLASS: String,
    CCODE: String,
    EDITED: String,
    SYMBOL: String,
    LOT_SIZE: Int,
    TICKSIZE: Double,
    TICKLABEL: String,
    CURRENCY: String,
    UNIT: String,
    QDEC: Int,
    REG_DIV_RATE: Int,
    SRV_DIV_RATE: Int,
    REG_GVC_RATE: Int,
    SRV_GVC_RATE: Int,
    REG_MARGIN_RATE: Int,
    SRV_MARGIN_RATE: Int,
    REG_FEE_SUM: String,
    CURR_LIMIT: Int
  ) -> T): Query<T>

  fun getTradeClass(C_CODE: String): Query<TRADE_CLASS>

  fun <T : Any> getTradeClass(C_CODE: String, mapper: (
    C_CODE: String,
    NAME: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long,
    SESSION_PHASH: Long,
    BASE_CCODE: String,
    SESSION_LEN: Int,
    IS_TRADABLE: Boolean,
    SESSION_START_1: Int,
    SESSION_START_2: Int,
    SESSION_START_3: Int,
    SESSION_START_4: Int,
    SESSION_START_5: Int,
    SESSION_STOP_1: Int,
    SESSION_STOP_2: Int,
    SESSION_STOP_3: Int,
    SESSION_STOP_4: Int,
    SESSION_STOP_5: Int,
    P_EXPIRATION_DATE: Long,
    QDEC: Int,
    MARKET_ID: Int
  ) -> T): Query<T>

  fun insertClassCache(
    C_CODE: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long
  )

  /**
   * No PHASH argument is taken, although every PARAM read returns one. LIST may be null here, but
   * reads declare a non-null List<String>.
   */
  fun insertParam(
    PNAME: String,
    DESC: String,
    PDESC: String,
    PVALUE: String,
    DIGITS: Int,
    HASH: Long,
    FLAGS: Int,
    LIST: List<String>?
  )

  /**
   * CURR_LIMIT comes right after LOT_SIZE here but last in the SEC row and in the read mappers, so
   * pass arguments by name. CCODE, EDITED and TICKLABEL may be null on insert, yet every SEC read
   * declares them non-null.
   */
  fun insertSec(
    SCODE: String,
    BOARD_CLASS: String,
    CCODE: String?,
    EDITED: String?,
    SYMBOL: String,
    LOT_SIZE: Int,
    CURR_LIMIT: Int,
    TICKSIZE: Double,
    TICKLABEL: String?,
    CURRENCY: String,
    UNIT: String,
    QDEC: Int,
    REG_DIV_RATE: Int,
    SRV_DIV_RATE: Int,
    REG_GVC_RATE: Int,
    SRV_GVC_RATE: Int,
    REG_MARGIN_RATE: Int,
    SRV_MARGIN_RATE: Int,
    REG_FEE_SUM: String
  )

  fun insertTradeClass(
    C_CODE: String,
    NAME: String,
    SEC_PHASH: Long,
    PARAM_PHASH: Long,
    SESSION_PHASH: Long,
    BASE_CCODE: String,
    SESSION_LEN: Int,
    IS_TRADABLE: Boolean,
    SESSION_START_1: Int,
    SESSION_START_2: Int,
    SESSION_START_3: Int,
    SESSION_START_4: Int,
    SESSION_START_5: Int,
    SESSION_STOP_1: Int,
    SESSION_STOP_2: Int,
    SESSION_STOP_3: Int,
    SESSION_STOP_4: Int,
    SESSION_STOP_5: Int,
    P_EXPIRATION_DATE: Long,
    QDEC: Int,
    MARKET_ID: Int
  )

  fun removeAllClassCache()

  fun removeAllParam()

  fun removeAllSec()

  fun removeAllTradeClass()

  fun removeClassCache(C_CODE: String)

  fun removeParamByCCode(C_CODE: String)

  /**
   * Takes CCODE, the SEC column name, where the other class-level removes take C_CODE.
   */
  fun removeSecByCCode(CCODE: String)

  fun removeTradeClass(C_CODE: String)
}
