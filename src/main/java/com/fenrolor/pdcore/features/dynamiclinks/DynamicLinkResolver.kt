/*
 * Turns a Firebase dynamic link in an intent into an AppAction, returning an Invalid action when
 * the services check fails or no usable link is found.
 */
package com.fenrolor.pdcore.features.dynamiclinks

import android.content.Context
import android.content.Intent
import com.fenrolor.pdcore.utils.GPServices
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

class DynamicLinkResolver {

    companion object {

        suspend fun resolveDynamicLink(context: Context?, intent: Intent?): AppAction {
            // Checked first so the Firebase call is skipped when the services check fails.
            if (!GPServices.isAvailable(context)) {
                return AppAction(type = AppActionType.Invalid, contentId = null, contentType = null)
            }

            val pendingDynamicLinkData = Firebase.dynamicLinks
                .getDynamicLink(intent)
                .await()

            val deepLink = pendingDynamicLinkData?.link
            var appAction: AppAction? = null
            if (deepLink != null) {
                val data = mutableMapOf<String, String>()
                // Each query parameter with a non-empty value becomes a map entry; empty or
                // missing values are dropped.
                deepLink.queryParameterNames.forEach {
                    val param = deepLink.getQueryParameter(it)
                    if (!param.isNullOrEmpty()) {
                        data.put(it, param)
                    }
                }
                appAction = AppAction.fromData(data)
            }

            // fromData can return null for an unknown action name.
            return appAction ?: AppAction(type = AppActionType.Invalid, contentId = null, contentType = null)
        }
    }
}
