/*
 * Implements AnalyticsTracker while holding a CommandsService; it declares no further members.
 */
package app.auth

import com.fenrolor.pdcore.repository.CommandsService

class CommandSourceImpl(
    val commandsService: CommandsService,
) : AnalyticsTracker
