package app.notification

import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType

/**
 * The cycle event a reminder announces; its name also names the reminder's unique work chain.
 */
enum class NotificationKind {
    PERIOD,
    FERTILE,
    LOG_YOUR_DATA,
}

/**
 * When in the day a cycle phase notification fires: Morning at 11:00, Night at 20:00.
 */
enum class NotificationTime {
    Morning,
    Night,
}

/**
 * A cycle phase notification's type is the phase it belongs to.
 */
typealias NotificationType = CyclePhaseType
