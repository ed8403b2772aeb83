/*
 * Each function splits a pipe-separated key and compares the parts, in a fixed order per type,
 * with the record's fields; a key with the wrong number of parts gives false.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit

fun ServerMessage.compareByKey(key: String): Boolean = key.split("|").let {
    if (it.size != 2) false else
        datetime == it[0] && text == it[1]
}

/**
 * Part 4 is parsed as the limit kind, so "A|S|U|F|x" throws NumberFormatException instead of
 * returning false.
 */
fun DepoLimit.compareByKey(key: String): Boolean = key.split("|").let {
    if (it.size != 5) false else
        tradeAcc == it[0] && scode == it[1] && ucode == it[2]
        && firmID == it[3] && limitKind == it[4].toInt()
}

fun FutHolding.compareByKey(key: String): Boolean = key.split("|").let {
    if (it.size != 3) false else
        tAcc == it[0] && sCode == it[1] && firm == it[2]
}

/**
 * Same five parts as DepoLimit, in another order, with the limit kind at index 3.
 */
fun MoneyLimit.compareByKey(key: String): Boolean = key.split("|").let {
    if (it.size != 5) false else
        valut == it[0] && tag == it[1] && firmID == it[2]
        && limitKind == it[3].toInt() && ucode == it[4]
}
