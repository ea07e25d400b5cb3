/*
 * Builds an AuthState for the settings screen from six nullable sources, mostly copying fields
 * with null-safe defaults. The login type is derived from the UserState. The passcode flag is read
 * from the view model's repository on each call. The purchase-date flag is computed against
 * today's date.
 */
package app.settings.ui

import com.fenrolor.pdcore.repository.model.User
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.UserInfoNotificationSettings
import com.fenrolor.pdcore.repository.model.UserProfile
import org.joda.time.LocalDate

internal class UserViewStateMapper(
    private val viewModel: SettingsViewModel
) : Function6<UserState?, User?, UserProfile?, UserInfoNotificationSettings?, UserSettingsInfo?, LocalDate?, AuthState> {

    override fun invoke(
        state: UserState?,
        user: User?,
        profile: UserProfile?,
        settings: UserInfoNotificationSettings?,
        settingsInfo: UserSettingsInfo?,
        date: LocalDate?
    ) = AuthState(
        viewUserState = when (state) {
            is UserState.Undefined -> error("Unhandled state!")
            is UserState.RemoteInitialization -> error("Unhandled state!")
            is UserState.Registered -> if (state.anonymous) LoginType.ANONYMOUS else LoginType.REGISTERED
            is UserState.LoggedOut -> LoginType.LOGGED_OUT
            null -> LoginType.LOGGED_OUT
        },
        userId = user?.id,
        userName = user?.name,
        userEmail = user?.email,
        measurementUnit = settingsInfo?.units,
        reminderDays = settings?.periodDaysBefore?.toInt(),
        fertileWindowDays = settings?.fertileDaysBefore?.toInt(),
        passCodeProtectionOn = viewModel.passcodeLockRepository.hasPasscode(),
        hasSubscription = profile?.subscriptionStatus ?: false,
        todayIsPurchaseDate = (profile?.purchaseDate == LocalDate.now()),
        yearOfBirth = profile?.yearOfBirth,
        height = profile?.height,
        newsletter = profile?.newsletterStatus ?: false,
        latestWeightMetric = date,
        monthlyPdReportNotification = settingsInfo?.pdReportMonthlySchedule ?: false
    )
}
