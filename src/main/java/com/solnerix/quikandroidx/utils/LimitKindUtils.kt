package com.solnerix.quikandroidx.utils

object LimitKindUtils {
    /**
     * Reverses toStr: any value containing "x" gives 365, "T2" gives 2, and an empty or
     * non-numeric tail (toStr's "T" for null) gives null.
     */
    fun fromSt(`val`: String): Int? {
        return if (`val`.contains("x")) 365
        else
            `val`.substring(1).toIntOrNull()
    }

    fun toStr(lk: Int?): String {
        when (lk) {
            null -> return "T"
            Int.MAX_VALUE, 365 -> return "Tx"
            in 20000102..Int.MAX_VALUE -> return "T0"
            else -> return "T$lk"
        }
    }
}
