/*
 * Callback that lets a child ask its hosting dialog to close.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder

interface NewOrderGeneralListener {

        fun closedDialog()
}
