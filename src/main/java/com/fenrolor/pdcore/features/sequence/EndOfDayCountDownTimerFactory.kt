package com.fenrolor.pdcore.features.sequence

import android.content.Context
import com.fenrolor.customvaluepicker.CountDownTimer
import org.joda.time.LocalDate

/**
 * Object that implements function interface for creation of [CountDownTimer]s,
 * that will countdown to the end of the day.
 * */
internal val EndOfDayCountDownTimerFactory: (Context) -> CountDownTimer = { context ->
    CountDownTimer(context, null).apply {
        // The date is read on every factory call in the default time zone, so each timer targets
        // the day it was created.
        setDeadlineByEndOfTheDay(LocalDate.now())
    }
}
