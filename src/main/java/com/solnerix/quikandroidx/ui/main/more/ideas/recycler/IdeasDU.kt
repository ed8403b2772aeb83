/*
 * Diff callback for idea items; all behavior comes from QBaseDiffUtils.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class IdeasDU : QBaseDiffUtils<CommonIdeaContent, CommonIdeaItem>()
