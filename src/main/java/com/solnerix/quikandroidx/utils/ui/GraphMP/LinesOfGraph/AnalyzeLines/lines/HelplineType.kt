/*
 * Closed set of four singleton tags, so a when over HelplineType can be exhaustive.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines

sealed class HelplineType {
    object Vertical1st : HelplineType()
    object Horizontal1st : HelplineType()
    object Vertical2nd : HelplineType()
    object Horizontal2nd : HelplineType()
}
