/*
 * Migrates a signed-in user's stored data into the current layout and reports progress through one
 * MediatorLiveData of MigrationState. checkVersionAndMigrate fetches the project data root once.
 * When the root exists, it starts the units, user-info and onboarding migrations, then watches the
 * user data to either move note events to the supported events version or sanitize periods. When
 * the root is missing, it writes a blank document and retries with a growing delay. Each user-info
 * migration first asks getMigrationReason whether its field is absent, creates the parent document
 * if needed, and then copies the value from legacy settings, firebaseDatabaseService, the
 * onboarding document or the stored name. The in-flight fetch task, the retry backoff, the
 * one-time events flag and the name are mutable state shared across these callbacks.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.repository.model.BlankUserData
import com.fenrolor.pdcore.repository.model.ContraceptionType
import com.fenrolor.pdcore.repository.model.HormonalContraception
import com.fenrolor.pdcore.repository.model.MigrationState
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.OnboardingFlow
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.repository.model.UsageReason
import com.fenrolor.pdcore.utils.safeDateParse
import com.fenrolor.pdcore.utils.extractWith
import com.fenrolor.pdcore.utils.sanitizePeriods
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.squareup.moshi.Moshi
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

/**
 * A repository which migrates the user's data to the current data structure.
 */
internal class MigrationRepositoryImpl(
    private val periodRepository: PeriodRepository,
    private val userInfoRepository: UserInfoRepository,
    private val firestoreService: FirestoreService,
    private val firebaseDatabaseService: FirebaseDatabaseService,
    private val firestore: FirebaseFirestore,
    private val moshi: Moshi,
) : MigrationRepository {

    /**
     * Adapters with serializeNulls write null properties as explicit nulls, so the note event map
     * built in batchSave carries those keys as well, and batch.set replaces each whole document
     * with it.
     */
    private val notesEventAdapter = moshi.adapter(NotesEvent::class.java).serializeNulls()
    /**
     * Decodes the period collection in checkAndSanitizePeriods through extractWith.
     */
    private val periodAdapter = moshi.adapter(Period::class.java).serializeNulls()
    /**
     * Decodes the onboarding document's data map into OnboardingUserConfiguration; fromJsonValue
     * is given it.data directly.
     */
    private val onboardingAdapter = moshi.adapter(OnboardingUserConfiguration::class.java).serializeNulls()

    // region Methods
    /**
     * Emits its current migration state.
     * Subscribes to the user data until it is available or migrated.
     */
    override fun checkVersionAndMigrate(coroutineScope: CoroutineScope): LiveData<MigrationState> {
        // A non-null task means a fetch was already started; it is cleared only in retry, so after
        // a successful fetch later calls just return the same migrationState without fetching
        // again.
        if (getUserDataTask == null) {
            log().i("Checking versions and migration...")

            // Without a uid nothing is fetched and getUserDataTask stays null, so a later call can
            // start the migration again.
            if (!firestoreService.isUidAvailable()) {
                log().e("Abort migration due to missing user id!")
                return migrationState
            }

            // The task is stored before listeners are added, so a second call arriving while it
            // runs hits the guard above.
            val userDataFetchTask = firestoreService.projectDataRoot().get()
            getUserDataTask = userDataFetchTask

            userDataFetchTask
                .addOnCompleteListener {
                    try {
                        // Reading result on a failed task throws RuntimeExecutionException, which
                        // the catch below turns into a retry.
                        val result = it.result
                        if (result != null && result.exists()) {
                            // These three start their own asynchronous reads and writes and return
                            // at once; none is awaited before onUserDataAvailable is wired up, so
                            // their writes may land in any order relative to the events check.
                            migrateSiUnits(result)
                            migrateToUserInfo(result)

                            migrateFromOnboarding()

                            onUserDataAvailable(migrationState, coroutineScope)
                        } else {
                            // Reports Migrating while the blank document is written; the set is
                            // not awaited, and the retry simply fetches again after the backoff.
                            migrationState.postValue(MigrationState.Migrating)

                            log().i("User data is missing, creating default one")
                            // user data is missing - initialise empty document and retry
                            firestoreService.projectDataRoot().set(BlankUserData())

                            retry(coroutineScope)
                        }
                    } catch (ignored: RuntimeExecutionException) {
                        // Covers a failed fetch, such as when offline, using the same backoff path
                        // as the missing-document case.
                        retry(coroutineScope)
                    }
                }
        } else {
            // Task is already in progress
            log().i("There is already an existing migration task!")
        }

        return migrationState
    }

    /**
     * Reads the note events stored under the given old version, writes them again through
     * batchSave into their date-keyed documents, and only then stamps events_version with the
     * supported version. An empty collection is stamped at once. A failed read is only logged and
     * leaves the version as it was, and since eventsMigrationRequested stays true, this instance
     * does not request the migration again.
     */
    private fun handleNoteEventsMigration(version: Int) {
        val getNoteEventsTask: Task<QuerySnapshot> = firestoreService.noteEventCollection(false, version)
            .get()

        getNoteEventsTask.addOnSuccessListener { snapshot ->
            val noteEvents: List<NotesEvent> =
                snapshot.extractWith(notesEventAdapter, firestoreService.keyAlias())
            if (noteEvents.isEmpty()) {
                updateEventsVersion()
            } else {
                // batchSave needs a non-empty list, which this branch guarantees; the version is
                // stamped only when every batch commit succeeded.
                batchSave(noteEvents).addOnSuccessListener { updateEventsVersion() }
            }
        }
            .addOnFailureListener { exception ->
                log().e("Get failed with :%s", exception.message)
            }
    }

    /**
     * Only an exact match counts: a stored version either higher or lower than the supported one
     * leads to the note events migration.
     */
    private fun isEventsVersionSupported(version: Int): Boolean =
        version == firestoreService.supportedEventsVersion()

    private fun updateEventsVersion() {
        saveNoteEventsVersion(firestoreService.supportedEventsVersion())
    }

    private fun saveNoteEventsVersion(version: Int) {
        // Writes the single events_version field of the project root without touching its other
        // fields.
        firestoreService.projectDataRoot().update(EVENTS_VERSION, version)
    }

    /**
     * Reads the onboarding document first and only then the user info collection, so contraception
     * and usage reason are migrated only for users who have onboarding data; both migrations share
     * one user info query.
     */
    private fun migrateFromOnboarding() {
        firestoreService.onboardingDocument().get().addOnSuccessListener { onboardingSnapshot ->
            // Only migrate when there is onboarding data
            if (onboardingSnapshot.exists()) {
                firestoreService.userInfoCollection()
                    .get()
                    .addOnSuccessListener { userInfoQuerySnapshot ->
                        migrateOnboardingContraception(userInfoQuerySnapshot)
                        migrateOnboardingUsageReason(userInfoQuerySnapshot)
                    }
            }
        }
    }

    /**
     * Sanitizes the user's periods and saves them again if sanitizing changed them.
     */
    private fun checkAndSanitizePeriods(coroutineScope: CoroutineScope) {
        // Same uid guard as in checkVersionAndMigrate; without a uid no periods are read.
        if (!firestoreService.isUidAvailable()) {
            return
        }

        firestoreService.periodCollection()
            .get()
            .addOnSuccessListener { snapshot ->
                val periods = snapshot!!.extractWith(periodAdapter, firestoreService.keyAlias())
                // Today's date in the device's default time zone is what sanitizePeriods is given
                // to judge the periods against.
                val today = LocalDate.now()
                val sanitized = periods.sanitizePeriods(today)

                // Both lists are sorted by startedOn before comparing, so sanitizing that only
                // reorders periods does not trigger a write.
                fun List<Period>.sort() = sortedBy(Period::startedOn)

                // Sort the periods and check that the sanitized periods are different from the stored ones.
                // If they are the same, just skip saving them again.
                if (sanitized.sort() != periods.sort()) {
                    // The stored periods are replaced by the sanitized ones. Any exception is only
                    // logged and is not rethrown.
                    coroutineScope.launch {
                        try {
                            // Removes every stored period and adds every sanitized one in a single
                            // update call.
                            periodRepository.update(removePeriods = periods, addPeriods = sanitized)

                        } catch (ex: Exception) {
                            log().e("Sanitizing periods failed: %s", ex.message)
                        }
                    }
                }
        }
    }
    // endregion

    // region Batch operations
    private fun batchSave(noteEvents: List<NotesEvent>): Task<Void> {
        // Splits the events into chunks of BATCH_COMMIT_CAP, each written by its own WriteBatch;
        // 25 events become three batches of 10, 10 and 5. Every commit is started inside map, so
        // the batches run concurrently rather than one after another.
        val tasks: List<Task<Void>> = noteEvents
            .chunked(BATCH_COMMIT_CAP)
            .map { entries: List<NotesEvent> ->
                val batch = firestore.batch()
                for (event in entries) {
                    val eventMap: Map<String, Any> =
                        notesEventAdapter.toJsonValue(event) as Map<String, Any>
                    // Each event goes to the document keyed by its date, so two events with the
                    // same date in one chunk leave one document, with the later set winning.
                    batch.set(firestoreService.noteEventDocument(event.date), eventMap)
                }
                // Commit the batch; an empty batch completes right away
                batch.commit()
            }

        // Folds the commit tasks into one: onSuccessTask waits on the earlier result and then
        // yields the next task, so the returned task succeeds only if all commits succeed and
        // fails with the first failure met. reduce throws on an empty list, so callers must pass
        // at least one event.
        return tasks.reduce { acc, task ->
            acc.onSuccessTask {
                task
            }
        }
    }
    // endregion

    private fun onUserDataAvailable(state: MediatorLiveData<MigrationState>, coroutineScope: CoroutineScope) {
        // liveUserData yields a new LiveData on each call; it is added as a source of the shared
        // state, and a null snapshot is ignored.
        val userData = liveUserData()
        state.addSource(userData) { snapshot ->
            if (snapshot == null) return@addSource
            // A missing events_version reads as 0; getAsLong also accepts the version stored as a
            // string.
            val eventsVersion = snapshot.getAsLong(EVENTS_VERSION)?.toInt() ?: 0
            if (isEventsVersionSupported(eventsVersion)) {
                // The data is already on the supported version, so period sanitizing is the only
                // work left.
                checkAndSanitizePeriods(coroutineScope)
            } else if (!eventsMigrationRequested) {
                // Request the note events migration only once
                eventsMigrationRequested = true
                // Reports Migrating before the note events read starts, so observers see the
                // migration begin.
                state.postValue(MigrationState.Migrating)
                handleNoteEventsMigration(eventsVersion)
            }
        }
    }

    /**
     * Each retry adds RETRY_BACKOFF_INCREMENT to the delay, capped at RETRY_BACKOFF_MAX: 3000,
     * 6000, 9000, 12000 and 15000 ms, then 15000 ms for every further retry. The delay is kept in
     * the backoff field across retries.
     */
    private fun retry(coroutineScope: CoroutineScope) {
        backoff += RETRY_BACKOFF_INCREMENT
        if (backoff > RETRY_BACKOFF_MAX) {
            backoff = RETRY_BACKOFF_MAX
        }

        log().e("Failed! Since the app seems to be offline, retrying in $backoff ms")

        // A non-daemon Timer gets its own thread; the task cancels the timer so that thread ends
        // after this single run.
        val timer = Timer(false)
        timer
            .schedule(
                object : TimerTask() {
                    override fun run() {
                        // The timer serves this single retry, so its thread is released here.
                        timer.cancel()
                        // postValue is used because run executes on the timer thread, not the main
                        // thread; the task field is then cleared so the re-entered
                        // checkVersionAndMigrate passes its guard and fetches again.
                        migrationState.postValue(MigrationState.Retrying)
                        log().e("Retrying to fetch user data...")

                        // Reset the migration task.
                        getUserDataTask = null
                        // Toss yourself back into the migration
                        checkVersionAndMigrate(coroutineScope)
                    }
                },
                backoff
            )
    }

    /**
     * Returns MissingDocument when no document in the query has the given id, and MissingField
     * when that document has no data or the field is null. FieldPath.of treats the whole string as
     * one field name. Returns null when the field holds a value, and callers run their migration
     * only for a non-null reason.
     */
    private fun QuerySnapshot.getMigrationReason(document: String, field: String): MigrationReason? {
        val snapshot = documents.find {
            it.id == document
        } ?: return MigrationReason.MissingDocument
        val data = snapshot.data
        return if (data == null || snapshot.get(FieldPath.of(field)) == null) {
            MigrationReason.MissingField
        } else {
            null
        }
    }

    /**
     * For MissingDocument, it first creates the document with an empty merged map so that later
     * field writes have a target; for MissingField nothing is written, since the document already
     * exists.
     */
    private fun MigrationReason.createParentIfNeeded(
        document: String
    ) {
        firestoreService.userInfoCollection()
        if (this == MigrationReason.MissingDocument) {
            //We need to create the document so we can set data to a field inside
            firestoreService.userInfoCollection().document(document).set(mapOf<String, Any>(), SetOptions.merge())
        }

    }

    /**
     * Reads a numeric field, falling back to a number stored as a string.
     */
    private fun DocumentSnapshot.getAsLong(path: String): Long? =
        try {
            (get(path) as Number?)?.toLong()
        } catch (ex: RuntimeException) {
            (get(path) as String?)?.toLong()
        }

    /**
     * Queries the user info collection once and hands the same result to all ten field migrations;
     * if the query fails, none of them runs. The first four read legacy settings from the user
     * data snapshot, and the rest read firebaseDatabaseService, the query itself or the name
     * field.
     */
    private fun migrateToUserInfo(userDataSnapshot: DocumentSnapshot) {
        firestoreService.userInfoCollection()
            .get()
            .addOnCompleteListener {
                if (!it.isSuccessful) return@addOnCompleteListener
                val result = it.result!!
                migratePeriodTracking(result, userDataSnapshot)
                migrateShowFertileDays(result, userDataSnapshot)
                migratePeriodNotification(result, userDataSnapshot)
                migrateFertileNotification(result, userDataSnapshot)
                migrateDateOfBirth(result)
                migrateName(result)
                migrateHeight(result)
                migrateWeight(result)
                migrateWeightMeasurementDate(result)
                migrateNewsletter(result)
            }
    }

    private fun migrateHeight(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(PROFILE, "heightInCm")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    PROFILE
                )
                firebaseDatabaseService.userProfileHeight().get()
                    .addOnCompleteListener {
                        if (!it.isSuccessful) return@addOnCompleteListener
                        // A missing node, or a value that is not a Long such as a Double like
                        // 170.5, becomes a null height.
                        val height = it.result.run { if (exists()) value else null }.run {
                            //When an int is stored <= Integer.MAX_VALUE it returns Long instead of Double
                            if (this is Long) this else null
                        }

                        userInfoRepository.saveHeight(height)
                    }
            }
    }

    private fun migrateWeightMeasurementDate(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(PROFILE, "weightMeasurementDate")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    PROFILE
                )
                firebaseDatabaseService.userProfileWeightMeasurementDate().get()
                    .addOnCompleteListener {
                        if (!it.isSuccessful) return@addOnCompleteListener
                        // Only a String value is used; a value in yyyy/MM/dd form becomes
                        // yyyy-MM-dd before LocalDate parses it, and a missing or non-string value
                        // saves null.
                        val weightMeasurementDate = it.result.run { if (exists()) value else null }.run {
                            this as? String
                        }
                            ?.replace("/", "-") //The org.joda.time.LocalDate constructor does not accept '/' separators
                        userInfoRepository.saveWeightMeasurementDate(weightMeasurementDate?.let {
                            LocalDate(it)
                        })
                    }
            }
    }

    private fun migrateWeight(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(PROFILE, "weightInKg")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    PROFILE
                )

                firebaseDatabaseService.userProfileWeight().get()
                    .addOnCompleteListener {
                        if (!it.isSuccessful) return@addOnCompleteListener
                        // Whole numbers come back as Long and are widened, so 60 becomes 60.0; a
                        // Double is kept, and anything else, including a missing node, becomes
                        // null.
                        val weightInKg = it.result.run { if (exists()) value else null }.run {
                            //When an int is stored <= Integer.MAX_VALUE it returns Long instead of Double
                            if (this is Long) {
                                this.toDouble()
                            } else if (this is Double) {
                                this
                            } else {
                                null
                            }
                        }

                        userInfoRepository.saveWeight(weightInKg)
                    }
            }
    }

    /**
     * Reads no stored value: it saves the name handed to the two-argument checkVersionAndMigrate,
     * or an empty string when none was given.
     */
    private fun migrateName(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(PROFILE, "name")?.let { migrationReason ->

            migrationReason.createParentIfNeeded(
                PROFILE
            )

            userInfoRepository.saveName(
                name ?: ""
            )
        }

    }

    private fun migratePeriodTracking(
        userInfoQuerySnapshot: QuerySnapshot,
        userDataSnapshot: DocumentSnapshot
    ) {
        userInfoQuerySnapshot.getMigrationReason(REPRODUCTIVE_HEALTH, "periodTrackingEnabled")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    REPRODUCTIVE_HEALTH
                )
                // Defaults to true when the legacy setting is absent.
                val periodTracking =
                    userDataSnapshot.get("settings.period_tracking") as Boolean? ?: true

                userInfoRepository.savePeriodTracking(periodTracking)
            }
    }

    private fun migrateShowFertileDays(
        userInfoQuerySnapshot: QuerySnapshot,
        userDataSnapshot: DocumentSnapshot
    ) {
        userInfoQuerySnapshot.getMigrationReason(REPRODUCTIVE_HEALTH, "showFertileDays")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    REPRODUCTIVE_HEALTH
                )
                // Uses the same default of true for a missing show_fertile_days setting.
                val showFertileDays =
                    userDataSnapshot.get("settings.show_fertile_days") as Boolean? ?: true

                userInfoRepository.saveShowFertileDays(showFertileDays)
            }
    }

    private fun migratePeriodNotification(
        userInfoQuerySnapshot: QuerySnapshot,
        userDataSnapshot: DocumentSnapshot
    ) {
        userInfoQuerySnapshot.getMigrationReason(NOTIFICATIONS, "periodDaysBefore")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    NOTIFICATIONS
                )

                // getAsLong yields null when the setting is absent, and that null is passed on to
                // savePeriodNotificationDay.
                val period =
                    userDataSnapshot.getAsLong(
                        "settings.period_notification"
                    )
                userInfoRepository.savePeriodNotificationDay(period)
            }
    }

    private fun migrateFertileNotification(
        userInfoQuerySnapshot: QuerySnapshot,
        userDataSnapshot: DocumentSnapshot
    ) {
        userInfoQuerySnapshot.getMigrationReason(NOTIFICATIONS, "fertileDaysBefore")
            ?.let { migrationReason ->

                migrationReason.createParentIfNeeded(
                    NOTIFICATIONS
                )

                // As with the period notification, a number stored as a string is parsed, and an
                // absent setting gives null.
                val ovulation = userDataSnapshot.getAsLong(
                    "settings.fertile_notification"
                )

                userInfoRepository.saveOvulationNotificationDay(ovulation)
            }
    }

    /**
     * The let block ends in a non-null Task, so the run branch below executes only when
     * getMigrationReason returned null, meaning dateOfBirth is already present and only its format
     * is checked.
     */
    private fun migrateDateOfBirth(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(PROFILE, "dateOfBirth")
            ?.let { migrationReason ->

                migrationReason.createParentIfNeeded(
                    PROFILE
                )

                firebaseDatabaseService.userProfileDateOfBirth().get()
                    .addOnCompleteListener {
                        if (!it.isSuccessful) return@addOnCompleteListener
                        // Only a String is passed to safeDateParse; a missing value or a null
                        // parse result saves nothing.
                        val dateOfBirth = it.result.run { if (exists()) value else null }.run {
                            this as? String
                        }?.let {
                            safeDateParse(it)
                        }

                        dateOfBirth?.let {
                            userInfoRepository.saveDateOfBirth(LocalDate(it))
                        }
                    }

            } ?: run {
            checkNameFormat(userInfoQuerySnapshot)
        }
    }

    /**
     * Despite its name, it checks the profile's dateOfBirth. A value already in yyyy-MM-dd form
     * parses, gives null and is left alone. Any other string falls through to safeDateParse and is
     * saved again when that yields a date.
     */
    private fun checkNameFormat(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.documents.find { it.id == PROFILE }?.let { snapshot ->
            (snapshot.get("dateOfBirth") as String?)?.let { dateOfBirth ->
                // Only a date of birth that is not in the yyyy-MM-dd format is parsed and saved again
                val parsedDate = try {
                    // Joda throws IllegalArgumentException when the text does not match the
                    // pattern, which is what routes the value to the fallback.
                    LocalDate.parse(dateOfBirth, DateTimeFormat.forPattern("yyyy-MM-dd"))
                    null
                } catch (ignore: IllegalArgumentException) {
                    safeDateParse(dateOfBirth)
                }
                parsedDate?.let {
                    userInfoRepository.saveDateOfBirth(
                        LocalDate(it)
                    )
                }
            }
        }
    }

    private fun migrateNewsletter(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(PERMISSIONS, "newsletter")
            ?.let { missingField ->

                missingField.createParentIfNeeded(
                    PERMISSIONS
                )

                firebaseDatabaseService.newsletterStatus().get()
                    .addOnCompleteListener {
                        if (!it.isSuccessful) return@addOnCompleteListener
                        // A missing or non-Boolean newsletter status is saved as false.
                        val newsletterFlag = it.result.run { if (exists()) value else null }.run {
                            this as? Boolean
                        } ?: false

                        userInfoRepository.saveNewsletterFlag(newsletterFlag)

                    }
            }
    }

    /**
     * Reads the onboarding document again, maps its ContraceptionType onto HormonalContraception,
     * and stores the result as a one-element list of its id.
     */
    private fun migrateOnboardingContraception(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(REPRODUCTIVE_HEALTH, "contraception")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    REPRODUCTIVE_HEALTH
                )

                firestoreService.onboardingDocument().get().addOnSuccessListener {

                    val onboardingUserConfiguration = onboardingAdapter.fromJsonValue(it.data)

                    // A missing contraception, like any unlisted type, is written as NONE.
                    val contraception = when (onboardingUserConfiguration?.contraception) {
                        ContraceptionType.OTHER -> HormonalContraception.OTHER
                        ContraceptionType.VAGINAL_RING -> HormonalContraception.VAGINAL_RING
                        // The singular onboarding pill type maps to the plural CONTRACEPTIVE_PILLS
                        // value.
                        ContraceptionType.CONTRACEPTIVE_PILL -> HormonalContraception.CONTRACEPTIVE_PILLS
                        ContraceptionType.INTRAUTERINE_DEVICE -> HormonalContraception.INTRAUTERINE_DEVICE
                        ContraceptionType.CONTRACEPTIVE_PATCH -> HormonalContraception.CONTRACEPTIVE_PATCH
                        else -> HormonalContraception.NONE
                    }
                    userInfoRepository.updateUserInfoReproductiveHealthContraception(listOf(contraception.id))

                }
            }
    }

    /**
     * Like the contraception migration, it reads the onboarding document and maps its flow to a
     * UsageReason, whose id is stored.
     */
    private fun migrateOnboardingUsageReason(userInfoQuerySnapshot: QuerySnapshot) {
        userInfoQuerySnapshot.getMigrationReason(REPRODUCTIVE_HEALTH, "usageReason")
            ?.let { migrationReason ->
                migrationReason.createParentIfNeeded(
                    REPRODUCTIVE_HEALTH
                )

                firestoreService.onboardingDocument().get().addOnSuccessListener {

                    val onboardingUserConfiguration = onboardingAdapter.fromJsonValue(it.data)

                    // A missing flow, like any unlisted one, is written as TRACK_MY_CYCLE.
                    val usageReason = when (onboardingUserConfiguration?.flow) {
                        OnboardingFlow.TO_TRACK_CURRENT_PREGNANCY -> UsageReason.TO_TRACK_CURRENT_PREGNANCY
                        OnboardingFlow.TO_BECOME_PREGNANT -> UsageReason.TO_BECOME_PREGNANT
                        else -> UsageReason.TRACK_MY_CYCLE
                    }
                    userInfoRepository.updateUserInfoReproductiveHealthUsageReason(usageReason.id)

                }
            }
    }

    /**
     * Migrates the measurement units setting.
     *
     * @param data the user data entry that is queried in the backend
     */
    private fun migrateSiUnits(
        data: DocumentSnapshot
    ) {

        // Runs only when the units document does not exist. The legacy settings.si_units string
        // calls setAllUnitsAsMetric with true only when it equals "1" and with false for any other
        // value, and the legacy field is then deleted from the project root. A missing string
        // writes nothing.
        firestoreService.userInfoUnitsDocument().get().addOnCompleteListener {

            // A failed read makes it.result throw RuntimeExecutionException, which is swallowed,
            // so the units stay unmigrated until a later run.
            try {
                if (!it.result.exists()) { //units document is missing
                    val siUnitsString =
                        data.get("settings.si_units") as String?

                    siUnitsString?.let { siUnitsString ->
                        userInfoRepository.setAllUnitsAsMetric(siUnitsString == "1")
                        firestoreService.projectDataRoot()
                            .update(
                                mapOf<String, Any>(
                                    "settings.si_units" to FieldValue.delete()
                                )
                            )
                    }

                }
            } catch (e: RuntimeExecutionException) {
                //Avoid crashes
            }
        }
    }

    /**
     * Set once the note events migration has been started, so later user data snapshots do not
     * start it again; it is never cleared in this class.
     */
    private var eventsMigrationRequested = false

    /**
     * Fetches the user data of the signed in user.
     */
    private fun liveUserData(): LiveData<DocumentSnapshot?> =
        AuthLiveData().switchMap {
            // AuthLiveData produces a fresh LiveData on each emission, and switchMap makes the
            // result follow the latest one. It receives at most one snapshot from a single get,
            // not live updates.
            val userData = MutableLiveData<DocumentSnapshot?>()
            // Signed out (no uid): nothing is fetched, as in the other repositories' user switchMaps.
            if (it != null) firestoreService.projectDataRoot().get().addOnSuccessListener { snapshot ->
                userData.postValue(snapshot)
            }
            userData
        }

    companion object {
        // region Statics
        private const val EVENTS_VERSION = "events_version"
        /**
         * Largest number of note events committed per WriteBatch.
         */
        private const val BATCH_COMMIT_CAP = 10

        /**
         * Document ids inside the user info collection that getMigrationReason and
         * createParentIfNeeded look up.
         */
        const val PERMISSIONS = "permissions"
        const val PROFILE = "profile"
        const val REPRODUCTIVE_HEALTH = "reproductiveHealth"
        const val NOTIFICATIONS = "notifications"

        /**
         * The delay added per retry and its cap, both in milliseconds as passed to Timer.schedule.
         */
        const val RETRY_BACKOFF_INCREMENT = 3000L
        const val RETRY_BACKOFF_MAX = 15000L
        // endregion
    }

    /**
     * Used for tracking the backoff when requesting user data.
     */
    private var backoff: Long = 0

    /**
     * Used for tracking requests for user data.
     * If this task already exists, we can avoid launching a new request.
     */
    private var getUserDataTask: Task<DocumentSnapshot>? = null

    /**
     * Set by the two-argument overload and read only by migrateName; the one-argument call leaves
     * the last value in place.
     */
    private var name: String? = null

    /**
     * The name is stored even when a fetch is already running, and migrateName reads whatever
     * value is set when the user info query completes.
     */
    override fun checkVersionAndMigrate(
        coroutineScope: CoroutineScope,
        name: String?
    ): LiveData<MigrationState> {
        this.name = name
        return checkVersionAndMigrate(coroutineScope)
    }

    /**
     * The single state object returned by every call; retry and the task listeners post to it.
     */
    private val migrationState = MediatorLiveData<MigrationState>()

    /**
     * All log lines go under the Migration tag.
     */
    private fun log(): Timber.Tree = Timber.tag("Migration")

    /**
     * MissingDocument means the parent document must be created before a field can be written;
     * MissingField means only the field itself is absent.
     */
    enum class MigrationReason {
        MissingField,
        MissingDocument
    }

}
