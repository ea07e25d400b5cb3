/*
 * Backs the settings screens by holding the repositories and exposing LiveData for auth state,
 * goals, lock state, navigation and credential prompts. combinedState merges seven sources into
 * one AuthState, with UserViewStateMapper passed as the last source argument. Two of those sources
 * are already combined streams, one for user settings and one for the latest cycle start.
 * lockedState acts as a gate: while it holds true, updateNavigation and both notification-day
 * setters return without doing anything. updateNavigation reads combinedState's current status, so
 * it emits nothing until that merge has produced a value.
 */
package app.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.analytics.AnalyticsTracker
import app.auth.AuthRepository
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.utils.combineLatestNullable
import org.joda.time.LocalDate
import com.squareup.moshi.Moshi

internal class SettingsViewModel(
    val authRepository: AuthRepository,
    val settingsRepository: SettingsRepository,
    val userInfoRepository: UserInfoRepository,
    val userProfileRepository: UserProfileRepository,
    val reportsRepository: ReportsRepository,
    val passcodeLockRepository: PasscodeLockRepository,
    val cacheRepository: CacheRepository,
    val notesEventRepository: NotesEventRepository,
    val periodRepository: PeriodRepository,
    val pregnancyRepository: PregnancyRepository,
    val firestoreService: FirestoreService,
    val analyticsProxy: AnalyticsTracker,
    moshi: Moshi,
) : ViewModel() {
    val appNameAndVersion =
        "PD Android v7.6.0"
    val pendingEvent = MutableLiveData<ReportRequestState>()
    val lockedState = MediatorLiveData<Boolean>()

    val navigationEvent = MediatorLiveData<PrivacyOption>()

    val stateLiveData = MediatorLiveData<SettingsMessage>()

    /**
     * Set when the account screen must open the credentials screen; the screen clears it once
     * handled.
     */
    val credentialsAction = MutableLiveData<CredentialsAction?>()

    /** The account screen's sign-up card: an anonymous user signs up. */
    fun onAccountActionClicked() {
        // Both this and promptRegistration set the same action, so an observer cannot tell which
        // one fired.
        credentialsAction.value = CredentialsAction.openCredentials
    }

    /** A change only a registered user may make asks an anonymous one to sign up first. */
    fun promptRegistration() {
        credentialsAction.value = CredentialsAction.openCredentials
    }

    /**
     * A lock state that has never been set counts as unlocked.
     */
    fun isBlocked() = lockedState.value ?: false

    fun updateNavigation() {
        if (isBlocked())
            return

        // A null state or any other status emits nothing, so navigationEvent keeps its last value.
        when (combinedState.value?.status) {
            AuthStatus.NEED_TO_AGREE -> navigationEvent.value = PrivacyOption.accept
            AuthStatus.DECLINED -> navigationEvent.value = PrivacyOption.decline
            else -> Unit
        }
    }

    /**
     * Properties are initialised in declaration order. combinedState already exists when
     * updateNavigation runs after construction. But goals and onboardingAdapter, declared below,
     * are still unassigned while this block builds the mapper from this@SettingsViewModel.
     */
    val combinedState =
        MediatorLiveData<AuthState>().apply {
            val authStateLiveData = authRepository.userStateLiveData

            val authUserLiveData = authRepository.userLiveData

            val userProfileLiveData = userProfileRepository.getUserProfile()

            val notificationSettings = userInfoRepository.getNotificationSettings()

            // The unchecked cast never fails here because of erasure; if the combiner returns
            // something other than UserSettingsInfo, the error appears where the value is read.
            @Suppress("UNCHECKED_CAST")
            val settingsData =
                combineLatestNullable(
                    settingsRepository.getUserData(),
                    userInfoRepository.getMeasurementUnits(),
                    userInfoRepository.getPermissions(),
                    LatestWeightCombiner.USER_DATA::invoke,
                ) as LiveData<UserSettingsInfo?>

            // Reduces the period and pregnancy lists to one date, under the same unchecked-cast
            // rule as settingsData.
            @Suppress("UNCHECKED_CAST")
            val lastCyclesLiveData = combineLatestNullable(
                periodRepository.getAll(),
                pregnancyRepository.getAll(),
                LatestStartDateMerger.latestStartDate::invoke
            ) as LiveData<LocalDate?>

            val userStateMapper =
                UserViewStateMapper(this@SettingsViewModel)

            addSource(
                combineLatestNullable(
                    authStateLiveData,
                    authUserLiveData,
                    userProfileLiveData,
                    notificationSettings,
                    settingsData,
                    lastCyclesLiveData,
                    userStateMapper,
                ),
            ) {
                // Each combined emission is forwarded unchanged as the screen's auth state.
                value = it
            }
        }

    val goals =
        userProfileRepository.getGoals()

    /**
     * serializeNulls makes the adapter write null fields explicitly instead of dropping them from
     * the JSON.
     */
    val onboardingAdapter =
        moshi.adapter(OnboardingUserConfiguration::class.java).serializeNulls()

    fun setOvulationNotificationDay(day: Int?) {
        if (isBlocked())
            return

        // A null day is passed through as null; otherwise the Int is widened, so 14 becomes 14L.
        userInfoRepository.saveOvulationNotificationDay(day?.toLong())
    }

    fun setPeriodNotificationDay(day: Int?) {
        if (isBlocked())
            return

        // Same lock check and null handling as the ovulation setter.
        userInfoRepository.savePeriodNotificationDay(day?.toLong())
    }
}
