/*
 * Compares MoreItem lists for MoreAdapter using the base diff logic, typed to MoreContent.
 */
package com.solnerix.quikandroidx.ui.main.more

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class MoreDiffUtils : QBaseDiffUtils<MoreContent, MoreItem>()
