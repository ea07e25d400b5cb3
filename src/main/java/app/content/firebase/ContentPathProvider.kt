/*
 * Supplies the path template of one content collection for a given integer type. The {LANGUAGE}
 * placeholder is left unfilled. Each companion instance fixes one type, so a collection path can
 * be handed around as a plain () -> String.
 */
package app.content.firebase

class ContentPathProvider(val type: Int) : () -> String {

    override fun invoke(): String {
        // Types 0 to 9 each have an explicit path. Type 10 (INSIGHTS) and any other value get the
        // insights path through else.
        return when (type) {
            0 -> "/v1/content/{LANGUAGE}/actions"
            1 -> "/v1/content/{LANGUAGE}/audios"
            2 -> "/v1/content/{LANGUAGE}/bundles"
            3 -> "/v1/content/{LANGUAGE}/tabs/bb_list_display"
            4 -> "/v1/content/{LANGUAGE}/tabs/pd_list_display"
            5 -> "/v1/content/{LANGUAGE}/exercises"
            6 -> "/v1/content/{LANGUAGE}/nones"
            7 -> "/v1/content/{LANGUAGE}/programs"
            8 -> "/v1/content/{LANGUAGE}/videos"
            9 -> "/v1/content/{LANGUAGE}/weblinks"
            else -> "/v1/content/{LANGUAGE}/insights"
        }
    }

    /**
     * These numbers do not line up with ContentMapper's. Here 5 is the exercises path, while
     * ContentMapper type 5 maps to Boolean.
     */
    companion object {
        @JvmField val ACTIONS = ContentPathProvider(0)
        @JvmField val AUDIOS = ContentPathProvider(1)
        @JvmField val BUNDLES = ContentPathProvider(2)
        @JvmField val BB_TABS = ContentPathProvider(3)
        @JvmField val PD_TABS = ContentPathProvider(4)
        @JvmField val EXERCISES = ContentPathProvider(5)
        @JvmField val NONES = ContentPathProvider(6)
        @JvmField val PROGRAMS = ContentPathProvider(7)
        @JvmField val VIDEOS = ContentPathProvider(8)
        @JvmField val WEBLINKS = ContentPathProvider(9)
        @JvmField val INSIGHTS = ContentPathProvider(10)
    }
}
