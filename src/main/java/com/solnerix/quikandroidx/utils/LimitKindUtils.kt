package com.solnerix.quikandroidx.utils

object LimitKindUtils {
    /**
     * Reverses toStr: any value containing "x" gives 365, "T2" gives 2, and a non-numeric tail
     * throws.
     */
    fun fromSt(`val`: String): Int {
        return if (`val`.contains("x")) 365
        else
            Integer.valueOf(`val`.substring(1))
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
