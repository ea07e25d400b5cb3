/*
 * Small app-wide helpers: a device id, a throw for unhandled states, up navigation with
 * transitions, a class-name key and a sorted map copy.
 */
package com.fenrolor.pdcore.utils

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.ContentResolver
import android.content.Intent
import android.provider.Settings
import org.joda.time.DateTime
import java.util.TreeMap

fun generateDeviceId(contentResolver: ContentResolver): String {
    // The current time is appended, so each call returns a different id even on one device.
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) +
            DateTime.now()
}

fun illegalState(): Nothing {
    throw IllegalStateException("Unhandled state!")
}

/**
 * @param enterAnim   Resource id of the animation to enter the destination Activity
 * @param exitAnim    Resource id of the animation to exit the source Activity
 */
fun <T : Activity> T.onNavigateUp(enterAnim: Int, exitAnim: Int): Boolean {
    // False means no parent activity is declared.
    val upIntent = this.parentActivityIntent ?: return false

    if (this.shouldUpRecreateTask(upIntent)) {
        TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(upIntent)
                .startActivities()
        // Only the exit animation plays on this path.
        this.overridePendingTransition(0, exitAnim)
    } else {
        // CLEAR_TOP brings back an existing parent instance instead of stacking a new one.
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        this.navigateUpTo(upIntent)
        this.overridePendingTransition(enterAnim, exitAnim)
    }

    return true
}

inline fun <reified T: Any> serializationName(): String = T::class.java.simpleName

/**
 * Keys sort by natural order, so they must be Comparable.
 */
inline fun <K, V> Map<K, V>.toTreeMap(): TreeMap<K, V> = TreeMap(this)
