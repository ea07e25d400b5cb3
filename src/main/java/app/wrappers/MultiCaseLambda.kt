/*
 * Routes one untyped four-argument call to one of four behaviours chosen by kind. Each behaviour
 * casts target and the arguments to the types it expects, so a mismatch throws ClassCastException.
 * Kind 0 resolves a typeface through the target cache's loader. Kind 1 binds a query holder and
 * builds a cursor. Kind 2 forwards to target as another four-argument function. Any other kind
 * reports a workout-ended analytics event from the target fragment.
 */
package app.wrappers

import fonts.FontFlags
import fonts.FontLoader
import fonts.FontProvider
import fonts.FontRequest
import fonts.FontResult
import fonts.FontSuccess
import fonts.FontWeightSpec
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.coroutines.CacheNode
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.ui.exercises.ExercisesFragment
import sqlite.QueryHolder
import kotlin.jvm.internal.Lambda
import database.CursorListener

// Four-argument callback whose behaviour is selected by kind.
class MultiCaseLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        return when (kind) {
            0 -> {
                val provider = arg1 as FontProvider
                val request = arg2 as FontRequest
                val fontWeightSpec = arg3 as FontWeightSpec
                val fontFlags = arg4 as FontFlags

                val target = target as TypefaceCache
                val result: FontResult = (target.loader as FontLoader).resolve(provider, request, fontWeightSpec.weight, fontFlags.flags)
                // A non-success result is pushed as a new node ahead of the cache's current head.
                // A success is not stored. Both branches return the result's value cast to
                // Typeface.
                if (result !is FontSuccess) {
                    val node = CacheNode(result, target.head)
                    target.head = node
                    result.value as Typeface
                } else {
                     result.value as Typeface
                }
            }
            1 -> {
                val db = arg1 as SQLiteDatabase
                val driver = arg2 as SQLiteCursorDriver
                val query = arg3 as String
                val params = arg4 as SQLiteQuery

                val target = target as CursorListener
                // The listener gets a holder wrapping the same query before the cursor over that
                // query is created and returned.
                target.bind(QueryHolder(params))
                 SQLiteCursor(driver, query, params)
            }
            // Arguments pass through unchanged, and the delegate's result is returned as is.
            2 -> (target as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(arg1, arg2, arg3, arg4)
            else -> {
                val target = target as ExercisesFragment

                // Casting to Number accepts any boxed numeric type. Float and long inputs are then
                // narrowed or widened.
                val finishedCount = (arg1 as Number).toInt()
                val finishedLimitPercent = (arg2 as Number).toFloat()
                val startTime = (arg3 as Number).toLong()
                val endTime = (arg4 as Number).toLong()

                (target.analyticsHost() as AnalyticsTracker).trackEventWithData(Bundle().apply {
                    putString("content_id", target.getViewModel().contentId())
                    // A null program yields empty strings for title and short.
                    putString("content_title", target.program?.title.orEmpty())
                    putString("content_short", target.program?.short.orEmpty())
                    putInt("finished_count", finishedCount)
                    putFloat("finished_percent", finishedLimitPercent)
                    // The start-to-end difference is divided by 1000 with integer truncation, so
                    // start 1000 and end 5999 give 4.
                    putInt("duration", ((endTime - startTime) / 1000).toInt())
                }, "content_workout_ended", ExercisesFragment::class.java.simpleName)
                // Unit is returned because this branch only reports an event.
                Unit
            }
        }
    }
}
