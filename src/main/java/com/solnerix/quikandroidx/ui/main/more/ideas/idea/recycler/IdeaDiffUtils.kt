/*
 * Diff callback for idea items, with all behaviour taken from QBaseDiffUtils.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class IdeaDiffUtils : QBaseDiffUtils<CommonIdeaContent, CommonIdeaItem>()
