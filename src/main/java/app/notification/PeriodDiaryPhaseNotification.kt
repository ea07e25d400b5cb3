package app.notification

/**
 * Data class that holds the needed data to schedule a cycle phase notification
 * @property id notification id
 * @property title notification title
 * @property message notification message
 * @property contentId notification's content ID
 * @property time notification's time of the day
 * @property type notification's type
 */
data class PeriodDiaryPhaseNotification(
    val id: Int,
    val title: String,
    val message: String,
    val contentId: String,
    val time: NotificationTime,
    val type: NotificationType,
)
