package com.solnerix.quikandroidx.ui.main.more

import com.solnerix.qui.base.recycler.entiy.QBaseItem

/**
 * Элемент списка раздела «Ещё» с содержимым MoreContent
 */
class MoreItem(override val content: MoreContent,) : QBaseItem<MoreContent>()
