/*
 * Shows a horizontally scrolling list of insight cards, fed by a view model that is resolved
 * through Koin. The integer read from the view's styled attributes at construction picks, once,
 * which LiveData of that view model is observed. For modes 4 to 8 it also picks which five card
 * backgrounds the adapter gets. Every branch ends the same way: each emitted value is cast to
 * List<InsightModel> and handed to adapter.setItems. In mode 3 the list is driven from outside
 * through setConfigDataDiary, which posts into the source that mode observes.
 */
package com.fenrolor.content.ui.widgets.insights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.AnalyticsHost
import app.content.BundleStateViewModel
import org.koin.core.component.KoinComponent
import app.insights.CalendarPhaseType
import app.insights.ConfigDataDiary
import app.insights.InsightClickHandler
import app.insights.InsightsAdapter
import app.insights.InsightsLiveDataMapper
import app.insights.InsightsViewModel
import app.insights.WellnessSubscreen
import app.layoutbinding.CategoryViewBinding
import timber.log.Timber
import com.fenrolor.content.data.models.InsightModel
import app.settings.ui.FunctionObserver
import com.fenrolor.content.R

/**
 * Any mode from 1 to 8 needs a Context that is a LifecycleOwner, because each observer
 * registration casts context to one, and a failed cast throws ClassCastException.
 */
class InsightsView : LinearLayout, KoinComponent {

    /**
     * Reading either lateinit property before setConfigDataDiary assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenName: String
    lateinit var sourceName: String

    var callback: ((Any?) -> Unit)? = null

    val contentNavigator: BundleStateViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BundleStateViewModel>()
    }

    /**
     * Resolved from Koin once, under a lock, on first access; for modes 1 to 8 that first access
     * is the constructor's call to setInsightsMode.
     */
    private val viewModel: InsightsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<InsightsViewModel>()
    }

    val analyticsProxy: AnalyticsHost by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsHost>()
    }

    /**
     * Assigned in the constructor before setInsightsMode runs, since every mode branch uses it.
     */
    val adapter: InsightsAdapter

    val items = arrayListOf<Any>()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val binding = CategoryViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Only attribute index 0 is read. When it is absent the mode is 0, which matches no branch
        // of setInsightsMode, so no data source is observed.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InsightsView, 0, 0)
        val mode = typedArray.getInt(0, 0)
        adapter = InsightsAdapter(context, InsightClickHandler(this), mode == 3)
        setInsightsMode(mode)
        typedArray.recycle()

        binding.recyclerview.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = this@InsightsView.adapter
        }
    }

    /**
     * Stores where the insights are shown and publishes a ConfigDataDiary built from the phase and
     * the optional day. postValue may be called off the main thread; observers get the value later
     * on the main thread, and if several posts come before that, only the last is delivered. Only
     * the mode 3 chain shown here observes diaryInsights.
     */
    fun setConfigDataDiary(
        cyclePhase: CalendarPhaseType,
        cycleDay: Int?,
        sourceName: String,
        screenName: String
    ) {
        this.sourceName = sourceName
        this.screenName = screenName
        ConfigDataDiary(
            cyclePhase,
            cycleDay
        ).run {
            Timber.tag("insights").v("setConfigDataDiary => %s", this.toString())
            viewModel.diaryInsights.postValue(this)
        }
    }

    /**
     * Each call registers a new observer, so calling it again adds a subscription rather than
     * replacing the earlier one. Values outside 1 to 8 do nothing.
     */
    fun setInsightsMode(mode: Int) {
        if (mode == 1) {
            viewModel.promoInsights
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        } else if (mode == 2) {
            viewModel.promoInsights
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        } else if (mode == 3) {
            // Each diaryInsights value passes through two switchMap stages, each built from an
            // InsightsLiveDataMapper with the view model and a different integer. When a new
            // upstream value arrives, switchMap drops the LiveData derived from the previous one,
            // so only the latest diary config feeds the adapter.
            viewModel.diaryInsights
                .switchMap(InsightsLiveDataMapper<List<String>>(viewModel, 0))
                .switchMap(InsightsLiveDataMapper<List<InsightModel>>(viewModel, 1))
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        } else if (mode == 4) {
            // Modes 4 to 8 follow one order: set the five backgrounds, select a WellnessSubscreen
            // on the view model, then observe wellnessInsightsWrapper, so backgrounds are assigned
            // before any list can arrive.
            val colors: List<Int> = listOf(
                R.drawable.gradient_card_insights_1,
                R.drawable.gradient_card_insights_2,
                R.drawable.gradient_card_insights_3,
                R.drawable.gradient_card_insights_4,
                R.drawable.gradient_card_insights_5
            )
            adapter.backgrounds = colors

            viewModel.setWellnessSubscreen(WellnessSubscreen.HYDRATION)

            viewModel.wellnessInsightsWrapper
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        } else if (mode == 5) {
            val colors: List<Int> = listOf(
                R.drawable.gradient_card_sleep_1,
                R.drawable.gradient_card_sleep_2,
                R.drawable.gradient_card_sleep_3,
                R.drawable.gradient_card_sleep_4,
                R.drawable.gradient_card_sleep_5
            )
            adapter.backgrounds = colors

            viewModel.setWellnessSubscreen(WellnessSubscreen.SLEEP)

            viewModel.wellnessInsightsWrapper
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        } else if (mode == 6) {
            val colors: List<Int> = listOf(
                R.drawable.gradient_card_mindfulness_1,
                R.drawable.gradient_card_mindfulness_2,
                R.drawable.gradient_card_mindfulness_3,
                R.drawable.gradient_card_mindfulness_4,
                R.drawable.gradient_card_mindfulness_5
            )
            adapter.backgrounds = colors

            viewModel.setWellnessSubscreen(WellnessSubscreen.MINDFULNESS)

            viewModel.wellnessInsightsWrapper
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        } else if (mode == 7) {
            val colors: List<Int> = listOf(
                R.drawable.gradient_card_activity_1,
                R.drawable.gradient_card_activity_2,
                R.drawable.gradient_card_activity_3,
                R.drawable.gradient_card_activity_4,
                R.drawable.gradient_card_activity_5
            )
            adapter.backgrounds = colors

            viewModel.setWellnessSubscreen(WellnessSubscreen.ACTIVITY)

            viewModel.wellnessInsightsWrapper
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        } else if (mode == 8) {
            val colors: List<Int> = listOf(
                R.drawable.gradient_card_steps_1,
                R.drawable.gradient_card_steps_2,
                R.drawable.gradient_card_steps_3,
                R.drawable.gradient_card_steps_4,
                R.drawable.gradient_card_steps_5
            )
            adapter.backgrounds = colors

            viewModel.setWellnessSubscreen(WellnessSubscreen.STEPS)

            viewModel.wellnessInsightsWrapper
                .observe(context as LifecycleOwner, FunctionObserver({
                    adapter.setItems(it as List<InsightModel>)
                }, 0))
        }
    }
}
