/*
 * SwitchLambda is a single callable whose integer kind picks one of many unrelated behaviours,
 * using the captured first and second values, which each branch casts to the types it expects. If
 * a kind is paired with the wrong captures, the branch fails with ClassCastException. invoke(Any?)
 * is the entry point and routes each kind either to inline code or to a helper: dispatchValue,
 * invoke(Throwable?), invoke(Boolean?), applyToDatabase, bindState or bindFieldError. Each helper
 * switches on kind again, so any kind that shares a helper must also be handled inside it. The
 * result is Unit except for kinds 3 and 4, which return what applyToDatabase returns.
 */
package androidx.lifecycle

import account.AccountStatus
import account.SettingsState
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.auth.AuthRepositoryImpl
import app.auth.MigrationType
import app.auth.ObserverFunctionAdapter
import app.calendar.week.CalendarData
import com.fenrolor.cherry.repository.MigrationException
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.repository.model.isSeenFenmeTixTutorial
import com.fenrolor.cherry.repository.model.userStateDeprecated
import com.fenrolor.cherry.ui.calendar.CalendarFragment
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.notesevent.NoteEntryDialogFragment
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.cherry.ui.settings.SettingsSymptomsFragment
import com.fenrolor.cherry.ui.tutorial.TutorialActivity
import com.fenrolor.fullcalendar.FullCalendarView
import com.fenrolor.onboarding.utils.live_data.SingleLiveEvent
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.OnboardingVariant
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.makeTextUnderlined
import com.fenrolor.pdcore.viewmodel.CalendarDataState
import com.fenrolor.pdcore.viewmodel.DataState
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.layoutbinding.CalendarPanelBinding
import app.layoutbinding.ContentBinding
import app.layoutbinding.CycleRowBinding
import app.layoutbinding.PanelBinding
import databinding.SettingsBinding
import initial.InitialState
import app.initial.InitialViewModel
import java.io.IOException
import java.util.concurrent.CancellationException
import compose.ContentLambda
import app.onboarding.AccountEmailFragment
import app.onboarding.ErrorEvent
import app.onboarding.LoginViewModel
import app.onboarding.ProfileFormFragment
import app.onboarding.UiEvent
import app.onboarding.ValidationError
import app.altavik.BooleanTripleMapper
import app.altavik.MainActivityCallback
import app.args.NoteEntryDialogFragmentArgs
import app.onboarding.util.OnboardingUtils

/**
 * Kind-dispatched lambda that carries up to two captured values.
 */
class SwitchLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * Fixes kind 10 and stores result as first and viewModel as second, the order in which the
     * kind-10 branch of invoke(Any?) casts them back.
     */
    constructor(viewModel: InitialViewModel, result: MediatorLiveData<*>) : this(10, result, viewModel)

    /**
     * Serves kinds 0 and 16. Kind 0 maps the value through the captured function and stores it in
     * the mediator; any other kind treats first as a SingleLiveEvent and forwards the value only
     * when its pending flag was set.
     */
    fun dispatchValue(value: Any?) {
        when (kind) {
            // setValue on LiveData must run on the main thread, so kind 0 must be invoked there.
            0 -> (first as MediatorLiveData<Any?>).setValue((second as (Any?) -> Any?)(value))
            else -> if ((first as SingleLiveEvent<Any?>).mPending.compareAndSet(true, false)) {
                (second as Observer<Any?>).onChanged(value)
            }
        }
    }

    /**
     * Reached from kinds 2, 6, 18 and 19; kind 19 and any other kind without its own branch fall
     * to the last branch, which passes second to first's f.
     */
    fun invoke(error: Throwable?) {
        when (kind) {
            // All three outcomes (cancellation, other failure, success) set inFlight.d to true
            // first, and clear a, b and c only when the delegate's call returns true. If b is null
            // or the call returns false, only d changes.
            2 -> {
                val inFlight = first as X0.i_2
                if (error != null) {
                    // Cancellation goes to cancel(true) rather than p(error), so it is kept apart
                    // from ordinary failures.
                    if (error is CancellationException) {
                        inFlight.d = true
                        val delegate = inFlight.b
                        if (delegate != null && delegate.b.cancel(true)) {
                            inFlight.a = null
                            inFlight.b = null
                            inFlight.c = null
                        }
                    } else {
                        inFlight.d = true
                        val delegate = inFlight.b
                        if (delegate != null && delegate.b.p(error)) {
                            inFlight.a = null
                            inFlight.b = null
                            inFlight.c = null
                        }
                    }
                } else {
                    // With no error, the value is read from second via h() before d is set and is
                    // then handed to n.
                    val completed = (second as Aa.Q_2).h()
                    inFlight.d = true
                    val delegate = inFlight.b
                    if (delegate != null && delegate.b.n(completed)) {
                        inFlight.a = null
                        inFlight.b = null
                        inFlight.c = null
                    }
                }
            }

            // Kind 6 ignores the throwable argument; it records the end time before
            // finishOnboarding runs.
            6 -> {
                val viewModel = first as LoginViewModel
                viewModel.onboardingRepository.updateOnboardingEnd(System.currentTimeMillis())
                // This when is used as a value, so it must cover every OnboardingVariant; a new
                // variant will not compile until it gets a screen here. FULL leads to
                // TRACK_PREGNANCY, REDUCED and MINIMUM to WHY_PREMIUM.
                val screen = when (viewModel.variantRepository.onboardingVariantValue) {
                    OnboardingVariant.FULL -> ScreenType.TRACK_PREGNANCY
                    OnboardingVariant.REDUCED, OnboardingVariant.MINIMUM -> ScreenType.WHY_PREMIUM
                }
                viewModel.finishOnboarding(second as OnboardingUserConfiguration, screen)
            }

            // Kind 18 removes the captured Runnable from first's b.
            18 -> (first as Ba.d_2).b.removeCallbacks(second as Runnable)

            else -> (first as Ia.d_2).f(second)
        }
    }

    /**
     * Serves kinds 9 and 11. The !! throws NullPointerException for a null value; each branch
     * removes observers of second afterwards, so it reacts to one value and then stops listening.
     */
    fun invoke(value: Boolean?) {
        when (kind) {
            9 -> {
                val fragment = first as HomeFragment
                // true starts TutorialActivity at once; false only asks for the tutorial when
                // preferences show it has not been seen yet.
                if (value!!) {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, TutorialActivity::class.java))
                } else {
                    val viewModel = fragment.preferencesViewModelLazy.value
                    if (!viewModel.preferences.isSeenFenmeTixTutorial) {
                        // postValue rather than setValue, so this update is delivered on the main
                        // thread even if called elsewhere.
                        viewModel.showTutorial.postValue(true)
                    }
                }
                (second as MutableLiveData<*>).removeObservers(fragment.viewLifecycleOwner)
            }

            else -> {
                // Kind 11 (the else branch): true navigates to a fixed destination id; false
                // subscribes two activity-scoped observers instead.
                val activity = first as MainActivity
                if (value!!) {
                    activity.navController().m(2131362526, null, null)
                } else {
                    val shouldShowFeedback = activity.feedbackViewModelLazy.value.shouldShowFeedback()
                    val feedbackCallback = MainActivityCallback(activity, 0)
                    shouldShowFeedback.observe(activity, ObserverFunctionAdapter(feedbackCallback, 17))
                    // The feedback result, the subscription flag and the offers flag are merged by
                    // combineLatest with BooleanTripleMapper into one source that the second
                    // callback observes.
                    val fenmeTixState = activity.feedbackViewModelLazy.value.onPositiveFeedbackLeft().combineLatest(
                        activity.mainViewModel().hasSubscription,
                        activity.mainViewModel().offersEnabled(),
                        BooleanTripleMapper.INSTANCE
                    )
                    val fenmeTixCallback = MainActivityCallback(activity, 1)
                    fenmeTixState.observe(activity, ObserverFunctionAdapter(fenmeTixCallback, 17))
                }
                (second as LiveData<*>).removeObservers(activity)
            }
        }
    }

    /**
     * Single entry point; kinds that share a behaviour (for example 2, 18 and 19 or 7 and 8)
     * delegate to the same helper, which then branches on kind again.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> dispatchValue(p1)

            1 -> {
                // Kind 1: the animation builder is seeded with -1 for both fields before the
                // lambda runs, so any field the lambda leaves alone reaches options.g or options.h
                // as -1; options.i and options.j are always -1.
                val builder = p1 as Z1.L_2
                val animBuilderLambda = Z1.c_2.d
                val animBuilder = Z1.e_2()
                animBuilder.a = -1
                animBuilder.b = -1
                animBuilderLambda.invoke(animBuilder)
                val options = builder.a
                options.g = animBuilder.a
                options.h = animBuilder.b
                options.i = -1
                options.j = -1
                val destination = first as Z1.C_2
                // Only destinations of type F_2 can get the popUpTo setup below; any other
                // destination keeps just the animation options.
                if (destination is Z1.F_2) {
                    val controller = second as Z1.u_2
                    // generateSequence starts at destination and applies Z1.c_2.w repeatedly,
                    // stopping at the first null, so the sequence is the destination and each
                    // parent reached that way.
                    val hierarchy = generateSequence<Z1.C_2>(destination, Z1.c_2.w)
                    // popUpTo is only set when no destination of the hierarchy matches the controller's current one
                    if (hierarchy.none { it == controller.g()?.b }) {
                        // The start destination id comes from the controller's i() graph;
                        // builder.c gets that id, and builder.d gets the a value of a fresh Y_2
                        // after the popUpTo lambda fills it.
                        val startDestinationId = A2.d_2.n(controller.i()).w
                        val popUpToBuilderLambda = Z1.c_2.e
                        builder.c = startDestinationId
                        val popUpToBuilder = Z1.Y_2()
                        popUpToBuilderLambda.invoke(popUpToBuilder)
                        builder.d = popUpToBuilder.a
                    }
                }
            }

            2 -> invoke(p1 as Throwable?)

            // Kinds 3 and 4 return the helper's result instead of falling through to Unit.
            3 -> return applyToDatabase(p1 as o2.b_2)

            4 -> return applyToDatabase(p1 as o2.b_2)

            // Kind 5: the eight date lists of the state go to the calendar view first, then the
            // title, tutorial and toolbar are set from periods, editMode and tutorialCompleted.
            5 -> {
                val state = p1 as CalendarDataState
                val periods = state.periods
                val data = CalendarData(
                    state.sexDates,
                    state.noteDates,
                    periods,
                    state.periodPredictions,
                    state.fertilityPeriods,
                    state.ovulationDays,
                    state.pregnancies,
                    state.weekIndicatorDates
                )
                val coordinator = first as PanelBinding
                val fragment = second as CalendarFragment
                (coordinator.primaryView as FullCalendarView).setDatesAndSegments(data)

                val periodCount = periods.size
                val isEditMode = state.editMode
                val isTutorialCompleted = state.tutorialCompleted
                // The !! throws if the fragment's view binding has already been released.
                val fragmentBinding = fragment._binding!!
                // Example: editMode true and tutorialCompleted false shows helper text and hides
                // the tutorial; editMode false and not completed shows the tutorial and restores
                // the toolbar; once the tutorial is completed, neither appears.
                val showHelperText = isEditMode && !isTutorialCompleted
                val showTutorial = !isEditMode && !isTutorialCompleted

                // The title string depends only on whether the period list is empty.
                fragmentBinding.titleView.text = fragment.getString(
                    if (periodCount == 0) 2132018966 else 2132018967
                )
                (fragmentBinding.tutorialView as ConstraintLayout).setVisibility(
                    if (showTutorial) View.VISIBLE else View.GONE
                )

                // Helper mode hides the menu item, the navigation icon and the header and shows
                // the helper text; the else branch undoes each of these. Both do nothing when the
                // host activity is not a MainActivity.
                if (showHelperText) {
                    val helperTextRes = if (periodCount == 0) 2132018968 else 2132018969
                    val main = fragment.requireActivity() as? MainActivity
                    if (main != null) {
                        val toolbarBinding: CalendarPanelBinding = main.binding
                        (toolbarBinding.toolbar as Toolbar).menu.findItem(2131363110).isVisible = false
                        val navIcon = (toolbarBinding.toolbar as Toolbar).navigationIcon
                        // The navigation icon can be null, so it is only toggled when present.
                        navIcon?.setVisible(false, false)
                        toolbarBinding.headerView.setVisibility(View.GONE)
                        val helperText = main.getString(helperTextRes)
                        toolbarBinding.helperTextView.apply {
                            text = helperText
                            visibility = View.VISIBLE
                        }
                    }
                } else {
                    val main = fragment.requireActivity() as? MainActivity
                    if (main != null) {
                        val toolbarBinding: CalendarPanelBinding = main.binding
                        (toolbarBinding.toolbar as Toolbar).menu.findItem(2131363110).isVisible = true
                        val navIcon = (toolbarBinding.toolbar as Toolbar).navigationIcon
                        navIcon?.setVisible(true, true)
                        toolbarBinding.headerView.setVisibility(View.VISIBLE)
                        toolbarBinding.helperTextView.visibility = View.GONE
                    }
                }
            }

            6 -> invoke(p1 as Throwable?)

            7 -> bindFieldError(p1 as UiEvent?)

            8 -> bindFieldError(p1 as UiEvent?)

            9 -> invoke(p1 as Boolean?)

            // Kind 10 drives migration by the ordinal of the emitted MigrationType; any ordinal
            // above 3 throws NoWhenBranchMatchedException.
            10 -> {
                val type = p1 as MigrationType
                val vm = second as InitialViewModel
                val ordinal = type.ordinal
                val repo = vm.authRepository
                if (ordinal != 0) {
                    val migrationState = vm.state
                    when (ordinal) {
                        1 -> {
                            // The state is set to Migrating before observing, so observers see it
                            // before any migration outcome.
                            migrationState.setValue(InitialState.Migrating)
                            vm.observeMigration((repo as AuthRepositoryImpl).migrateFromOldApp())
                        }

                        2 -> vm.completeMigration()

                        3 -> {
                            migrationState.setValue(InitialState.Preparing)
                            vm.observeMigration((repo as AuthRepositoryImpl).restore())
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // The ordinal-0 path checks the repository again: if getMigrationType() is not
                    // LOCAL, it throws MigrationException carrying the deprecated user state, and
                    // nothing after it runs.
                    val repoImpl = repo as AuthRepositoryImpl
                    val migrationType = repoImpl.getMigrationType()
                    val pref = repoImpl.preferences
                    if (migrationType != MigrationType.LOCAL) {
                        val message = "Can't do local migration! userStateDeprecated = " +
                            pref.userStateDeprecated
                        throw MigrationException(message)
                    }
                    // The logged-out state is saved before completeMigration runs.
                    repoImpl.saveLoggedOutState(pref, UserState.LoggedOut)
                    vm.completeMigration()
                }
                (first as MediatorLiveData<*>).c(vm.migrationResult)
            }

            11 -> invoke(p1 as Boolean?)

            12 -> bindState(p1 as DataState)

            // Kind 13: pair.first and pair.second must both be non-null Booleans, or the casts
            // throw.
            13 -> {
                val pair = p1 as Pair<*, *>
                val isTracking = pair.first as Boolean
                val isSubscriptionActive = pair.second as Boolean
                val lifecycleOwner = first as HealthAndTrackingFragment

                // The subscription screen opens only when tracking is off and the subscription is
                // active; either way, the observers are removed afterwards, so this runs once.
                if (!isTracking && isSubscriptionActive) {
                    val activity = lifecycleOwner.requireActivity()
                    val context = lifecycleOwner.requireContext()
                    val screenType = ScreenType.PERSONAL_PREGNANCY
                    val source = Source.SETTINGS
                    val intent = getSubscriptionActivityIntent(
                        context,
                        screenType,
                        true,
                        source
                    )
                    activity.startActivity(intent)
                }
                (second as LiveData<*>).removeObservers(lifecycleOwner)
            }

            // Kind 14: ordinals 0 and 1 set an underlined label from the same string resource;
            // ordinal 2 disables the view, and no branch here enables it again.
            14 -> {
                val state = p1 as SettingsState
                val binding = first as SettingsBinding
                val target = second as SettingsFragment

                when (state.accountStatus.ordinal) {
                    0 -> {
                        binding.accountActionText.text = target.getString(2132018847)
                            .makeTextUnderlined(target.getString(2132018847))
                    }

                    1 -> {
                        binding.accountActionText.text = target.getString(2132018786)
                            .makeTextUnderlined(target.getString(2132018786))
                    }

                    2 -> {
                        binding.accountActionText.isEnabled = false
                    }

                    else -> Unit
                }
                // The notice is visible only for ANONYMOUS, independent of the ordinal switch
                // above.
                binding.anonymousNotice.visibility =
                    if (state.accountStatus == AccountStatus.ANONYMOUS) View.VISIBLE else View.GONE
                target.accountInfo = state.accountInfo
                target.applyOptions(state.options)
            }

            15 -> bindState(p1 as DataState)

            16 -> dispatchValue(p1)

            // Kind 17: a result code of -1 passes the Login key together with a and b to first's
            // j().i; any other code finishes the activity.
            17 -> {
                val result = p1 as f.a_2
                if (result.a == -1) {
                    (first as N4.x_2).j().i(E4.h_2.Login.a(), result.a, result.b)
                } else {
                    (second as FragmentActivity).finish()
                }
            }

            18 -> invoke(p1 as Throwable?)

            19 -> invoke(p1 as Throwable?)

            else -> {
                // Every kind from 20 up ends here; the argument must be an IOException or the cast
                // throws.
                p1 as IOException
                val lock = first as Na.i_2
                val call = second as q5.D_2

                // e() is called while holding the lock object's monitor, so it does not overlap
                // other code synchronized on the same object.
                synchronized(lock) {
                    call.e()
                }
            }
        }

        return Unit
    }

    fun applyToDatabase(db: o2.b_2): Any? {
        when (kind) {
            // Kind 3 runs G on the database with the captured SQL text and argument array and
            // returns null.
            3 -> {
                val sql = first as String
                val args = second as Array<Any?>
                db.G(sql, args)
                return null
            }

            else -> {
                first as j2.b_2
                db.r(null)
                throw NullPointerException()
            }
        }
    }

    fun bindState(state: DataState) {
        when (kind) {
            // Kind 12 fills the note input from the state and then moves the cursor to the end of
            // the text.
            12 -> {
                val binding = first as CycleRowBinding
                val fragment = second as NoteEntryDialogFragment
                (binding.noteInput as TextInputEditText).setText(state.note)
                val noteInput = binding.noteInput as TextInputEditText
                noteInput.setSelection(noteInput.length())
                val textView = binding.date as TextView
                // requireArguments throws if the dialog was created without arguments; the date
                // comes from those navigation arguments, not from the state.
                val date = NoteEntryDialogFragmentArgs.fromBundle(fragment.requireArguments()).selectedDate
                OnboardingUtils.showDate(textView, date, state.dayOfCycle)
            }

            else -> {
                // Kind 15 replaces the compose view's content with a ContentLambda of kind 9 built
                // from the state and the fragment.
                val composeView = (first as CycleRowBinding).date as ComposeView
                val content = ContentLambda(9, state, second as SettingsSymptomsFragment)
                composeView.setContent(Z.p_2(-586987320, content, true))
            }
        }
    }

    /**
     * Only sets errors and never clears them. Kind 7 checks two events; the other kind checks
     * three. For example, WeakPassword puts an error on the password layout in both cases.
     */
    fun bindFieldError(event: UiEvent?) {
        val emailError = ValidationError.WrongCredentials
        val passwordError = ValidationError.WeakPassword
        if (kind == 7) {
            val inputs = first as ContentBinding
            val fragment = second as AccountEmailFragment
            if (event == passwordError) {
                (inputs.passwordLayout as TextInputLayout).setError(fragment.getString(2132018986))
            } else if (event == emailError) {
                (inputs.credentialsLayout as TextInputLayout).setError(fragment.getString(2132018988))
            }
        } else {
            val inputs = first as PanelBinding
            val fragment = second as ProfileFormFragment
            // Success, Loading, Idle and any ErrorEvent are skipped before the value checks below.
            if (
                event != ValidationError.Success &&
                event != ValidationError.Loading &&
                event != ValidationError.Idle &&
                event !is ErrorEvent
            ) {
                if (event == ValidationError.InvalidEmail) {
                    (inputs.primaryView as TextInputLayout).setError(fragment.getString(2132018987))
                } else if (event == passwordError) {
                    (inputs.passwordLayout as TextInputLayout).setError(fragment.getString(2132018986))
                } else if (event == emailError) {
                    (inputs.credentialsLayout as TextInputLayout).setError(fragment.getString(2132018988))
                }
            }
        }
    }
}
