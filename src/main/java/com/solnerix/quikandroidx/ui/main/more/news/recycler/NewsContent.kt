/*
 * Holds the text shown in one news row, built from a News message: the title, a time line made of
 * the formatted date followed by agName, and the news id.
 */
package com.solnerix.quikandroidx.ui.main.more.news.recycler

import com.solnerix.kmmcore.messageentities.inmessages.news.News
import com.solnerix.qui.base.recycler.entiy.QBaseItemContent
import com.solnerix.qutils.parseToCalendar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsContent() : QBaseItemContent() {
    var title: String = ""
    var time: String = ""
    /**
     * Stays -1 when the no-argument constructor is used and no News is given.
     */
    var newsID: Int = -1

    constructor(news: News) : this() {
        title = news.title
        time = "${stringFormatDate(news.dateTime)} ${news.agName}"
        newsID = news.newsID
    }

    // Shows only the time for today's news, the full date and time otherwise
    fun stringFormatDate(d: String): String {
        // If parseToCalendar gives null, the date part is empty, so time becomes a leading space
        // followed by agName.
        val time = d.parseToCalendar()?.time
        if (time != null) {
            // Compares today's day string with the news day string, so news at 14:05 today shows
            // "14:05", while news at 14:05 on an earlier day shows its dd.MM.yyyy date and then
            // 14:05.
            val sf = if (SimpleDateFormat(
                    "dd.MM.yyyy",
                    Locale.getDefault()
                ).format(Date()) == SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(time)
            ) "HH:mm" else "dd.MM.yyyy HH:mm"
            return SimpleDateFormat(sf, Locale.getDefault()).format(time)
        }
        return ""
    }
}
