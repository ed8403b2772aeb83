/*
 * Holds string keys for passing the last start and end dates.
 */
package com.solnerix.qui.helpers

object QuiExtraCodes {

    const val LAST_START_DATE = "last_start_date"

    const val LAST_END_DATE = "last_end_date"
}
