/*
 * Routes many unrelated two-argument callbacks through one class: the `kind` given at construction
 * picks a branch, and `target` is cast to whatever receiver that branch needs. The branches cover
 * alignment offsets, composition bodies, modifier folding, snapshot change notifications,
 * home-screen state that schedules a delayed log reminder through the work scheduler, fragment
 * results, calendar and adapter events, and questionnaire unit and value updates. `invoke(p1, p2)`
 * casts both arguments and either handles the kind inline or forwards to a helper that switches on
 * `kind` again. Each kind must be paired with the target and argument types its branch casts to,
 * or a ClassCastException follows.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.calendar.week.CalendarAdapter
import app.calendar.week.CalendarMode
import app.callbacks.ObserverTask
import app.collection.IdentitySet
import app.cyclephase.CycleAlertType
import app.cyclephase.CycleCalendarAdapter
import app.density.PackedOffset
import app.density.PackedSize
import app.density.ParameterBundle
import app.errors.ComposeErrors
import app.input.OffsetListener
import app.keys.KeyHashUpdater
import app.lambdas.DialogDismissLambda
import app.lambdas.ReasonsDismissLambda
import app.layoutbinding.ImprovePredictionsBinding
import app.materialize.ModifierMaterializer
import app.modifier.Alignments
import app.modifier.ComposedModifier
import app.modifier.EmptyModifier
import app.modifier.HorizontalAlignment
import app.modifier.ModifierElement
import app.modifier.TwoAxisAlignment
import app.modifier.UiModifier
import app.modifier.VerticalAlignment
import app.navigation2.ComposableContent
import app.node.NodeUpdaters
import app.observe.ComposeUtils
import app.packing.OffsetPacking
import app.reasons.AnonymousReasonsScreen
import app.runtime.LoopState
import app.runtime.NodeApplier
import app.runtime.ObservedValue
import app.runtime.RecompositionLoop
import app.runtime.RuntimeErrors
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.runtime.UpdaterScope
import app.shared.AnonymousDialogScreen
import app.shared.WorkScheduler
import app.snapshot.StateObserver
import app.snapshot.TrackedState
import app.sync.StateRunner
import app.tasks.DelayedButtonReveal
import app.tasks.IndexedTask
import ui.picker.WeightUnit
import app.ui.views.PointerPosition
import app.updater.NodeUpdater
import app.work.OneTimeRequestBuilder
import app.work.WorkData
import app.work.WorkStatus
import app.work.WorkStatusState
import app.work.cancel.CancelByTagTask
import app.work.futures.ResultFuture
import app.work.status.WorkInfoQuery
import com.fenrolor.cherry.compose.AnonymousDialogFragment
import com.fenrolor.cherry.compose.AnonymousReasonsFragment
import com.fenrolor.cherry.notification.NotificationWorker
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.cherry.ui.settings.SettingsWellnessGoalsFragment
import com.fenrolor.compactcalendar.CompactCalendarView
import com.fenrolor.content.ui.bundle.BundleFragment
import com.fenrolor.cyclephase.CyclePhaseListView
import com.fenrolor.onboarding.features.onboarding.questionnaire.HeightFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.WeightFragment
import com.fenrolor.pdcore.viewmodel.HomeDataState
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * `target` is the single captured receiver, and its type differs per kind. The result is null,
 * Unit, a PackedOffset, a UiModifier or a Pair, depending on the branch taken.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Kinds not listed here, such as 20 or anything above 25, fall through to the final else
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // All three alignment kinds share this path, and computeOffset picks the alignment by
        // `kind`.
        0, 1, 2 -> PackedOffset(computeOffset((p1 as PackedSize).packedValue, p2 as ParameterBundle))

        // Only the call's side effect matters here, and this kind always returns null.
        3 -> {
            androidx.datastore.preferences.protobuf.e0_2.u(target)
            null
        }

        // The second argument's packed value is handed to the listener unchanged, and the first
        // argument is ignored.
        4 -> {
            (target as OffsetListener).onOffset((p2 as PointerPosition).packedValue)
            Unit
        }

        // The composer and the changed flags are forwarded to the composable overload of invoke,
        // which switches on kind again.
        5 -> {
            invoke(p1 as UiComposer, (p2 as Number).toInt())
            Unit
        }

        6 -> {
            applyChange(p1 as Set<*>)
            Unit
        }

        // applyChange handles kind 7 itself, and kind 9 reaches its final else branch, the
        // StateObserver queue.
        7, 9 -> {
            applyChange(p1 as Set<*>)
            Unit
        }

        // `target` is treated as a one-argument function and receives only `p1`.
        8 -> {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Any?)(p1)
            Unit
        }

        // Works as a fold step: `p1` is the modifier chain built so far and `p2` is the next
        // element appended to it.
        10 -> {
            val modifier = p1 as UiModifier
            var other: UiModifier = p2 as ModifierElement
            // A composed element is first expanded by calling its factory on an empty modifier
            // with flags 0, and the result is materialized against this composer. Only then is it
            // chained.
            if (other is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                val factory = other.factory as Function3<UiModifier, UiComposer, Int, UiModifier>
                val c = target as UiComposer
                other = ModifierMaterializer.materialize(c, factory.invoke(EmptyModifier.instance, c, 0))
            }
            modifier.then(other)
        }

        11, 12, 13, 14 -> {
            invoke(p1 as UiComposer, (p2 as Number).toInt())
            Unit
        }

        // The arguments arrive as (request key, bundle), so they are swapped to match
        // onFragmentResult's (bundle, key) order.
        15, 17, 18 -> onFragmentResult(p2 as Bundle, p1 as String)

        16 -> {
            // Syncs the main screen with new home state, schedules or cancels the delayed log
            // reminder, and returns (phase data to show, whether fertile days show).
            val state = p1 as HomeDataState
            val updateDateVisibility = p2 as Boolean
            val activity = target as MainActivity

            val selectedDate = state.selectedDate
            (activity.binding.calendarView as CompactCalendarView).selectDate(selectedDate)
            activity.onDateSelected(state.selectedDate)

            val isNotToday = !state.selectedDate.isEqual(activity.today)
            // The menu item is touched only when its visibility differs from the wanted state, and
            // visibility and enabled are always set to the same value.
            val item = (activity.binding.toolbar as Toolbar).menu.findItem(2131361942)
            if (item.isVisible != isNotToday) {
                item.isVisible = isNotToday
                item.isEnabled = isNotToday
            }

            val phaseData = state.commonPhaseData
            val status = state.activePregnancy != null
            val anyTrue = state.noteDates.containsValue(true)
            val onboardingEndTime = state.onboardingEndTime
            val lastDataEntryTime = state.lastDataEntryTime
            val cycleLength = state.cycleLength
            // Queried before any cancel below, so it reflects a reminder that was already
            // enqueued.
            val pendingTime = hasPendingLogTag(activity)
            val lastCalendar = phaseData.periods.isNotEmpty()
            val pregnancyState = phaseData.pastPregnancies.isNotEmpty()

            // Anything logged at all: periods, past or active pregnancies, or notes
            val isOnboarding = lastCalendar || pregnancyState || status || anyTrue
            // True when an onboarding end time is recorded.
            val lastCalendarBool = onboardingEndTime != null

            // Days until the log reminder fires; null means no reminder
            val offset: Int? = when {
                // Example: with an end time recorded, nothing logged and no reminder pending, the
                // reminder is due in 8 days.
                lastCalendarBool && !isOnboarding && !pendingTime -> 8
                // With an end time recorded, something logged and a reminder still pending, the
                // reminder is cancelled and the onboarding end flag is removed, so no new request
                // is built.
                lastCalendarBool && isOnboarding && pendingTime -> {
                    clearLogTag(activity)
                    activity.mainViewModel().removeOnboardingEndFlag()
                    null
                }
                (!lastCalendarBool || isOnboarding || !pendingTime) && !lastCalendarBool -> {
                    // Whole days from the last data entry to today.
                    val latestNote = Days.daysBetween(LocalDate(lastDataEntryTime), LocalDate.now()).days
                    val maxGap = maxOf(cycleLength, 36)
                    // The delay is the larger of that gap and max(cycleLength, 36). Example: cycle
                    // 28 and last entry 10 days ago gives max(10, 36) = 36; last entry 50 days ago
                    // gives 50.
                    if (latestNote > maxGap) latestNote else maxGap
                }
                else -> null
            }

            // The title and message strings depend only on whether an onboarding end time exists.
            val title: String = if (lastCalendarBool) activity.getString(2132018823)
            else activity.getString(2132018824)
            val text: String = if (lastCalendarBool) activity.getString(2132018821)
            else activity.getString(2132018822)
            // The cancel-by-tag task runs on every pass, before any new request is enqueued,
            // whichever delay was chosen.
            clearLogTag(activity)

            if (offset != null) {
                val builder = OneTimeRequestBuilder(NotificationWorker::class.java)
                builder.tags.add("LOG_YOUR_DATA_TAG")
                // The request is tagged with the same tag that hasPendingLogTag searches for and
                // clearLogTag cancels.
                val delayed = builder.setInitialDelay(offset.toLong(), TimeUnit.DAYS)
                val data = HashMap<String, Any?>()
                data["NOTIFICATION_ID"] = 45059
                data["START_PERIOD"] = false
                data["TITLE_TEXT"] = title
                data["MESSAGE_TEXT"] = text
                val inputData = WorkData(data)
                WorkData.validate(inputData)
                delayed.spec.input = inputData
                val request = delayed.build()
                // Enqueued as unique work under the name "LOG_YOUR_DATA". The work scheduler's
                // handling of an existing entry with that name decides what happens to it.
                WorkScheduler.instance(activity).enqueueUnique("LOG_YOUR_DATA", Collections.singletonList(request))
            }

            // Phase data is passed on only when the caller asked for the date-visibility update
            // and no pregnancy is active; otherwise the pair carries null.
            val visiblePhaseData =
                if (updateDateVisibility && state.activePregnancy == null) state.commonPhaseData else null
            visiblePhaseData to state.showFertileDays
        }

        19 -> {
            val contentId = p1 as String
            val enabled = p2 as Boolean
            (target as BundleFragment).bundleViewModel.repository.updateBundle(contentId, enabled)
            Unit
        }

        21, 22 -> {
            onInfoClicked(p1 as CycleAlertType, p2 as Boolean)
            Unit
        }

        23 -> {
            val ds = p1 as CalendarMode
            val date = p2 as LocalDate

            // In View mode only the range callback fires, and it does nothing when unset. Other
            // modes edit the period selection.
            if (ds == CalendarMode.View) {
                (target as CalendarAdapter).onRangeChanged?.invoke(date)
            } else {
                val list = target as CalendarAdapter
                // handleDate returns the new segments together with the new periods.
                // `pendingCount` comes from the adapter itself.
                val (newSegments, newPeriods) = list.segments.handleDate(date, list.pendingCount)
                list.segments = newSegments
                list.onDataChanged.invoke(newPeriods)
                // This reads `list.segments`, so the assignment above must come first or the count
                // would describe the old selection.
                list.onCountChanged.invoke(list.segments.hasSelectedPeriod())
                list.notifyDataSetChanged()
            }
            Unit
        }

        24, 25 -> {
            applyUnitAndValue((p1 as Number).toDouble(), p2 as WeightUnit)
            Unit
        }

        else -> {
            // Runs an IndexedTask with the fixed index 26, the nullable int from `p2` and `target`
            // as a list. The first argument is not used.
            StateRunner.run(IndexedTask(26, p2 as Int?, target as List<*>))
            Unit
        }
    }

    // The packed size holds the width in the high 32 bits and the height in the low 32 bits
    fun computeOffset(packed: Long, node: ParameterBundle): Long = when (kind) {
        // Kind 0 aligns only the height within 0, and the x offset stays 0. Example: a 100x40 size
        // aligns within 40.
        0 -> OffsetPacking.pack(0, (target as VerticalAlignment).align(0, (packed and 0xFFFFFFFFL).toInt()))

        // Kind 1 passes the whole packed size and the bundle to a two-axis alignment, starting
        // from a zero offset.
        1 -> (target as TwoAxisAlignment).align(0L, packed, node)

        else -> OffsetPacking.pack((target as HorizontalAlignment).align(0, (packed shr 32).toInt(), node), 0)
    }

    /**
     * Runs a work-status query on the scheduler's serial executor, then blocks the calling thread
     * on its future until the result arrives.
     */
    private fun hasPendingLogTag(activity: MainActivity): Boolean {
        val workScheduler = WorkScheduler.instance(activity)
        val query = WorkInfoQuery(workScheduler)
        workScheduler.taskRunner.serialExecutor.execute(query)
        val future = query.future as ResultFuture
        // True if any work item carries the log tag and is still ENQUEUED. Running or finished
        // items do not count.
        return try {
            (future.get() as Iterable<*>).any { workInfo ->
                workInfo as WorkStatus
                workInfo.tags.contains("LOG_YOUR_DATA_TAG") && workInfo.state == WorkStatusState.ENQUEUED
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun clearLogTag(activity: MainActivity) {
        val workScheduler = WorkScheduler.instance(activity)
        workScheduler.taskRunner.runTask(CancelByTagTask(workScheduler, "LOG_YOUR_DATA_TAG", true))
    }

    fun invoke(composer: UiComposer, changed: Int) {
        when (kind) {
            5 -> {
                // For kind 5 the mask is 3, so changed = 2 can skip and changed = 3 cannot.
                // Skipping happens only if the composer also reports it is skipping, which jumps
                // past the whole group.
                if ((changed and 3) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val content = target as Function3<Any?, UiComposer, Int, Any?>
                val impl = composer as UiComposerImpl
                // Four groups are opened below (two replaceable groups, a reusable node, an inner
                // replaceable group). The four end calls close them in reverse order, and the
                // node's end is the one passed true.
                impl.startReplaceableGroup(-483455358)
                val modifier = EmptyModifier.instance
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val factory = NodeUpdaters.nodeFactory
                val skippableContent = androidx.compose.ui.layout.a_2.j(modifier)
                if (impl.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                }
                impl.startReusableNode()
                // A node is created only while inserting. Otherwise the existing node in the slot
                // table is reused.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.update(impl, measurePolicy, NodeUpdaters.setMeasurePolicy)
                NodeUpdater.update(impl, localMap, NodeUpdaters.setLocalMap)
                val setKeyHash = NodeUpdaters.setKeyHash
                // The key hash is written only when inserting or when the stored slot differs from
                // the current hash.
                if (impl.inserting || impl.nextSlot() != keyHash) {
                    KeyHashUpdater.apply(keyHash, impl, keyHash, setKeyHash)
                }
                // Runs the `skippableContent` value derived from the empty modifier, with an
                // updater scope over this composer, before the child content.
                skippableContent.invoke(UpdaterScope(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                // The column content is invoked with the shared scope instance and flags 6.
                content.invoke(ColumnContentScope.instance, impl, 6)
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
            }

            11 -> {
                // Kinds 11 to 14 use the mask 0xb. Example: changed = 2 gives 2 & 0xb = 2, a skip
                // candidate; changed = 10 gives 10 & 0xb = 10, so the body runs.
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                (target as ComposableContent).render(composer, 8)
            }

            12 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The content function is read from the observed value on every run, so the latest
                // stored lambda is the one invoked.
                val loadingState = target as ObservedValue
                @Suppress("UNCHECKED_CAST")
                val updatedListener = loadingState.value as Function2<UiComposer, Int, Any?>
                updatedListener.invoke(composer, 0)
            }

            13 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Each of the three dismiss lambdas wraps the same fragment and differs only by
                // its kind 0, 1 or 2. Kind 14 below follows the same pattern for the reasons
                // screen.
                val fragment = target as AnonymousDialogFragment
                AnonymousDialogScreen.show(
                    DialogDismissLambda(fragment, 0),
                    DialogDismissLambda(fragment, 1),
                    DialogDismissLambda(fragment, 2),
                    composer, 0
                )
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val fragment = target as AnonymousReasonsFragment
                AnonymousReasonsScreen.show(
                    ReasonsDismissLambda(fragment, 0),
                    ReasonsDismissLambda(fragment, 1),
                    ReasonsDismissLambda(fragment, 2),
                    composer, 0
                )
            }
        }
    }

    /**
     * Receives a set of changed state objects. Kind 6 records them on a recomposition loop, kind 7
     * launches collection, and the other kinds queue the set on a StateObserver.
     */
    fun applyChange(value: Set<*>) {
        when (kind) {
            6 -> {
                val cm = target as RecompositionLoop
                var continuation: Continuation<Unit>? = null
                // Changes are recorded only while the loop state is at least Idle; in lower states
                // the set is dropped. The continuation is read under the lock.
                synchronized(cm.lock) {
                    if (cm.state.value >= LoopState.Idle) {
                        if (value is IdentitySet) {
                            // Walk the backing array directly up to the set's size
                            val values = value.values
                            for (i in 0 until value.size) {
                                val v = values[i] as Any
                                // A TrackedState is kept only if it has read flag 1. Any other
                                // object is always kept.
                                if (v !is TrackedState || v.hasReadFlag(1)) {
                                    cm.snapshotInvalidations.add(v)
                                }
                            }
                        } else {
                            for (v in value) {
                                if (v is TrackedState && !v.hasReadFlag(1)) continue
                                cm.snapshotInvalidations.add(v)
                            }
                        }
                        // Sets `continuation` only inside the locked branch; when the state check
                        // fails it stays null and nothing is resumed.
                        continuation = cm.deriveStateLocked()
                    }
                }
                // Resumed after the synchronized block, so the waiting coroutine does not run
                // while `cm.lock` is held.
                continuation?.resume(Unit)
            }

            7 -> {
                for (v in value) {
                    // The first element that is not a TrackedState without read flag 4 triggers
                    // one launch with the whole set, then returns. If no element qualifies,
                    // nothing is launched.
                    if (v is TrackedState && !v.hasReadFlag(4)) continue
                    (target as ComposeUtils).launchAndCollect(value)
                    return
                }
            }

            else -> {
                val ci = target as StateObserver
                while (true) {
                    val obs = ci.pendingChanges
                    val old = obs.get()
                    // Pending changes grow from one set to a list of sets. Example: pending A plus
                    // B gives [A, B], and then adding C gives [A, B, C].
                    val new: Collection<*> = when (old) {
                        null -> value
                        is Set<*> -> listOf(old, value)
                        is List<*> -> old + listOf(value)
                        else -> RuntimeErrors.fail("Unexpected notification")
                    }
                    // Retry the swap as long as nobody else replaced the pending changes
                    do {
                        if (obs.compareAndSet(old, new)) {
                            // The executor task is posted only when the drain step reports true
                            // after this swap.
                            if (StateObserver.drainChanges(ci)) {
                                ci.onChangedExecutor.invoke(ObserverTask(ci, 17))
                            }
                            return
                        }
                    } while (obs.get() === old)
                }
            }
        }
    }

    /**
     * Forwards the tapped alert type and its time flag to the view's optional callback, and does
     * nothing if none is set.
     */
    fun onInfoClicked(phase: CycleAlertType, hasTime: Boolean) {
        when (kind) {
            21 -> (target as CycleCalendarAdapter).onInfoViewClicked?.invoke(phase, hasTime)

            else -> (target as CyclePhaseListView).onInfoViewClicked?.invoke(phase, hasTime)
        }
    }

    fun applyUnitAndValue(value: Double, unit: WeightUnit) {
        when (kind) {
            // The unit is set before the value, so the view model holds the new unit when the
            // value arrives.
            24 -> (target as HeightFragment).also {
                it.sharedViewModel.setHeightUnit(unit)
                it.sharedViewModel.setHeight(value)
            }

            else -> (target as WeightFragment).also {
                it.sharedViewModel.setWeightUnit(unit)
                it.sharedViewModel.setWeight(value)
            }
        }
    }

    fun onFragmentResult(result: Bundle, requestKey: String) {
        when (kind) {
            15 -> {
                val showImprovePredictions = result.getBoolean("IMPROVE_PREDICTION_ALL_POPULATED_KEY")
                // `binding!!` throws if the fragment's binding is already null when the result
                // arrives.
                val b = (target as HomeFragment).binding!!.improvePredictions as ImprovePredictionsBinding

                if (showImprovePredictions) {
                    b.banner.visibility = View.VISIBLE
                    // The banner shows at once, and the delayed reveal task runs on it 2000 ms
                    // later.
                    b.banner.postDelayed(DelayedButtonReveal(b, 18), 2000L)
                } else {
                    b.banner.visibility = View.GONE
                }
            }

            // Nothing changes unless the bundle carries a usage reason id. With one, the adapter
            // selection, the list refresh and the stored reason are all updated.
            17 -> (target as HealthAndTrackingFragment).also { fragment ->
                val usageReasonId = result.getString("APP_USAGE_REASON_ID_KEY")
                usageReasonId?.let {
                    fragment.usageReasonAdapter.selectedId = it
                    fragment.usageReasonAdapter.notifyDataSetChanged()
                    fragment.usageReasonViewModel.repository.updateUsageReason(it)
                }
            }

            else -> (target as SettingsWellnessGoalsFragment).also { fragment ->
                val id = result.getString("GOAL_ID_KEY")
                id?.let {
                    // A missing primary flag counts as false, so the id is toggled in the
                    // interests adapter rather than the wellness goal adapter.
                    val isPrimary = result.getBoolean("IS_GOAL_PRIMARY_KEY", false)
                    if (isPrimary) {
                        fragment.wellnessGoalAdapter.toggleSelection(it)
                    } else {
                        fragment.yourInterestsAdapter.toggleSelection(it)
                    }
                }
            }
        }
    }
}
