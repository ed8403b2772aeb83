/*
 * Joins number and ccode into one key: 42 and ABC give 42ABC.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder

fun BaseOrder.doOrderKey():String{
    return "$number$ccode"
}
