/*
 * Adapts a Task completion to a callback. Mode 0 runs the callback whatever the outcome. Any other
 * mode hands the callback and task to UserInfoRepositoryImpl.onTaskComplete.
 */
package app.settings.ui

import com.fenrolor.pdcore.repository.UserInfoRepositoryImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class TaskCompleteListener(private val callback: () -> Unit, private val mode: Int) :
    OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        when (mode) {
            0 -> callback()
            else -> UserInfoRepositoryImpl.onTaskComplete(callback, task)
        }
    }
}
