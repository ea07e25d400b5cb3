/*
 * Binds an analysis data state to an analysis fragment's views when invoked with a possibly-null
 * state. A null state navigates back; otherwise the method fills the header, the bar graph and its
 * legend, the summary rows, the regularity rows and the subscription mask, in that order. The
 * constructor flag picks cycle or period figures for the graph and most numbers, while several
 * titles and the range row follow the isCycle navigation argument instead. Every view is reached
 * through fragment.binding!!, so invoke must run only while the fragment's binding is set.
 */
package app.analysis

import adapters.ItemsAdapter
import android.graphics.Shader
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import bars.BarItem
import bars.BarType
import com.fenrolor.cherry.ui.tormeria.analysis.AnalysisFragment
import com.fenrolor.pdcore.viewmodel.AnalysisDataState
import com.fenrolor.pdcore.viewmodel.GraphType
import nav.AnalysisFragmentArgs
import tormeria.BlurLayoutListener
import tormeria.FragmentClickListener
import tormeria.InfoClickListener
import effects.RenderEffects
import kotlin.jvm.internal.Lambda
import layout.LayoutChains
import androidx.navigation.fragment.NavHostFragment
import text.StringTools

/**
 * The private constructor keeps a mode, the cycle flag and the target, which invoke casts to
 * AnalysisFragment; the public constructor always passes mode 1.
 */
