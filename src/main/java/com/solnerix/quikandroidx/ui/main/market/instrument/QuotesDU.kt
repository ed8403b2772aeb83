/*
 * Diff rules for the quotes list, all inherited from QBaseDiffUtils.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class QuotesDU : QBaseDiffUtils<CommonQuotesContent, CommonQuotesItem>()
