/*
 * Two tests of deleting user data. The first builds ReproductiveHealthViewModel over real
 * repository implementations on the Firebase singletons, signs in a user and stores one period. It
 * then calls deleteAll and reads the Realtime Database queue, the period collection, the recorded
 * statuses and the deletion flag document to check that exactly one command was queued and the
 * deletion completed. The second starts the app's registered graph on the privacy screen and
 * reaches the delete choice and its confirmation by clicks. Sign-out and stopKoin run after each
 * test, so the process-wide auth and Koin state do not carry over.
 */
package com.fenrolor.pdcore.features.delete

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.pdcore.repository.CommandsServiceImpl
import com.fenrolor.pdcore.repository.FirebaseDatabaseServiceImpl
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PeriodRepositoryImpl
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.SettingsRepositoryImpl
import com.fenrolor.pdcore.repository.UserInfoRepositoryImpl
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel.DeleteStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

/**
 * Deleting all data queues one delete command; the backend removes the data, its deletion flag completes it and is cleared.
 * On the screen, Delete is enabled once a category is chosen and leads to the typed confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteDataTest {

    @After
    fun tearDown() {
        // FirebaseAuth.getInstance() is a process-wide singleton, so signing out here keeps one
        // test's user from being present in the next.
        FirebaseAuth.getInstance().signOut()
        // Stopping the global Koin container lets a later startKoin run without finding one
        // already started.
        stopKoin()
    }

    /**
     * Runs all work queued on the main looper, including LiveData posts and Task callbacks
     * delivered there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun deleteAllQueuesTheCommandAndCompletesOnTheFlag() {
        // The uid "delete-user" is Base64 URL-encoded without padding and forms the middle of a
        // dot-separated token; the queued command's userId is later expected to equal it.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"delete-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val auth = FirebaseAuth.getInstance()
        val database = FirebaseDatabase.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        val firestoreService = FirestoreServiceImpl(auth, firestore)
        // Koin holds the application, the Moshi instance and the Firestore service for code that
        // looks them up there instead of taking them as arguments.
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        // Every repository shares the auth, database, Firestore and Moshi instances that the
        // test's own reads use, so the test sees what the view model writes.
        val viewModel = ReproductiveHealthViewModel(
            SettingsRepositoryImpl(firestoreService, CommandsServiceImpl(auth, database)),
            PregnancyRepositoryImpl(firestoreService, firestore, moshi),
            UserInfoRepositoryImpl(firestoreService, FirebaseDatabaseServiceImpl(auth, database), moshi),
            FirebaseRemoteConfigRepositoryImpl(),
            PeriodRepositoryImpl(firestoreService, firestore, moshi, "PD 1.0"),
        )
        // Every emitted status is kept, so later asserts can check which states occurred, not only
        // the latest one.
        val statuses = mutableListOf<DeleteStatus>()
        // observeForever keeps the LiveData active without a lifecycle owner; the observer stays
        // registered for the rest of the test.
        viewModel.getDeleteStatus().observeForever { statuses.add(it) }
        idle()
        // No flag document yet: nothing is being deleted, the screen starts at its choices.
        assertEquals(setOf(DeleteStatus.Default), statuses.toSet())

        // A separate repository instance over the same services writes the period, so deletion is
        // checked against data stored outside the view model.
        val periods = PeriodRepositoryImpl(firestoreService, firestore, moshi, "PD 1.0")
        // update gets an empty first list and a one-period second list; the next line only
        // requires the collection read with false to be non-empty afterwards.
        runBlocking { periods.update(emptyList(), listOf(Period(LocalDate(2024, 3, 2), LocalDate(2024, 3, 6)))) }
        assertFalse(runBlocking { firestoreService.periodCollection(false).get().await() }.isEmpty)

        // deleteAll starts the deletion; the idle that follows lets its writes and the listeners
        // that react to them finish before the queue is read.
        viewModel.deleteAll()
        idle()
        val queue = runBlocking { database.getReference("v0/data/queue").get().await() }
        // single() fails on zero or on more than one child, so deleteAll must queue exactly one
        // command.
        val command = queue.children.single().value as Map<*, *>
        assertEquals("delete-user", command["userId"])
        // The six names pair each of period, pregnancy and event with its encrypted_ variant;
        // comparing them as sets ignores order and duplicates.
        assertEquals(
            setOf("period", "encrypted_period", "pregnancy", "encrypted_pregnancy", "event", "encrypted_event"),
            (command["dataToDelete"] as List<*>).toSet()
        )
        // The backend stand-in has deleted the chosen data and set the deletion flag
        assertTrue(runBlocking { firestoreService.periodCollection(false).get().await() }.isEmpty)
        // DeletionComplete may appear anywhere in the recorded history for this to pass.
        assertTrue(DeleteStatus.DeletionComplete in statuses)
        // Once the deletion is complete, the flag document no longer exists, which shows the flag
        // was cleared.
        assertFalse(runBlocking { firestoreService.deletionFlagDocument().get().await() }.exists())
    }

    @Test
    @Config(application = PeriodDiaryApplication::class)
    fun choosingACategoryEnablesDeleteWhichAsksForConfirmation() {
        // registeredGraph signs in as "delete-screen-user" and starts on the privacy and security
        // destination; the returned host gives the navController and the current fragment.
        val host = StartRoute.registeredGraph("delete-screen-user", R.id.settings_privacy_and_security)

        // The privacy screen's "Delete my data" row opens the choice of categories.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.id_7f0a0241).performClick()
        idle()
        // The idle before this lets the navigation started by the row click run, so the current
        // destination is the delete choice.
        assertEquals(R.id.settings_delete_data, host.navController.currentDestination!!.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val delete = screen.findViewById<View>(R.id.delete_button)
        // Delete stays disabled while no category is chosen.
        assertFalse(delete.isEnabled)

        // The list shows its four rows; switching on the cycle data enables Delete.
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // childCount counts laid-out row views, not adapter items, so all four rows must be on
        // screen.
        assertEquals(4, list.childCount)
        // Adapter position 1 is the cycle row, as the selectedOptions value asserted at the end
        // shows.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_switch).performClick()
        idle()
        assertTrue(delete.isEnabled)
        delete.performClick()
        idle()
        assertEquals(R.id.settings_delete_data_confirmation, host.navController.currentDestination!!.id)
        // The confirmation receives the chosen categories as a string array argument; one switched
        // row gives exactly ["CYCLE"].
        assertEquals(listOf("CYCLE"), host.navController.currentBackStackEntry!!.arguments!!.getStringArray("selectedOptions")!!.toList())
    }
}
