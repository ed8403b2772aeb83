package com.solnerix.qui.views.calendar

import com.solnerix.qui.base.BaseViewModel
import com.solnerix.qui.views.calendar.enities.SelectedDays

/**
 * Родительская вью модель для работы и хранения данных календаря
 */
abstract class QCalendarViewModel : BaseViewModel() {

	/**
	 * Имеет тип [SelectedDays] для текущей модели,
	 * что бы хранить, обновлять и работать с датами в календаре
	 */
	var selectedDays = SelectedDays()
		private set

	/**
	 * Метод используется для получения формата дат - [Long] (чисел)
	 */
	fun getDatesAsLongs(): Pair<Long, Long> {
		// A missing end date falls back to the start date, and a missing start date falls back to
		// 0. A one-day selection gives the same value twice.
		return Pair(if (selectedDays.firstSelectedDay != null) selectedDays.firstSelectedDay!! else 0L,
			if (selectedDays.secondSelectedDay != null) selectedDays.secondSelectedDay!! else selectedDays.firstSelectedDay ?: 0L)
	}

	/**
	 * Метод используется для получения формата дат - [String] (dd.MM.yy)
	 *
	 */
	fun getDatesAsStrings(): Pair<String, String> {
		// Приводим даты по типу данных к формату - Pair<String, String>
		val from = selectedDays.firstSelectedDay?.let { getStringDateFromLong(it) } ?: ""
		// With no end date, the start string is used again.
		val to = selectedDays.secondSelectedDay?.let { getStringDateFromLong(it) } ?: from
		return Pair(from, to)
	}

	fun getStringDateFromLong(longDate: Long): String {
		return try {
			val longToString = longDate.toString()
			// Digits are taken from a yyyyMMdd value, so 20210130 becomes "30.01.21". Shorter
			// values throw, so 0 gives an empty string.
			val year = longToString.subSequence(2, 4) // 21
			val month = longToString.subSequence(4, 6) // 01
			val day = longToString.subSequence(6, 8) // 30
			// Парсим и формируем стоку в нужном формате
			"${day}.${month}.${year}"
		} catch (e: Exception) {
			""
		}
	}
}
