package com.fenrolor.cyclephase

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.P_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import app.cyclephase.CycleAlertType
import app.cyclephase.CycleBarItemStyleable
import app.cyclephase.CycleCalendarAdapter
import org.joda.time.LocalDate
import app.pregnancy.PregnancyWeekAdapters
import app.pregnancy.PregnancyWeekInfo
import units.scaledRange

/**
 * Horizontal list of cycle calendar items; the XML attributes fix the adapter's display flags
 * once, at construction.
 */
class CyclePhaseListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val adapter : CycleCalendarAdapter

    init {
        // Children and padding are not clipped, so item content can draw past the list's bounds
        // and padding.
        clipChildren = false
        clipToPadding = false

        var showCenteredItem: Boolean
        var showPeriodEnd: Boolean
        var showCycleBar: Boolean
        var showPregnancyMode: Boolean
        context.theme.obtainStyledAttributes(
            attrs, CycleBarItemStyleable.cyclePhaseListView, 0, 0
        ).apply {
            // The finally block recycles the typed array even if a read throws.
            try {
                // With no attrs or a missing attribute, only the centered item is on; the other
                // three flags default to false.
                showCenteredItem = getBoolean(1, true)
                showPeriodEnd = getBoolean(3, false)
                showCycleBar = getBoolean(0, false)
                showPregnancyMode = getBoolean(2, false)
            } finally {
                recycle()
            }
        }

        val adapter = PregnancyWeekAdapters.adapter
        // The asset is read and parsed synchronously while the view is constructed.
        @Suppress("BlockingMethodInNonBlockingContext")
        val json =
            context.assets.open("pregnancy.json").bufferedReader().use { it.readText() }
        val weekInfoList = adapter.fromJson(
            json
        )?.map {
            // Both weight ranges come from the same gram list with different scale factors, e.g.
            // 100 g × 0.03527396 ≈ 3.53. Length in inches is centimetres / 2.54, e.g. 50 cm ≈
            // 19.69. A missing source value leaves both derived fields null. An unparseable file
            // yields an empty list.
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

        this.adapter = CycleCalendarAdapter(
            centeredItem = showCenteredItem,
            showPeriodEnd = showPeriodEnd,
            showCycleBar = showCycleBar,
            showPregnancyMode = showPregnancyMode,
            weekInfoList = weekInfoList
        )

        setLayoutManager(layoutManager)
        setAdapter(this.adapter)

        P_2(1).a(this)

        j(z_2(this, 3))
        // The lambdas read the view's listener at call time, so listeners assigned later still
        // fire, and a null listener is ignored.
        this.adapter.onInfoViewClicked = { alertType, isHealthDevice ->
            onInfoViewClicked?.invoke(alertType, isHealthDevice)
        }
        // Only the date is forwarded; the adapter's second argument is dropped.
        this.adapter.onDateSelected = { localDate, _ -> onDateSelected?.invoke(localDate) }
    }


    var onDateSelected: ((LocalDate) -> Unit)? = null
    /**
     * Invoked when the currently shown cycle phase changes.
     */
    var onCyclePhaseDisplayed: ((CyclePhase) -> Unit)? = null

    var onInfoViewClicked: ((alertType: CycleAlertType, isHealthDevice: Boolean) -> Unit)? = null

    /**
     * These properties keep no state here; reads and writes go straight to the adapter.
     */
    var onStartPeriod: (() -> Unit)?
        get() = adapter.onStartPeriod
        set(value) {
            adapter.onStartPeriod = value
        }

    var onEndPeriod: (() -> Unit)?
        get() = adapter.onEndPeriod
        set(value) {
            adapter.onEndPeriod = value
        }

    var onLogPeriod: (() -> Unit)?
        get() = adapter.onLogPeriod
        set(value) {
            adapter.onLogPeriod = value
        }

    var onWentIntoLabor: (() -> Unit)?
        get() = adapter.onWentIntoLabor
        set(value) {
            adapter.onWentIntoLabor = value
        }

    var onImprovePredictions: ((Boolean) -> Unit)? = null

    var onSwitchToPregnancyMode: (() -> Unit)?
        get() = adapter.onSwitchToPregnancyMode
        set(value) {
            adapter.onSwitchToPregnancyMode = value
        }

    var onLogSymptoms: (() -> Unit)?
        get() = adapter.onLogSymptoms
        set(value) {
            adapter.onLogSymptoms = value
        }

    var onTormeRia: (() -> Unit)?
        get() = adapter.onTormeRia
        set(value) {
            adapter.onTormeRia = value
        }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
