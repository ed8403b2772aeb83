/*
 * Holds the new position order form's values as mutable fields, mostly strings; fragments read
 * this object through the view model's live data and change it in place.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order

class BaseNewPosOrderState
{
    var isRate = false
    var isSwDoCancel = false
    var clientCode = ""
    var trdAcc = ""
    var qty = ""
    var qtyLot = ""
    var maxQty = ""
    var maxLotTitle = ""
    var price = ""
    var rateValue = ""
    var minRate = ""
    var upperboundRate = ""
    var maxRate = ""
    var volume = ""
    var sum = ""
    var description = ""
    var buyOrSell = 1
}
