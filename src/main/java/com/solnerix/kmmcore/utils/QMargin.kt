/*
 * Converts a Portfolio's raw integer marginalStatus into a MarginalStatus value; codes 1 to 8 map
 * one-to-one, and any other value, such as 0 or 9, yields Unknown.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.MarginalStatus
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio

fun Portfolio.getMarginalStatus(): MarginalStatus =
    when (this.marginalStatus) {
        1 -> MarginalStatus.Normal
        2 -> MarginalStatus.Restriction
        3 -> MarginalStatus.Demand
        4 -> MarginalStatus.Closing
        5 -> MarginalStatus.FutNormal
        6 -> MarginalStatus.FutDanger
        7 -> MarginalStatus.FutCritic
        8 -> MarginalStatus.NotRegulated
        else -> MarginalStatus.Unknown
    }
