package com.solnerix.qui.views.calendar

import java.util.Calendar

/**
 * Класс используется в генерации RV холста дней календаря календарного адаптера, а также во время выбора
 * [state] - используется для расскраски дней
 * [cellID] - используется что бы запомнить ячейку, накоторой она была расположена
 * [title] - преобраованное лонг значение к строке (число дня без нолей), если 0 то передает пустую строку ""
 * [dateLong] - in [Long] format as YYYYMMDD
 */
data class QDay(
	val dateLong: Long,
	var state: QCalendarDayState = QCalendarDayState.OutOfRange,
	var cellID: Int = 0) {
	/**
	 * The digits after the first six are the day, so 20210105 gives "5". A day of 00 gives "", and
	 * isClickable is then false.
	 */
	val title: String = {
		val parseInt: Int = dateLong.toString().substring(6).toInt()
		if (parseInt == 0) "" else parseInt.toString()
	}.invoke()

	/**
	 * Заблокированные дни в календаре - дни будущего
	 */
	val isClickable: Boolean
		get() = (dateLong <= with(QCalendarUtils) { Calendar.getInstance().time.getLongDate() }) && title.length > 0
}
