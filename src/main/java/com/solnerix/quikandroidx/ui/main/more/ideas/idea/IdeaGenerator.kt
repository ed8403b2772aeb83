/*
 * Turns an investment idea into display items for its detail screen: a header list of styled text
 * rows and a list of update rows. getGeneralInfo builds three description rows from the idea's
 * title, company and date, and full text, pulling colors and pixel sizes from resources through
 * App.appContext. getUpdatesInfo treats status 2 or 3 as closed, may append a generated close
 * event to the idea itself, and then builds one row per ParamEvent. Each row's title joins an
 * event-type phrase, formatted parameter values and the rationale text, and the rows are sorted by
 * their date subtitle. The label tables come from string-array resources that are read again on
 * each call.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.ParamEvent
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler.IdeaDescriptionContent
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler.IdeaDescriptionItem
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler.IdeaUpdateContent
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler.IdeaUpdateItem
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.format
import com.solnerix.qutils.getFormattedValue
import com.solnerix.qutils.removeZero
import com.solnerix.qutils.toLowercase

import java.text.ParseException
import java.text.SimpleDateFormat

class IdeaGenerator {

    /**
     * Returns exactly three rows in fixed order: title at 20f, the company and date line at 15f,
     * and the description at 17f with no bottom margin.
     */
    fun getGeneralInfo(idea: InvestIdeasAnswer): List<IdeaDescriptionItem> {
        val arr = arrayListOf<IdeaDescriptionItem>()
        arr.add(
            createItemDescriptionItem(
                idea.title,
                getTextColor(R.color.main_primary),
                20f,
                getDimensValue(R.dimen.margin_5dp).toInt()
            )
        )
        // The closed label is added only for status 2 or 3; otherwise an empty additional text is
        // passed.
        arr.add(
            createItemDescriptionItem(
                getCompanyAndDate(idea),
                getTextColor(R.color.color_8E919E),
                15f,
                getDimensValue(R.dimen.margin_14dp).toInt(),
                if (idea.status == 2 || idea.status == 3)
                    UIExtension.getResString(R.string.idea_closed_1) else "",
                getTextColor(R.color.white),
                15f
            )
        )
        // Line breaks stored as "<br>" tags are turned into real newlines before display.
        arr.add(
            createItemDescriptionItem(
                idea.fullDesc.replace("<br>", "\n"),
                getTextColor(R.color.tab_color), 17f, 0
            )
        )
        return arr
    }

    /**
     * Joins the parts with punctuation that depends on which are empty: type "T", params "p" and
     * rationale "r" give "T: p. r". With no params it gives "T. r", and with no type it gives "p.
     * r". Newlines in the rationale become spaces so the title stays one paragraph.
     */
    fun createUpdateTitle(paramEvent: ParamEvent, isClosed: Boolean):String{
        val params = paramEvent.changedParams.split(",")

        val eventTypeText = getTitleEventType(paramEvent.eventCode.toInt(), params.size )
        val paramsText = getEventParams(params, isClosed)

        val strDescription = paramEvent.rationaleText.replace("\n", " ")

        var titleText = eventTypeText
        if (titleText.isNotEmpty()) titleText += if (paramsText.isNotEmpty()) ": " else ". "
        titleText += paramsText
        if (paramsText.isNotEmpty() && titleText.isNotEmpty()) titleText += ". "

        titleText += strDescription
        return titleText
    }

    /**
     * Keeps the input order and stores the raw updateDateTime string as each row's subtitle;
     * getUpdatesInfo later parses that subtitle to sort.
     */
    fun getIdeaUpdates(paramEvents: List<ParamEvent>, isClosed: Boolean) : ArrayList<IdeaUpdateItem>{
        val arr = arrayListOf<IdeaUpdateItem>()
        paramEvents.forEach {
            val item = IdeaUpdateItem(
                IdeaUpdateContent(
                    createUpdateTitle(it, isClosed),
                    it.updateDateTime
                )
            )
            item.mask = 3
            arr.add(item)
        }
        return arr
    }

    /**
     * The additional text's color and size default to the main text's, so callers that omit them
     * get a uniform style.
     */
    fun createItemDescriptionItem(title: String,
                                  textColor: Int,
                                  textSize: Float,
                                  textBottomMargin: Int,
                                  additionalText: String = "",
                                  additionalTextColor: Int = textColor,
                                  additionalTextSize: Float = textSize): IdeaDescriptionItem {
        return IdeaDescriptionItem(
            IdeaDescriptionContent(
                title,
                textColor,
                textSize,
                textBottomMargin,
                additionalText,
                additionalTextColor,
                additionalTextSize
            )
        )
    }

    fun getCompanyAndDate(idea: InvestIdeasAnswer) : String{
        val companyName = idea.overviewCompanyName
        var date = idea.date
        // Expects the stored date as yyyyMMdd digits and rewrites it as dd.MM.yyyy; any other
        // format makes parse throw ParseException out of this method.
        if (date.isNotEmpty()) date = SimpleDateFormat("dd.MM.yyyy").format(SimpleDateFormat("yyyyMMdd").parse(date))
        if (companyName.isNotEmpty()) date = "$companyName, $date"
        return date
    }

    /**
     * Rounds the dimension to whole pixels before returning it as a Float.
     */
    fun getDimensValue(@DimenRes dimensId: Int): Float{
        return App.appContext.resources.getDimensionPixelSize(dimensId).toFloat()
    }

    fun getTextColor(@ColorRes colorId: Int): Int{
        return ContextCompat.getColor(App.appContext, colorId)
    }

    /**
     * The resource array holds "|"-separated keys in entry 0 and labels in entry 1, matched by
     * position, so both entries must have the same count. Keys are lowercased and trimmed so
     * lookups ignore case and spacing.
     */
    fun getParamsKeyMap() : HashMap<String, String>{
        val array = UIExtension.getResArray(R.array.idea_event_param)
        val keysArray = array[0].split("|")
        val valuesArray = array[1].split("|")
        val result = HashMap<String, String>()
        var i = 0
        for (key in keysArray) {
            result[keysArray[i].toLowercase().trim()] = valuesArray[i]
            i++
        }
        return result
    }

    /**
     * The returned position in the key list picks the number format in getEventParams; -1 means
     * the key is not listed.
     */
    fun getParamType(paramKey: String): Int {
        val typeArray = UIExtension.getResArray(R.array.idea_event_param)[0].split("|")
        for (i in 0 until typeArray.size) {
            if (paramKey == typeArray[i].toLowercase().trim()) return i
        }
        return -1
    }

    /**
     * Each param must be "key:value" with exactly one colon, or it is skipped. The label falls
     * back to the raw key when it is not in the map. Types 0 and 1 use 2 digits, type 2 is negated
     * and uses 4, and type 4 passes isClosed as the flag.
     */
    fun getEventParams(params: List<String>, isClosed: Boolean) : String{
        val stringBuilder = StringBuilder()
        if (params.isEmpty()) return ""
        val paramsMap = getParamsKeyMap()
        var i = 0
        for (param in params) {
            val paramParams = param.split(":")
            if (paramParams.size != 2) {
                // The index still advances past skipped entries.
                i++
                continue
            }
            val key = paramParams[0].toLowercase().trim()
            val name: String? = paramsMap.get(key) ?: paramParams[0].trim()
            // A non-numeric value throws NumberFormatException, which stops the whole title.
            val value = paramParams[1].toDouble()
            val paramType = getParamType(key)
            var strValue = when (paramType) {
                0, 1 -> value.getFormattedValue(2, true)
                2 -> (value * -1).getFormattedValue(4, true)
                3 -> value.getFormattedValue(2, false)
                4 -> value.getFormattedValue(2, isClosed)
                -1 -> paramParams[1].toDouble().format(2).removeZero(2)
                else -> paramParams[1].toDouble().format(2).removeZero(2)
            }
            // The separator goes only between entries, so "a:1,b:2" gives "LabelA x, LabelB y".
            if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
            stringBuilder.append("$name $strValue")
            i++
        }
        return stringBuilder.toString()
    }

    /**
     * Entries 0 and 1 hold two "/"-separated variants; the second is used when more than one
     * parameter changed. Codes 3 and 4 share entry 2, code 5 uses entry 3, and any other code
     * gives "", which createUpdateTitle then omits.
     */
    fun getTitleEventType(typeCode: Int, eventsCount: Int): String{
        val titlesArray = UIExtension.getResArray(R.array.idea_event_types)
        return when (typeCode) {
            1 -> {
                if (eventsCount > 1) titlesArray[0].split("/")[1] else
                    titlesArray[0].split("/")[0]
            }
            2 -> {
                if (eventsCount > 1) titlesArray[1].split("/")[1] else
                    titlesArray[1].split("/")[0]

            }
            3,4 -> titlesArray[2]
            5 -> titlesArray[3]
            else -> ""
        }
    }

    /**
     * Falls back to exitDate when ideaCloseDate is not positive. The number is read as yyyyMMdd
     * digits and rewritten with a zero time in the same pattern the sort in getUpdatesInfo parses.
     */
    fun getClosedUpdate(idea: InvestIdeasAnswer): ParamEvent? {
        var closedDate = idea.ideaCloseDate
        if (closedDate <= 0) closedDate = idea.exitDate
        if (closedDate <= 0) return null
        val strDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
            SimpleDateFormat("yyyyMMdd").parse(closedDate.toString())
        )
        return ParamEvent().also {
            it.updateDateTime = strDate
            it.eventCode = 3
        }
    }

    fun getUpdatesInfo(idea: InvestIdeasAnswer): List<IdeaUpdateItem> {
        val arr = arrayListOf<IdeaUpdateItem>()
        val paramsUpdatesEvents = idea.paramsUpdatesEvents
        // Adds a close event only when none with code 3 or 4 exists. Because the added event has
        // code 3, later calls on the same idea do not add a second one.
        if (idea.status == 2 || idea.status == 3) {
            var isHaveClosedEvent = false
            paramsUpdatesEvents.forEach {
                if (it.eventCode.toInt() == 3 || it.eventCode.toInt() == 4) isHaveClosedEvent = true
            }
            if (!isHaveClosedEvent) {
                val closedUpdate = getClosedUpdate(idea)
                // Writes back to the idea, so the generated event stays on the passed object.
                if (closedUpdate != null) idea.paramsUpdatesEvents = idea.paramsUpdatesEvents + closedUpdate
            }
        }
        val updatesItems = getIdeaUpdates(
            idea.paramsUpdatesEvents,
            if(idea.status == 2 || idea.status == 3) true else false
        )
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Newest first; items with an unparsable date go last
        val sortedUpdatesItems = updatesItems
            .sortedWith { o1: IdeaUpdateItem, o2: IdeaUpdateItem ->
                var date1 = Long.MAX_VALUE
                try {
                    // Negating the millis makes an ascending sort put newer items first: times
                    // 1000 and 2000 become -1000 and -2000, so the 2000 item comes first.
                    date1 = -simpleDateFormat.parse(o1.content.subTitle).time
                } catch (e: ParseException) {
                }
                var date2 = Long.MAX_VALUE
                try {
                    date2 = -simpleDateFormat.parse(o2.content.subTitle).time
                } catch (e: ParseException) {
                }
                return@sortedWith date1.compareTo(date2)
            }
            .toList()

        arr.addAll(sortedUpdatesItems)
        return arr
    }
}
