package app.settings.ui

import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.UserData
import org.joda.time.LocalDate

/**
 * What the settings screens show of the user, built by UserViewStateMapper from the auth state,
 * the user, the profile, the notification settings and the user data.
 */
data class AuthState(
    val viewUserState: LoginType,
    val userId: String?,
    val userName: String?,
    val userEmail: String?,
    val measurementUnit: MeasurementUnits?,
    val reminderDays: Int?,
    val fertileWindowDays: Int?,
    val passCodeProtectionOn: Boolean,
    val hasSubscription: Boolean,
    val todayIsPurchaseDate: Boolean,
    val yearOfBirth: Int?,
    val height: Double?,
    val newsletter: Boolean,
    val latestWeightMetric: LocalDate?,
    val monthlyPdReportNotification: Boolean,
    val status: AuthStatus? = null,
)

enum class LoginType { ANONYMOUS, REGISTERED, LOGGED_OUT }

enum class AuthStatus { NEED_TO_AGREE, DECLINED }

enum class PrivacyOption { accept, decline }

/** What the account screen is asked to do: open the credentials screen (sign up) or nothing. */
enum class CredentialsAction { openCredentials, idle }

/**
 * The user data, the units and the monthly report flag, combined by LatestWeightCombiner.USER_DATA.
 */
data class UserSettingsInfo(
    val userData: UserData?,
    val units: MeasurementUnits?,
    val pdReportMonthlySchedule: Boolean?,
)
