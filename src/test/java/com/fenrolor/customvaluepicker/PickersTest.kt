/*
 * Exercises the custom pickers on their own: clamping in the days, year and date pickers, and
 * listener calls from the expandable pickers. It also covers conversion and rounding in the
 * height, temperature and weight pickers. turnTo moves a DatePicker's three wheels through each
 * NumberPicker's private setValueInternal with notify true, so the listener path runs as it does
 * for a drag.
 */
package com.fenrolor.customvaluepicker

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.fenrolor.cherry.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.joda.time.LocalDate
import ui.picker.WeightUnit
import java.util.Calendar
import com.shawnlin.numberpicker.NumberPicker

/**
 * Turns the picker's wheels (year, month, day) to [date] as a user's drag ends: the wheel's own
 * setValueInternal with its change reported.
 */
fun DatePicker.turnTo(date: LocalDate) {
    // The method is private, so it is looked up by name and made accessible. The Int and Boolean
    // parameter types must match its signature, or the lookup throws NoSuchMethodException.
    val turn = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java).apply { isAccessible = true }
    // Each pair names a wheel and its value: the year on thirdPicker, the month on firstPicker and
    // the day on secondPicker, turned in that order.
    listOf(R.id.thirdPicker to date.year, R.id.firstPicker to date.monthOfYear, R.id.secondPicker to date.dayOfMonth)
        .forEach { (wheel, value) -> turn.invoke(findViewById<NumberPicker>(wheel), value, true) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickersTest {

    /**
     * This is a getter, so each use reads the application Robolectric set up for the running test.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun daysPickerRefusesACycleLongerThanItsMaximum() {
        // The range CycleLengthFragment gives the regular cycle length.
        val picker = HorizontalDaysPicker(context, null)
        picker.setMinValue(5)
        picker.setMaxValue(100)
        // 28 lies within 5..100, so it is kept as given.
        picker.setValue(28)
        assertEquals(28, picker.getValue())

        picker.setValue(150)
        // 150 is over the maximum of 100, so the value is clamped to 100.
        assertEquals(100, picker.getValue())
    }

    @Test
    fun yearPickerRefusesYearsAfterThisOne() {
        val picker = YearPicker(context, null)
        // A new year picker starts at 1900.
        assertEquals(1900, picker.value)

        picker.value = Calendar.getInstance().get(Calendar.YEAR) + 5
        // A year five years ahead is cut back to the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.value)
    }

    @Test
    fun expandableNumberPickerForwardsTheChosenNumber() {
        val picker = ExpandableNumberPicker(context, null)
        val seen = mutableListOf<Int>()
        picker.onValueChangeListener = { seen += it }

        picker.setValue(3)
        // setValue itself calls the listener once, with the number.
        assertEquals(listOf(3), seen)
        assertEquals(3, picker.getPicker()!!.number)
    }

    @Test
    fun datePickerRefusesADateAfterItsMaximum() {
        val picker = DatePicker(context, null)
        picker.maxValue = LocalDate.now()

        picker.setDate(LocalDate.now().plusDays(10), false)
        // A date ten days past the maximum of today is clamped to today.
        assertEquals(LocalDate.now(), picker.date)
    }

    @Test
    fun datePickerShowsTheLastDayOfALongMonthSetFromAShortOne() {
        val picker = DatePicker(context, null)
        // Setting February first and 31 March second checks that the day wheel is not left at
        // February's 28 days in 2023.
        picker.setDate(LocalDate(2023, 2, 10), false)

        picker.setDate(LocalDate(2023, 3, 31), false)
        assertEquals(LocalDate(2023, 3, 31), picker.date)
    }

    @Test
    fun datePickerWithAMinimumAfterItsMaximumShowsTheMaximum() {
        val picker = DatePicker(context, null)
        picker.minValue = LocalDate(2023, 5, 20)
        picker.maxValue = LocalDate(2023, 5, 10)

        picker.setDate(LocalDate(2023, 5, 1), false)
        // The minimum of 20 May is after the maximum of 10 May. 1 May, below both, comes out as
        // the maximum.
        assertEquals(LocalDate(2023, 5, 10), picker.date)
    }

    @Test
    fun aDateTurnedOnTheWheelsReachesTheListenersAndTheHeader() {
        val picker = ExpandableDatePicker(context, null)
        val seen = mutableListOf<LocalDate>()
        picker.onValueChangeListener = { seen += it }

        val date = LocalDate.now().minusDays(20)
        picker.getPicker()!!.turnTo(date)
        assertEquals(date, seen.last())
        // The header text is the date formatted with the picker's valueFormat.
        assertEquals(date.toString(picker.valueFormat), picker.binding.valueText.text.toString())
    }

    @Test
    fun heightPickerReportsTheCentimetresItIsSetTo() {
        val picker = HeightPicker(context, null)
        val seen = mutableListOf<Double>()
        picker.onChangeListener = { value, _ -> seen += value }

        picker.setValue(1.57)
        // The value 1.57 is reported as 157 centimetres.
        assertEquals(157.0, seen.last(), 0.0)
    }

    @Test
    fun temperaturePickerCarriesATenthThatRoundsUp() {
        val picker = TemperaturePicker(context, null)

        picker.setValue(36.96)
        // 36.96 rounded to one decimal is 37.0, with the tenth carrying into the whole degrees.
        assertEquals(37.0, picker.getValue().first, 0.001)
    }

    @Test
    fun weightPickerConvertsOnUnitChangeAndFallsBackWhenOutOfRange() {
        val picker = WeightPicker(context, null)

        picker.setUnit(WeightUnit.LBS, value = 70.0)
        // 70 kg is 70 × 2.2046 = 154.32 lbs, shown as 154.3.
        assertEquals(154.3, picker.getValue().first, 0.001)

        // 1000 lbs is 453 kg, beyond the kg wheel: the default weight is shown instead.
        picker.setUnit(WeightUnit.KG, value = 1000.0)
        assertEquals(60.0 to WeightUnit.KG, picker.getValue())
    }
}
