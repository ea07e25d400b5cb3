/*
 * Hosts the main screen: a calendar panel, a toolbar, bottom navigation and a navigation host.
 * onCreate takes one of two paths. If the intent names a destination, it sets the layout and
 * navigates there directly. Otherwise it builds the full home screen, with observers for
 * notifications, the password prompt, discount offers and calendar date changes. Both paths then
 * attach the bottom bar and a destination listener to navController, and onResume repeats the same
 * split for usage tracking. firstLaunch is set by the anonymous-state observer and read by
 * navigateToMeetIvy; statusText is written by both setMonthTitle and setHeaderText, so whichever
 * runs last wins.
 */
package com.fenrolor.cherry.ui.main

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.analytics.ReminderType
import app.base.BaseActivity
import app.altavik.BottomNavOutlineProvider
import app.altavik.CycleNotificationViewModel
import app.altavik.DiscountOfferHandler
import app.altavik.MainActivityCallback
import app.altavik.NavDestinationChangedListener
import app.altavik.NavigationItemClickListener
import app.altavik.NotificationDateMapper
import app.altavik.OnboardingCheckCoroutine
import app.lambdas.AnonymousUserViewModel
import app.layoutbinding.CalendarPanelBinding
import app.navigation.NavigationHelper
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.compactcalendar.CompactCalendarView
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.measurement.MeasurementNavigator
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.replaceNumberWithArabicIfNeeded
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import com.fenrolor.pdcore.viewmodel.FeedbackViewModel
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity(), MeasurementNavigator {

    internal val mainViewModel by viewModel<CycleNotificationViewModel>()
    internal val homeViewModel by viewModel<HomeViewModel>()
    private val encryptionViewModel by viewModel<EncryptionViewModel>()
    internal val feedbackViewModel by viewModel<FeedbackViewModel>()
    internal val deviceViewModel by viewModel<DeviceViewModel>()
    internal val analytics by inject<AnalyticsTracker>()
    private val anonymousUserViewModel by viewModel<AnonymousUserViewModel>()
    internal lateinit var binding: CalendarPanelBinding

    /**
     * Assigned only on the home-screen path, where it routes header strings to setHeaderText; it
     * stays null when the activity opens with a destination extra.
     */
    internal var dateChangeListener: ((String?) -> Unit)? = null
    /**
     * Captured once when the activity is created; setMonthTitle compares years against it.
     */
    private val today: LocalDate = LocalDate.now()

    /**
     * Stays true until anonymousState emits, so navigateToMeetIvy treats the user as new until
     * then.
     */
    internal var firstLaunch = true

    fun setBottomNavVisible(visible: Boolean) {
        binding.navBar.isVisible = visible
    }

    /**
     * The day list is centred on today at index itemCount / 2, so the offset from that index gives
     * the day; for example, with 201 items, position 100 yields today and position 103 yields
     * today plus three days.
     */
    internal val selectedDate: LocalDate
        get() {
            return (binding.calendarView as CompactCalendarView).run {
                val position = dayLayoutManager.findFirstCompletelyVisibleItemPosition()
                val realPosition = position - dayAdapter.itemCount / 2
                dayAdapter.today.plusDays(realPosition)
            }
        }

    /**
     * Looked up on every access, so setContentView must already have attached the layout that
     * holds the host fragment.
     */
    internal val navController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val backgroundImage = ViewBindings.findChildViewById<ImageView>(view, R.id.background_image)
            ?: throw missingView(R.id.background_image)
        val calendarDivider = ViewBindings.findChildViewById<View>(view, R.id.calendar_divider)
            ?: throw missingView(R.id.calendar_divider)
        val calendarView = ViewBindings.findChildViewById<CompactCalendarView>(view, R.id.calendar_view)
            ?: throw missingView(R.id.calendar_view)
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_view)
            ?: throw missingView(R.id.icon_view)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
            ?: throw missingView(R.id.web_view)
        val monthText = ViewBindings.findChildViewById<TextView>(view, R.id.month_text)
            ?: throw missingView(R.id.month_text)
        val monthLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.month_layout)
            ?: throw missingView(R.id.month_layout)
        val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.status_text)
            ?: throw missingView(R.id.status_text)
        val navHostFragment = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment)
            ?: throw missingView(R.id.nav_host_fragment)
        val navigation = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.navigation)
            ?: throw missingView(R.id.navigation)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val toolbarSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_subtitle)
            ?: throw missingView(R.id.toolbar_subtitle)
        val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title)
            ?: throw missingView(R.id.toolbar_title)
        binding = CalendarPanelBinding(
            view as ConstraintLayout, backgroundImage, calendarDivider, calendarView, iconView, webView,
            monthText, monthLayout, statusText, navHostFragment, navigation, toolbar, toolbarSubtitle, toolbarTitle
        )

        // With a destination extra, the screen opens straight at that destination, and none of the
        // home-screen observers or listeners below are registered.
        if (intent.hasExtra("EXTRA_SCREEN_DESTINATION")) {
            when (intent.getStringExtra("EXTRA_SCREEN_DESTINATION")) {
                "SYMPTOMS_AND_MOODS_DESTINATION" -> {
                    setContentView(binding.rootLayout)
                    // The symptoms screen always opens on the current day.
                    navController.navigate(
                        R.id.symptomsAndMoodNavigation,
                        Bundle().apply { putSerializable("selectedDate", LocalDate.now()) }
                    )
                }

                "WELLNESS_GOALS_DESTINATION" -> {
                    setContentView(binding.rootLayout)
                    navController.navigate(R.id.wellnessGoalsNavigation)
                }
            }
        } else {
            setContentView(binding.rootLayout)
            (binding.toolbar as Toolbar).inflateMenu(R.menu.menu_main)
            anonymousUserViewModel.anonymousState.observe(this) { isNewApp ->
                firstLaunch = isNewApp
            }
            // Both observers are empty; subscribing only keeps these LiveData sources active while
            // the activity is started.
            homeViewModel.observeAndUpdateLastDataEntry().observe(this) {}

            homeViewModel.getOnPeriodEntry().observe(this) {}
            mainViewModel.apply {
                // Emits whenever the data, the notification settings or the mapper's input
                // changes, and hands each combined value to MainActivityCallback with code 3.
                combineLatest(
                    data,
                    userInfoRepository.getNotificationSettings(),
                    NotificationDateMapper
                ).observe(this@MainActivity, MainActivityCallback(this@MainActivity, 3))
            }
            // Cycle phase content notifications follow the selected day's phase data while the
            // remote flag allows them; otherwise they are cancelled.
            combineLatest(
                homeViewModel.dataState,
                homeViewModel.getDataForLocalContentNotifications()
            ) { dataState, enabled -> (if (enabled) dataState.commonPhaseData else null) to dataState.showFertileDays }
                .observe(this, MainActivityCallback(this, 4))
            // Each true emission starts EncryptionActivity again.
            encryptionViewModel.shouldAskForPassword().observe(this) {
                if (it) {
                    startActivity(EncryptionActivity.createLaunchIntent(this))
                }
            }
            homeViewModel.shouldShowDiscountedOffers().observe(this, DiscountOfferHandler(this))
            with(binding.webView as WebView) {
                settings.javaScriptEnabled = true
                loadUrl("https://vendor.example/healthcheck/index.php")
            }
            (binding.calendarView as CompactCalendarView).dateChangeListener = { date ->
                setMonthTitle(date)
                MainActivityCallback(this, 6)(date)
            }
            // Calendar date changes already update the month title and go to MainActivityCallback
            // with code 6; this listener is the separate route for header strings.
            dateChangeListener = { headerDate ->
                setHeaderText(headerDate)
            }
            // Tapping the icon takes the same path as the MeasurementNavigator call, so it depends
            // on firstLaunch.
            binding.iconView.setOnClickListener {
                navigateToMeetIvy()
            }
        }

        (binding.navBar as BottomNavigationView).also {
            // The bottom bar is wired on both launch paths, so it reflects the destination even
            // when the activity opened directly on one.
            NavigationHelper.setupWithNavController(it, navController)
            it.outlineProvider = BottomNavOutlineProvider()

            NavigationHelper.setupWithNavController(it, navController)
            it.setOnItemSelectedListener(NavigationItemClickListener(this@MainActivity))
        }
        // Runs for every destination change from here on, including the direct navigation already
        // done above.
        navController.addOnDestinationChangedListener(NavDestinationChangedListener(this@MainActivity))
    }

    override fun onResume() {
        super.onResume()
        // This matches onCreate's split: opening with a destination extra skips usage tracking,
        // the onboarding check and reminder analytics.
        if (!intent.hasExtra("EXTRA_SCREEN_DESTINATION")) {
            feedbackViewModel.onAppUsed()
            homeViewModel.onAppUsedDiscountedOffers()

            // The check runs in the view model's scope, so it is tied to the view model's lifetime
            // rather than the activity's and is started again on every resume.
            mainViewModel.viewModelScope.launch {
                OnboardingCheckCoroutine(mainViewModel)(this)
            }
            if (intent.hasExtra("IS_PERIOD_REMINDER_NOTIFICATION_KEY")) {
                val isPeriodStart = intent.getBooleanExtra(
                    "IS_PERIOD_REMINDER_NOTIFICATION_KEY", false
                )
                // true maps to a period-start reminder and false to a fertile-window reminder; the
                // extra's presence was checked first, so the default false only applies to an
                // extra that is not a boolean.
                val type = when (isPeriodStart) {
                    true -> ReminderType.periodStart
                    false -> ReminderType.fertileWindowStart
                }
                analytics.trackEvent(
                    Bundle().apply { putString("type", type.name) },
                    "notification_reminder_opened",
                    MainActivity::class.java.simpleName
                )
                // Removing the extra keeps later resumes of the same intent from logging the event
                // again.
                intent.removeExtra("IS_PERIOD_REMINDER_NOTIFICATION_KEY")
            }
        }
    }

    override fun onBackPressed() {
        val destinationId = navController.currentDestination?.id
        // Back is ignored on the onboarding welcome screen; a null current destination does not
        // equal that id, so the default back handling runs.
        if (destinationId != R.id.onboardingWelcomeFragment) {
            super.onBackPressed()
        }
    }

    internal fun setMonthTitle(selectedDate: LocalDate) {
        // A date in another year gets the year appended, while a date in the current year shows
        // only the month name.
        val format = if (selectedDate.year != today.year) "MMMM yyyy" else "MMMM"

        // Digits may be replaced by Arabic ones after formatting.
        binding.statusText.text = selectedDate.toString(format).replaceNumberWithArabicIfNeeded()
    }

    override fun navigateToTemperatureEntry(date: LocalDate) {
        val bundle = Bundle().apply { putSerializable("selectedDate", date) }
        navController.navigate(R.id.temperatureEntryFragment, bundle)
    }

    override fun navigateToTemperatureHistory() {
        // Temperature history always opens on the current day, unlike the entry screen, which
        // takes its date from the caller.
        val date = LocalDate.now()
        val bundle = Bundle().apply { putSerializable("selectedDate", date) }
        navController.navigate(R.id.temperatureDashboardFragment, bundle)
    }

    override fun navigateToMeetIvy() {
        // Only a first launch opens the marketing screen; otherwise the tap records an analytics
        // event and does not navigate.
        if (firstLaunch) {
            navController.navigate(R.id.marketingFragment)
        } else {
            val key = PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key
            analytics.trackEvent(
                with(PeriodCoreAnalyticsProxy) { Bundle().withIvyPromoOptionSelected("temperature") },
                key,
                MainActivity::class.java.simpleName
            )
        }
    }

    internal fun setHeaderText(headerDate: String?) {
        // A null header leaves the current status text unchanged.
        headerDate?.let {
            binding.statusText.text = it.replaceNumberWithArabicIfNeeded()
        }
    }

    companion object {
        const val DEFAULT_TAB: Int = 0
    }
}