class AnalysisStateBinder private constructor(
    val mode: Int,
    val cycle: Boolean,
    val target: Any,
) : Lambda<Unit>(1), (Any?) -> Unit {
    constructor(
        fragment: AnalysisFragment,
        value: Boolean,
    ) : this(1, value, fragment)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> throw NullPointerException()
            else -> {
                val status = p1
                // p1 must be an AnalysisDataState or null; any other type fails this cast with a
                // ClassCastException.
                val nullable = status as AnalysisDataState?
                val fragment = target as AnalysisFragment
                // A null state leaves nothing to show, so the screen navigates up and the null
                // check below skips all binding.
                nullable ?: NavHostFragment.findNavController(fragment).navigateUp()
                if (nullable != null) {
                    fragment.binding!!.headerImage.visibility =
                        if (nullable.ongoingPregnancy) View.GONE else View.VISIBLE
                    // first throws NoSuchElementException when no graph state has the chosen type,
                    // so the state must hold one for CYCLE or PERIOD, as the flag requires.
                    val graphState = nullable.graphStates.first {
                        it.type == if (cycle) GraphType.CYCLE else GraphType.PERIOD
                    }
                    // With no rows the whole graph is hidden, and the filling step below is
                    // skipped too because data is then empty.
                    if (graphState.rows.isEmpty()) {
                        fragment.binding!!.graphContainer.visibility = View.GONE
                    } else {
                        fragment.binding!!.graphContainer.visibility = View.VISIBLE
                    }
                    val graph = fragment.binding!!.analysisGraph
                    // Only the last twelve rows are drawn.
                    val data = graphState.rows.takeLast(12)
                    val type = when (graphState.type) {
                        GraphType.CYCLE -> BarType.Cycle
                        GraphType.PERIOD -> BarType.Period
                    }
                    // A null average is treated as 0 for the bold-label check below.
                    val averageLength = graphState.averageLength ?: 0
                    val columnValueToAccentuate = graphState.accentuatedRow
                    // Fills the graph with one bar per row and a legend of the distinct values.
                    if (data.isNotEmpty()) {
                        // A value one below the minimum is added as the scale's floor, so the
                        // shortest bar gets index 1, not 0. With values 28, 30, 28 the floor is
                        // 27, the scale is [27, 28, 30], size is 3 and topIndex is 2; a 30 bar
                        // gets index 2 and a 28 bar gets index 1.
                        val lowest = data.minOf { it.second } - 1
                        val scale = (data.map { it.second } + lowest).sorted().distinct()
                        val size = scale.size
                        val topIndex = size - 1
                        val graphBinding = graph.binding
                        val bars = graphBinding.tertiary as RecyclerView
                        // Each bar stores its scale index and topIndex, so its height is relative
                        // to the top of the scale; a row whose label equals accentuatedRow is
                        // flagged.
                        val items = data.map { (label, value) ->
                            BarItem(label, scale.indexOf(value), topIndex, type, label == columnValueToAccentuate)
                        }
                        bars.adapter = ItemsAdapter(items, 1)
                        val legendContainer = graphBinding.primary as ConstraintLayout
                        // Old labels are cleared first so repeated invocations do not stack
                        // duplicate legend views.
                        legendContainer.removeAllViews()
                        // The legend's measured width is split into size plus three columns; 600
                        // px with a scale of 3 gives 100 px columns and a 50 px half column.
                        // Before the first layout pass measuredWidth is 0, which makes every
                        // column 0 wide.
                        val columnWidth = legendContainer.measuredWidth / (size + 3)
                        val barsParams = bars.layoutParams as ViewGroup.MarginLayoutParams
                        val halfColumn = columnWidth / 2
                        // The bars get a half-column end margin, and the legend's start margin is
                        // reduced by the same half column from its base dimension.
                        barsParams.marginEnd = halfColumn
                        bars.layoutParams = barsParams
                        bars.requestLayout()
                        val legendParams = legendContainer.layoutParams as ViewGroup.MarginLayoutParams
                        legendParams.marginStart =
                            legendContainer.resources.getDimensionPixelSize(2131165429) - halfColumn
                        legendContainer.layoutParams = legendParams
                        legendContainer.requestLayout()
                        val labels = scale.map { value ->
                            TextView(graph.context).apply {
                                id = View.generateViewId()
                                setTextColor(resources.getColor(2131099689, null))
                                // Only the label whose value equals the average length is bold;
                                // every other label is regular.
                                typeface = if (value == averageLength) graph.boldTypeface else graph.regularTypeface
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, graph.labelTextSize)
                                text = value.toString()
                                gravity = Gravity.CENTER
                                // minWidth keeps each label at least one column wide.
                                minWidth = columnWidth
                            }
                        }
                        for (label in labels) {
                            // -2 is wrap_content in both directions; the chain is applied only
                            // after all labels are children of the container.
                            legendContainer.addView(label, LayoutParams(-2, -2))
                        }
                        LayoutChains.buildChain(legendContainer, labels).applyTo(legendContainer)
                    }
                    // Shortest, longest and average lengths are picked for cycles or periods by
                    // the constructor flag.
                    val textToUse = if (cycle) nullable.shortestCycleLength else nullable.shortestPeriodLength
                    val textToUse2 = if (cycle) nullable.longestCycleLength else nullable.longestPeriodLength
                    val textToUse3 = if (cycle) nullable.averageCycleLength else nullable.averagePeriodLength
                    val summaryBinding = fragment.binding!!
                    // Titles and icons follow the isCycle navigation argument read from the
                    // fragment's arguments, not the constructor flag.
                    val showDetails = AnalysisFragmentArgs.fromBundle(fragment.requireArguments()).isCycle
                    summaryBinding.titleText.text = fragment.getString(if (showDetails) 2132018013 else 2132018014)
                    summaryBinding.titleImage.setImageResource(if (showDetails) 2131230989 else 2131230990)
                    summaryBinding.subtitleText.text =
                        fragment.getString(if (showDetails) 2132018688 else 2132018835)
                    // A null average leaves whatever average text was already shown.
                    if (textToUse3 != null) {
                        summaryBinding.averageText.text = textToUse3.toString()
                    }
                    val shortestRow = summaryBinding.shortestRow
                    shortestRow.title.text = fragment.getString(2132018940)
                    shortestRow.icon.setImageResource(2131231813)
                    // getQuantityString uses the number both to pick the plural form and as the
                    // format argument.
                    shortestRow.subtitle.text = fragment.resources.getQuantityString(2131886109, textToUse, textToUse)
                    val longestRow = summaryBinding.longestRow
                    longestRow.title.text = fragment.getString(2132018787)
                    longestRow.icon.setImageResource(2131231798)
                    longestRow.subtitle.text = fragment.resources.getQuantityString(2131886109, textToUse2, textToUse2)
                    val textToUse4 = nullable.shortestCycleLength
                    val textToUse5 = nullable.longestCycleLength
                    val textToUse6 = if (cycle) nullable.regularCyclesCount else nullable.regularPeriodsCount
                    val textToUse7 = if (cycle) nullable.irregularCyclesCount else nullable.irregularPeriodsCount
                    val regularityBinding = fragment.binding!!
                    val showRange = AnalysisFragmentArgs.fromBundle(fragment.requireArguments()).isCycle
                    regularityBinding.infoButton.setOnClickListener(InfoClickListener())
                    // The range row and its divider share one visibility and appear only when
                    // isCycle is true; their texts are set only then. With values 25 and 31 the
                    // subtitle is "25-31" followed by the unit string.
                    val rangeVisibility = if (showRange) View.VISIBLE else View.GONE
                    val rangeRow = regularityBinding.rangeRow
                    rangeRow.root.visibility = rangeVisibility
                    regularityBinding.rangeDivider.visibility = rangeVisibility
                    if (showRange) {
                        val unit = fragment.getString(2132017277)
                        rangeRow.subtitle.text = "$textToUse4-$textToUse5 $unit"
                        rangeRow.title.text = fragment.getString(2132018692)
                    }
                    val regularRow = regularityBinding.regularRow
                    regularRow.title.text = fragment.getString(2132018851)
                    // The plural resource for the regular and irregular counts also depends on
                    // isCycle.
                    regularRow.subtitle.text = fragment.resources.getQuantityString(
                        if (showRange) 2131886108 else 2131886110,
                        textToUse6,
                        textToUse6,
                    )
                    val irregularRow = regularityBinding.irregularRow
                    irregularRow.title.text = fragment.getString(2132018745)
                    val irregularIcon = irregularRow.icon
                    irregularIcon.setImageResource(2131231775)
                    // getDimension returns pixels as a float, truncated here so all four sides get
                    // the same integer padding.
                    val padding = irregularIcon.resources.getDimension(2131165838).toInt()
                    irregularIcon.setPadding(padding, padding, padding, padding)
                    irregularRow.subtitle.text = fragment.resources.getQuantityString(
                        if (showRange) 2131886108 else 2131886110,
                        textToUse7,
                        textToUse7,
                    )
                    // Without a subscription the mask is shown, its button text is transformed, a
                    // click on it goes to the fragment listener, and the content behind it is
                    // blurred.
                    if (!nullable.hasSubscription) {
                        val lockedBinding = fragment.binding!!
                        val showLockedDetails =
                            AnalysisFragmentArgs.fromBundle(fragment.requireArguments()).isCycle
                        lockedBinding.lockedTitleText.text =
                            fragment.getString(if (showLockedDetails) 2132018685 else 2132018834)
                        val mask = lockedBinding.maskSubscription
                        mask.visibility = View.VISIBLE
                        lockedBinding.lockedButtonText.text = StringTools.transform(fragment.getString(2132017413))
                        mask.setOnClickListener(FragmentClickListener(fragment, 1))
                        val container = lockedBinding.scrollChildContainer
                        // RenderEffect exists from API 31; older versions hand the blur to a
                        // global layout listener on the container.
                        if (Build.VERSION.SDK_INT >= 31) {
                            container.setRenderEffect(RenderEffects.blur(Shader.TileMode.MIRROR))
                        } else {
                            container.viewTreeObserver.addOnGlobalLayoutListener(
                                BlurLayoutListener(container, fragment, lockedBinding, 0),
                            )
                        }
                    } else {
                        // With a subscription the content is shown, the mask is hidden, and the
                        // blur for the running API level is undone: the render effect is cleared
                        // on 31 and above, and below that the blur image is hidden and its bitmap
                        // dropped.
                        val unlockedBinding = fragment.binding!!
                        unlockedBinding.scrollChildContainer.visibility = View.VISIBLE
                        unlockedBinding.maskSubscription.visibility = View.GONE
                        val effectBinding = fragment.binding!!
                        if (Build.VERSION.SDK_INT >= 31) {
                            RenderEffects.clear(effectBinding.scrollChildContainer)
                        } else {
                            effectBinding.blurImage.visibility = View.GONE
                            effectBinding.blurImage.setImageBitmap(null)
                        }
                    }
                }
            }
        }
    }
}
