/*
 * Writes a user's profile data through UserInfoRepositoryImpl and Firestore, and a diet preference
 * through UserProfileRepositoryImpl. It then reads both back, as a UserProfile and as a
 * DietPreferenceType. The two repositories share one Moshi and one realtime database service, and
 * the profile repository also takes the user info repository. Writes are issued without waiting.
 * The main looper is idled once after all of them and once after the observers attach.
 */
package com.fenrolor.pdcore.repository

import android.app.Application
import android.os.Looper
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.repository.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileRepositoryStandInTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun profileSavedThroughUserInfoIsReadBackAsUserProfileAndDietPreferenceRoundTrips() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"profile-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")

        val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
        val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
        // The realtime database service is built directly and handed to both repositories; only
        // the Firestore service is registered in Koin.
        val databaseService = FirebaseDatabaseServiceImpl(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance())
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
            })
        }
        val userInfoRepository = UserInfoRepositoryImpl(firestoreService, databaseService, moshi)
        val repository = UserProfileRepositoryImpl(databaseService, userInfoRepository, moshi)

        // The documents exist once the account is set up; the settings then update single fields.
        firestoreService.userInfoProfileDocument().set(mapOf("name" to "Ann"))
        firestoreService.userInfoPermissionsDocument().set(mapOf("newsletter" to true))
        // Only the birth year, 1990, appears in the profile read back below.
        userInfoRepository.saveDateOfBirth(org.joda.time.LocalDate(1990, 5, 17))
        userInfoRepository.saveHeight(170)
        // The diet preference is written through the profile repository rather than user info, and
        // is read back through its getDietPreference.
        repository.updateDietPreference(DietPreferenceType.VEGAN)
        shadowOf(Looper.getMainLooper()).idle()

        val profiles = mutableListOf<UserProfile?>()
        val diets = mutableListOf<DietPreferenceType?>()
        // Both observers attach after the writes, so last() holds the state once every write has
        // been applied.
        repository.getUserProfile().observeForever { profiles.add(it) }
        repository.getDietPreference().observeForever { diets.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        // Height is shown in metres; no subscription document reads as not subscribed.
        assertEquals(UserProfile(1990, 1.7, false, null, true), profiles.last())
        assertEquals(DietPreferenceType.VEGAN, diets.last())
    }
}
