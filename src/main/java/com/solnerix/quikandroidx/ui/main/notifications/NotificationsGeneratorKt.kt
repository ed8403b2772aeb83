/*
 * Builds a security's display name as its short name followed by its code in parentheses.
 */
@file:JvmName("NotificationsGeneratorKt")

package com.solnerix.quikandroidx.ui.main.notifications

import com.solnerix.kmmcore.services.marketservice.SecModel

fun SecModel.getFullName(): String = sec.sname + " (" + sec.scode + ")"
