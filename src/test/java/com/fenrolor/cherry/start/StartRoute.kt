package com.fenrolor.cherry.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import app.ui.animation.CategoryFragment
import com.fenrolor.content.ui.ContentActivity
import org.robolectric.RuntimeEnvironment
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.onboarding.LoginViewModel
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.android.billingclient.api.BillingClient
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.joda.time.LocalDate
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.fenrolor.cherry.BuildConfig
import standin.billing.PlayStore
import standin.signin.SignInServer
import java.time.Duration
import java.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.google.firebase.auth.FirebaseAuth
import java.util.TreeMap

/**
 * The start route as a device runs it, for the start command and its tests: the stand-ins' sign-in
 * server, a Play Store that has no update waiting and sells the app's subscription, the manifest's launcher activity and every
 * activity started after it.
 */
object StartRoute {

    /**
     * Opens the content home as its screen's launch does (ContentActivity, ContentKind.HOME) and lays
     * out its category page's grid (1080 x 4000): the activity and the grid's rows.
     */
    fun contentHomeRows(): Pair<FragmentActivity, List<View>> {
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.HOME, null, false)
        val activity: FragmentActivity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
        val grid = (page.binding!!.categoryView as ViewGroup).getChildAt(0) as RecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 4000)
        return activity to (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    /**
     * Starts the sign-in stand-in, answers the update check with "no update" and puts the store
     * stand-in behind billing, its purchase updates going to the app's subscription repository (as
     * KoinDefinitions.billingManagerFactory wires the app's billing connection).
     */
    fun prepare(app: Application) {
        SignInServer.start(java.net.URI(BuildConfig.PD_SERVER_URL).port)
        loadKoinModules(module {
            single<AppUpdateManager> { FakeAppUpdateManager(app) }
            single<BillingClient> {
                val repository = get<SubscriptionRepository>()
                PlayStore(repository::onPurchasesUpdated).apply { repository.setup(this) }
            }
        })
    }

    /**
     * Signs a new user up through the app's own sign-in (LoginViewModel, as the sign-up screen
     * does); the backend stand-in marks the user's data root as initialized, which moves the
     * stored user state from RemoteInitialization to Registered.
     */
    fun signUp(name: String, email: String, password: String): UserState? {
        val koin = GlobalContext.get()
        val repository = koin.get<AuthRepository>() as AuthRepositoryImpl
        val viewModel = koin.get<LoginViewModel>()
        // The screen observes these; the sign-up runs only while they are observed.
        viewModel.navigationEvent.observeForever {}
        viewModel.loading.observeForever {}
        viewModel.signUpWithEmail(name, email, password)
        settle { repository.userStateLiveData.value is UserState.Registered }
        return repository.userStateLiveData.value
    }

    /**
     * Starts the launcher activity (or the activity [start] names) and follows the started activities
     * (at most [maxSteps]), handing each screen reached to [onScreen]. Returns the last one.
     */
    fun run(app: Application, maxSteps: Int = 8, start: Intent? = null, onScreen: (Int, Activity) -> Unit = { _, _ -> }): Activity? {
        var intent: Intent? = start ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        var last: Activity? = null
        var step = 0
        while (intent != null && step < maxSteps) {
            step++
            val type = try {
                @Suppress("UNCHECKED_CAST")
                Class.forName(intent.component!!.className) as Class<out Activity>
            } catch (e: ClassNotFoundException) {
                println("[$step] not in the build yet: ${intent.component!!.className}")
                return last
            }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            onScreen(step, activity)
            last = activity
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        return last
    }

    /**
     * A new user signs up and the route runs on to home ([run] with [maxSteps] and [onScreen]; returns
     * its last screen).
     */
    fun signedUpHome(app: Application, maxSteps: Int = 2, email: String = "ann@example.com", start: Intent? = null, onScreen: (Int, Activity) -> Unit = { _, _ -> }): Activity? {
        prepare(app)
        assertTrue(signUp("Ann", email, "secret123") is UserState.Registered)
        val last = run(app, maxSteps, start, onScreen)
        awaitRemoteConfig()
        return last
    }

    /**
     * Runs the looper until the app's own remote config fetch (served by the Remote Config stand-in)
     * has been applied; the real library takes some seconds here. At most 30 s.
     */
    fun awaitRemoteConfig() {
        val repository = GlobalContext.get().get<FirebaseRemoteConfigRepository>()
        val end = System.currentTimeMillis() + 30_000
        while (repository.homeAnalysisEnabled.replayCache.isEmpty() && System.currentTimeMillis() < end) {
            settle { repository.homeAnalysisEnabled.replayCache.isNotEmpty() }
        }
    }

    /**
     * A returning signed-up user [uid] (signed in by the auth stand-in's custom token and stored as
     * Registered, as a sign-in leaves her) in main_graph, hosted from [startDestination] in a plain
     * activity (`host.requireActivity()`).
     */
    fun registeredGraph(uid: String, startDestination: Int): NavHostFragment {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val auth = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        auth.preferences.edit().putString(UserState.preferenceKey, UserState.Registered(anonymous = false).toJson(auth.moshi)).commit()
        return mainGraph(startDestination)
    }

    /** main_graph hosted from [startDestination] (with its [args]) in a plain activity (`host.requireActivity()`). */
    fun mainGraph(startDestination: Int, args: Bundle? = null): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(startDestination)
        host.navController.setGraph(graph, args)
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /** Saves [periods] (first day to last day) as the calendar's period editor saves them. */
    fun savePeriods(periods: Map<LocalDate, LocalDate>) {
        val calendar = GlobalContext.get().get<FullCalendarViewModel>()
        calendar.dataState.observeForever { }
        calendar.editPeriods()
        settle()
        assertTrue(calendar.savePeriods(TreeMap(periods), LocalDate.now()))
        calendar.cancelEditing()
        settle()
    }

    /** Runs the main looper and lets background work (network, timers) finish, up to ~6 s. */
    fun settle(done: () -> Boolean = { false }) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
