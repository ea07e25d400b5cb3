/*
 * Renders the home screen and reacts to its user actions through one callback class whose integer
 * `kind`, fixed at construction, picks what each incoming value means. Each value arrives untyped
 * and is cast to the type that kind expects, so a callback must observe a stream of the matching
 * type or the cast throws. Kind 7 is the main render pass: it unpacks nested triples of home,
 * cycle and banner state and then updates the calendar, entry cards, measurement cards, cycle
 * content, analysis cards, offers, device chips and sync card in that order. Kinds 2 and 5 share
 * the Boolean overload, which branches on `kind` again, while kind 0 and any unknown kind share
 * the date overload. All mutable state lives in the fragment (binding, view models, lazies), and
 * the callback keeps only the fragment and `kind`.
 */
package app.home

import android.view.View
import androidx.core.view.isVisible
import app.calendar.CalendarDecorations
import app.insights.CalendarPhaseType
import app.noteviews.HomeFragmentUtils
import app.onboarding.util.OnboardingUtils
import app.settings.ui.AuthState
import app.settings.ui.LoginType
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import app.util2.ColorResolver
import com.fenrolor.compactcalendar.CompactCalendarView
import app.ui.handlers.DeviceComparator
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.features.noteemoticons.toNoteEmoticons
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.SequenceOffersHelper
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.SubscriptionInfoType
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.repository.model.FenmeTixAllDeviceData
import com.fenrolor.pdcore.utils.celsiusToFahrenheit
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.fenrolor.pdcore.viewmodel.IvyStickyDescriptiveData
import com.fenrolor.pdcore.viewmodel.SubscriptionData
import com.fenrolor.pdcore.viewmodel.SubscriptionType
import com.fenrolor.pdcore.repository.SequenceOfferResolver
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Locale
import java.util.TreeMap

/**
 * Implements Function1 so an instance can be handed to anything expecting an (Any?) -> Unit
 * listener; the same class with different kinds serves several streams.
 */
