/*
 * Builds Realtime Database and Firestore locations for localized content and per-user data, and
 * exposes them as observable streams or one-shot writes. Path templates hold {LANGUAGE}, {UID} or
 * {CONTENT_ID} placeholders that each accessor fills by plain string replacement before calling
 * getReference or document. Content readers take the language from the device locale and fall back
 * to "en". They wrap the reference in FirebaseLiveData and map each value through a ContentMapper
 * function. User paths take the uid from FirebaseAuth at call time, so the account signed in when
 * a method runs decides where data is read or written.
 */
package app.content.firebase

import com.fenrolor.onboarding.core.data.AppType
import app.livedata.FirebaseLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fenrolor.content.data.models.Audio
import com.fenrolor.content.data.models.Bundle
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.ExerciseGroup
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.data.models.Video
import com.fenrolor.content.data.models.Weblink
import com.fenrolor.content.data.models.UserInfoSubscription
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.TypedDocument
import java.util.Locale

/**
 * supportedLanguages is matched exactly against Locale.language codes such as "de"; any code not
 * listed makes the content readers use "en".
 */
class ContentSource(
    val supportedLanguages: List<String>,
    private val firebaseAuth: FirebaseAuth,
    private val firebase: FirebaseDatabase,
    val firestore: FirebaseFirestore
) {
    /**
     * Templates are plain strings; String.replace substitutes every occurrence of a placeholder,
     * not just the first.
     */
    private val pathOne by lazy {
        "/cache/index"
    }
    private val defaultAppPath by lazy {
        "/content/{LANGUAGE}/app/main"
    }
    private val secondaryAppPath by lazy {
        "/content/{LANGUAGE}/app/feature"
    }
    private val articlePath by lazy {
        "/content/{LANGUAGE}/articles"
    }
    private val contentPath by lazy {
        "/program/content/{CONTENT_ID}/{LANGUAGE}"
    }
    private val weblinkPath by lazy {
        "/content/{LANGUAGE}/weblinks"
    }
    val videoPath by lazy {
        "/content/{LANGUAGE}/videos"
    }
    private val meditationPath by lazy {
        "/content/{LANGUAGE}/meditations"
    }
    private val titlePath by lazy {
        "/content/{LANGUAGE}/publisher"
    }
    private val programPath by lazy {
        "/content/{LANGUAGE}/program"
    }
    private val tipPath by lazy {
        "/content/{LANGUAGE}/tips"
    }
    private val categoryPath by lazy {
        "/cache"
    }
    val questionPath by lazy {
        "/content/{LANGUAGE}/questions"
    }
    val faqPath by lazy {
        "/content/{LANGUAGE}/faqs"
    }
    val coachPath by lazy {
        "/program/coaches"
    }
    private val sharePath by lazy {
        "/system/share/{LANGUAGE}"
    }
    /**
     * Per-user flag map read by getLiveUserItem and written by setUserItemFlag.
     */
    private val userItemPath by lazy {
        "/user/{UID}/profile/subscription/contentItems"
    }
    /**
     * A Firestore document path, not a Realtime Database node; it has six segments, so document()
     * accepts it once {UID} is filled.
     */
    private val subscriptionPath by lazy {
        "/v0/data/user/{UID}/userInfo/subscription"
    }
    private val challengePath by lazy {
        "/program/programs/{LANGUAGE}/challenges/group-1"
    }
    private val badgePath by lazy {
        "/user/{UID}/profile/analytics"
    }
    private val resultPath by lazy {
        "/internal/history/{UID}/challenges/share"
    }

    /**
     * Where finished content is flagged (one child per content id) and where each completion
     * event is pushed.
     */
    val completedContentPath = lazy(ApiPathProvider(this, ApiPathProvider.COMPLETED_SINGLE))
    val completedEventsPath = lazy(ApiPathProvider(this, ApiPathProvider.COMPLETED_HISTORY))
    /**
     * Unlike the by-delegated properties below, these hold Lazy objects, so callers read .value to
     * get the path.
     */
    val bundleItemsUrl = lazy(ApiPathProvider(this, ApiPathProvider.BUNDLES))
    val categoryPathTemplate = lazy(ApiPathProvider(this, ApiPathProvider.CATEGORIES))

    /**
     * Firestore documents of the user's profile and of the PD (default) and BB onboarding answers,
     * with {UID} unfilled.
     */
    val userInfoProfilePath by lazy(ApiPathProvider(this, ApiPathProvider.USER_INFO))
    val onboardingConfigurationPath by lazy(ApiPathProvider(this, 9))
    val otherOnboardingConfigurationPath by lazy(ApiPathProvider(this, ApiPathProvider.BB_ONBOARDING))

    /**
     * The when is an expression with no else, so it must cover every AppType value. Example: BB
     * with a supported "de" locale reads "/content/de/app/feature".
     */
    fun getLiveAppContent(appType: AppType): LiveData<List<Category>?> {
        val baseRef = when (appType) {
            AppType.PD -> defaultAppPath
            AppType.BB -> secondaryAppPath
        }

        // Example: a device locale of fr with supportedLanguages [en, de] gives "en", while de
        // stays "de".
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        val reference = firebase.getReference(baseRef.replace("{LANGUAGE}", language))
        val dataFlow = FirebaseLiveData(reference)

        // The cast only sets the static type; ContentMapper.CATEGORIES decides what is emitted.
        return dataFlow.map(ContentMapper.CATEGORIES) as LiveData<List<Category>?>
    }

    fun getLiveArticle(id: String): LiveData<Bundle?> {
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        // Reads the child id under the tips node and maps it as a Bundle.
        val reference = firebase.getReference(tipPath.replace("{LANGUAGE}", language)).child(id)
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.BUNDLE) as LiveData<Bundle?>
    }

    fun getLiveUserItem(id: String): LiveData<Boolean?> {
        // Observes one boolean child; setUserItemFlag writes the same path, so its writes are seen
        // here.
        val reference = firebase.getReference(userItemPath.replace("{UID}", getUserId())).child(id)
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.BOOLEAN_8) as LiveData<Boolean?>
    }

    fun setUserItemFlag(contentId: String, flag: Boolean): Task<Void> {
        val reference = firebase.getReference(userItemPath.replace("{UID}", getUserId())).child(contentId)
        // setValue replaces whatever is stored at this child; the returned Task completes when the
        // write succeeds or fails.
        return reference.setValue(flag)
    }

    fun getLiveFeature(id: String): LiveData<Program?> {
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        // Reads under the articles node and uses the same PROGRAM mapper as getLiveProgram.
        val reference = firebase.getReference(articlePath.replace("{LANGUAGE}", language)).child(id)
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.PROGRAM) as LiveData<Program?>
    }

    fun getLiveVideo(id: String): LiveData<Video?> {
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        // Reads under the meditations node and maps the child as a Video.
        val reference = firebase.getReference(meditationPath.replace("{LANGUAGE}", language)).child(id)
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.VIDEO) as LiveData<Video?>
    }

    fun getWeblink(id: String): LiveData<Weblink> {
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        // Uses the same locale fallback as the other readers and reads one weblink child by id.
        val reference = firebase.getReference(weblinkPath.replace("{LANGUAGE}", language)).child(id)
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.WEBLINK) as LiveData<Weblink>
    }

    fun getLiveMeditation(id: String): LiveData<Audio?> {
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        // Reads under the publisher node and maps the child as Audio.
        val reference = firebase.getReference(titlePath.replace("{LANGUAGE}", language)).child(id)
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.AUDIO) as LiveData<Audio?>
    }

    fun getLiveContent(id: String): LiveData<List<ExerciseGroup>?> {
        // The id becomes a path segment rather than a child() call. Example: id "abc" with a
        // supported "de" locale gives "/program/content/abc/de".
        val reference = firebase.getReference(
            contentPath.replace("{CONTENT_ID}", id).replace(
                "{LANGUAGE}",
                if (supportedLanguages.contains(Locale.getDefault().language)) {
                    Locale.getDefault().language
                } else {
                    "en"
                })
        )
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.EXERCISE_GROUPS) as LiveData<List<ExerciseGroup>?>
    }

    /**
     * The result is not cast, so callers get LiveData<*> and must cast what PROGRAM emits
     * themselves.
     */
    fun getLiveProgram(id: String): LiveData<*> {
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        val reference = firebase.getReference(programPath.replace("{LANGUAGE}", language)).child(id)
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.PROGRAM)
    }

    fun getUserId(): String {
        // Returns the literal "none" when no user is signed in, so per-user paths then point under
        // /user/none/.
        return firebaseAuth.currentUser?.uid ?: "none"
    }

    fun getSubscriptionDocument(): TypedDocument<UserInfoSubscription> {
        // The uid is captured when this is called, not when the document is later read.
        val reference = firestore.document(subscriptionPath.replace("{UID}", getUserId()))
        return TypedDocument(reference, UserInfoSubscription::class.java)
    }

    fun getReference(path: String): DatabaseReference {
        // Resolves the path exactly as given, with no placeholder filling or language fallback.
        return firebase.getReference(path)
    }
}
