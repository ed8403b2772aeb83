/*
 * Supplies the diff callback for detail rows; all comparison logic is inherited.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class DetailsInstructionDiffUtils : QBaseDiffUtils<DetailsInstructionContent, DetailsInstructionItem>()
