/*
 * Drives the home screen. It inflates its binding and wires the cycle phase list, cards, toolbar
 * and Compose content to handler objects. It observes several view models, and the combined home
 * state feeds cycleHomeContent, which merges per-date cycle phases into the list adapter, scrolls
 * to the selected date and picks the sticky offer banner. View models and services are created
 * lazily on first read. The binding exists only from onCreateView to onDestroyView, and most
 * methods dereference it with !!, so they must run while the view exists. onViewCreated either
 * sets everything up or, when the launching intent requests a period entry, navigates to the
 * onboarding calendar instead.
 */
package com.fenrolor.cherry.ui.home

import app.home.actions.StickyBannerCloseAction
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.compactcalendar.CompactCalendarView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.navigation.NavDirections
import app.lambdas.AnonymousUserViewModel
import com.fenrolor.cherry.databinding.FragmentHomeBinding
import com.fenrolor.cherry.databinding.HomeDashboardBinding
import com.fenrolor.cherry.databinding.HomeEntryBinding
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.content.data.models.InsightAction
import com.fenrolor.content.data.models.InsightActionInfo
import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.onboarding.features.intro.main.IntroActivity
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhase
import com.fenrolor.pdcore.features.cyclephase.resolvePregnancyWeek
import com.fenrolor.pdcore.features.subscription.OfferType
import com.fenrolor.pdcore.features.subscription.SequenceOffersHelper
import com.fenrolor.pdcore.features.subscription.SubscriptionInfoAdapter
import com.fenrolor.pdcore.features.subscription.SubscriptionOffersHelper
import com.fenrolor.pdcore.repository.SequenceOfferId
import com.fenrolor.pdcore.repository.SequenceOfferResolver
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.utils.HorizontalSpaceItemDecoration
import com.fenrolor.pdcore.utils.Info
import com.fenrolor.pdcore.utils.celsiusToFahrenheit
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.DynamicOfferViewModel
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.PdReportViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenrolor.cyclelogbars.CycleBarData
import com.fenrolor.pdcore.utils.dpToPx
import app.onboarding.util.OnboardingUtils
import app.home.homecompose.HomeComposeContent
import app.calendar2.FragmentHostProvider
import app.home.*
import app.calendar2.ViewModelCreator
import app.home.listeners.StickyBannerClickListener
import app.ui.onboarding.PreferencesViewModel
import org.joda.time.Days
import org.joda.time.LocalDate
import app.preferences.CachedPreferences
import app.home.results.ImprovePredictionResultHandler
import app.init.ServiceResolverLambda
import app.settings.ui.SettingsViewModel
import androidx.fragment.app.setFragmentResultListener
import java.util.HashMap
import java.util.Locale

class HomeFragment : BaseFragment() {
    var consentStatus: LiveData<*>? = null
    var offerPair: Pair<*, *>? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; homeContent and every binding!! use throw
     * a NullPointerException outside that window.
     */
    var binding: FragmentHomeBinding? = null

