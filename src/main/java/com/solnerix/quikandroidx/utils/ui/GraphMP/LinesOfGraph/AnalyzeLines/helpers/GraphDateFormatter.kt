/*
 * Reorders a "yyyy-MM-dd time" string into "dd.MM.yyyy time", leaving an empty part wherever the
 * input does not split as expected.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers

object GraphDateFormatter {
    /**
     * Формат даты "2023-10-08 10:22:46"
     */
    fun String.formatCandleDate(): String {
        val cs = this
        val split = cs.split(" ")
        // Only a string with exactly one space qualifies, so "2023-10-08 10:22:46" gives
        // "08.10.2023 10:22:46", while "abc" gives a lone space.
        val dayText = if (split.size == 2) {
            val split2 = split[0].split("-")
            if (split2.size == 3) {
                "${split2[2]}.${split2[1]}.${split2[0]}"
            } else {
                ""
            }
        } else {
            ""
        }
        val timeText = if (split.size == 2) split[1] else ""
        return "$dayText $timeText"
    }
}
