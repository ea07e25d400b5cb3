package app.settings.ui

import com.fenrolor.pdcore.repository.CommandsService

/**
 * The reports the user asks for; RequestPeriodDiaryReportCoroutine sends them through the
 * implementation's commands service.
 */
interface ReportsRepository

class ReportsRepositoryImpl(val commandsService: CommandsService) : ReportsRepository
