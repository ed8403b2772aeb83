/*
 * Supplies the detail adapter's diff callback by using the generic base diff for detail content
 * and items.
 */
package com.solnerix.quikandroidx.ui.main.orders.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class OrderDetailsDU: QBaseDiffUtils<CommonOrderDetailContent, CommonOrderDetailItem>()
