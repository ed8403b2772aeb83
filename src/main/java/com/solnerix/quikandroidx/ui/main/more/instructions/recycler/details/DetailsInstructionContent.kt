/*
 * Holds the mutable title and value strings shown by one detail row.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class DetailsInstructionContent(
    var title: String = "",
    var value: String = ""
) : QBaseItemContent()
