package app.cyclephase

import app.notification.PeriodDiaryPhaseNotification
import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType

/**
 * The content notifications published for each cycle phase. None is published with this build.
 */
internal val phaseNotifications: Map<CyclePhaseType, List<PeriodDiaryPhaseNotification>> = emptyMap()

/**
 * The first notification of the phase that the user has not seen and that is not already
 * scheduled in this run, or null when there is none.
 */
fun pickPhaseNotification(
    phase: CyclePhaseType,
    seenIds: Set<Int>,
    scheduledIds: List<Int>,
): PeriodDiaryPhaseNotification? =
    phaseNotifications[phase].orEmpty().firstOrNull { it.id !in seenIds && it.id !in scheduledIds }