class HomeFragmentCallback(private val fragment: HomeFragment, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * Only kind 1 tolerates a null value, because its cast is to a nullable type; a null for kinds
     * 0, 2, 4, 5, 6, 7 or 8 fails the non-null cast with an exception.
     */
    override fun invoke(change: Any?) {
        when (kind) {
            0 -> {
                // The cast gives the argument a static LocalDate type, so overload resolution
                // calls invoke(LocalDate) rather than recursing into this invoke(Any?).
                invoke(change as LocalDate)
            }
            1 -> {
                showCyclePhase(change as CyclePhase?)
            }
            2 -> {
                // With kind 2 the Boolean overload opens the better-predictions dialog, with the
                // flag stored as isPeriodPhase.
                invoke(change as Boolean)
            }
            3 -> with(fragment) {
                val loginType = change as AuthState
                // Safe cast: when the fragment sits in another activity the toolbar icon is simply
                // left unchanged.
                val mainActivity = requireActivity() as? MainActivity
                if (mainActivity != null) {
                    // Only the anonymous user state selects the non-vector icon; every other login
                    // type gets the vector one.
                    val isAnonymous = loginType.viewUserState == LoginType.ANONYMOUS
                    (mainActivity.binding.toolbar as Toolbar).menu.findItem(R.id.user_menu)?.apply {
                        setIcon(
                            ColorResolver.getDrawable(
                                mainActivity,
                                if (isAnonymous) R.drawable.ic_user_non_vector else R.drawable.ic_user_vector
                            )
                        )
                    }
                }
            }
            4 -> with(fragment) {
                val params = change as BillingFlowParams
                (billingClientLazy.value as BillingClient).launchBillingFlow(requireActivity(), params)
            }
            5 -> {
                // Kind 5 reaches the else branch of invoke(Boolean): true selects MONTHLY, false
                // selects YEARLY.
                invoke(change as Boolean)
            }
            6 -> with(fragment) {
                // Unchecked cast: element types are not verified here, so a list of another type
                // fails only when an element is read.
                val prices = change as List<SubscriptionData>
                binding!!.homeContent.subscription.pricePlans.apply {
                    // Entries are handled in list order and only MONTHLY and YEARLY configure a
                    // price view; any other type is skipped, and a repeated type calls
                    // setupPriceView again.
                    prices.forEach { data ->
                        when (data.type) {
                            SubscriptionType.MONTHLY -> {
                                setupPriceView(
                                    price = data.price,
                                    isMonthlyPaymentMethod = true,
                                    isFreeTrialAvailable = data.isFreeTrial,
                                )
                            }
                            SubscriptionType.YEARLY -> {
                                setupPriceView(
                                    price = data.price,
                                    isMonthlyPaymentMethod = false,
                                    pricePerMonth = data.pricePerMonth,
                                    yearlyDiscount = data.discount,
                                    isFreeTrialAvailable = data.isFreeTrial,
                                )
                            }
                            else -> {
                            }
                        }
                    }
                    onSubscribeClicked = HomeFragmentAction(fragment, 5)
                    // Checking a plan goes through a kind-5 callback, so the Boolean from the view
                    // ends up in subscriptionViewModel.selectSubscription.
                    onPlanChecked = HomeFragmentCallback(fragment, 5)
                    // Only the first YEARLY entry is consulted; with no yearly entry, or one
                    // without a trial, false is passed, e.g. [MONTHLY trial] gives false.
                    val trialYear = prices.firstOrNull { it.type == SubscriptionType.YEARLY }
                        ?.isFreeTrial ?: false
                    preselectYearly(trialYear)
                }
            }
            7 -> with(fragment) {
                // Unchecked cast of the whole nested triple; the inner types are checked only when
                // each component is used below.
                val trioData: Triple<HomeDataState, TormeRiaDataState, Triple<IvyStickyDescriptiveData, Double, HolidayOffer>> = change as Triple<HomeDataState, TormeRiaDataState, Triple<IvyStickyDescriptiveData, Double, HolidayOffer>>

                val (homeState, cycleState, ivyStickyHolidayOfferData) = trioData
                // The middle Double is passed on as the temperatureShift argument to
                // cycleHomeContent, and only in the no-pregnancy path.
                val (ivyStickyData, activeSurveyCardHeight, holidayOffer) = ivyStickyHolidayOfferData

                val showFertileDays = homeState.showFertileDays
                val hasSubscription = homeState.hasSubscription
                val isWhyPremiumEnabled = homeState.enabledFeatures.whyPremiumEnabled

                binding!!.homeContent.subscription.apply {
                    // The subscription card shows only when the why-premium feature is on and
                    // there is no subscription; every other combination hides it.
                    if (isWhyPremiumEnabled) {
                        root.visibility = if (hasSubscription) View.GONE else View.VISIBLE
                    } else {
                        root.visibility = View.GONE
                    }
                }

                (requireActivity() as? MainActivity)?.let { mainActivity ->
                    val newNoteDates = homeState.noteDates
                    val periods = homeState.periods
                    val activePregnancy = homeState.activePregnancy
                    val fertileRanges = homeState.fertileDays
                    val calendar = mainActivity.binding.calendarView as CompactCalendarView
                    // Fertile ranges are dropped, not just hidden, when the setting is off or a
                    // pregnancy is active, so the ranges below carry an empty fertile map.
                    val fertileDays = fertileRanges.takeIf { showFertileDays && activePregnancy == null } ?: emptyMap()

                    // Known note dates are kept and extended with the new ones
                    val mergedNoteDates = HashMap<LocalDate, Boolean>()
                    mergedNoteDates.putAll(calendar.dayAdapter.marks)
                    // New marks are put after the existing ones, so for a date in both the new
                    // value wins; dates missing from the new map keep their old mark, so this
                    // never removes a mark.
                    mergedNoteDates.putAll(newNoteDates)

                    // The week strip's adapters look ranges up with floorEntry, so both maps go in
                    // as TreeMaps.
                    val decorations = CalendarDecorations(TreeMap(periods), TreeMap(fertileDays))
                    // Both the day and week adapters get the same merged map and decoration
                    // object, so the two calendar views stay consistent.
                    calendar.dayAdapter.marks = mergedNoteDates
                    calendar.dayAdapter.ranges = decorations
                    // The adapters' data was replaced on the same adapter instances, so a full
                    // refresh is needed for bound rows to redraw.
                    calendar.dayAdapter.notifyDataSetChanged()
                    calendar.weekAdapter.marks = mergedNoteDates
                    calendar.weekAdapter.ranges = decorations
                    calendar.weekAdapter.notifyDataSetChanged()
                }

                // Dates after today count as future and get the grey4 tint on the card buttons
                // below; today itself counts as past.
                val isTodayOrPast = homeState.selectedDate <= LocalDate.now()

                val notesEvent = homeState.notesEvent
                with(homeContent.entryContainer) {
                    val entry = notesEvent.toNoteEmoticons()

                    viewBackgroundClickToEdit.setBackgroundResource(R.drawable.shape_rounded_white_3dp_tt)
                    // With no emoticons the list is hidden and the right icon acts as the add
                    // button; otherwise the icon is hidden and the list shows.
                    if (entry.isEmpty()) {
                        entryList.visibility = View.GONE
                        iconRight.apply {
                            visibility = View.VISIBLE
                            setBackgroundResource(R.drawable.shape_bg_entry_button)

                            // A null tint is passed for today or past dates and grey4 for future
                            // ones; the same rule is repeated for the temperature and weight
                            // cards.
                            OnboardingUtils.setTintColor(
                                this,
                                if (isTodayOrPast) null else R.color.grey4
                            )
                        }
                        buttonEditEntryNavigation.visibility = View.GONE

                        setHasNoteEntries(false)

                    } else {
                        setHasNoteEntries(true)
                        buttonEditEntryNavigation.visibility = View.GONE
                        iconRight.visibility = View.GONE
                        entryList.apply {
                            visibility = View.VISIBLE
                            // Clearing first keeps repeated renders from stacking duplicate icons
                            // in the list.
                            removeAllViews()

                            entry.forEach {
                                addView(
                                    HomeFragmentUtils.createIcon(
                                        requireContext(),
                                        noteEmoticon = it,
                                        isSmall = false
                                    )
                                )
                            }

                            // The edit-navigation button is always the last child, after one icon
                            // per emoticon.
                            addView(HomeFragmentUtils.createEditNavigationButton(requireContext()))
                        }
                    }
                }

                // Exactly one of the two temperature cards is visible: the resting-shift card when
                // any device is of type IVP, the plain card otherwise.
                val hasIvyDevice = homeState.fenmeTixDataState.devices.any { it.deviceType() == DeviceType.IVP }
                binding!!.homeContent.apply {
                    temperatureContainer.root.isVisible = !hasIvyDevice
                    temperatureIvyContainer.root.isVisible = hasIvyDevice
                }

                val temperature = homeState.notesEvent?.temperature
                val isTempInCelsius = homeState.temperatureCelsius
                binding!!.homeContent.temperatureContainer.apply {
                    viewBackgroundClickToEdit.setBackgroundResource(2131231541)
                    title.text = OnboardingUtils.formatTitle(getString(2132018954))
                    // The right icon's background differs depending on whether a temperature was
                    // recorded for the day.
                    iconRight.setBackgroundResource(if (temperature == null) R.drawable.shape_bg_entry_button else 2131231763)
                    OnboardingUtils.setTintColor(
                        iconRight,
                        if (isTodayOrPast) null else R.color.grey4
                    )
                }
                bindMeasurement(temperature, isTempInCelsius, binding!!.homeContent.temperatureContainer, true)

                // Picks the first aggregate whose day parses to the selected date; the result is
                // null when there are no aggregates, no match, or no resting skin temperature. A
                // day string that is not a valid date makes LocalDate.parse throw.
                val tempShift = homeState.temperatureAggregates?.find { LocalDate.parse(it.day) == homeState.selectedDate }
                    ?.skinTempResting?.shift

                val ivyTemperature = homeState.notesEvent?.temperature
                val isIvyTempInCelsius = homeState.temperatureCelsius
                binding!!.homeContent.temperatureIvyContainer.apply {
                    viewBackgroundClickToEdit.setBackgroundResource(2131231541)
                    val unitText = getString(if (isIvyTempInCelsius) 2132017455 else 2132017462)
                    // The unit label is chosen by the Celsius preference and appended in
                    // parentheses to the formatted title.
                    title.text = OnboardingUtils.formatTitle(getString(2132018954)) + "(" + unitText + ")"
                    iconRight.setBackgroundResource(2131231763)
                    OnboardingUtils.setTintColor(
                        iconRight,
                        if (isTodayOrPast) null else R.color.grey4
                    )
                    buttonEditEntryNavigation.visibility = View.VISIBLE
                    singleValueLayout.visibility = View.GONE

                    val temperatureText = if (ivyTemperature != null) {
                        // The stored value is shown as is in Celsius mode and passed through
                        // celsiusToFahrenheit otherwise.
                        val value = if (isIvyTempInCelsius) {
                            ivyTemperature.toDouble()
                        } else {
                            celsiusToFahrenheit(ivyTemperature.toDouble())
                        }
                        // Formatting uses the default locale, so 36.64 renders as "36.6" in an
                        // English locale and "36,6" in a German one.
                        String.format(Locale.getDefault(), "%.1f", value)
                    } else {
                        getString(2132018955)
                    }
                    val shiftText = if (tempShift != null) {
                        String.format(Locale.getDefault(), "%.1f", tempShift.toDouble())
                    } else {
                        getString(2132018956)
                    }
                    // Shift comes first and temperature second, e.g. "0.3/36.6"; each missing part
                    // is replaced by its own placeholder string.
                    valuesText.text = "$shiftText/$temperatureText"
                }

                val weight = homeState.notesEvent?.weight
                val isMetric = homeState.massMetric
                binding!!.homeContent.weightContainer.apply {
                    viewBackgroundClickToEdit.setBackgroundResource(2131231821)
                    title.text = OnboardingUtils.formatTitle(getString(2132018994))
                    // Same pattern as temperature: the icon background reflects whether a weight
                    // is recorded, and the unit flag is the metric setting.
                    iconRight.setBackgroundResource(if (weight == null) R.drawable.shape_bg_entry_button else 2131231763)
                    OnboardingUtils.setTintColor(
                        iconRight,
                        if (isTodayOrPast) null else R.color.grey4
                    )
                }
                bindMeasurement(weight, isMetric, binding!!.homeContent.weightContainer, false)

                val sideEffects = homeState.notesEvent?.note
                with(homeContent.noteContainer) {
                    viewBackgroundClickToEdit.setBackgroundResource(2131231799)
                    buttonEditEntryNavigation.visibility = View.GONE

                    val pillsTitle = getString(R.string.basics_other_symptoms_supplements)

                    title.text = pillsTitle

                    val supplementsLayoutView = iconRight
                    val noteTextView = textSideNotesQuote

                    // Null and "" are treated alike as no note, while a whitespace-only note
                    // counts as present and is shown.
                    if (!sideEffects.isNullOrEmpty()) {
                        OnboardingUtils.applyFont(title, R.font.fraunces_soft)
                        supplementsLayoutView.setBackgroundResource(R.drawable.shape_rounded_white_filled_3dp_tt6)
                        noteTextView.visibility = View.VISIBLE
                        noteTextView.text = sideEffects
                    } else {
                        OnboardingUtils.applyFont(title, R.font.fraunces)
                        supplementsLayoutView.setBackgroundResource(R.drawable.shape_bg_entry_button)
                        noteTextView.visibility = View.GONE
                    }

                    // The note card always gets a null tint, so unlike the other cards it is not
                    // greyed out for future dates.
                    OnboardingUtils.setTintColor(
                        iconRight,
                        null
                    )
                }

                // Collects (shift, date) pairs in aggregate order, skipping days without a resting
                // shift; it is passed to cycleHomeContent only when there is no pregnancy.
                val vitalEvents = ArrayList<Pair<Double, LocalDate>>()
                homeState.temperatureAggregates?.forEach {
                    val shift = it.skinTempResting?.shift
                    if (shift != null) {
                        vitalEvents.add(Pair(shift.toDouble(), LocalDate.parse(it.day)))
                    }
                }

                val activePregnancy = homeState.activePregnancy
                // Without a pregnancy the full vitals inputs are passed; with one, vitals, shift
                // and readiness are replaced by null, null and false, and -1 is passed in place of
                // daysUsed.
                if (activePregnancy == null) {
                    val isPeriodLate = homeState.enabledFeatures.homeStickyTopOEnabled
                    val temperatureShift = activeSurveyCardHeight
                    // True only when the selected date's aggregate exists and has a skin
                    // temperature value.
                    val homeTempReady =
                        homeState.temperatureAggregates?.find { LocalDate.parse(it.day) == homeState.selectedDate }?.skinTemp != null

                    val canReadOxygenLevel = homeState.enabledFeatures.daysUsed
                    cycleHomeContent(
                        homeState,
                        cycleState,
                        showFertileDays,
                        null,
                        isPeriodLate,
                        vitalEvents,
                        temperatureShift,
                        homeTempReady,
                        canReadOxygenLevel,
                        holidayOffer
                    )
                } else {
                    cycleHomeContent(
                        homeState,
                        cycleState,
                        showFertileDays,
                        activePregnancy,
                        homeState.enabledFeatures.homeStickyTopOEnabled,
                        null,
                        null,
                        false,
                        -1,
                        holidayOffer
                    )
                }

                binding!!.addEntryButton.apply {
                    // The add-entry button is hidden during an active pregnancy.
                    visibility = if (homeState.activePregnancy == null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                val hasActiveSubscription = homeState.hasSubscription
                val isHomeAnalysisEnabled = homeState.enabledFeatures.homeAnalysisEnabled

                val content = binding!!.homeContent
                // The whole analysis section follows the feature flag; the subscription check
                // below picks which of the two cards is visible inside it.
                content.analysisSection.visibility = if (isHomeAnalysisEnabled) View.VISIBLE else View.GONE
                if (isHomeAnalysisEnabled) {
                    if (hasActiveSubscription) {
                        binding!!.homeContent.cardPredictions.apply {
                            // Only the Cycles and NoCycles states change the card; any other state
                            // leaves its visibility as it was.
                            when (cycleState) {
                                is TormeRiaDataState.Cycles -> {
                                    val cycles = cycleState.pastCycles.map {
                                        CycleInfoMapper.toDisplayData(
                                            it,
                                            cycleState.usualCycleLength,
                                            null,
                                            cycleState.withFertility,
                                        )
                                    }

                                    // With one past cycle the card is first shown here and then
                                    // hidden by the size check below, so in effect it needs at
                                    // least two cycles; e.g. 3 cycles shows the comparison, 1 does
                                    // not.
                                    if (cycles.isNotEmpty()) {
                                        card.isVisible = true
                                        val cycleSize = cycles.size
                                        val cycleLengthAverage = cycleState.averageCycleLength
                                        val periodLengthAverage = cycleState.averagePeriodLength

                                        with(binding!!.homeContent.cardPredictions) {
                                            if (cycleSize > 1) {
                                                card.isVisible = true
                                                calendarTitle.text = getString(R.string.calendar_cycles_comparison)
                                                showDetailsButton.isVisible = true
                                                // A null average shows the no-data string; otherwise
                                                // the plural "days" string gets the average as both
                                                // quantity and argument, e.g. 28 picks the plural
                                                // form with 28.
                                                val cycleLengthAverageText = if (cycleLengthAverage == null) {
                                                    getString(R.string.noData)
                                                } else {
                                                    OnboardingUtils.enlargeDigitSpans(
                                                        resources.getQuantityString(R.plurals.days, cycleLengthAverage, cycleLengthAverage)
                                                    )
                                                }
                                                cycleLengthTitle.text = cycleLengthAverageText
                                                val periodLengthAverageText = if (periodLengthAverage == null) {
                                                    getString(R.string.noData)
                                                } else {
                                                    OnboardingUtils.enlargeDigitSpans(
                                                        resources.getQuantityString(R.plurals.days, periodLengthAverage, periodLengthAverage)
                                                    )
                                                }
                                                periodLengthTitle.text = periodLengthAverageText
                                            } else {
                                                card.isVisible = false
                                            }
                                            // Both actions are wired whenever there is at least
                                            // one cycle, even when the card ends up hidden.
                                            primaryAction.setOnClickListener(HomeClickListener(fragment, 10))
                                            secondaryAction.setOnClickListener(HomeClickListener(fragment, 11))
                                        }
                                    } else {
                                        card.isVisible = false
                                    }
                                }
                                is TormeRiaDataState.NoCycles -> {
                                    card.isVisible = false
                                }
                                else -> {
                                }
                            }
                        }
                        // The subscribed and unsubscribed prediction cards are mutually exclusive:
                        // each branch hides the other one.
                        content.cardPredictionsNoSubscription.card.isVisible = false
                    } else {
                        val noSubscriptionCard = binding!!.homeContent.cardPredictionsNoSubscription
                        noSubscriptionCard.card.isVisible = true
                        binding!!.homeContent.cycleAnalysisInfo.apply {
                            infoText.text = getString(R.string.home_card_you_may_have_difference_this_month).setBoldSpan()
                            // Tapping the toggle hides the info view, and nothing in this render
                            // shows it again.
                            infoToggle.setOnClickListener { root.visibility = View.GONE }
                        }
                        noSubscriptionCard.closeIcon.setOnClickListener(HomeClickListener(fragment, 1))
                        noSubscriptionCard.primaryAction.setOnClickListener(HomeClickListener(fragment, 2))
                        content.cardPredictions.card.isVisible = false
                    }
                }

                // Offers are built only for non-subscribers with offers enabled; in every other
                // case the insight items are cleared.
                if (!homeState.hasSubscription && homeState.enabledFeatures.offersEnabled) {
                    val insights = binding!!.homeContent.insights
                    val daysUsed = homeState.enabledFeatures.daysUsed
                    val hasHolidayOffer = holidayOffer != HolidayOffer.empty
                    // Reading the lazy creates the resolver on first use; the resolver receives
                    // daysUsed plus 50.
                    val sequenceOfferId = (sequenceOfferResolverLazy.value as SequenceOfferResolver).resolveSequenceOfferId(daysUsed + 50)
                    val sequenceOfferData = sequenceOfferId?.let { SequenceOffersHelper.getData(it) }
                    // A sequence offer takes priority over a holiday offer, but only if both its
                    // id and its helper data exist; an id with no data falls through to the
                    // holiday check.
                    val offersList = if (sequenceOfferId != null && sequenceOfferData != null) {
                        listOf(
                            HomeFragment.createInjectedInsight(
                                sequenceOfferId.name,
                                sequenceOfferData.imageResId,
                                null,
                                sequenceOfferData.discount,
                                getString(sequenceOfferData.insightTitleResId ?: 2132018976),
                                null,
                                LocalDate.now()
                            )
                        )
                    } else if (hasHolidayOffer) {
                        with(holidayOffer) {
                            listOf(
                                HomeFragment.createInjectedInsight(
                                    type,
                                    null,
                                    insightImageUrl,
                                    discount ?: 0,
                                    insightsTitle,
                                    insightsTextColor,
                                    LocalDate.parse(endDate)
                                )
                            )
                        }
                    } else {
                        emptyList()
                    }

                    val unlockedOffer = OfferInsightClickListener(fragment, homeState, holidayOffer)

                    insights.apply {
                        // Clearing before adding replaces the list rather than appending to last
                        // render's items.
                        items.clear()
                        items.addAll(offersList)
                        callback = unlockedOffer
                    }
                } else {
                    binding!!.homeContent.insights.items.clear()
                }

                val fenmeTixDataState = homeState.fenmeTixDataState
                val selectedDeviceData = fenmeTixDataState.selectedData
                val hasIvySubscription = homeState.hasSubscription
                val wellnessDailyAggregate = fenmeTixDataState.wellnessDailyAggregate
                val vitalsDailyAggregate = fenmeTixDataState.heartRateDailyAggregate
                val hasIVP = fenmeTixDataState.devices.any { it.deviceType() == DeviceType.IVP }
                // The banner is shown only for subscribers without an IVP device; otherwise this
                // code does not touch it, so it keeps its previous visibility.
                if (hasIvySubscription && !hasIVP) {
                    binding!!.homeContent.stickyBannerIvy.apply {
                        val title = getString(R.string.ivy_sleep_rate_dismissed)
                        setup(title)
                        onClickListener = IvyBannerClickHandler(fragment)
                        // Closing hides the banner only; nothing here records the dismissal.
                        onCloseListener = { isVisible = false }
                        isVisible = true
                    }
                }

                binding!!.homeContent.caPlanViewStub.run {
                    root.isVisible = true
                    tipsImage.setOnClickListener { root.visibility = View.GONE }
                }
                // This overrides the visibility set just above, so the plan stub ends visible only
                // without an IVP device; its image tap still hides it.
                binding!!.homeContent.caPlanViewStub.root.isVisible = !hasIVP
                if (hasIVP) {
                    binding!!.homeContent.calendarPanel.root.isVisible = true
                    // With an IVP device the panel is shown and its chip container is emptied
                    // before rebuilding, so chips never accumulate across renders.
                    setIvyDataVisible(true)
                    binding!!.homeContent.calendarPanel.layoutContainer.apply {
                        isVisible = true
                        removeAllViews()
                    }

                    val sleepText = wellnessDailyAggregate?.sleep?.let {
                        val totalMinutes = it.totalMinutes
                        // Minutes are zero-padded, e.g. 425 total minutes gives "7:05 h" and 610
                        // gives "10:10 h".
                        val minutes = totalMinutes % 60
                        "${totalMinutes / 60}:${if (minutes > 9) "$minutes" else "0$minutes"} h"
                    }

                    val activity = wellnessDailyAggregate?.activity?.activeMinutes?.let {
                        requireContext().getString(R.string.calendar_activity_label_active_time_minutes, it)
                    }

                    val steps = wellnessDailyAggregate?.steps?.totalSteps?.toString()

                    val readiness = vitalsDailyAggregate?.score?.readiness?.toString()
                    // The average is truncated by toInt, e.g. 61.8 bpm shows as 61.
                    val restingRate = vitalsDailyAggregate?.restingBpm?.average?.toInt()?.let {
                        requireContext().getString(
                            R.string.home_sub_ivy_plus_all_resting_rate_bpm,
                            it
                        )
                    }

                    // Respiratory rate and coherence use one decimal in the default locale, e.g.
                    // 14.26 becomes "14.3".
                    val respiratoryRate = vitalsDailyAggregate?.respiratoryRate?.average?.toDouble()?.let {
                        requireContext().getString(
                            R.string.home_sub_ivy_plus_all_respiratory_rate_cpm,
                            String.format(Locale.getDefault(), "%.1f", it)
                        )
                    }

                    val coherenceScore = vitalsDailyAggregate?.cardiacCoherence?.average?.toDouble()?.let {
                        String.format(Locale.getDefault(), "%.1f", it)
                    }

                    // Only metrics whose id is in the selected set get a chip, ordered by
                    // DeviceComparator(5); ids not listed in the when map to null and are dropped.
                    FenmeTixAllDeviceData.entries
                        .asSequence()
                        .filter { it.id in selectedDeviceData }
                        .sortedWith(DeviceComparator(5))
                        .mapNotNull {
                            when (it.id) {
                                FenmeTixAllDeviceData.SLEEP.id -> FenmeTixAllDeviceData.SLEEP.nameResId to sleepText
                                FenmeTixAllDeviceData.STEPS.id -> FenmeTixAllDeviceData.STEPS.nameResId to steps
                                FenmeTixAllDeviceData.READINESS.id -> FenmeTixAllDeviceData.READINESS.nameResId to readiness
                                FenmeTixAllDeviceData.ACTIVE_TIME.id -> FenmeTixAllDeviceData.ACTIVE_TIME.nameResId to activity
                                FenmeTixAllDeviceData.RESTING_RATE.id -> FenmeTixAllDeviceData.RESTING_RATE.nameResId to restingRate
                                FenmeTixAllDeviceData.CARDIAC_COHERENCE.id -> FenmeTixAllDeviceData.CARDIAC_COHERENCE.nameResId to coherenceScore
                                FenmeTixAllDeviceData.RESPIRATORY_RATE.id -> FenmeTixAllDeviceData.RESPIRATORY_RATE.nameResId to respiratoryRate
                                else -> null
                            }
                        }
                        .forEach {
                            val (resId, textValue) = it
                            // A selected metric with no value still gets a chip, labelled with the
                            // none string.
                            val xValueTitle = textValue ?: getString(R.string.none)
                            val chipContainer = binding!!.homeContent.calendarPanel.layoutContainer
                            val chip = createChip(xValueTitle, resId, 2130968578, false)
                            chip.setRippleColorResource(2131100731)
                            chipContainer.addView(chip)
                        }
                    // The see-all chip has an empty value and is always added last in the IVP
                    // branch.
                    binding!!.homeContent.calendarPanel.layoutContainer.addView(
                        createChip("", R.string.home_sub_ivy_plus_see_all, 2130968576, true)
                    )
                } else {
                    // Without an IVP device the panel is hidden.
                    binding!!.homeContent.calendarPanel.root.isVisible = false
                }

                val ivyDevices = homeState.fenmeTixDataState.devices
                val syncContent = binding!!.homeContent
                val purchasedDevice = ivyDevices.firstOrNull { it.deviceType() == DeviceType.IVP }
                // True only when the ivy-is-working notice is not dismissed, an IVP device exists,
                // and that device has never synced; the first IVP device is the one checked.
                val isDeviceSyncDismissed = if (ivyStickyData.isIvyIsWorkingDismissed || purchasedDevice == null) {
                    false
                } else {
                    purchasedDevice.lastSynced == null
                }
                val lastSynced = purchasedDevice?.lastSynced
                // True when the sync notice is not dismissed, the never-synced case does not
                // apply, and the last sync date differs from today; a malformed lastSynced makes
                // DateTime.parse throw.
                val isStickyIvyBanner = !ivyStickyData.isIvySyncDismissed && !isDeviceSyncDismissed && lastSynced != null &&
                    DateTime.parse(lastSynced).toLocalDate() != today

                // The close handler receives both flags computed for this render, so it must be
                // rebuilt each time they change.
                syncContent.syncCloseButton.setOnClickListener(
                    HomeDismissClickListener(
                        syncContent,
                        isDeviceSyncDismissed,
                        fragment,
                        isStickyIvyBanner,
                    )
                )
                // The never-synced message takes priority over the not-synced-today one; with
                // neither, the text is left as it was.
                val cardText = if (isDeviceSyncDismissed) {
                    getString(R.string.ivy_hasnt_synced_for_a_day)
                } else if (isStickyIvyBanner) {
                    getString(R.string.ivy_hasnt_synced_today)
                } else {
                    null
                }
                cardText?.let {
                    syncContent.syncInfoText.text = it.setBoldSpan()
                }
                // The card shows when either condition holds, e.g. a device that last synced
                // yesterday shows the not-synced-today text.
                binding!!.homeContent.syncCard.visibility =
                    if (!isDeviceSyncDismissed && !isStickyIvyBanner) View.GONE else View.VISIBLE
            }
            8 -> with(fragment) {
                val subType = change as SubscriptionInfoType
                // Each supported info type maps to one screen type; any other value throws before
                // any screen is started.
                val screenType = when (subType) {
                    SubscriptionInfoType.CYCLE_ANALYSIS -> ScreenType.CYCLE_ANALYSIS
                    SubscriptionInfoType.PDF_REPORT -> ScreenType.OB_GYN
                    SubscriptionInfoType.PREDICTIONS -> ScreenType.PREDICTIONS
                    SubscriptionInfoType.INSIGHTS -> ScreenType.INSIGHTS
                    SubscriptionInfoType.CONTENT -> ScreenType.SUPPORT_LIBRARY
                    else -> throw NoWhenBranchMatchedException()
                }
                // Opens the subscription screen tagged with the home source and why-premium source
                // data.
                startActivity(
                    getSubscriptionActivityIntent(
                        requireContext(),
                        screenType = screenType,
                        source = Source.HOME,
                        sourceData = SourceData.WHY_PREMIUM,
                    )
                )
            }

            else -> {
                // Any kind above 8 (or negative) is treated as a date selection, the same as kind
                // 0.
                invoke(change as LocalDate)
            }
        }
    }

    /**
     * Date selection only forwards to the view model; the re-render arrives later through the
     * kind-7 callback.
     */
    fun invoke(date: LocalDate) {
        fragment.homeViewModel.selectDate(date)
    }

    fun invoke(flag: Boolean) {
        with(fragment) {
            when (kind) {
                2 -> {
                    // The dialog receives the fragment's currently selected date, and the flag is
                    // passed along in its argument values.
                    val date = selectedDate()

                    val args = BetterPredictionsDialogArgs(date)
                    args.values["isPeriodPhase"] = flag
                    safeNavigateFromNavController(args)
                }
                else -> {
                    // Any kind other than 2 lands here, so true selects MONTHLY and false selects
                    // YEARLY.
                    subscriptionViewModel.selectSubscription(
                        if (flag) SubscriptionType.MONTHLY else SubscriptionType.YEARLY
                    )
                }
            }
        }
    }

    private fun showCyclePhase(change: CyclePhase?) {
        with(fragment) {
            // A null data state fails the tracking check, which makes the phase null, so every
            // when below takes its else branch.
            val homeDataState = homeViewModel.dataState.value
            // The phase is dropped unless tracking is explicitly enabled; null or false tracking
            // both yield null.
            val cyclePhase: CyclePhase? = change.takeIf {
                homeDataState?.trackingEnabled == true
            }

            val phaseIcon = when (cyclePhase) {
                is CyclePhase.Period -> {
                    R.drawable.ic_home_pregnancy_week_period
                }
                is CyclePhase.PredictedPeriodLate -> {
                    R.drawable.ic_home_pregnancy_week_delay_period
                }
                is CyclePhase.NoData -> {
                    R.drawable.ic_home_pregnancy_week_no_period
                }
                is CyclePhase.FertileOvulation, is CyclePhase.FertilePreOvulation, is CyclePhase.FertilePostOvulation -> {
                    R.drawable.ic_home_pregnancy_week_ovulation
                }
                is CyclePhase.Luteal -> {
                    R.drawable.ic_home_pregnancy_week_lutteal
                }
                is CyclePhase.Follicular -> {
                    R.drawable.ic_home_pregnancy_week_follicular
                }
                is CyclePhase.PostPartum, is CyclePhase.PostPartumLimbo, is CyclePhase.PregnancyWeek -> {
                    // Pregnancy and postpartum phases share one icon here, but map to different
                    // phase types and colors below.
                    R.drawable.ic_home_pregnancy_week_postpartum_pregnancy
                }
                else -> {
                    R.drawable.ic_home_pregnancy_week_no_period
                }
            }
            val phaseIconDrawable = ColorResolver.getDrawable(requireContext(), phaseIcon)
            binding!!.header.phaseIcon.background = phaseIconDrawable

            val phase = when (cyclePhase) {
                is CyclePhase.Period -> {
                    CalendarPhaseType.PERIOD
                }
                is CyclePhase.PredictedPeriodLate -> {
                    CalendarPhaseType.PERIOD_IS_LATE
                }
                is CyclePhase.NoData -> {
                    null
                }

                is CyclePhase.FertileOvulation, is CyclePhase.FertilePostOvulation, is CyclePhase.FertilePreOvulation -> {
                    CalendarPhaseType.FERTILE
                }
                is CyclePhase.Luteal -> {
                    CalendarPhaseType.LUTEAL
                }
                is CyclePhase.Follicular -> {
                    CalendarPhaseType.FOLLICULAR
                }
                is CyclePhase.PostPartum, is CyclePhase.PostPartumLimbo -> {
                    CalendarPhaseType.POSTPARTUM
                }
                is CyclePhase.PregnancyWeek -> {
                    CalendarPhaseType.PREGNANCY
                }
                else -> {
                    null
                }
            }

            // Insights are only loaded for phases that have a phase type
            if (phase != null) {
                // Pregnancy week 12 gives 11; a postpartum day gives whole weeks, e.g. day 20
                // gives 2 and day 3 gives 0; a null postpartum day gives 1; other phases pass
                // null.
                val phaseWeek = when (cyclePhase) {
                    is CyclePhase.PregnancyWeek -> {
                        cyclePhase.week - 1
                    }
                    is CyclePhase.PostPartum -> {
                        cyclePhase.day?.floorDiv(7) ?: 1
                    }
                    else -> {
                        null
                    }
                }

                binding!!.homeContent.insights.apply {
                    // Insights become visible only for phases with a type; for NoData or null they
                    // keep their previous visibility.
                    isVisible = true
                    setConfigDataDiary(phase, phaseWeek, "home", HomeFragment::class.java.simpleName)
                }
            }

            // Postpartum and limbo phases have no color entry, so they fall to null and leave the
            // previous background in place.
            val phaseColorId = when (cyclePhase) {
                is CyclePhase.Period -> {
                    R.color.colorPhase1
                }
                is CyclePhase.PredictedPeriodLate -> {
                    R.color.colorPhase2
                }
                is CyclePhase.NoData -> {
                    R.color.colorPhase3
                }
                is CyclePhase.FertileOvulation, is CyclePhase.FertilePostOvulation, is CyclePhase.FertilePreOvulation -> {
                    R.color.colorPhase4
                }
                is CyclePhase.Luteal -> {
                    R.color.colorPhase5
                }
                is CyclePhase.Follicular -> {
                    R.color.colorPhase6
                }
                is CyclePhase.PregnancyWeek -> {
                    R.color.colorPhase7
                }
                else -> {
                    null
                }
            }
            if (phaseColorId != null) {
                val color = ColorResolver.getColor(requireContext(), phaseColorId)
                // The same phase color is applied to both the sticky container and the sync card
                // so they match.
                binding!!.homeContent.stickyContainer.changeBackgroundColor(color)
                binding!!.homeContent.syncCard.setBackgroundColor(color)
            }
        }
    }
}
