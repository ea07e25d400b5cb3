package app.content.firebase

import app.livedata.FirebaseLiveData
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.joda.time.LocalDate
import timber.log.Timber
import java.util.Locale

/**
 * Insight ids come from the Realtime Database, and a per-key daily copy is kept in
 * SharedPreferences.
 */
class InsightsDataSource(
    val supportedLanguages: List<String>,
    val firebase: FirebaseDatabase,
    private val prefs: SharedPreferences
) {
    private val tagPath by lazy {
        "/content/{LANGUAGE}/insight-tags/{TAG}"
    }
    val defaultPath by lazy {
        "/content/{LANGUAGE}/insights/main"
    }

    fun getInsightsByTag(tag: String): LiveData<List<String>?> {
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }

        // Tag "sleep" with language "en" gives "/content/en/insight-tags/sleep".
        val reference =
            firebase.getReference(tagPath.replace("{TAG}", tag).replace("{LANGUAGE}", language))
        val dataFlow = FirebaseLiveData(reference)

        return dataFlow.map(ContentMapper.STRINGS) as LiveData<List<String>?>
    }

    /**
     * Returns today's cached insight ids for [cacheKey], or else persists a non-empty [value] under it.
     * @param cacheKey The preferences key of the cache entry.
     * @param value The fresh insight ids; saved only when not empty.
     * @return The cached ids if they were saved today, otherwise [value].
     */
    fun getCachedInsights(cacheKey: String, value: List<String>): List<String> {
        val gson = Gson()
        // Retrieve cached data
        prefs.getString(cacheKey, null)?.let { stringData ->
            try {
                val currentData = gson.fromJson(stringData, InsightsCacheData::class.java)
                // A cached entry counts only on the same calendar day. An older entry falls
                // through and may be overwritten below.
                if (currentData.date == LocalDate.now().toString()) {
                    Timber.tag("insights").d("from cache: %s -> %s", cacheKey, currentData.insightIds.toString())
                    return currentData.insightIds
                }
            } catch (e: JsonSyntaxException) {
                Timber.e("insights cache data jsonsyntaxerror")
            }
        }
        // An empty value never overwrites the stored entry, and the empty list is returned as is.
        if(value.isNotEmpty()) {
            val json = gson.toJson(InsightsCacheData(LocalDate.now().toString(), value))
            Timber.tag("insights").d("save cache: %s -> %s", cacheKey, json)
            // apply() writes asynchronously, so the entry may not be on disk when this returns.
            prefs.edit().putString(cacheKey, json).apply()
            return value
        }
        return value
    }
}
