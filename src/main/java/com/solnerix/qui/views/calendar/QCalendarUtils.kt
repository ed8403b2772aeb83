/*
 * Holds the calendar's constants and label lists, plus helpers that convert between yyyyMMdd Long
 * values, Date objects and dd.MM.yyyy strings. generateQMonths builds the month list by stepping
 * one Calendar back a month at a time and passing the shared SelectedDays into every QMonth.
 * getPlaceholderText chains the other helpers: it classifies the range with
 * getDifferenceTypeForDates, turns each Long into a Date with getDate, then formats it with
 * getDateStringFormatted. The months list is filled once when the object initializes, so its
 * entries are empty strings if QuiApp.appContext is null at that moment.
 */
package com.solnerix.qui.views.calendar

import android.content.Context
import androidx.core.content.ContextCompat
import com.solnerix.qui.QuiApp
import com.solnerix.qui.R
import com.solnerix.qui.views.calendar.enities.QMonth
import com.solnerix.qui.views.calendar.enities.SelectedDays
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Набор констант, методов и ресурсов календаря
 */
object QCalendarUtils {
	/**
	 * Destination codes for the dest argument of getPlaceholderText; DEST_HISTORY, like any other
	 * unmatched value, gets no text prefix.
	 */
	const val DEST_DIALOG = 0
	const val DEST_CALENDAR = 1
	const val DEST_HISTORY = 2

	/**
	 * Range categories returned by getDifferenceTypeForDates and switched on in
	 * getPlaceholderText.
	 */
	const val SAME_DAY = 0
	const val SAME_MONTH = 1
	const val SAME_YEAR = 2
	const val DIFF = 3

	val daysISO = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс") // Monday as 1st day
	/**
	 * The same labels rotated to start on Sunday, matching Calendar.DAY_OF_WEEK numbering where
	 * SUNDAY is 1.
	 */
	val daysNonISO = listOf("Вс", "Пн", "Вт", "Ср", "Чт", "Пт", "Сб")
	/**
	 * Index 0 is January, matching zero-based Calendar.MONTH values.
	 */
	val months = listOf(R.string.qui_jan.getResString(),
			R.string.qui_feb.getResString(),
			R.string.qui_mar.getResString(),
			R.string.qui_apr.getResString(),
			R.string.qui_may.getResString(),
			R.string.qui_june.getResString(),
			R.string.qui_july.getResString(),
			R.string.qui_aug.getResString(),
			R.string.qui_sept.getResString(),
			R.string.qui_oct.getResString(),
			R.string.qui_nov.getResString(),
			R.string.qui_dec.getResString()
	)
	/**
	 * The list holds 42 ids, enough for six weeks of seven day cells.
	 */
	val cellList = listOf(R.id.calendarDayCell0, R.id.calendarDayCell1, R.id.calendarDayCell2, R.id.calendarDayCell3, R.id.calendarDayCell4, R.id.calendarDayCell5, R.id.calendarDayCell6,
			R.id.calendarDayCell7, R.id.calendarDayCell8, R.id.calendarDayCell9, R.id.calendarDayCell10, R.id.calendarDayCell11, R.id.calendarDayCell12, R.id.calendarDayCell13,
			R.id.calendarDayCell14, R.id.calendarDayCell15, R.id.calendarDayCell16, R.id.calendarDayCell17, R.id.calendarDayCell18, R.id.calendarDayCell19, R.id.calendarDayCell20,
			R.id.calendarDayCell21, R.id.calendarDayCell22, R.id.calendarDayCell23, R.id.calendarDayCell24, R.id.calendarDayCell25, R.id.calendarDayCell26, R.id.calendarDayCell27,
			R.id.calendarDayCell28, R.id.calendarDayCell29, R.id.calendarDayCell30, R.id.calendarDayCell31, R.id.calendarDayCell32, R.id.calendarDayCell33, R.id.calendarDayCell34,
			R.id.calendarDayCell35, R.id.calendarDayCell36, R.id.calendarDayCell37, R.id.calendarDayCell38, R.id.calendarDayCell39, R.id.calendarDayCell40, R.id.calendarDayCell41)


	/**
	 * Используется для генерации месяцев календаря: текущего и предыдущих
	 */
	fun generateQMonths(selectedDays: SelectedDays, isYear: Boolean = false): List<QMonth> {
		// One instance is passed to every QMonth and then shifted in place by add below.
		val date: Calendar = Calendar.getInstance()
		date.firstDayOfWeek = Calendar.MONDAY
		val monthList: MutableList<QMonth> = mutableListOf()

		// Генерация листа для текущего месяца
		monthList.add(QMonth(date, selectedDays, true))

		//Генерация листов для предыдущих месяцев (20 лет назад)
		for (i: Int in 0 until 20) {
			// Calendar.add carries into the year, so January minus one month becomes December of
			// the previous year.
			for (j: Int in 0 until 12) {
				date.add(Calendar.MONTH, -1)
				monthList.add(QMonth(date, selectedDays))
			}
		}

		// Размер списка статический = 241 мес
		return monthList
	}

