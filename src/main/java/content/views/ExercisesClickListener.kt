/*
 * Handles the exercise screen's buttons, with innerFun choosing the action: 0 reports the finished
 * workout, 1 and 2 step to the previous or next exercise, 3 resumes the video, 4 pauses, and any
 * other code pauses only while in video mode. Every action reads or changes state held on the
 * ExercisesView: selectedIndex, expandedStates, isVideoMode and the player in its binding. The
 * step and play actions notify an event carrying the current exercise, sent before the index
 * moves.
 */
package content.views

import android.view.View
import com.fenrolor.content.ui.views.ExercisesView
import org.joda.time.LocalDateTime

class ExercisesClickListener(
    private val view: ExercisesView,
    private val innerFun: Int
) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        when (innerFun) {
            0 -> {
                val event = view.onWorkoutEnded
                if (event != null) {
                    // Counts the exercises whose expanded flag is set; states [true, false, true]
                    // give 2.
                    val completedCount = view.expandedStates.count { it }
                    // The end time is the current time in milliseconds plus pendingIndex.
                    val endTime = System.currentTimeMillis() + view.pendingIndex
                    val selectedIndex = view.selectedIndex
                    val bindingCopy = view.binding
                    // Top offset of the item view that shows the selected exercise.
                    val childCount = bindingCopy.exercisesContainer.childCount
                    // Only ExerciseItemView children are counted, so other children don't shift
                    // the mapping: with children [header, item, item] and selectedIndex 1, the top
                    // of the third child is used; itemTop stays 0 if nothing matches.
                    var itemTop = 0
                    var itemIndex = 0
                    for (childIndex in 0 until childCount) {
                        val container = bindingCopy.exercisesContainer
                        if (container.getChildAt(childIndex) is ExerciseItemView) {
                            if (selectedIndex == itemIndex) {
                                itemTop = container.getChildAt(childIndex).top
                                break
                            }
                            itemIndex++
                        }
                    }
                    event.invoke(
                        completedCount,
                        view.expandedStates.size,
                        view.createdAtMillis,
                        endTime,
                        view.selectedIndex,
                        itemTop,
                        view.expandedStates,
                        view.startDateTime,
                        LocalDateTime.now()
                    )
                }
                return
            }
            1 -> {
                // The event fires before the bounds check, so it is also sent on the first
                // exercise, where nothing moves.
                view.notifyEvent("content_exercise_previous", view.exercises[view.selectedIndex])
                if (view.selectedIndex > 0) {
                    view.selectedIndex--
                    view.isVideoMode = true
                    view.refreshList()
                    view.playExercise()
                }
                return
            }
            2 -> {
                val bindingCopy = view.binding
                view.notifyEvent("content_exercise_next", view.exercises[view.selectedIndex])
                // isLast is taken before the index moves, so on the last exercise that exercise is
                // still marked expanded but the index stays where it is.
                val isLast = view.selectedIndex == view.exercises.size - 1
                if (view.selectedIndex < view.exercises.size) {
                    view.expandedStates[view.selectedIndex] = true
                    if (!isLast) view.selectedIndex++
                    view.isVideoMode = true
                    view.refreshList()
                }
                // On the last exercise there is nothing further to play, so playback stops.
                if (!isLast) {
                    view.playExercise()
                } else {
                    bindingCopy.player.stopPlayback()
                }
                return
            }
            3 -> {
                val bindingCopy = view.binding
                // Switches the view to video mode before the player starts.
                view.showVideoMode()
                bindingCopy.player.start()
                view.notifyEvent("content_exercise_play", view.exercises[view.selectedIndex])
                return
            }
            4 -> {
                view.pauseExercise()
                return
            }
            else -> {
                if (view.isVideoMode) {
                    view.pauseExercise()
                }
                return
            }
        }
    }
}
