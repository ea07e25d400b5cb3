/*
 * Builds one LiveData of reproductive-health data from recorded periods, note events, pregnancies,
 * remote config and the user's settings. Each of the three list sources is fetched again from its
 * repository whenever the encryption status emits. populateWithData turns one set of inputs into a
 * ReproductiveData. It keys periods by start date, computes cycle and period lengths and their
 * averages, and gets predictions from the model or from heuristics. It then resolves today's cycle
 * phase. The model path also writes its input checksums to Firestore as a side effect, and any
 * failure there falls back to heuristics.
 */
package com.fenrolor.pdcore.repository

import android.content.Context
import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhaseLite
import com.fenrolor.pdcore.features.ml.loadModule
import com.fenrolor.pdcore.features.ml.processWithMachineLearning
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.calculateAverageCycleAndPeriodLength
import com.fenrolor.pdcore.utils.calculateCycleAndPeriodLength
import com.fenrolor.pdcore.utils.calculateFertileDays
import com.fenrolor.pdcore.utils.calculateOvulationDays
import com.fenrolor.pdcore.utils.calculatePeriodPredictions
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.mergePeriodsAndPredictions
import com.fenrolor.pdcore.utils.toTreeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import java.util.NavigableMap
import java.util.TreeMap
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import org.joda.time.LocalDate
import org.pytorch.Module

