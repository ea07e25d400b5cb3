/*
 * Supplies one ExecutorDispatcher factory per thread kind. Each instance's id chooses which
 * annotation-qualified Executor is fetched from the container and wrapped, so every create call
 * returns a new dispatcher around that executor.
 */
package app.core

import app.dispatch.ExecutorDispatcher

import java.util.concurrent.Executor

import app.annotations.Background
import app.annotations.Blocking
import app.annotations.Lightweight
import app.annotations.UiThread

import app.container.ComponentContainer

import app.components.ComponentFactory
import app.components.Qualified

internal class ExecutorProvider private constructor(private val id: Int) : ComponentFactory {

    companion object {

        val BACKGROUND_PROVIDER = ExecutorProvider(0)

        val LIGHTWEIGHT_PROVIDER = ExecutorProvider(1)

        val BLOCKING_PROVIDER = ExecutorProvider(2)

        val UI_PROVIDER = ExecutorProvider(3)
    }

    override fun create(container: ComponentContainer): Any {
        return createExecutor(container)
    }

    private fun createExecutor(container: ComponentContainer): ExecutorDispatcher {
        // Ids 0 to 2 select the background, lightweight and blocking executors; any other id, in
        // practice 3, falls through to the UI thread executor.
        return when (id) {
            0 -> ExecutorDispatcher(container.get(Qualified(Background::class.java, Executor::class.java)))
            1 -> ExecutorDispatcher(container.get(Qualified(Lightweight::class.java, Executor::class.java)))
            2 -> ExecutorDispatcher(container.get(Qualified(Blocking::class.java, Executor::class.java)))
            else -> ExecutorDispatcher(container.get(Qualified(UiThread::class.java, Executor::class.java)))
        }
    }
}
