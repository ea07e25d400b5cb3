/*
 * Builds an AppAction from intent extras or a string map, matching the action name to
 * AppActionType without regard to case and keeping the whole map as info.
 */
package com.fenrolor.pdcore.features.dynamiclinks

import android.content.Intent
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator

data class AppAction(
    val type: AppActionType = AppActionType.Invalid,
    val contentId: String?,
    val contentType: CoreNavigator.ContentType?,
    val info: Map<String, String> = emptyMap()
) {
    companion object {
        private const val ACTION_KEY = "action"
        private const val CONTENT_ID_KEY = "contentId"
        private const val CONTENT_TYPE_ID_KEY = "type"

        fun fromIntent(intent: Intent): AppAction? {
            // Both the action and content id extras must exist; otherwise no action is built.
            return if (intent.hasExtra(ACTION_KEY) && intent.hasExtra(CONTENT_ID_KEY)) {
                val actionName = intent.getStringExtra(ACTION_KEY)
                val contentId = intent.getStringExtra(CONTENT_ID_KEY)
                // Null string extras become empty strings; the type entry is added only when that
                // extra is non-null.
                val data = mapOf(ACTION_KEY to actionName.orEmpty(), CONTENT_ID_KEY to contentId.orEmpty()) +
                    listOfNotNull(intent.getStringExtra(CONTENT_TYPE_ID_KEY)?.let { CONTENT_TYPE_ID_KEY to it })
                fromData(data)
            } else null
        }

        fun fromData(items: Map<String, String>): AppAction? {
            // With no action key, the action defaults to ShowContent; an unmatched name, such as
            // an empty one, returns null.
            val actionName = items.getOrDefault(ACTION_KEY, AppActionType.ShowContent.name)
            val type = AppActionType.values().find { it.name.equals(actionName, ignoreCase = true) }
                ?: return null
            val contentId = items[CONTENT_ID_KEY]
            val contentType = items[CONTENT_TYPE_ID_KEY]?.let { CoreNavigator.ContentType.from(it) }
                ?: CoreNavigator.ContentType.NONE
            return AppAction(type, contentId, contentType, items)
        }
    }
}
