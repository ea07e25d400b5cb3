/*
 * Runs one of many unrelated single-argument bodies, chosen by caseIndex, on three captured values
 * that each body casts to the types it expects. The callback enters through invoke(Any?), which
 * handles most cases inline and forwards the rest: 0 and 11 go to disposeResult, 4 to 7 go to
 * placeContent, 10 and 12 go to invoke(DrawingScope), and every index not listed there (13, 19 or
 * any other) goes to invoke(Throwable). The bodies set layer transforms, consume scroll deltas,
 * start list scrolling, sync text field state and draw it, resolve navigation entries, launch
 * onboarding, fill a measurement picker, register back callbacks and saved-state entries, and
 * clean up channels after a failure. A capture whose type does not match the chosen case fails
 * with ClassCastException at its cast.
 */
package dispatch

import activity.BackDispatcher
import android.view.View
import androidx.datastore.preferences.protobuf.e0_2
import androidx.lifecycle.E_2
import androidx.lifecycle.N
import androidx.lifecycle.T_2
import animation.VisibilityPhase
import channelholder.ChannelHolder
import channels.ChannelCore
import channels.ChannelSymbols
import channels.MessageChannel
import channels.ReceiveResult
import com.fenrolor.cherry.repository.model.IntroCache
import com.fenrolor.cherry.repository.model.clearIntroCache
import com.fenrolor.cherry.repository.model.saveIntroCache
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment
import com.fenrolor.customvaluepicker.ExpandableMonthYearPicker
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.repository.OnboardingVariant
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.utils.celsiusToFahrenheit
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.viewmodel.DataState
import com.fenrolor.pdcore.viewmodel.Measurement
import com.fenrolor.pdcore.viewmodel.MeasurementLog
import coroutines.CancellableJob
import coroutines.ExceptionHandling
import coroutines.TaskScope
import credentials.RestartIntro
import databinding.DiaryReportBinding
import databinding.MeasurementEntryBinding
import density.ScreenDensity
import drawscope.DrawingScope
import drawscope.FillStyle
import geometry.Offsets
import geometryhelpers.BoundsFactory
import gestures.ContentViewNode
import gestures.ScrollConsumer
import graph.GraphAnimations
import graph.GraphViewModel
import graphics.ColorValues
import graphics.DrawCanvas
import graphics.DrawPath
import graphics.NativeCanvas
import graphics.OriginPoint
import graphics.ReusableLayerScope
import graphics.ShadowSpec
import helpers.SharedHelpers
import input.FieldValue
import input.OffsetTranslator
import interop.InteropViewHolder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlinx.coroutines.internal.UndeliveredElementException
import layout.DirectionalOffsetNode
import layout.OffsetNode
import layout.PaddingNode
import layout.RowColumnMeasurement
import layout.RowColumnPlacer
import lazylayout.CountingItemProvider
import lazylayout.ItemProvider
import lazylayout.ListScrollState
import logging.Logger
import measurements.MeasurementType
import measurements.MeasurementViewModel
import navhelpers.EntryFactory
import navigation.DestinationNavigator
import navigation.NavTarget
import navigation.NavigationOptions
import navigation.StackEntry
import org.joda.time.LocalDate
import outcome.CredentialsRepository
import outcome.FinishedOutcome
import outcome.PendingOutcome
import paragraphhelpers.ParagraphSearch
import placement.MeasureContext
import placement.PlaceableItem
import placement.PlacementArea
import platform.ComposeHostView
import runtime.DisposeResult
import runtime.MutableValueState
import runtime.ValueState
import saveable.RegistryEntry
import saveable.RegistryRemoval
import saveable.StateRegistryHolder
import scrolling.ScrollToIndexTask
import sizehelpers.SizePacking
import text.ParagraphSet
import text.RangeMath
import text.RangePacking
import textfield.FieldState
import textfield.SelectionPathAppender
import textstyle.Decoration
import textstyle.UnspecifiedForeground
import undelivered.UndeliveredCalls
import valuehelpers.IntValues
import valuepicker.UnitValuePicker
import valuepicker.ValueUnit
import java.util.concurrent.CancellationException

