/*
 * Holds one Moshi adapter, built once with Kotlin reflection support, that converts JSON arrays to
 * and from List<PregnancyWeekInfoModel>.
 */
package app.pregnancy

import com.fenrolor.cyclephase.pregnancy.PregnancyWeekInfoModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object PregnancyWeekAdapters {
    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would not
     * carry.
     */
    internal val adapter: JsonAdapter<List<PregnancyWeekInfoModel>> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(Types.newParameterizedType(List::class.java, PregnancyWeekInfoModel::class.java))
}
