package com.fenrolor.pdcore.subscription

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import com.fenrolor.pdcore.repository.CommandsServiceImpl
import com.fenrolor.pdcore.repository.DynamicOffersRepository
import com.fenrolor.pdcore.repository.DynamicOffersRepositoryImpl
import com.fenrolor.pdcore.repository.FirebaseDatabaseServiceImpl
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.FirestoreServiceImpl
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.fenrolor.pdcore.repository.SubscriptionRepositoryImpl
import com.fenrolor.pdcore.repository.UserInfoRepositoryImpl
import com.fenrolor.pdcore.repository.model.LocalDateAdapter
import com.fenrolor.pdcore.viewmodel.DynamicOfferViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionActiveMapper
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import standin.billing.PlayStore
import java.util.Base64

/**
 * The subscription part as the app wires it, on the Firebase stand-ins and the store stand-in
 * ([makeStore] makes it, given where its purchase updates go), for a signed-in user.
 */
class SubscriptionTestApp(val uid: String, makeStore: (PurchasesUpdatedListener) -> PlayStore = ::PlayStore) {
    /**
     * Moshi tries adapters in the order they are added, so LocalDate fields use LocalDateAdapter
     * rather than the reflective Kotlin factory.
     */
    private val moshi = Moshi.Builder().add(LocalDateAdapter()).add(KotlinJsonAdapterFactory()).build()
    /**
     * Public so tests can write the user's subscription document, as PaidStoreTest does to play
     * the backend's answer.
     */
    val firestoreService = FirestoreServiceImpl(FirebaseAuth.getInstance(), FirebaseFirestore.getInstance())
    private val databaseService = FirebaseDatabaseServiceImpl(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance())
    /**
     * Purchase commands go through CommandsServiceImpl to the Realtime Database queue that
     * queuedCommands reads.
     */
    val repository = SubscriptionRepositoryImpl(CommandsServiceImpl(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance()))
    /**
     * Must come after repository, since properties initialize in order; the store hands every
     * purchase update to the repository.
     */
    private val store = makeStore(repository::onPurchasesUpdated)
    /**
     * One preferences file per uid, such as "cache-payer", so users don't share seen-offer state.
     */
    val cache: CacheRepository = CacheRepositoryImpl(RuntimeEnvironment.getApplication().getSharedPreferences("cache-$uid", 0))

    init {
        // Builds a JWT-shaped token whose middle part is the unpadded base64url of {"uid":uid}.
        // For uid "payer" that is the encoding of {"uid":"payer"}.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())
        // The sign-in Task is not awaited; tests drain the main looper before reading user data.
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        // Throws if a Koin instance is already started, hence the stopKoin in tests' teardown.
        startKoin {
            modules(module {
                single { RuntimeEnvironment.getApplication() }
                single { moshi }
                single<FirestoreService> { firestoreService }
                single<SubscriptionRepository> { repository }
                single<BillingClient> { store }
                single<CacheRepository> { cache }
                single<PregnancyRepository> { PregnancyRepositoryImpl(firestoreService, FirebaseFirestore.getInstance(), moshi) }
                single<DynamicOffersRepository> { DynamicOffersRepositoryImpl(databaseService) }
                single<PeriodCoreAnalyticsProxy> {
                    object : PeriodCoreAnalyticsProxy {
                        override fun sendPeriodCoreAnalyticsEvent(name: String, screenName: String, data: Bundle) = Unit
                        override fun sendPeriodCoreScreenView(name: String) = Unit
                    }
                }
                // Each get() is resolved by the constructor's parameter type from the singles
                // above.
                viewModel { SubscriptionViewModel(get(), get(), get(), get()) }
                viewModel { DynamicOfferViewModel(get(), get()) }
            })
        }
    }

    /** The premium gate as home reads it: the user's subscription state in Firestore. */
    fun premiumGate(): LiveData<Boolean> =
        UserInfoRepositoryImpl(firestoreService, databaseService, moshi).getSubscriptionState().map(SubscriptionActiveMapper)

    /** The commands of this user on the Realtime Database command queue. */
    fun queuedCommands(): List<Map<*, *>> {
        // Filled by the listener callback, not by the call that registers it.
        val commands = mutableListOf<Map<*, *>>()
        FirebaseDatabase.getInstance().getReference(CommandsServiceImpl.QUEUE).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Children that are not maps are dropped; a command counts as this user's when the
                // uid is one of its values.
                snapshot.children.mapNotNull { it.value as? Map<*, *> }.filter { uid in it.values }.forEach { commands += it }
            }

            // A cancelled read leaves the list empty.
            override fun onCancelled(error: DatabaseError) = Unit
        })
        // The listener is only called once the main looper runs; returning before this idle would
        // return an empty list.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return commands
    }
}
