/*
 * Defers one small action, chosen by kind, on a single untyped target with one Int argument. The
 * target is cast per kind, so a runnable built with the wrong target type throws
 * ClassCastException when it runs. Depending on kind, it applies a measurement value, scrolls an
 * exercises scroll view or a cycle-phase list, reacts to an audio focus change, or settles a side
 * sheet. Every other kind releases a target and its listener references from a TargetManager.
 */
package app.util2

import android.view.View
import app.dispatch.Dispatcher
import app.exercises.ExercisesBinding
import app.flows.ContentFlows
import app.listeners.TargetListener
import app.media.FocusRequest
import app.player.AudioFocusHandler
import app.player.AudioFocusHolder
import app.targets.ReleaseTarget
import app.targets.TargetManager
import androidx.datastore.preferences.protobuf.F_2
import com.fenrolor.content.ui.views.ExercisesView
import com.fenrolor.cyclephase.CyclePhaseListView
import com.google.android.material.sidesheet.SideSheetBehavior

// Runs one of several deferred actions on target, chosen by kind.
class DispatchRunnable(val target: Any, val value: Int, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as MeasurementType2).applyValue(value)
            1 -> {
                val binding = target as ExercisesBinding
                val initialPosition = ExercisesView.INITIAL_POSITION
                // value is the vertical scroll offset in pixels. The horizontal offset stays 0.
                binding.scrollView.scrollTo(0, value)
            }
            2 -> {
                val view = target as CyclePhaseListView
                val initialIndex = CyclePhaseListView.INITIAL_INDEX
                // value is used as the adapter position to scroll to.
                view.layoutManager.scrollToPosition(value)
            }
            3 -> {
                // value is an audio focus change: -3/-2 transient loss, -1 loss, 1 gain
                val handler: AudioFocusHandler = (target as AudioFocusHolder).focusHandler
                // Worked cases: -1 runs command -1 and abandons focus. 1 sets focus state 1 and
                // runs command 1. -2 runs command 0 and sets state 2. -3 does the same as -2 only
                // when the focus request has type 1, and otherwise just sets state 3. Any other
                // value is logged.
                if (value != -3 && value != -2) {
                    if (value != -1) {
                        if (value != 1) {
                            MiscHelpers.logWithCount("Unknown focus change type: ", value, "AudioFocusManager")
                        } else {
                            handler.setFocusState(1)
                            handler.executeCommand(1)
                        }
                    } else {
                        handler.executeCommand(-1)
                        handler.abandonFocus()
                    }
                } else {
                    if (value != -2) {
                        val focusRequest: FocusRequest? = handler.focusRequest
                        // A missing focus request is treated the same as one whose type is not 1.
                        if (focusRequest == null || focusRequest.type != 1) {
                            handler.setFocusState(3)
                            return
                        }
                    }
                    handler.executeCommand(0)
                    handler.setFocusState(2)
                }
                return
            }
            4 -> {
                val behavior = target as SideSheetBehavior<*>
                // viewRef may already be cleared, and then nothing settles.
                val view = behavior.viewRef.get() as View?
                if (view != null) {
                    // value is passed straight through as the settle argument, together with
                    // false.
                    behavior.startSettling(view, value, false)
                }
                return
            }
            else -> {
                val manager = target as TargetManager
                val targets = manager.targets
                val releaseTarget = targets.get(value) as ReleaseTarget?
                ContentFlows.checkCondition(releaseTarget != null, "Tried to release nonexistent target: %s", value)
                // Listener references for this id are detached from the dispatcher delegate first,
                // and only then is the target itself removed.
                val iterator = manager.references.removeReferencesForId(value).iterator()
                val referenceIterator = iterator as F_2
                val dispatcher: Dispatcher = manager.dispatcher
                while (true) {
                    val hasNext = referenceIterator.hasNext()
                    if (!hasNext) break
                    val listener = referenceIterator.next() as TargetListener
                    dispatcher.delegate().removeReference(listener)
                }
                dispatcher.delegate().removeTarget(releaseTarget!!)
                // The target is dropped from both maps, targets keyed by id and targetIds keyed by
                // the target's key, so the two lookups stay in step.
                targets.remove(value)
                manager.targetIds.remove(releaseTarget.key)
            }
        }
    }
}
