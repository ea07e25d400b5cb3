/*
 * Turns a Firebase DataSnapshot into a typed model object or a list, choosing the target class by
 * the integer type the mapper was built with. invoke sends the list types 3, 4 and 11, and every
 * unlisted type, to mapList. All other types go to DimensionUtils.toObject with a single class.
 * The companion holds one shared instance per type, so callers pick a preset instead of passing a
 * raw number.
 */
package app.content.firebase

import com.google.firebase.database.DataSnapshot
import app.util.DimensionUtils
import com.fenrolor.content.data.models.Action
import com.fenrolor.content.data.models.Audio
import com.fenrolor.content.data.models.Bundle
import com.fenrolor.content.data.models.BundleItemGroup
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.Exercise
import com.fenrolor.content.data.models.ExerciseGroup
import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.content.data.models.None
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.data.models.Video
import com.fenrolor.content.data.models.Weblink

class ContentMapper(val type: Int) : (DataSnapshot?) -> Any? {

    /**
     * Only types 3, 4 and 11 have their own element class here, and any other type yields a list
     * of String. The snapshot may be null, and what that produces is left to DimensionUtils.
     */
    fun mapList(snapshot: DataSnapshot?): List<*> {
        return when (type) {
            3 -> DimensionUtils.toList(snapshot, BundleItemGroup::class.java)
            4 -> DimensionUtils.toList(snapshot, Category::class.java)
            11 -> DimensionUtils.toList(snapshot, ExerciseGroup::class.java)
            else -> DimensionUtils.toList(snapshot, String::class.java)
        }
    }

    /**
     * Types 6 and 7 both map to Exercise, and types 5 and 8 both map to Boolean, so those pairs of
     * presets give identical results. Example: BUNDLE_ITEM_GROUPS (3) goes through mapList and
     * comes back as a List of BundleItemGroup.
     */
    override fun invoke(snapshot: DataSnapshot?): Any? {
        return when (type) {
            0 -> DimensionUtils.toObject(snapshot, Action::class.java)
            1 -> DimensionUtils.toObject(snapshot, Audio::class.java)
            2 -> DimensionUtils.toObject(snapshot, Bundle::class.java)
            3 -> mapList(snapshot)
            4 -> mapList(snapshot)
            5 -> DimensionUtils.toObject(snapshot, Boolean::class.java)
            6 -> DimensionUtils.toObject(snapshot, Exercise::class.java)
            7 -> DimensionUtils.toObject(snapshot, Exercise::class.java)
            8 -> DimensionUtils.toObject(snapshot, Boolean::class.java)
            9 -> DimensionUtils.toObject(snapshot, None::class.java)
            10 -> DimensionUtils.toObject(snapshot, Program::class.java)
            11 -> mapList(snapshot)
            12 -> DimensionUtils.toObject(snapshot, Video::class.java)
            13 -> DimensionUtils.toObject(snapshot, Weblink::class.java)
            14 -> DimensionUtils.toObject(snapshot, InsightModel::class.java)
            else -> mapList(snapshot)
        }
    }

    /**
     * Each preset's number must stay in step with the when branches above, because only the
     * constant ties a name to its branch.
     */
    companion object {
        @JvmField val ACTION = ContentMapper(0)
        @JvmField val AUDIO = ContentMapper(1)
        @JvmField val BUNDLE = ContentMapper(2)
        @JvmField val BUNDLE_ITEM_GROUPS = ContentMapper(3)
        @JvmField val CATEGORIES = ContentMapper(4)
        @JvmField val BOOLEAN_5 = ContentMapper(5)
        @JvmField val EXERCISE_6 = ContentMapper(6)
        @JvmField val EXERCISE_7 = ContentMapper(7)
        @JvmField val BOOLEAN_8 = ContentMapper(8)
        @JvmField val NONE = ContentMapper(9)
        @JvmField val PROGRAM = ContentMapper(10)
        @JvmField val EXERCISE_GROUPS = ContentMapper(11)
        @JvmField val VIDEO = ContentMapper(12)
        @JvmField val WEBLINK = ContentMapper(13)
        @JvmField val INSIGHT = ContentMapper(14)
        /**
         * Type 15 has no branch in invoke or in mapList, so it reaches the else of both and
         * returns a List of String.
         */
        @JvmField val STRINGS = ContentMapper(15)
    }
}