    /**
     * View model lazies use LazyThreadSafetyMode.NONE, which adds no locking, so they are meant to
     * be first read on the main thread; the instance is created on that first read, not at
     * construction.
     */
    val homeViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 20), 20))
    val consentsViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 26), 27))
    val tormeRiaViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 27), 28))
    val cachedPreferencesLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 28), 29))
    val preferencesViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLambda(this, FragmentHostProvider(this, 29), null, 0))
    val subscriptionViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostLambda(this, 0), 22))
    val settingsViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 22), 23))
    val pdReportViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 23), 24))
    val deviceViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 21), 21))
    val anonymousUserViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 24), 25))
    val dynamicOfferViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 25), 26))
    /**
     * Service lazies use SYNCHRONIZED, so a first read from any thread creates the instance only
     * once.
     */
    val analyticsTrackerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 6))
    val coreNavigatorLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 7))

    /**
     * Fixed when the fragment is constructed; trackingDay and the calendar scroll use it, while
     * selectedDate and openEntryDialog read LocalDate.now() on each call.
     */
    val today: LocalDate = LocalDate.now()

    val sequenceOfferResolverLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 8))
    /**
     * Both launchers are field initializers because the Activity Result API requires registration
     * before the fragment is created; calling registerForActivityResult later would throw.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeActivityResultHandler(this, 0))
    val billingClientLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 9))
    /**
     * One listener instance shared by every action chip that createChip builds.
     */
    val chipClickListener: View.OnClickListener = HomeClickListener(this, 12)
    private val creationDate: LocalDate = LocalDate.now()
    val introLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeActivityResultHandler(this, 1))

    /**
     * Shortcut to the dashboard part of the binding; it throws while no view exists.
     */
    val homeContent: HomeDashboardBinding
        get() = binding!!.homeContent

    internal val subscriptionViewModel: SubscriptionViewModel
        get() = subscriptionViewModelLazy.value as SubscriptionViewModel

    val cachedPreferences: CachedPreferences
        get() = cachedPreferencesLazy.value as CachedPreferences

    val homeViewModel: HomeViewModel
        get() = homeViewModelLazy.value as HomeViewModel

    /**
     * An action chip shows one fixed string in bold and gets chipClickListener; a value chip gets
     * no listener and reads "label: value" with only the value bold, e.g. a label of Weight and
     * value 60.2 give "Weight: 60.2".
     */
    fun createChip(value: String, labelRes: Int, styleAttr: Int, isAction: Boolean): Chip {
        val chip = Chip(requireContext(), null, styleAttr)
        val text = if (isAction) {
            getString(2132018756).setBoldSpan()
        } else {
            SpannableStringBuilder(getString(labelRes) + ": ").append(value.setBoldSpan())
        }
        chip.text = text
        if (isAction) {
            chip.setOnClickListener(chipClickListener)
        }
        return chip
    }

    /**
     * forced chooses Scenario.TERMS_ONLY_FORCED, otherwise TERMS_ONLY; the intro activity's result
     * comes back through introLauncher's handler.
     */
    fun openTermsOrConsentsOrOnboarding(forced: Boolean) {
        val intent = IntroActivity.getStartIntent(
            requireContext(),
            if (forced) Scenario.TERMS_ONLY_FORCED else Scenario.TERMS_ONLY
        )
        // Removes the observers of the consent status held since observeConsents, so no more
        // status updates reach ConsentStatusHandler from this view's owner once the intro screen
        // is launched.
        consentStatus?.removeObservers(viewLifecycleOwner)
        introLauncher.launch(intent)
    }

    /**
     * Returns the configured sticky banner view when one is shown, otherwise Unit; the phase list
     * is updated before any banner decision, so it is refreshed on every call.
     */
    fun cycleHomeContent(
        state: HomeDataState,
        tormeRiaState: TormeRiaDataState,
        fertilityEnabled: Boolean,
        pregnancy: Pregnancy?,
        stickyTopOfferAllowed: Boolean,
        cycleEvents: List<Pair<Double, LocalDate>>?,
        dataMeterValue: Double?,
        showDataMeter: Boolean,
        daysUsedWithSequenceOffer: Int,
        holidayOffer: HolidayOffer
    ): Any {
        val content = homeContent
        val noCycles = tormeRiaState as? TormeRiaDataState.NoCycles
        // Defaults to 1 when the data state is not NoCycles, so trackingDay then counts from
        // yesterday.
        val daysWithoutData = noCycles?.daysWithoutData ?: 1
        // Day number counted from the first day without data up to the selected date
        val trackingDay = Days.daysBetween(today.minusDays(daysWithoutData), state.selectedDate).days + 1
        // Builds one entry per date in cyclePhasesDates; if a date repeats, the later phase
        // overwrites the earlier one.
        val cyclePhases = state.cyclePhasesDates.associate { date ->
            val commonPhaseData = state.commonPhaseData
            // Outside pregnancy the cycle phase is resolved; when fertility is disabled, ovulation
            // and fertile days are passed empty, so no fertility phase can come from them.
            val phase = if (pregnancy == null) {
                val ovulationDays = if (fertilityEnabled) commonPhaseData.ovulationDays else emptyList()
                val fertileDays = if (fertilityEnabled) commonPhaseData.fertileDays else emptyMap()
                val hasSymptomsOrMoods = state.notesEvent?.hasSymptomsOrMoods() == true
                resolveCyclePhase(
                    date,
                    commonPhaseData.today,
                    commonPhaseData.periods,
                    commonPhaseData.periodPredictions,
                    commonPhaseData.periodsAndPredictions,
                    commonPhaseData.pastPregnancies,
                    ovulationDays,
                    fertileDays,
                    resources,
                    hasSymptomsOrMoods,
                    trackingDay,
                    dataMeterValue,
                    showDataMeter,
                    state.notesEvent,
                    cycleEvents
                )
            } else {
                // With an active pregnancy, each date resolves to a pregnancy week using the
                // state's mass and length metrics instead.
                resolvePregnancyWeek(
                    commonPhaseData.today,
                    date,
                    state.massMetric,
                    state.lengthMetric,
                    pregnancy
                )
            }
            date to phase
        }

        val cycles = tormeRiaState as? TormeRiaDataState.Cycles
        // Bar data exists only when the state is Cycles and its current cycle is Info.Cycle; if
        // the mapper returns another type, the safe cast gives null as well.
        val cycleBarData: CycleBarData? = if (cycles != null) {
            val currentCycle = cycles.currentCycle
            if (currentCycle is Info.Cycle) {
                CycleInfoMapper.toDisplayData(currentCycle, cycles.usualCycleLength, state.selectedDate, fertilityEnabled)
                    as? CycleBarData
            } else {
                null
            }
        } else {
            null
        }

        // Merge the new phases into the adapter and refresh only the days whose phase changed
        val cyclePhaseListView = content.cyclePhaseListView
        val phaseAdapter = cyclePhaseListView.cyclePhaseAdapter
        val previousPhases = phaseAdapter.cyclePhases
        // mergedPhases is a new map, so previousPhases still holds the old values for the
        // comparison below; dates absent from the new state keep their old phase.
        val mergedPhases = HashMap<LocalDate, CyclePhase>()
        mergedPhases.putAll(previousPhases)
        mergedPhases.putAll(cyclePhases)
        phaseAdapter.cyclePhases = mergedPhases
        phaseAdapter.cycleBarData = cycleBarData
        for ((date, phase) in mergedPhases) {
            val previousPhase = previousPhases[date]
            // A date that had no phase before counts as changed, as does one whose phase is not
            // equal; only these positions are redrawn.
            if (previousPhase != null && previousPhase == phase) {
                continue
            }
            phaseAdapter.notifyItemChanged(phaseAdapter.positionOf(date))
        }

        val selectedDate = state.selectedDate
        val selectedAdapter = cyclePhaseListView.cyclePhaseAdapter
        // The position of the selected date picks the phase that onCyclePhaseDisplayed receives,
        // so the listener always gets the phase shown at the selected day.
        val position = selectedAdapter.positionOf(selectedDate)
        cyclePhaseListView.onCyclePhaseDisplayed?.invoke(
            selectedAdapter.cyclePhases[selectedAdapter.dateAt(position)]
        )
        // The scroll is posted to the main looper, so it runs in a later message after the item
        // change notifications above, and only when the selected item is not already the first
        // fully visible one.
        if (cyclePhaseListView.linearLayoutManager.findFirstCompletelyVisibleItemPosition() != position) {
            Handler(Looper.getMainLooper()).post { cyclePhaseListView.layoutManager?.scrollToPosition(position) }
        }

        binding!!.header.root.visibility = View.VISIBLE
        cyclePhaseListView.visibility = View.VISIBLE
        // A new layout listener is registered on each call to this method.
        cyclePhaseListView.viewTreeObserver.addOnGlobalLayoutListener(
            CyclePhaseLayoutListener(0, cyclePhaseListView, this)
        )

        // A post-partum current cycle is passed on to shouldShowStickyTopOffer.
        val currentCycle = (tormeRiaState as? TormeRiaDataState.Cycles)?.currentCycle
        val isPostPartum = currentCycle is Info.PostPartum

        // Offers are considered only without a subscription and with offers enabled; otherwise the
        // sticky container is hidden and Unit is returned.
        if (!state.hasSubscription && state.enabledFeatures.offersEnabled) {
            // The sequence offer is checked first: it needs both a resolved id and helper data,
            // and when both exist its banner is returned and the holiday offer is not considered.
            val offerId = (sequenceOfferResolverLazy.value as SequenceOfferResolver)
                .resolveSequenceOfferId(daysUsedWithSequenceOffer)
            if (offerId != null) {
                val data = SequenceOffersHelper.getData(offerId)
                val banner = if (data != null) {
                    val offerContent = binding!!.homeContent
                    offerContent.stickyContainer.visibility = View.VISIBLE
                    val stickyBanner = offerContent.stickyContainer
                    stickyBanner.setup(data)
                    stickyBanner.onClickListener = StickyBannerClickListener(17, this, offerId)
                    stickyBanner.onCloseListener = StickyBannerCloseAction(this, offerId, offerContent, 5)
                    stickyBanner
                } else {
                    null
                }
                if (banner != null) {
                    return banner
                }
            }
            // Reached when no sequence banner was built, including an id with no helper data; the
            // holiday offer shows only if the view model allows it for the subscription,
            // pregnancy, post-partum, dismissal date, period change and empty-period inputs.
            return if (homeViewModel.shouldShowStickyTopOffer(
                    stickyTopOfferAllowed,
                    state.hasSubscription,
                    state.activePregnancy != null,
                    isPostPartum,
                    state.stickyTopOfferDismissedDate,
                    state.periodChanged,
                    state.periods.values.isEmpty()
                )
            ) {
                val offerContent = binding!!.homeContent
                offerContent.stickyContainer.visibility = View.VISIBLE
                val stickyBanner = offerContent.stickyContainer
                stickyBanner.setup(holidayOffer)
                stickyBanner.onClickListener = HomeAction(this, 7)
                stickyBanner.onCloseListener = StickyBannerClickListener(18, this, offerContent)
                stickyBanner
            } else {
                homeContent.stickyContainer.visibility = View.GONE
                Unit
            }
        }
        homeContent.stickyContainer.visibility = View.GONE
        return Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val homeBinding = FragmentHomeBinding.inflate(inflater, container, false)
        binding = homeBinding
        return homeBinding.root
    }

    /**
     * Dropping the binding after super lets the destroyed view hierarchy be collected while the
     * fragment instance stays.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Re-sets the activity's month title from its selected date each time the screen returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        val mainActivity = requireActivity() as? MainActivity
        if (mainActivity != null) {
            mainActivity.setMonthTitle(mainActivity.selectedDate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the activity's icon view and one toolbar menu item, then routes menu clicks
        // through a listener that gets the activity and a date-selection callback.
        val toolbarActivity = requireActivity() as? MainActivity
        if (toolbarActivity != null) {
            val selectDateCallback = HomeFragmentCallback(this, 9)
            val activityBinding = toolbarActivity.binding
            activityBinding.iconView.visibility = View.GONE
            val toolbar = activityBinding.toolbar
            (toolbar as Toolbar).menu.findItem(2131361942)?.isVisible = false
            toolbar.setOnMenuItemClickListener(HomeMenuItemClickListener(toolbarActivity, selectDateCallback))
        }

        val calendarActivity = requireActivity() as? MainActivity
        val date = today
        if (calendarActivity != null) {
            (calendarActivity.binding.calendarView as CompactCalendarView).scrollToDate(date)
        }

        val cyclePhaseListView = homeContent.cyclePhaseListView
        // Each user action on the phase list is routed to a handler object that holds this
        // fragment.
        cyclePhaseListView.onLogPeriod = HomeAction(this, 1)
        cyclePhaseListView.onLogSymptoms = HomeAction(this, 2)
        cyclePhaseListView.onStartPeriod = HomeAction(this, 3)
        cyclePhaseListView.onEndPeriod = HomeAction(this, 4)
        cyclePhaseListView.onDateSelected = HomeFragmentCallback(this, 0)
        cyclePhaseListView.onCyclePhaseDisplayed = HomeFragmentCallback(this, 1)
        cyclePhaseListView.onWentIntoLabor = PregnancyEndAction(this)
        cyclePhaseListView.onSwitchToPregnancyMode = PregnancySetupAction(this)
        cyclePhaseListView.onImprovePredictions = HomeFragmentCallback(this, 2)
        cyclePhaseListView.onInfoViewClicked = FenmeTixInfoHandler(this)
        // The cards' cycle log buttons open the cycle log tab of the bottom bar.
        cyclePhaseListView.onTormeRia = { requireActivity().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation).selectedItemId = R.id.symptom_log }

        val intent = requireActivity().intent
        // -1 means the extra is absent; it is removed right away, so a later onViewCreated with
        // the same activity intent does not navigate again.
        val entrySheetRequestPeriodLength = intent.getIntExtra("REQUEST_PERIOD_ENTRY", -1)
        intent.removeExtra("REQUEST_PERIOD_ENTRY")
        if (entrySheetRequestPeriodLength == -1) {
            // Emits combined values of the five sources through HomeStateCombiner, with the
            // holiday offer first mapped by OfferOrEmptyMapper; one observer handles the result.
            val homeState = combineLatest(
                homeViewModel.dataState,
                (tormeRiaViewModelLazy.value as TormeRiaViewModel).dataState,
                homeViewModel.getIvyStickyDescriptiveData(),
                homeViewModel.provideDataMeterValue() as LiveData<Double>,
                (dynamicOfferViewModelLazy.value as DynamicOfferViewModel).getHolidayOffer().map(OfferOrEmptyMapper.instance),
                HomeStateCombiner.instance
            )
            homeState.observe(viewLifecycleOwner, Observer(HomeFragmentCallback(this, 7)))
            // An observer of its own for each view: the view model outlives this fragment's views.
            homeViewModel.migrationState.observe(viewLifecycleOwner, object : Observer<Any?> { override fun onChanged(value: Any?) {} })

            val pdReportData = (pdReportViewModelLazy.value as PdReportViewModel).data
            pdReportData.observe(viewLifecycleOwner, Observer(PdReportStateHandler(this)))

            // Consents are observed only on the normal path, never when redirecting to period
            // entry.
            observeConsents()

            val content = homeContent
            content.badgeView.cardContainer.setOnClickListener(HomeClickListener(this, 4))
            content.bottomCard.cardContainer.setOnClickListener(HomeClickListener(this, 5))
            content.rightCard.cardContainer.setOnClickListener(HomeClickListener(this, 6))
            content.leftCard.cardContainer.setOnClickListener(HomeClickListener(this, 7))
            content.primaryCard.cardContainer.setOnClickListener(HomeClickListener(this, 8))
            binding!!.addEntryButton.setOnClickListener(HomeClickListener(this, 9))

            val composeView = binding!!.homeContent.composeView
            composeView.setContent {
                HomeComposeContent(this, composeView)
            }

            // Selects the construction-time date, which is the same value scrolled to in the
            // calendar above.
            homeViewModel.selectDate(date)

            val daysUsed = homeViewModel.daysUsedWithSequenceOffer()
            daysUsed.observe(viewLifecycleOwner, Observer(WelcomeOfferHandler(this, daysUsed)))

            val preferencesData = cachedPreferences.data
            preferencesData.observe(viewLifecycleOwner, Observer(TutorialPreferenceHandler(this, preferencesData)))

            val devicesState = combineLatest(
                (preferencesViewModelLazy.value as PreferencesViewModel).showTutorial,
                (deviceViewModelLazy.value as DeviceViewModel).devices,
                ::Pair
            )
            devicesState.observe(viewLifecycleOwner, Observer(HomeFlagHandler(devicesState, this)))

            subscriptionViewModel.loadSubscription()
            // Billing flow parameters use the activity as lifecycle owner, unlike the other
            // observers here, so that observer lives until the activity is destroyed.
            subscriptionViewModel.billingFlowParams.observe(requireActivity(), Observer(HomeFragmentCallback(this, 4)))
            subscriptionViewModel.availableOffers.observe(viewLifecycleOwner, Observer(HomeFragmentCallback(this, 6)))

            (settingsViewModelLazy.value as SettingsViewModel).combinedState
                .observe(viewLifecycleOwner, Observer(HomeFragmentCallback(this, 3)))

            val subscriptionInfo = binding!!.homeContent.subscriptionInfo
            // The decoration adds horizontal spacing from a dimension resource between the premium
            // feature items.
            subscriptionInfo.plusOneMsgRecyclerView.addItemDecoration(
                HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(2131165838))
            )
            val plusOneAdapter = SubscriptionInfoAdapter(SubscriptionOffersHelper.getFeatureOfferWhyPremiumList())
            plusOneAdapter.itemClickListener = HomeFragmentCallback(this, 8)
            subscriptionInfo.plusOneMsgRecyclerView.adapter = plusOneAdapter
            subscriptionInfo.termsIcon.setOnClickListener(HomeClickListener(this, 3))

            // Results posted under this key to the fragment result API are handled by
            // IvyInfoCardResultHandler while this fragment is active.
            setFragmentResultListener("IVY_PLUS_INFO_CARD_RESULT_KEY", IvyInfoCardResultHandler(this))

            val promoCard = binding!!.homeContent.promoCard
            promoCard.backgroundView.setBackgroundResource(2131231956)
            promoCard.title.text = getString(2132018755)
            val actionButton = promoCard.actionButton
            actionButton.setBackgroundResource(2131231987)
            actionButton.setOnClickListener(HomeClickListener(this, 0))
            // The promo card is fully configured but left hidden here.
            promoCard.root.visibility = View.GONE

            setMenuItemVisible(false)

            binding!!.homeContent.subtitleText.text = getString(2132018982).setBoldSpan()

            setFragmentResultListener("IMPROVE_PREDICTION_RESULT_KEY", ImprovePredictionResultHandler(this, 15))

            // Pairs the dismissed flag of the anonymous notice with the anonymous user state so
            // one handler sees both.
            val anonymousState = combineLatest(
                homeViewModel.isYouAreAnonymousViewDismissed(),
                (anonymousUserViewModelLazy.value as AnonymousUserViewModel).anonymousState,
                ::Pair
            )
            anonymousState.observe(viewLifecycleOwner, Observer(HomeVisibilityHandler(this)))
        } else {
            // Redirect path: none of the observers or listeners above are set up, and the
            // requested period length is passed to the onboarding calendar.
            val action = HomeFragmentDirections.actionHomeFragmentToOnboardingCalendarFragment()
                .setPeriodDuration(entrySheetRequestPeriodLength)

            safeNavigateFromNavController(action)
        }
    }

    fun observeConsents() {
        // The CONSENTS_ACCEPTED extra is read once and removed, so later calls pass false.
        try {
            val consentsViewModel = consentsViewModelLazy.value as ConsentsViewModel
            val appType = AppType.PeriodDiary
            val intent = requireActivity().intent
            val consentsAccepted = intent.getBooleanExtra("CONSENTS_ACCEPTED", false)
            intent.removeExtra("CONSENTS_ACCEPTED")
            val status = consentsViewModel.getConsentStatus(appType, consentsAccepted)
            consentStatus = status
            // getConsentStatus may return null, in which case nothing is observed.
            status?.observe(viewLifecycleOwner, Observer(ConsentStatusHandler(this)))
        } catch (e: IllegalStateException) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("Cannot observe consents, viewLifecycleOwner is not available!")
            crashlytics.recordException(e)
        }
    }

    fun openEntryDialog(entryType: EntryType) {
        val selectedDate = selectedDate()
        // True only for today or an earlier date; for a future selected date nothing opens.
        val isFutureAllowed = selectedDate <= LocalDate.now()

        if (isFutureAllowed) {
            // The when covers every EntryType, so adding a type needs a new branch here; each
            // dialog gets the selected date.
            val directions: NavDirections = when (entryType) {
                EntryType.SYMPTOMS -> HomeFragmentDirections.openSymptomsAndMoodsDialog(selectedDate())
                EntryType.TEMPERATURE -> HomeFragmentDirections.openTemperatureEntryDialog(selectedDate())
                EntryType.WEIGHT -> HomeFragmentDirections.openWeightEntryDialog(selectedDate())
            }
            safeNavigateFromNavController(directions)
        }
    }

    /**
     * Falls back to today when the host is not MainActivity or its selected date is null.
     */
    fun selectedDate(): LocalDate {
        val mainActivity = requireActivity() as? MainActivity

        return mainActivity?.selectedDate ?: LocalDate.now()
    }

    /**
     * Enabled means one font and title, horizontal bias 0.2 and an 8dp start margin on rowB;
     * disabled means the other font and title, bias 0.5 and a 14dp margin.
     */
    fun setHeaderStyle(fenmeTixEnabled: Boolean) {
        val titleFont = if (fenmeTixEnabled) 2131296257 else 2131296261
        OnboardingUtils.applyFont(homeContent.badgeView.title, titleFont)
        homeContent.badgeView.title.text = if (fenmeTixEnabled) {
            getString(2132018813)
        } else {
            getString(2132017992)
        }
        homeContent.badgeView.rowB.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            val baseLineAngle = if (fenmeTixEnabled) 0.2f else 0.5f
            lp.horizontalBias = baseLineAngle
            val marginStart = (if (fenmeTixEnabled) 8.dpToPx() else 14.dpToPx()).toInt()
            lp.marginStart = marginStart
            // Reassigning the changed layout params and requesting layout makes the new bias and
            // margin apply.
            it.layoutParams = lp
            it.requestLayout()
        }
    }

    /**
     * A null value hides the whole measurement row; otherwise the label comes from four strings
     * chosen by unit and pregnancyMode.
     */
    fun bindMeasurement(value: Double?, celUnit: Boolean, measurementBinding: HomeEntryBinding, pregnancyMode: Boolean) {
        if (value == null) {
            measurementBinding.measurementContainer.visibility = View.GONE
        } else {
            measurementBinding.measurementContainer.visibility = View.VISIBLE
            val text = if (celUnit) {
                if (pregnancyMode) {
                    2132017455
                } else {
                    2132017465
                }
            } else {
                if (pregnancyMode) {
                    2132017462
                } else {
                    2132017466
                }
            }.let { resId ->
                getString(resId)
            }
            measurementBinding.labelB.text = text
            // Celsius units show the value unchanged; otherwise pregnancyMode converts Celsius to
            // Fahrenheit and the other mode converts kilograms to pounds.
            val resultValue = if (celUnit) {
                value
            } else {
                if (pregnancyMode) {
                    celsiusToFahrenheit(value)
                } else {
                    kilogramsToPounds(value)
                }
            }.let { String.format(Locale.getDefault(), "%.1f", it) }
            measurementBinding.labelC.text = resultValue
        }
    }

    /**
     * The symptoms row title is set in the soft font once the selected day has logged symptoms or
     * moods, as the notes row does for a note.
     */
    fun setHasNoteEntries(hasEntries: Boolean) {
        OnboardingUtils.applyFont(homeContent.entryContainer.title, if (hasEntries) R.font.fraunces_soft else R.font.fraunces)
    }

    /**
     * Shows or hides the wearable data chips of the selected day.
     */
    fun setIvyDataVisible(visible: Boolean) {
        homeContent.calendarPanel.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The welcome step of home, kept by the activity so it is done once per launch. */
    fun welcomeFlowViewModel(): WelcomeFlowViewModel =
        ViewModelProvider(requireActivity())[WelcomeFlowViewModel::class.java]

    /**
     * Does nothing when the host is not MainActivity or the menu lacks the item.
     */
    fun setMenuItemVisible(visible: Boolean) {
        val mainActivity = requireActivity() as? MainActivity
        if (mainActivity != null) {
            val item = (mainActivity.binding.toolbar as Toolbar).menu.findItem(2131361938)
            item?.isVisible = visible
        }
    }

    companion object {
        @JvmStatic
        fun createInjectedInsight(
            actionId: String,
            fallbackValue: Int?,
            actionValue: String?,
            discountPercent: Int,
            description: String,
            tagValue: Int?,
            date: LocalDate
        ): InsightModel {
            // The thumbnail takes actionValue, else fallbackValue as text; if both are null it
            // becomes the string "null".
            val actionInfo = InsightActionInfo(
                actionId,
                thumbnail = actionValue ?: fallbackValue.toString(),
                type = "InjectedInsightAction"
            )
            val action = InsightAction(actionInfo)
            // InsightModel has no date or tag fields; the offer's end date and text color are not
            // carried.
            return InsightModel(
                action,
                "$discountPercent% OFF",
                title = description,
                premium = false
            )
        }

        /**
         * The when is exhaustive over SequenceOfferId, so a new id needs its own OfferType branch
         * here.
         */
        @JvmStatic
        fun offerTypeFor(id: SequenceOfferId): OfferType = when (id) {
            SequenceOfferId.WELCOME -> OfferType.WELCOME_GIFT
            SequenceOfferId.LEVEL_1 -> OfferType.SEQUENCE_WELCOME_OFFER
            SequenceOfferId.LEVEL_2 -> OfferType.SEQUENCE_DEVOTED_DUTCHESS
            SequenceOfferId.LEVEL_3 -> OfferType.SEQUENCE_ACTIVE_PRINCESS
            SequenceOfferId.LEVEL_4 -> OfferType.SEQUENCE_QUEEN_OF_LOYALTY
            SequenceOfferId.LEVEL_5 -> OfferType.SEQUENCE_QUEEN_OF_LOYALTY_TIMER
        }
    }
}
