/*
 * Common base type for the content carried by idea list rows.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class CommonIdeaContent : QBaseItemContent()