	/**
	 * Метод генерирует дату из лонг-значения даты
	 * Пр: 20210130 - преобразуем в дату
	 */
	fun Long.getDate(): Date {
		// For 20210130, integer division gives year 2021, then 202101 % 100 gives month 1, and 30
		// is the day.
		val year = this.div(10000).toInt()
		val month = (this.div(100) % 100).toInt()
		val day = (this % 100).toInt()
		val calendar = Calendar.getInstance()
		// Calendar months are zero-based, hence month - 1.
		calendar.set(year, month - 1, day, 0, 0, 0)
		// The milliseconds left over from getInstance are cleared, so equal Long inputs give equal
		// Dates.
		calendar.set(Calendar.MILLISECOND, 0)
		return calendar.time
	}

	const val CALENDAR_PLACEHOLDER_PATTER = "dd.MM.yyyy"
	const val CALENDAR_PLACEHOLDER_PATTER_WITHOUT_YEAR = "dd.MM"

	/**
	 * Преобразуем дату в строку
	 */
	fun getDateStringFormatted(date: Date?, deleteYear: Boolean = false): String {
		// A null date makes format throw, and the catch then returns an empty string.
		val format = SimpleDateFormat(if (deleteYear) CALENDAR_PLACEHOLDER_PATTER_WITHOUT_YEAR else CALENDAR_PLACEHOLDER_PATTER, Locale.getDefault())
		return try {
			format.format(date)
		} catch (e: Exception) {
			""
		}
	}

	/**
	 * Метод сравнивает две даты и возвращает какой тип ренжа между ними
	 */
	fun getDifferenceTypeForDates(startDateLong: Long, endDateLong: Long): Int {
		// Даты одинаковые
		if (startDateLong == endDateLong) return SAME_DAY
		// Обрабатываем стартовую и конечную даты (yyyyMMdd) и сравниваем параметры
		val startYear: Long = startDateLong.div(10000)
		val startMonth: Long = (startDateLong.div(100)) % 100
		val startDay: Long = startDateLong % 100

		val endYear: Long = endDateLong.div(10000)
		val endMonth: Long = (endDateLong.div(100)) % 100
		val endDay: Long = endDateLong % 100

		// For example, 20210105 and 20210130 give SAME_MONTH, 20210105 and 20210330 give
		// SAME_YEAR, and any change of year gives DIFF.
		return if (startYear == endYear) {
			if (startMonth == endMonth) {
				if (startDay != endDay) {
					SAME_MONTH
				} else {
					DIFF
				}
			} else {
				SAME_YEAR
			}
		} else {
			DIFF
		}
	}

	/**
	 * Генерируем LongDate из обычной даты
	 */
	fun Date.getLongDate(): Long {
		// Date.month is zero-based and Date.year counts from 1900; single digits are zero-padded,
		// so 5 January 2021 becomes 20210105.
		var month = (this.month + 1).toString()
		var day = this.date.toString()
		var longString = (this.year + 1900).toString() + (if (month.length == 1) "0$month" else month) + (if (day.length == 1) "0$day" else day)
		return longString.toLong()
	}

	/**
	 * Метод генерирует плэйсхолдер на основании дат в формате yyyyMMdd
	 */
	fun getPlaceholderText(dateStartLong: Long, dateEndLong: Long, dest: Int): String {
		// The prefix depends on dest; every branch below except DIFF appends to it.
		var placeHolderText = when (dest) {
			DEST_DIALOG -> R.string.qui_period.getResString()
			DEST_CALENDAR -> R.string.qui_choose.getResString()
			else -> ""
		}

		when (getDifferenceTypeForDates(dateStartLong, dateEndLong)) {
			SAME_DAY -> placeHolderText += " ${getDateStringFormatted(dateStartLong.getDate())}"
			SAME_MONTH -> {
				// формат для дня "01"
				val day = dateStartLong % 100
				// The day is zero-padded, so 5 gives "05", producing text such as " 05 –
				// 30.01.2021".
				val dayString = if (day / 10 > 0) day.toString() else "0$day"

				placeHolderText += " $dayString – ${getDateStringFormatted(dateEndLong.getDate())}"
			}
			// The start is shown without its year, for example " 05.01 – 30.03.2021".
			SAME_YEAR -> placeHolderText += " ${getDateStringFormatted(dateStartLong.getDate(), true)} – ${getDateStringFormatted(dateEndLong.getDate())}"
			DIFF -> {
				// For example, "05.01.2020 – 30.03.2021".
				val range = "${getDateStringFormatted(dateStartLong.getDate())} – ${getDateStringFormatted(dateEndLong.getDate())}"
				// Префикс добавляется только для диалога
				placeHolderText = if (dest == DEST_DIALOG) "$placeHolderText $range" else range
			}
		}

		return placeHolderText
	}

	/**
	 * Метод позволяет получить из ресурсов текущий стринг
	 */
	fun Int.getResString(): String {
		// Returns an empty string when the application context has not been set.
		return QuiApp.appContext?.getString(this) ?: ""
	}

	/**
	 * Метод позволяет получить текущий цвет
	 */
	fun Int.getResColor(ctx: Context): Int {
		// The receiver is a color resource id, resolved through the given context rather than
		// QuiApp.appContext.
		return ContextCompat.getColor(ctx, this)
	}
}
