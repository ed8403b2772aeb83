/*
 * Common sealed parent for every kind of content the idea list shows.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

sealed class CommonIdeaContent : QBaseItemContent()
