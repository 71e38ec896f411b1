// Stand-in for com.hornet.dateconverter.DatePicker.DatePickerDialog (Nepali date converter library): a
// dialog with year, month and day wheels that picks a Bikram Sambat date (month 0-based, as reported).
package com.hornet.dateconverter.DatePicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.Model
import java.util.Calendar

open class DatePickerDialog : DialogFragment() {

    fun interface OnDateSetListener {
        fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var listener: OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val converter = DateConverter()
        val start = initialDate() ?: today()
        fun wheel(min: Int, max: Int, value: Int) = NumberPicker(requireContext()).apply {
            minValue = min
            maxValue = max
            this.value = value.coerceIn(min, max)
        }
        val year = wheel(DateConverter.START_YEAR, DateConverter.END_YEAR, start.year)
        val month = wheel(1, 12, start.month + 1).apply { displayedValues = MONTH_NAMES }
        val day = wheel(1, converter.noOfDaysInMonth(year.value, month.value), start.day)
        val fitDays = NumberPicker.OnValueChangeListener { _, _, _ ->
            day.maxValue = converter.noOfDaysInMonth(year.value, month.value)
        }
        year.setOnValueChangedListener(fitDays)
        month.setOnValueChangedListener(fitDays)
        val wheels = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER
            addView(year)
            addView(month)
            addView(day)
        }
        return AlertDialog.Builder(requireContext()).setView(wheels)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPicked(year.value, month.value - 1, day.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /** The BS date the wheels start on (month 0-based), or null for today. */
    protected open fun initialDate(): Model? =
        arguments?.getIntArray(KEY_INITIAL)?.let { Model(it[0], it[1], it[2]) }

    protected open fun onPicked(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener?.onDateSet(this, year, monthOfYear, dayOfMonth)
    }

    companion object {
        private const val KEY_INITIAL = "initial_bs_date"
        private val MONTH_NAMES = arrayOf(
            "बैशाख", "जेठ", "असार", "साउन", "भदौ", "असोज", "कात्तिक", "मंसिर", "पुस", "माघ", "फागुन", "चैत"
        )

        @JvmStatic
        fun newInstance(listener: OnDateSetListener): DatePickerDialog =
            DatePickerDialog().apply { this.listener = listener }

        /** Starts on BS year, month (0-based) and day. */
        @JvmStatic
        fun newInstance(listener: OnDateSetListener, year: Int, monthOfYear: Int, dayOfMonth: Int): DatePickerDialog =
            newInstance(listener).apply {
                arguments = Bundle().apply { putIntArray(KEY_INITIAL, intArrayOf(year, monthOfYear, dayOfMonth)) }
            }

        /** Today's BS date, or the first day of the table when today lies outside it. */
        internal fun today(): Model {
            val c = Calendar.getInstance()
            return try {
                DateConverter().getNepaliDate(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH])
            } catch (e: IllegalArgumentException) {
                Model(DateConverter.START_YEAR, 0, 1)
            }
        }
    }
}
