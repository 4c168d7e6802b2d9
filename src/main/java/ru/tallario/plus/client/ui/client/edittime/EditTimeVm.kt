/*
 * Holds the chosen day, hour and minute for a timed order and starts them at the first five-minute
 * mark at least 20 minutes from now. The three properties hold wheel positions, not clock values.
 * computeTimeMillis turns them back into a timestamp through the adapters, and both timeText and
 * confirm rely on it. confirm rejects a time less than 20 minutes away. Otherwise it copies the
 * current TimeOption with the new time into the order extras and leaves the screen.
 */
package ru.tallario.plus.client.ui.client.edittime

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.TimeOption
import ru.syrelio.ui.dialog.error.ErrorDialog
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.acquiring.DialogService
import ru.tallario.plus.client.ui.common.widget.wheel.adapters.NumericWheelAdapter

class EditTimeVm(
	private val orderManager: OrderManager,
	private val navigator: Navigator,
	private val dialogService: DialogService,
	context: Context
) : BaseObservable() {
	private val dateTimeFormat = SimpleDateFormat("EEEE, dd MMMM yyyy, HH:mm", Locale.getDefault())
	private val todayTimeFormat = SimpleDateFormat("Сегодня, HH:mm", Locale.getDefault())

	val dateAdapter = DateAdapter(context, 0, 14)
	val hourAdapter = NumericWheelAdapter(context, 0, 23)
	val minuteAdapter = MinuteAdapter(context, 0, 5)

	// Each setter notifies the changed property and timeText by their data binding ids
	@get:Bindable
	var dayOffset = 0
		set(value) {
			field = value
			notifyPropertyChanged(12)
			notifyPropertyChanged(61)
		}

	@get:Bindable
	var hour = 0
		set(value) {
			field = value
			notifyPropertyChanged(26)
			notifyPropertyChanged(61)
		}

	@get:Bindable
	var minute = 0
		set(value) {
			field = value
			notifyPropertyChanged(36)
			notifyPropertyChanged(61)
		}

	init {
		val helper = TimeHelper()
		val candidate = helper.calendarPlusMinutes(20)
		val candidateMinute = candidate.get(Calendar.MINUTE)
		if (candidateMinute % 5 != 0) {
			// For example, minute 47 rounds up to 50, while 58 gives 60, which the calendar
			// carries into the next hour when read back.
			val alignedMinute = (candidateMinute / 5) * 5 + 5
			candidate.set(Calendar.MINUTE, alignedMinute)
		}
		val alignedTimeMillis = candidate.timeInMillis

		val alignedCalendar = helper.newCalendar().apply { timeInMillis = alignedTimeMillis }
		hour = alignedCalendar.get(Calendar.HOUR_OF_DAY)
		// Stored as the minute wheel's index of that value, which is what computeTimeMillis
		// expects.
		minute = minuteAdapter.indexOfValue(alignedCalendar.get(Calendar.MINUTE))
		val isToday = helper.isSameDay(alignedCalendar.timeInMillis)
		val calendarZeroed = helper.startOfToday()
		dayOffset = if (isToday) {
			0
		} else {
			helper.daysBetween(calendarZeroed.time, alignedCalendar.time).toInt()
		}
	}

	fun confirm() {
		val helper = TimeHelper()
		val minTime = helper.calendarPlusMinutes(20)
		val orderTimeMillis = computeTimeMillis(dayOffset, hour, minute)
		// The 20-minute floor is checked again here because time has passed since the defaults
		// were picked.
		if (minTime.timeInMillis > orderTimeMillis) {
			dialogService.show(ErrorDialog("До указаного времени менее 20 мин."))
			return
		}

		applyTimeOption(orderTimeMillis)
	}

	private fun applyTimeOption(orderTimeMillis: Long) {
		val extras = orderManager.extrasSubject.value.orEmpty()
		val currentTimeOption = orderManager.optionsSubject.value?.filterIsInstance<TimeOption>()?.firstOrNull()
		val newTimeOption = currentTimeOption?.copy(time = orderTimeMillis)
		// If the current options hold no TimeOption, nothing is added to the extras, but the
		// screen is still popped.
		if (newTimeOption != null) {
			orderManager.extrasSubject.onNext(extras + newTimeOption)
		}
		navigator.popBack()
	}

	private fun computeTimeMillis(dayOffset: Int, hour: Int, minute: Int): Long {
		val calendar = TimeHelper().startOfToday()
		if (dayOffset > 0) calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
		// hour and minute are wheel positions, so the adapters map them back to clock values,
		// which are added to today's start plus the day offset.
		calendar.add(Calendar.HOUR, hourAdapter.getValue(hour))
		calendar.add(Calendar.MINUTE, minuteAdapter.getValue(minute))
		return calendar.timeInMillis
	}

	val timeText: String
		get() {
			val timeMillis = computeTimeMillis(dayOffset, hour, minute)
			val format = if (TimeHelper().isSameDay(timeMillis))
				todayTimeFormat
			else dateTimeFormat
			return format.format(Date(timeMillis))
		}
}