class CentralDataSourceImpl(
    context: Context,
    settingsRepository: SettingsRepository,
    private val firestoreService: FirestoreService,
    private val userInfoRepository: UserInfoRepository,
    private val periodRepository: PeriodRepository,
    private val notesEventRepository: NotesEventRepository,
    private val pregnancyRepository: PregnancyRepository,
    private val remoteConfigRepository: FirebaseRemoteConfigRepository
) : CentralDataSource {
    /**
     * Each encryption-status emission resubscribes to periodRepository.getAll(), and the emitted
     * flag is not used. distinctUntilChanged drops a period list equal to the previous one.
     */
    override val periodsSource =
        settingsRepository.getEncryptionStatus()
            .switchMap { isEncrypted -> periodRepository.getAll() }
            .distinctUntilChanged()
    /**
     * Unlike periodsSource, this has no distinctUntilChanged, so equal lists are emitted again
     * downstream.
     */
    private val notesEventsSource: LiveData<List<NotesEvent>> =
        settingsRepository.getEncryptionStatus()
            .switchMap { isEncrypted -> notesEventRepository.getAll() }
    private val pregnanciesSource: LiveData<List<Pregnancy>> =
        settingsRepository.getEncryptionStatus()
            .switchMap { isEncrypted -> pregnancyRepository.getAll() }
    /**
     * Loaded once, at construction, and may be null; populateWithData then never takes the model
     * path.
     */
    private val module = loadModule(context)

    /**
     * Chains the heuristic helpers. It predicts numOfPredictions periods, merges them with the
     * recorded periods relative to today, and derives ovulation days and then fertile days from
     * that merged map.
     */
    private fun getPredictionsHeuristics(
        today: LocalDate,
        periods: TreeMap<LocalDate, LocalDate?>,
        numOfPredictions: Int
    ): Predictions {
        val periodPredictions = calculatePeriodPredictions(
            periods,
            numOfPredictions
        )
        val periodsAndPredictions = mergePeriodsAndPredictions(
            periods,
            periodPredictions,
            today
        )
        val ovulationDays = calculateOvulationDays(periodsAndPredictions)
        val fertileDays = calculateFertileDays(
            ovulationDays,
            periodsAndPredictions
        ).toTreeMap()

        return Predictions(
            Approach.HEURISTICS,
            periodPredictions.toTreeMap() as TreeMap<LocalDate, LocalDate>,
            periodsAndPredictions as TreeMap<LocalDate, LocalDate>,
            ovulationDays,
            fertileDays
        )
    }

    /**
     * Returns null when the model produces no output, which makes populateWithData fall back to
     * heuristics. Checksums are uploaded only on success and before any merging.
     */
    private fun getPredictionsMl(
        module: Module,
        today: LocalDate,
        periods: List<Period>,
        periodsAsMap: TreeMap<LocalDate, LocalDate?>,
        noteEventsData: List<NotesEvent>
    ): Predictions? {
        val output = processWithMachineLearning(
            module,
            noteEventsData,
            periods,
            true
        )
        if (output != null) {
            uploadChecksums(output.checksums)

            val periodsAndPredictions =
                mergePeriodsAndPredictions(
                    periodsAsMap,
                    output.periodPredictions as NavigableMap<LocalDate, LocalDate?>,
                    today
                ) as TreeMap<LocalDate, LocalDate>
            // Ovulation and fertile days on this path are computed from periodsAsMap, the recorded
            // periods, not from the merged map built above.
            val ovulationDays = calculateOvulationDays(periodsAsMap)
            // Mutates the model's fertileDays map in place. A heuristic entry with the same key
            // replaces the model's entry.
            output.fertileDays.putAll(
                calculateFertileDays(
                    ovulationDays,
                    periodsAsMap
                ).toTreeMap()
            )
            // Adds the day before each fertile-day entry's value to the heuristic ovulation days.
            // For example, an entry ending on the 15th adds the 14th. Because this is a list, a
            // day can appear twice.
            val heuristicFertileAndOvulationDays =
                ovulationDays.plus(
                    output.fertileDays.map { it.value.minusDays(1) }
                )

            return Predictions(
                Approach.ML,
                output.periodPredictions,
                periodsAndPredictions,
                heuristicFertileAndOvulationDays,
                output.fertileDays
            )
        } else {
            return null
        }
    }

    internal fun populateWithData(
        showFertileDays: Boolean,
        approach: Approach,
        noteEventsData: List<NotesEvent>,
        periodsData: List<Period>,
        pregnancies: List<Pregnancy>
    ): ReproductiveData {

        val today = LocalDate.now()
        // associate keeps the last endedOn when two periods share a start date. The TreeMap orders
        // entries by start date.
        val periodsAsMap = TreeMap(
            periodsData.associate { it.startedOn to it.endedOn }
        )

        val lastPeriodEnd = periodsAsMap.entries.maxByOrNull { it.key }?.value

        // No further predictions are made while a pregnancy is active
        val predictionsSize =
            if (pregnancies.any { it.isActive }) 0 else 11
        // Only ended pregnancies are kept, keyed by start date; a repeated start date keeps the
        // last one.
        val pregnanciesFinished = pregnancies
            .filter { it.endDate != null }
            .associate { it.startDate to it.endDate!! }
            .toTreeMap()
        // When several pregnancies are active, only the first in list order is used.
        val pregnancy =
            pregnancies.firstOrNull { it.isActive }

        // Start date paired with due date, or null when no pregnancy is active.
        val activePregnancy =
            pregnancy?.let { activePregnancy ->
                activePregnancy.startDate to activePregnancy.dueDate
            }

        val (cycleLength, periodLength) =
            calculateCycleAndPeriodLength(periodsAsMap)
        // Window over which the average cycle and period lengths are taken
        val cyclesLengthWindow = cycleLength + 19
        val (avgCycleLength, avgPeriodLength) =
            calculateAverageCycleAndPeriodLength(
                periodsAsMap,
                cyclesLengthWindow
            )
        // The model result is used only when approach is ML, the module loaded, and
        // getPredictionsMl returned non-null. Otherwise heuristics run with predictionsSize; for
        // example, approach ML with a null module gives heuristic predictions.
        val allPredictions = (if (approach == Approach.ML) {
            module?.let { module ->
                getPredictionsMl(
                    module,
                    today,
                    periodsData,
                    periodsAsMap,
                    noteEventsData
                )
            }
        } else null)
            ?: getPredictionsHeuristics(
                today,
                periodsAsMap,
                predictionsSize
            )
        val periodPredictions: TreeMap<LocalDate, LocalDate> =
            allPredictions.periodPredictions
        val periodsAndPredictions: TreeMap<LocalDate, LocalDate> =
            allPredictions.periodsAndPredictions


        // Hiding fertile days empties only the lists passed to phase resolution; allPredictions,
        // stored below, still holds them.
        val ovulationDays =
            if (showFertileDays) allPredictions.ovulationDays
            else emptyList()
        val fertileDays =
            if (showFertileDays) allPredictions.fertileDays
            else emptyMap()
        // today is passed for both of the first two arguments.
        val cyclePhase: CyclePhaseType =
            resolveCyclePhaseLite(
                today,
                today,
                periodsAsMap,
                periodPredictions,
                periodsAndPredictions,
                pregnanciesFinished,
                ovulationDays,
                fertileDays
            )

        return ReproductiveData(
            today,
            cyclePhase,
            periodsAsMap as TreeMap<LocalDate, LocalDate>,
            noteEventsData,
            pregnancies,
            allPredictions,
            pregnanciesFinished,
            activePregnancy,
            cyclesLengthWindow,
            cycleLength,
            periodLength,
            avgCycleLength,
            avgPeriodLength,
            showFertileDays
        )
    }

    /**
     * Nothing here waits for or checks the outcome of this write.
     */
    private fun uploadChecksums(checksums: Map<String, Long>) {
        firestoreService.projectDataRoot()
            .update("ml_input_checksums", checksums)
    }

    /**
     * Each call builds a new combined LiveData over six sources. ReproductiveDataCombiner is given
     * this instance, and distinctUntilChanged drops an emission equal to the previous one.
     */
    override fun getData(): LiveData<ReproductiveData> =
        combineLatest(
            remoteConfigRepository.mlPredictionsEnabled,
            notesEventsSource,
            periodsSource,
            pregnanciesSource,
            userInfoRepository.getReproductiveHeathSettings(),
            userInfoRepository.getUserInfoReproductiveHealthContraception(),
            ReproductiveDataCombiner(this)
        ).distinctUntilChanged() as LiveData<ReproductiveData>
}
