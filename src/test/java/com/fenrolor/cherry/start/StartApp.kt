package com.fenrolor.cherry.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.initial.InitialViewModel
import app.initial.ProcessAuthenticated
import app.initial.ProcessUnauthenticated
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the app the way a device does — the Application from the
 * manifest, then the manifest's launcher activity — and follows every activity it starts,
 * printing each screen reached and writing a PNG of the last one.
 *
 * Its name is outside the test suite's patterns, so it runs only when named:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * -DstartApp.user=Name:email:password starts with that user signed up and signed in (through the
 * app's own sign-up, against the sign-in stand-in); without it the app starts as a fresh install.
 * -DstartApp.png=<file> moves the picture (default target/start-app.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("[0] application: ${app.javaClass.name}")
        StartRoute.prepare(app)
        System.getProperty("startApp.user")?.takeIf { it.isNotBlank() }?.split(":", limit = 3)?.let { (name, email, password) ->
            println("    signed up $email: ${StartRoute.signUp(name, email, password)}")
        }
        val last = StartRoute.run(app) { step, activity -> printScreen(step, activity) }
        if (last == null) {
            // The launcher is not in the build yet: print the decision its view model makes.
            val viewModel = GlobalContext.get().get<InitialViewModel>()
            viewModel.state.observeForever {}
            StartRoute.settle { viewModel.state.value is ProcessAuthenticated || viewModel.state.value is ProcessUnauthenticated }
            println("    launcher's decision (InitialViewModel.state): ${viewModel.state.value?.javaClass?.simpleName}")
        }
        last?.let { writePng(it) }
    }

    private fun printScreen(step: Int, activity: Activity) {
        println("[$step] activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) {
            fragments(activity.supportFragmentManager.fragments).forEach { println("    fragment: ${it.javaClass.name}") }
        }
        texts(activity.window.decorView).forEach { println("    text: $it") }
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager.fragments) else emptyList() }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun writePng(activity: Activity) {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("startApp.png", "target/start-app.png"))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }
}