/** One lambda class shared by several call sites; [caseIndex] selects which body runs on the three captures. */
@Suppress("UNCHECKED_CAST")
class DispatchingLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The result type depends on the case: Unit for side-effect bodies, an OriginPoint for 2, true
     * for 8, a StackEntry or null for 14, a DisposeResult for 0 and 11, and the fetch result or
     * wrapped outcome for 15.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Case 0 registers a back callback and returns the handle that removes it again.
        0 -> disposeResult()
        1 -> {
            val layer = p1 as ReusableLayerScope
            // A null alpha state leaves the layer fully opaque at 1f instead of failing.
            val alphaState = firstCapture as ValueState?
            layer.setAlpha(if (alphaState != null) (alphaState.value as Number).toFloat() else 1f)
            val scaleState = secondCapture as ValueState?
            layer.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1f)
            layer.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1f)
            // A null origin state falls back to OriginPoint.CENTER, so the transform origin is
            // always set.
            val originState = thirdCapture as ValueState?
            layer.setTransformOrigin(
                if (originState != null) (originState.value as OriginPoint).packedValue else OriginPoint.CENTER,
            )
            Unit
        }
        2 -> {
            // Only phase ordinal 1 uses the captured origin; ordinals 0 and 2 yield null, and any
            // larger ordinal throws NoWhenBranchMatchedException.
            val origin: OriginPoint? = when ((p1 as VisibilityPhase).ordinal) {
                0 -> null
                1 -> firstCapture as OriginPoint?
                2 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            // A null origin, whether from the phase or from a null capture in phase 1, becomes the
            // packed CENTER value.
            OriginPoint(if (origin != null) origin.packedValue else OriginPoint.CENTER)
        }
        3 -> {
            val delta = (p1 as Number).toFloat()
            // The sign is +1 when reverseDirection is set and -1 otherwise. The delta is flipped
            // before scrollBy and the consumed amount is flipped back, so both are in the caller's
            // direction. Example: delta 10 without reversal calls scrollBy(-10); a return of -6
            // gives consumed 6.
            var sign = 1f
            if (!(firstCapture as ContentViewNode).reverseDirection) {
                sign = -1f
            }
            val consumed = (secondCapture as ScrollConsumer).scrollBy(sign * delta) * sign
            // Magnitudes are compared so the check works for both scroll directions. Any
            // shortfall, such as 6 consumed out of 10, cancels the captured job and stops the
            // animation that is feeding deltas.
            if (abs(consumed) < abs(delta)) {
                val job = thirdCapture as CancellableJob
                val cancellation = CancellationException(
                    "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)",
                )
                // The cause is fixed as null, so any later initCause on this exception would throw
                // IllegalStateException.
                cancellation.initCause(null)
                job.cancel(cancellation)
            }
            Unit
        }
        4, 5, 6, 7 -> {
            placeContent(p1 as PlacementArea)
            Unit
        }
        8 -> {
            // The item provider is fetched through the captured function on every call, so the
            // bounds check uses the current item count.
            val index = (p1 as Number).toInt()
            val itemProvider = (firstCapture as () -> Any?).invoke() as ItemProvider
            // Valid indices are 0 until itemCount. With 5 items, index 5 fails because 5 >= 5, and
            // so does any negative index; either one throws IllegalArgumentException before any
            // scrolling starts.
            if (index < 0 || index >= (itemProvider as CountingItemProvider).itemCount()) {
                val message = e0_2.n("Can't scroll to index ", index, ", it is out of bounds [0, ")
                    .append((itemProvider as CountingItemProvider).itemCount()).append(')').toString()
                throw IllegalArgumentException(message)
            }
            // The scroll runs as a task launched in the captured scope, so it finishes
            // asynchronously.
            SharedHelpers.launch(
                secondCapture as TaskScope,
                null,
                null,
                ScrollToIndexTask(thirdCapture as ListScrollState, index, null),
                3,
            )
            // True is returned once the task is launched, not when the scroll completes.
            true
        }
        9 -> {
            // The whole field value, including selection, is always stored, even when only the
            // cursor moved.
            val fieldValue = p1 as FieldValue
            (secondCapture as MutableValueState).value = fieldValue
            val textState = thirdCapture as MutableValueState
            // The previous text is read before it is overwritten, so the change check compares old
            // text with new. A null previous text always counts as changed.
            val textChanged = (textState.value as String?) != fieldValue.annotatedText.text
            val annotatedText = fieldValue.annotatedText
            textState.value = annotatedText.text
            // The captured text callback fires only on text changes, so selection-only updates do
            // not notify it.
            if (textChanged) {
                (firstCapture as (Any?) -> Any?).invoke(annotatedText.text)
            }
            Unit
        }
        10, 12 -> {
            // Cases 10 and 12 are drawing bodies and need a DrawingScope argument.
            invoke(p1 as DrawingScope)
            Unit
        }
        // Case 11 registers a saved-state entry under a key and returns its removal handle.
        11 -> disposeResult()
        14 -> {
            // The entry is resolved through the captured navigator. The result stays null when the
            // destination is not a NavTarget or when navigate returns null.
            val entry = p1 as StackEntry
            var result: Any? = null
            val destination = entry.destination as? NavTarget
            if (destination != null) {
                val navigator = firstCapture as DestinationNavigator
                val options = secondCapture as NavigationOptions
                e0_2.u(thirdCapture)
                val arguments = entry.arguments
                val target = navigator.navigate(destination, arguments, options)
                if (target != null) {
                    // If the navigator keeps the same destination, the original entry is reused
                    // unchanged.
                    if (target == destination) {
                        result = entry
                    } else {
                        // For a different target, a new entry is built with the target's default
                        // arguments merged into the entry's arguments, using the host's context,
                        // lifecycle state and view model store.
                        val state = navigator.state()
                        val bundle = target.addDefaultArguments(arguments)
                        val host = state.host
                        result = EntryFactory.create(
                            host.context,
                            target,
                            bundle,
                            host.hostLifecycleState(),
                            host.viewModelStore,
                        )
                    }
                }
            }
            result
        }
        // A pending outcome starts a fetch with the two captured strings, and a finished outcome
        // is passed on wrapped in T_2. Any other outcome type throws NoWhenBranchMatchedException.
        15 -> when (val outcome = p1) {
            is PendingOutcome -> (firstCapture as CredentialsRepository).fetch(
                secondCapture as String,
                thirdCapture as String,
                true,
            )
            is FinishedOutcome -> T_2(outcome)
            else -> throw NoWhenBranchMatchedException()
        }
        // The argument is the observed login flag. It may be null only for the MINIMUM variant,
        // because the other branch asserts it non-null.
        16 -> {
            val isLoggedIn = p1 as Boolean?
            val variant = firstCapture as OnboardingVariant
            when (variant) {
                // MINIMUM skips every check: it saves an intro cache with the TRACK_CYCLE reason,
                // records the onboarding end time and completes onboarding with a default
                // configuration.
                OnboardingVariant.MINIMUM -> {
                    val activity = secondCapture as CredentialsActivity
                    val viewModel = activity.credentialsViewModel
                    val configuration: OnboardingUserConfiguration = SharedHelpers.createUserConfiguration(
                        TrackCycleData.default(),
                        null,
                        HealthGoal.REGULATE_CYCLE_NATURALLY,
                        28,
                    )
                    val cache = IntroCache(AppUsageReason.TRACK_CYCLE.ordinal, 0)
                    saveIntroCache(viewModel.preferences, cache)
                    viewModel.userRepository.updateOnboardingEnd(System.currentTimeMillis())
                    viewModel.completeOnboarding(configuration, ScreenType.WHY_PREMIUM)
                }
                else -> {
                    val activity = secondCapture as CredentialsActivity
                    // Variants other than MINIMUM require a login value, and a null one throws
                    // NullPointerException here.
                    val loggedIn = isLoggedIn!!
                    val reason = activity.credentialsViewModel.appUsageReason()
                    val yearOfBirth = activity.credentialsViewModel.yearOfBirth()
                    val restartIntro = RestartIntro
                    // A missing usage reason clears the intro cache and sets the intro state to
                    // RestartIntro, so onboarding is not launched.
                    if (reason == null) {
                        Logger.Default.log("App reason is required, restarting intro!")
                        val viewModel = activity.credentialsViewModel
                        clearIntroCache(viewModel.preferences)
                        viewModel.introState.value = restartIntro
                    } else if (variant == OnboardingVariant.FULL && yearOfBirth == null) {
                        Logger.Default.log("Year of birth is required for full onboarding, restarting intro!")
                        val viewModel = activity.credentialsViewModel
                        clearIntroCache(viewModel.preferences)
                        viewModel.introState.value = restartIntro
                    } else {
                        // Only the three listed reasons map to a graph type, and any other reason
                        // throws.
                        val type = when (reason) {
                            AppUsageReason.TRACK_CYCLE -> GraphType.TRACK_CYCLE
                            AppUsageReason.BECOME_PREGNANT -> GraphType.BECOME_PREGNANT
                            AppUsageReason.TRACK_PREGNANCY -> GraphType.TRACK_PREGNANCY
                            else -> throw NoWhenBranchMatchedException()
                        }
                        (activity.graphViewModelLazy.value as GraphViewModel)
                        // CONTENT yields no animation, which leaves the current graph selection
                        // unchanged.
                        val graph = when (type) {
                            GraphType.TRACK_CYCLE -> GraphAnimations.trackCycle
                            GraphType.BECOME_PREGNANT -> GraphAnimations.becomePregnant
                            GraphType.TRACK_PREGNANCY -> GraphAnimations.currentPregnancy
                            GraphType.CONTENT -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (graph != null) {
                            // The selection is set on GraphViewModel itself, not on the instance
                            // read through graphViewModelLazy.
                            GraphViewModel.selectedGraph.value = graph
                        }
                        // Age is the current year minus the year of birth, so a difference of 17
                        // counts as underage and 18 does not. A missing year of birth is treated
                        // as underage.
                        val underage = if (yearOfBirth != null) LocalDate.now().year - yearOfBirth < 18 else true
                        val startIntent = OnboardingActivity.getStartIntent(
                            activity,
                            type,
                            underage,
                            loggedIn,
                            variant.name,
                        )
                        // Onboarding starts through the activity's launcher with the graph type,
                        // age flag, login flag and variant name as extras.
                        activity.onboardingLauncher.launch(startIntent)
                    }
                }
            }
            (thirdCapture as N).removeObservers(secondCapture as CredentialsActivity)
            Unit
        }
        17 -> {
            // The triple holds an optional measurement log, an optional data state and an optional
            // fallback value, in that order.
            val triple = p1 as Triple<*, *, *>
            val log = triple.first as MeasurementLog?
            var number: Number? = null
            val measurements = log?.measurements
            if (measurements != null) {
                // Value of the measurement with the latest date; the first one wins on equal dates.
                var latest: Measurement? = null
                val iterator = measurements.iterator()
                if (iterator.hasNext()) {
                    var current = iterator.next()
                    var latestDate = current.date as Comparable<Any?>
                    while (iterator.hasNext()) {
                        val candidate = iterator.next()
                        val candidateDate = candidate.date as Comparable<Any?>
                        if (latestDate < candidateDate) {
                            current = candidate
                            latestDate = candidateDate
                        }
                    }
                    latest = current
                }
                // A null log or an empty measurement list leaves the number null at this point.
                number = latest?.value
            }
            // Without a data state nothing is updated: no cycle day, unit or value.
            val state = triple.second as DataState?
            if (state != null) {
                val fallback = triple.third as Double?
                val binding = firstCapture as MeasurementEntryBinding
                val dateView = binding.date
                val viewModel = secondCapture as MeasurementViewModel
                SharedHelpers.bindCycleDay(dateView, viewModel.selectedDate(), state.dayOfCycle)
                // The unit comes from the measurement type plus the state's metric flags. Any
                // other type yields null and leaves the picker's unit unchanged.
                val unit: ValueUnit? =
                    if (viewModel.measurementType() == MeasurementType.TEMPERATURE && state.temperatureCelsius) {
                        ValueUnit.CELSIUS
                    } else if (viewModel.measurementType() == MeasurementType.TEMPERATURE && !state.temperatureCelsius) {
                        ValueUnit.FAHRENHEIT
                    } else if (viewModel.measurementType() == MeasurementType.WEIGHT && state.massMetric) {
                        ValueUnit.KG
                    } else if (viewModel.measurementType() == MeasurementType.WEIGHT && !state.massMetric) {
                        ValueUnit.LBS
                    } else {
                        null
                    }
                if (unit != null) {
                    (thirdCapture as UnitValuePicker).setSingleUnit(unit)
                }
                // Temperature, ordinal 0, always takes the state's temperature, even if it is null
                // and a log value exists. Weight, ordinal 1, prefers the state's weight, then the
                // latest log value, then the fallback. Example: no state weight and an empty log
                // with fallback 55.0 gives 55.0. Any other ordinal throws.
                when (viewModel.measurementType().ordinal) {
                    0 -> number = state.temperature
                    1 -> if (state.weight != null) {
                        number = state.weight
                    } else if (number == null) {
                        number = fallback
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // With no value, the picker value and the date and divider visibility are left as
                // they were.
                if (number != null) {
                    val picker = thirdCapture as UnitValuePicker
                    var value = number.toDouble()
                    val hideDetails = viewModel.hideDetails()
                    val divider = binding.divider
                    // Hiding details removes both the date and the divider. Otherwise only the
                    // divider is made visible, and the date's visibility is not restored.
                    if (hideDetails) {
                        binding.date.visibility = View.GONE
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                    // Stored values are in Celsius and kilograms, and they are converted only when
                    // the state prefers the other unit, matching the unit chosen above.
                    when (viewModel.measurementType().ordinal) {
                        0 -> if (!state.temperatureCelsius) {
                            value = celsiusToFahrenheit(value)
                        }
                        1 -> if (!state.massMetric) {
                            value = kilogramsToPounds(value)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    picker.setValue(value)
                }
            }
            Unit
        }
        18 -> {
            // A false argument does nothing. On true, the picker is set up only the first time,
            // because the fragment's flag is set before any work.
            if (p1 as Boolean) {
                val fragment = firstCapture as SettingsPeriodDiaryReportFragment
                if (!fragment.pickerInitialized) {
                    fragment.pickerInitialized = true
                    val picker = secondCapture as ExpandableMonthYearPicker
                    val date = LocalDate.now()
                    // The picker is set to today's date; if the picker is null, this step is
                    // skipped but the button is still enabled.
                    picker.picker?.setDate(date, true)
                    (thirdCapture as DiaryReportBinding).actionButton.isEnabled = true
                }
            }
            Unit
        }
        else -> {
            // This branch catches 13, 19 and any index not handled above, such as -1 or 20, and
            // passes the argument as a Throwable.
            invoke(p1 as Throwable)
            Unit
        }
    }

    /**
     * This overload handles failure callbacks. Case 13 cleans up a channel, and indices other than
     * 13 and 19 report an undelivered element.
     */
    fun invoke(e: Throwable) {
        when (caseIndex) {
            // The captured failure handler runs before the channel is closed, then the channel is
            // closed with the same exception.
            13 -> {
                (firstCapture as (Throwable) -> Any?).invoke(e)
                val holder = secondCapture as ChannelHolder
                (holder.channel as MessageChannel).close(e)
                // Hand every element still queued in the closed channel to the undelivered-element callback.
                do {
                    // Draining stops at the first tryReceive that yields no element.
                    val element = ReceiveResult.getOrNull((holder.channel as MessageChannel).tryReceive())
                    val handled = if (element == null) {
                        null
                    } else {
                        (thirdCapture as (Any?, Throwable) -> Any?).invoke(element, e)
                        Unit
                    }
                } while (handled != null)
            }
            19 -> if (firstCapture !== ChannelSymbols.noValue) {
                val onUndelivered = (secondCapture as ChannelCore).onUndeliveredElement
                e0_2.u(thirdCapture)
                throw NullPointerException()
            }
            else -> {
                // The second capture is the element passed to the callback, and the third is the
                // context used to report failures.
                val onUndelivered = firstCapture as (Any?) -> Any?
                val context = thirdCapture as CoroutineContext
                val exception: UndeliveredElementException? =
                    UndeliveredCalls.callCatching(onUndelivered, secondCapture, null)
                // A failure inside the callback comes back as an UndeliveredElementException and
                // is handed to the context's exception handling instead of being thrown here.
                if (exception != null) {
                    ExceptionHandling.handleException(context, exception)
                }
            }
        }
    }

    /**
     * Case 10 draws a text field: the selection highlight first, then the text, clipped when it
     * overflows. The other branch draws an embedded view onto the compose canvas.
     */
    fun invoke(drawScope: DrawingScope) {
        when (caseIndex) {
            10 -> {
                val fieldState = firstCapture as FieldState
                // Before a text layout exists, nothing is drawn.
                val layoutProxy = fieldState.layoutResult()
                if (layoutProxy != null) {
                    val value = secondCapture as FieldValue
                    val offsetTranslator = thirdCapture as OffsetTranslator
                    val canvas = drawScope.context().canvas()
                    val collapsed = RangeMath.isCollapsed(value.selection)
                    val layoutResult = layoutProxy.value
                    if (!collapsed) {
                        val selection = value.selection
                        // Selection ends are in the original text and are mapped into the
                        // displayed text. Taking min and max makes a reversed selection work: (8,
                        // 3) uses 3 and 8.
                        val start = offsetTranslator.toTransformed(RangeMath.min(selection))
                        val end = offsetTranslator.toTransformed(RangeMath.max(selection))
                        // A selection whose ends map to the same displayed offset draws no
                        // highlight.
                        if (start != end) {
                            val paragraphs = layoutResult.paragraphs
                            val intrinsics = paragraphs.intrinsics
                            // Both mapped offsets must fall within the laid-out text, and start
                            // must not exceed end; otherwise this throws before drawing.
                            if (start < 0 || start > end || end > intrinsics.source.text.length) {
                                val message = e0_2.o("Start(", start, ") or End(", end, ") is out of range [0..")
                                    .append(intrinsics.source.text.length).append("), or start > end!").toString()
                                throw IllegalArgumentException(message)
                            }
                            val path: DrawPath
                            if (start == end) {
                                path = androidx.compose.ui.graphics.a_2.g()
                            } else {
                                path = androidx.compose.ui.graphics.a_2.g()
                                // Each paragraph overlapping the packed start and end range adds
                                // its part of the selection to one path, which is then filled with
                                // the selection paint.
                                ParagraphSearch.forEachInRange(
                                    paragraphs.paragraphInfos,
                                    RangePacking.pack(start, end),
                                    SelectionPathAppender(path, start, end),
                                )
                            }
                            canvas.drawPath(path, fieldState.selectionPaint)
                        }
                    }
                    val size = layoutResult.size
                    val multiParagraph = layoutResult.paragraphs
                    // The layout size packs width in the high 32 bits and height in the low 32.
                    // Example: width 200 and height 50 unpack as size shr 32 = 200 and size and
                    // 0xffffffff = 50. The text overflows when either dimension is smaller than
                    // the paragraphs' own, or when lines exceeded the maximum.
                    val overflows = (size shr 32).toInt() < multiParagraph.width ||
                        multiParagraph.exceededMaxLines ||
                        (size and 0xffffffffL).toInt() < multiParagraph.height
                    val input = layoutResult.input
                    var clip = false
                    // Overflowing text is clipped unless the input's overflow value matches 3.
                    if (overflows && !IntValues.same(input.overflow, 3)) {
                        clip = true
                    }
                    if (clip) {
                        val clipSize = layoutResult.size
                        val bounds = BoundsFactory.fromOffsetAndSize(
                            Offsets.ZERO,
                            SizePacking.pack((clipSize shr 32).toInt(), (clipSize and 0xffffffffL).toInt()),
                        )
                        // The canvas state is saved before clipping and restored in the finally
                        // block, so the clip cannot leak into later drawing even if painting
                        // throws.
                        canvas.save()
                        DrawCanvas.clipTo(canvas, bounds)
                    }
                    val spanStyle = input.style.spanStyle
                    // Missing decoration, shadow and draw style fall back to NONE and fill
                    // defaults, so painting always gets concrete values.
                    val decoration = spanStyle.decoration ?: Decoration.NONE
                    val shadow = spanStyle.shadow ?: ShadowSpec.NONE
                    val drawStyle = spanStyle.drawStyle ?: FillStyle
                    val foreground = spanStyle.foreground
                    try {
                        val brush = foreground.brush()
                        // A brush foreground paints with the brush and its alpha. Otherwise the
                        // text is painted in a solid color, and an unspecified foreground gives
                        // alpha 1 or ColorValues.UNSPECIFIED.
                        if (brush != null) {
                            val alpha = if (foreground !== UnspecifiedForeground) foreground.alpha() else 1.0f
                            ParagraphSet.paintWithBrush(
                                layoutResult.paragraphs,
                                canvas,
                                brush,
                                alpha,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        } else {
                            val color =
                                if (foreground !== UnspecifiedForeground) foreground.color() else ColorValues.UNSPECIFIED
                            ParagraphSet.paintWithColor(
                                layoutResult.paragraphs,
                                canvas,
                                color,
                                shadow,
                                decoration,
                                drawStyle,
                            )
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
            }
            else -> {
                val holder = firstCapture as InteropViewHolder
                val layoutNode = secondCapture as androidx.compose.ui.node.a_2
                // The third capture is an InteropViewHolder used as a plain View, and it is the
                // view that gets drawn.
                val view: View = thirdCapture as InteropViewHolder
                val canvas = drawScope.context().canvas()
                // A GONE view is skipped, and isDrawing is true only while the view is being
                // drawn.
                if (holder.view.visibility != View.GONE) {
                    holder.isDrawing = true
                    // The view is drawn only when the layout node's owner is a ComposeHostView,
                    // onto the native canvas behind the compose canvas.
                    val owner = layoutNode.x as? ComposeHostView
                    if (owner != null) {
                        val nativeCanvas = NativeCanvas.of(canvas)
                        owner.`getAndroidViewsHandler$ui_release`()
                        view.draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
            }
        }
    }

    /**
     * Both branches register something and return the handle that undoes the registration.
     */
    fun disposeResult(): DisposeResult = when (caseIndex) {
        0 -> {
            val dispatcher = firstCapture as BackDispatcher
            val owner = secondCapture as E_2
            val callback = thirdCapture as BackCallback
            // The callback is added against the captured owner, so the dispatcher can tie it to
            // that owner's lifecycle.
            dispatcher.addCallback(owner, callback)
            CallbackRemoval(callback, 0)
        }
        else -> {
            val holder = firstCapture as StateRegistryHolder
            // Each key may hold only one registry at a time; reusing a live key throws
            // IllegalArgumentException naming the key.
            if (holder.registries.containsKey(secondCapture)) {
                throw IllegalArgumentException("Key $secondCapture was used multiple times ")
            }
            // Any saved state for the key is dropped once a registry claims it.
            holder.savedStates.remove(secondCapture)
            val entry = thirdCapture as RegistryEntry
            holder.registries[secondCapture] = entry
            // The returned handle holds the entry, holder and key so that disposing it can
            // unregister this key.
            RegistryRemoval(entry, holder, secondCapture)
        }
    }

    /**
     * Every branch places into the given scope, with offsets rounded to whole pixels through the
     * measure context.
     */
    fun placeContent(scope: PlacementArea) {
        when (caseIndex) {
            4 -> {
                val node = firstCapture as OffsetNode
                // With rtlAware set, placeRelative mirrors the x offset in a right-to-left layout;
                // otherwise place uses it as an absolute offset.
                if (node.rtlAware) {
                    val placeable = secondCapture as PlaceableItem
                    val density: ScreenDensity = thirdCapture as MeasureContext
                    PlacementArea.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                } else {
                    val placeable = secondCapture as PlaceableItem
                    val density: ScreenDensity = thirdCapture as MeasureContext
                    PlacementArea.place(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                }
            }
            5 -> {
                val node = firstCapture as DirectionalOffsetNode
                // This follows the same rule as case 4: placeRelative when rtlAware is set, place
                // otherwise.
                if (node.rtlAware) {
                    val placeable = secondCapture as PlaceableItem
                    val density: ScreenDensity = thirdCapture as MeasureContext
                    PlacementArea.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                } else {
                    val placeable = secondCapture as PlaceableItem
                    val density: ScreenDensity = thirdCapture as MeasureContext
                    PlacementArea.place(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                }
            }
            6 -> {
                val placeable = firstCapture as PlaceableItem
                val measureContext = secondCapture as MeasureContext
                val node = thirdCapture as PaddingNode
                // The start padding is given for the layout direction, so placeRelative is used to
                // mirror it in a right-to-left layout.
                PlacementArea.placeRelative(
                    scope,
                    placeable,
                    measureContext.roundToPx(node.padding.startPadding(measureContext.layoutDirection)),
                    measureContext.roundToPx(node.padding.topPadding()),
                )
            }
            else -> (firstCapture as RowColumnPlacer).placeChildren(
                scope,
                secondCapture as RowColumnMeasurement,
                0,
                (thirdCapture as MeasureContext).layoutDirection,
            )
        }
    }
}
