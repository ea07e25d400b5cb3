package com.fenrolor.cherry.ui.home

import app.cyclephase.CyclePhaseView
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.features.temperature.TemperatureFragment
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.NotesEvent
import org.koin.core.context.GlobalContext
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.tutorial.TutorialActivity
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.features.period.AddPeriodFragment
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.customvaluepicker.turnTo
import android.view.View
import androidx.core.view.isVisible
import android.widget.TextView
import app.pregnancy.PregnancyWeekView
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.model.Pregnancy
import kotlinx.coroutines.runBlocking
import androidx.navigation.fragment.NavHostFragment
import app.home.HomeAction
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferSeasonalFragment
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * Home of a signed-in user with a period: it opens as main_graph's start on today's cycle day
 * (the first time with the tutorial over it) under today's month, its add button opens the "my diary" sheet (log a period, past and
 * predicted cycles), whose first item adds a period with the dates turned on the wheels; a new user is shown offers, the seasonal banner
 * opens its offer each time, and "don't show offers" turns them off; the cycle-phase card's "log symptoms" opens today's symptom log,
 * a device card the temperature dashboard. The phase card shows a new user's no-data state, a period day swiped to (on a recycled
 * card) and a postpartum day, and a day tapped in the day strip shows its card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentTest {

    @org.junit.After
    fun tearDown() = com.google.firebase.auth.FirebaseAuth.getInstance().signOut()

    @Test
    fun homeOpensAndTheAddButtonOpensMyDiary() {
        var opened: MainActivity? = null
        // The first home of this device opens the welcome offer (a new user is shown offers), then the tutorial over it, once.
        assertTrue(StartRoute.signedUpHome(RuntimeEnvironment.getApplication(), maxSteps = 4) { _, activity -> if (activity is MainActivity) opened = activity } is TutorialActivity)
        val main = opened!!
        val today = org.joda.time.LocalDate.now()
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // The new user's phase card reads "no cycle data yet", with no info cells and no day of another card.
        val cards = home.binding!!.homeContent.cyclePhaseListView
        StartRoute.settle { cards.cyclePhaseAdapter.cyclePhases[today] is CyclePhase.NoData }
        val noData = cards.cyclePhaseAdapter.onCreateViewHolder(cards, 1).also { cards.cyclePhaseAdapter.onBindViewHolder(it, cards.cyclePhaseAdapter.positionOf(today)) }.view as CyclePhaseView
        assertEquals(main.getString(R.string.string_7f1400c8), noData.front.phaseTitle.text.toString())
        assertEquals(false, noData.front.additionalInfoView.isVisible)
        // A period that began 12 days ago.
        StartRoute.savePeriods(mapOf(today.minusDays(12) to today.minusDays(8)))
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)
        assertEquals(false, home.cachedPreferences.data.value)
        // The home state arrived: the day's cards are filled.
        assertTrue(home.binding!!.homeContent.temperatureIvyContainer.title.text.contains("("))
        // Today is the 13th day of the cycle.
        val phase = home.binding!!.homeContent.cyclePhaseListView.cyclePhaseAdapter.cyclePhases[today]
        assertEquals(13, (phase as? CyclePhase.Follicular)?.day ?: (phase as CyclePhase.FertilePreOvulation).day)
        // The toolbar names today's month.
        assertEquals(today.toString("MMMM"), main.binding.statusText.text.toString())
        // The week strip above starts on today, as the day strip does.
        val strip = main.binding.calendarView as com.fenrolor.compactcalendar.CompactCalendarView
        assertEquals(strip.weekAdapter.itemCount / 2, strip.weekLayoutManager.findFirstCompletelyVisibleItemPosition())
        // A tap on tomorrow in the day strip selects it.
        strip.dayLayoutManager.findViewByPosition(strip.dayAdapter.itemCount / 2 + 1)!!.performClick()
        StartRoute.settle()
        assertEquals(today.plusDays(1), main.selectedDate)
        // Analysis is off (the remote config's default) and no device waits to sync: their cards are not shown.
        assertEquals(false, home.binding!!.homeContent.cardPredictionsNoSubscription.card.isShown)
        assertEquals(false, home.binding!!.homeContent.syncInfoText.isShown)

        home.binding!!.addEntryButton.performClick()
        StartRoute.settle()

        assertEquals(R.id.my_diary_dialog, main.navController.currentDestination?.id)

        // Offers are on for a new user. The seasonal banner opens its offer, a second time too.
        // Held here to the end: SharedPreferences holds its listeners weakly, a fragment holds them through its lifecycle.
        val offers = home.homeViewModel.offersEnabled()
        offers.observeForever { }
        StartRoute.settle()
        assertEquals(true, offers.value)
        FirebaseDatabase.getInstance().getReference("v1/content/en/app-data/offers/holiday").setValue(mapOf("spring" to mapOf(
            "configuration" to mapOf("banner" to "b.png", "bannerTitle" to "Spring sale", "image" to "i.png", "insightsTitle" to "Save", "title" to "Spring", "textColor" to "#FFFFFF"),
            "offer" to mapOf("startDate" to today.minusDays(1).toString(), "endDate" to today.plusDays(2).toString(), "type" to "spring",
                "android" to mapOf("yearly" to "yearly-50off-tag")))))
        repeat(2) {
            HomeAction(home, 7)()
            val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            StartRoute.settle()
            val navHost = subscription.supportFragmentManager.findFragmentById(com.fenrolor.pdcore.R.id.nav_host_subscription) as NavHostFragment
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is SubscriptionOfferSeasonalFragment)
        }
        // The user's "don't show offers" turns them off.
        GlobalContext.get().get<SubscriptionViewModel>().updateDoNotShowOffers()
        StartRoute.settle()
        assertEquals(false, offers.value)

        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        host.childFragmentManager.fragments.filterIsInstance<MyDiaryDialogFragment>().single().binding.firstItem.root.performClick()
        StartRoute.settle()
        val add = host.childFragmentManager.primaryNavigationFragment as AddPeriodFragment
        val view = add.requireView()
        val start = view.findViewById<com.fenrolor.customvaluepicker.ExpandableDatePicker>(R.id.start_date_picker)
        val end = view.findViewById<com.fenrolor.customvaluepicker.ExpandableDatePicker>(R.id.end_date_picker)
        start.getPicker()!!.turnTo(today.minusDays(20))
        StartRoute.settle()
        // An end before the start is refused with its message.
        end.getPicker()!!.turnTo(today.minusDays(22))
        StartRoute.settle()
        assertEquals(main.getString(R.string.pd_core_end_date_is_before_start_date), view.findViewById<TextView>(R.id.period_validation_message).text.toString())
        assertEquals(false, view.findViewById<View>(R.id.save_period).isEnabled)
        end.getPicker()!!.turnTo(today.minusDays(16))
        StartRoute.settle()
        assertEquals(today.minusDays(20).toString("MMM dd, YYYY"), start.binding.valueText.text.toString())
        view.findViewById<View>(R.id.save_period).performClick()
        StartRoute.settle()

        var stored: List<Pair<String?, String?>> = emptyList()
        GlobalContext.get().get<FirestoreService>().periodCollection(false).get()
            .addOnSuccessListener { stored = it.documents.map { d -> d.getString("startedOn") to d.getString("endedOn") } }
        StartRoute.settle { stored.isNotEmpty() }
        assertTrue(stored.toString(), today.minusDays(20).toString() to today.minusDays(16).toString() in stored)
    }

    @Test
    fun homeCardsOpenTheirScreens() {
        val (main, home) = homeAfterAPeriod("cards@example.com")
        val today = org.joda.time.LocalDate.now()
        // The cycle-phase card's "log symptoms" opens today's symptom log.
        val list = home.binding!!.homeContent.cyclePhaseListView
        val adapter = list.cyclePhaseAdapter
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(adapter.positionOf(today)))
        adapter.onBindViewHolder(holder, adapter.positionOf(today))
        (holder.view as CyclePhaseView).front.actionButton.performClick()
        StartRoute.settle()
        assertEquals(R.id.symptoms_and_moods_dialog, main.navController.currentDestination?.id)
        assertEquals(today, main.navController.currentBackStackEntry!!.arguments!!.getSerializable("selectedDate"))
        main.navController.popBackStack()
        // Swiped to the period's third day, the same card (recycled) shows that day and its period, not today's.
        adapter.onDateSelected!!(today.minusDays(10))
        StartRoute.settle { adapter.cyclePhases[today.minusDays(10)] is CyclePhase.Period }
        adapter.onBindViewHolder(holder, adapter.positionOf(today.minusDays(10)))
        val card = (holder.view as CyclePhaseView).front
        assertEquals(listOf("Day 3", main.getString(R.string.string_7f1400ca)), listOf(card.dayText.text.toString(), card.phaseTitle.text.toString()))
        adapter.onDateSelected!!(today)

        // A device card opens the temperature dashboard with the logged temperature.
        GlobalContext.get().get<UserInfoRepository>().setTemperatureAsCelsius(false)
        GlobalContext.get().get<NotesEventRepository>().save(today, NotesEvent(today, temperature = 36.6))
        StartRoute.settle()
        home.binding!!.homeContent.leftCard.cardContainer.performClick()
        StartRoute.settle()
        assertEquals(R.id.temperatureDashboardFragment, main.navController.currentDestination?.id)
        val dashboard = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as TemperatureFragment
        assertEquals("97.9 °F", dashboard.binding.logValue.text.toString())
    }

    @Test
    fun aDayTappedInTheStripShowsItsPhaseCard() {
        val (main, home) = homeAfterAPeriod("strip@example.com")
        val today = org.joda.time.LocalDate.now()
        val list = home.binding!!.homeContent.cyclePhaseListView
        val strip = main.binding.calendarView as com.fenrolor.compactcalendar.CompactCalendarView
        val days = strip.binding.tertiary as androidx.recyclerview.widget.RecyclerView
        // The user drags the strip back two weeks and taps the period's third day, then a later day (its seventh).
        days.scrollBy(-days.width * 2, 0)
        StartRoute.settle()
        for ((date, words) in listOf(today.minusDays(10) to listOf("Day 3", main.getString(R.string.string_7f1400ca)), today.minusDays(6) to listOf("Day 7"))) {
            strip.dayLayoutManager.findViewByPosition(strip.dayAdapter.itemCount / 2 + org.joda.time.Days.daysBetween(today, date).days)!!.performClick()
            StartRoute.settle()
            assertEquals(date, home.homeViewModel.dataState.value!!.selectedDate)
            val card = (list.linearLayoutManager.findViewByPosition(list.cyclePhaseAdapter.positionOf(date)) as CyclePhaseView).front
            assertEquals(list.cyclePhaseAdapter.positionOf(date), list.linearLayoutManager.findFirstCompletelyVisibleItemPosition())
            assertEquals(words, listOf(card.dayText.text.toString(), card.phaseTitle.text.toString()).take(words.size))
            com.fenrolor.cherry.start.screenPng(main, "home-strip-tap-${words[0].replace(" ", "")}")
        }
    }

    @Test
    fun aPregnantUsersHomeShowsHerWeekCard() {
        var opened: MainActivity? = null
        StartRoute.signedUpHome(RuntimeEnvironment.getApplication(), maxSteps = 3, email = "pregnant@example.com") { _, activity -> if (activity is MainActivity) opened = activity }
        val main = opened!!
        val today = org.joda.time.LocalDate.now()
        val start = today.minusWeeks(10).minusDays(3)
        runBlocking { GlobalContext.get().get<PregnancyRepository>().save(Pregnancy(start, start.plusWeeks(40), dateCreated = start)) }
        StartRoute.settle()
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        val list = home.binding!!.homeContent.cyclePhaseListView
        StartRoute.settle { list.cyclePhaseAdapter.cyclePhases[today] is CyclePhase.PregnancyWeek }
        assertTrue(list.cyclePhaseAdapter.cyclePhases[today] is CyclePhase.PregnancyWeek)

        // Today's card is the week card (the adapter's pregnancy view type), bound to today's week.
        val adapter = list.cyclePhaseAdapter
        val position = adapter.positionOf(today)
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        val card = holder.itemView as PregnancyWeekView
        assertTrue((card.binding.pickerView as TextView).text.isNotEmpty())

        // Born 4 days ago: today's card is her fifth day postpartum.
        runBlocking { GlobalContext.get().get<PregnancyRepository>().updatePastPregnancy(start, today.minusDays(4)) }
        StartRoute.settle { adapter.cyclePhases[today] is CyclePhase.PostPartum }
        val postPartum = adapter.onCreateViewHolder(list, 1).also { adapter.onBindViewHolder(it, position) }.view as CyclePhaseView
        assertEquals(listOf("Day 5", main.getString(R.string.string_7f1400cb)), listOf(postPartum.front.dayText.text.toString(), postPartum.front.phaseTitle.text.toString()))
    }

    /** Home of a user signed up from the launcher, with a period from 12 to 8 days ago saved. */
    private fun homeAfterAPeriod(email: String): Pair<MainActivity, HomeFragment> {
        var opened: MainActivity? = null
        StartRoute.signedUpHome(RuntimeEnvironment.getApplication(), maxSteps = 4, email = email) { _, activity -> if (activity is MainActivity) opened = activity }
        StartRoute.savePeriods(mapOf(org.joda.time.LocalDate.now().minusDays(12) to org.joda.time.LocalDate.now().minusDays(8)))
        return opened!! to (opened!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment)
    }
}
