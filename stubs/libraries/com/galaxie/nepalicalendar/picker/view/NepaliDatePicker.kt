// Stand-in for com.galaxie.nepalicalendar.picker.view.NepaliDatePicker (Nepali calendar library): the
// shared Bikram Sambat picker dialog, started on the arguments' KEY_NEPALI_DATE, reporting the picked
// date in BS and AD joined by KEY_DATE_SPLITTER.
package com.galaxie.nepalicalendar.picker.view

import com.galaxie.nepalicalendar.utils.NepaliCalendar
import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import com.hornet.dateconverter.Model

class NepaliDatePicker : DatePickerDialog() {

    interface DateListener {
        fun onDateSelected(nepaliDate: String?, englishDate: String?)
    }

    private var dateListener: DateListener? = null

    fun setDateListener(listener: DateListener) {
        dateListener = listener
    }

    private val splitter get() = arguments?.getString(KEY_DATE_SPLITTER) ?: "-"

    override fun initialDate(): Model? {
        val parts = arguments?.getString(KEY_NEPALI_DATE)?.split(splitter)?.mapNotNull { it.trim().toIntOrNull() }
        return if (parts?.size == 3) Model(parts[0], parts[1] - 1, parts[2]) else null
    }

    override fun onPicked(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val ad = DateConverter().getEnglishDate(year, monthOfYear + 1, dayOfMonth)
        dateListener?.onDateSelected(
            NepaliCalendar.join(year, monthOfYear + 1, dayOfMonth, splitter),
            NepaliCalendar.join(ad.year, ad.month + 1, ad.day, splitter)
        )
    }

    companion object {
        const val KEY_NEPALI_DATE = "nepali_date"
        const val KEY_DATE_SPLITTER = "date_splitter"
    }
}
