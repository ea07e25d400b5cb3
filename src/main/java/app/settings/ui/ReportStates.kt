package app.settings.ui

/**
 * Where a doctor's report request stands (SettingsViewModel.pendingEvent): sent and waiting
 * (loading), refused (failure) or queued (Content).
 */
sealed interface ReportRequestState

enum class ReportStates : ReportRequestState { loading, failure }

object Content : ReportRequestState
