/*
 * Resolves an incoming intent into an app action and posts it with a flag that is false when the
 * intent came from a notification.
 */
package com.fenrolor.pdcore.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.features.dynamiclinks.AppAction
import com.fenrolor.pdcore.features.dynamiclinks.DynamicLinkResolver
import kotlinx.coroutines.CoroutineScope

class ResolveDynamicLinkLambda(
    private val context: Context,
    private val intent: Intent,
    private val result: MutableLiveData<Pair<AppAction?, Boolean>>,
    private val fromNotification: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue lets this run off the main thread.
        result.postValue(DynamicLinkResolver.resolveDynamicLink(context, intent) to !fromNotification)
    }
}
