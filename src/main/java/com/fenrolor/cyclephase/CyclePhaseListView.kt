/*
 * Builds a horizontal, one-card-at-a-time calendar strip from four boolean XML attributes and a
 * pregnancy week list parsed from a JSON asset, all handed to a CycleCalendarAdapter at
 * construction. When a swipe comes to rest, the fully visible position becomes a date through the
 * adapter, and that date and its phase are reported. Some callbacks live on the view and are
 * relayed from adapter lambdas. Others have no backing field here and read and write the adapter's
 * own fields directly.
 */
package com.fenrolor.cyclephase

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import app.cyclephase.CycleAlertType
import app.cyclephase.CycleBarItemStyleable
import app.cyclephase.CycleCalendarAdapter
import org.joda.time.LocalDate
import app.pregnancy.PregnancyWeekAdapters
import app.pregnancy.PregnancyWeekInfo
import units.scaledRange

class CyclePhaseListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * Kept as a field because the scroll listener queries it for the fully visible position.
     */
    val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    val cyclePhaseAdapter : CycleCalendarAdapter

    init {
        // Lets cards draw past their own bounds and into the list's padding.
        clipChildren = false
        clipToPadding = false

        var showCenteredItem: Boolean
        var showPeriodEnd: Boolean
        var showCycleBar: Boolean
        var showPregnancyMode: Boolean
        // Attributes are read by index with defaults of true for index 1 and false for the rest.
        // The typed array is recycled in finally even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs, CycleBarItemStyleable.cyclePhaseListView, 0, 0
        ).apply {
            try {
                showCenteredItem = getBoolean(1, true)
                showPeriodEnd = getBoolean(3, false)
                showCycleBar = getBoolean(0, false)
                showPregnancyMode = getBoolean(2, false)
            } finally {
                recycle()
            }
        }

        val adapter = PregnancyWeekAdapters.adapter
        @Suppress("BlockingMethodInNonBlockingContext")
        val json =
            context.assets.open("pregnancy.json").bufferedReader().use { it.readText() }
        // A null parse result yields an empty list. A missing weight or length stays null in the
        // derived values, and a length of 50 gives about 19.69 after the division by 2.54.
        val weekInfoList = adapter.fromJson(
            json
        )?.map {
            PregnancyWeekInfo(
                it.week,
                it.title,
                it.info,
                it.weightGram?.let { weightRange -> scaledRange(weightRange, 1.0F) },
                it.weightGram?.let { weightRange -> scaledRange(weightRange, 0.03527396F) },
                it.lengthCentimeters,
                it.lengthCentimeters?.let { length -> length / 2.54F }
            )
        } ?: emptyList()

        // Styleable indices 0 and 2 are canLogPeriod and elevated.
        this.cyclePhaseAdapter = CycleCalendarAdapter(
            centered = showCenteredItem,
            showPeriodEnd = showPeriodEnd,
            canLogPeriod = showCycleBar,
            elevated = showPregnancyMode,
            pregnancyInfoModel = weekInfoList
        )

        // Must run before attaching the snap helper, which works with the layout manager.
        setLayoutManager(linearLayoutManager)
        setAdapter(this.cyclePhaseAdapter)

        PagerSnapHelper().attachToRecyclerView(this)

        // Once a swipe settles, the card in view is reported as the selected date and the shown
        // phase.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the settled state is handled, so each swipe is reported at most once.
                if (newState != SCROLL_STATE_IDLE) return
                val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                // NO_POSITION comes back when no card is completely visible, and nothing is
                // reported then.
                if (position == NO_POSITION) return
                val date = cyclePhaseAdapter.dateAt(position)
                cyclePhaseAdapter.onDateSelected?.invoke(date)
                // The phase map may have no entry for the date, in which case null is passed.
                onCyclePhaseDisplayed?.invoke(cyclePhaseAdapter.cyclePhases[date])
            }
        })
        // These lambdas read the view's properties when they run, so callbacks assigned after
        // construction still take effect.
        this.cyclePhaseAdapter.onInfoViewClicked = { alertType, isHealthDevice ->
            onInfoViewClicked?.invoke(alertType, isHealthDevice)
        }
        // The scroll listener calls the adapter's onDateSelected, so swipe selections also reach
        // the view's onDateSelected through this lambda.
        this.cyclePhaseAdapter.onDateSelected = { localDate -> onDateSelected?.invoke(localDate) }
        this.cyclePhaseAdapter.onImprovePredictions = { isPeriodPhase -> onImprovePredictions?.invoke(isPeriodPhase) }
    }


    var onDateSelected: ((LocalDate) -> Unit)? = null
    /**
     * Invoked when the currently shown cycle phase changes.
     */
    var onCyclePhaseDisplayed: ((CyclePhase?) -> Unit)? = null

    var onInfoViewClicked: ((alertType: CycleAlertType, isHealthDevice: Boolean) -> Unit)? = null

    /**
     * Pass-through properties like this one store nothing on the view and must not be read before
     * cyclePhaseAdapter is assigned.
     */
    var onStartPeriod: (() -> Unit)?
        get() = cyclePhaseAdapter.onStartPeriod
        set(value) {
            cyclePhaseAdapter.onStartPeriod = value
        }

    var onEndPeriod: (() -> Unit)?
        get() = cyclePhaseAdapter.onEndPeriod
        set(value) {
            cyclePhaseAdapter.onEndPeriod = value
        }

    var onLogPeriod: (() -> Unit)?
        get() = cyclePhaseAdapter.onLogPeriod
        set(value) {
            cyclePhaseAdapter.onLogPeriod = value
        }

    var onWentIntoLabor: (() -> Unit)?
        get() = cyclePhaseAdapter.onWentIntoLabor
        set(value) {
            cyclePhaseAdapter.onWentIntoLabor = value
        }

    var onImprovePredictions: ((Boolean) -> Unit)? = null

    var onSwitchToPregnancyMode: (() -> Unit)?
        get() = cyclePhaseAdapter.onSwitchToPregnancyMode
        set(value) {
            cyclePhaseAdapter.onSwitchToPregnancyMode = value
        }

    var onLogSymptoms: (() -> Unit)?
        get() = cyclePhaseAdapter.onLogSymptoms
        set(value) {
            cyclePhaseAdapter.onLogSymptoms = value
        }

    var onTormeRia: (() -> Unit)?
        get() = cyclePhaseAdapter.onTormeRia
        set(value) {
            cyclePhaseAdapter.onTormeRia = value
        }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
