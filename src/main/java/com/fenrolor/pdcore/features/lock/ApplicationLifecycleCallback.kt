/*
 * Locks the app each time it returns to the foreground, provided a passcode is stored.
 * onActivityStarted and onActivityStopped keep a shared count of started activities, and a count
 * going from 0 to 1 marks a return to the foreground. The flag set on stop lets a restart caused
 * by a configuration change pass without locking.
 */
package com.fenrolor.pdcore.features.lock

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenrolor.pdcore.repository.PasscodeLockRepository

class ApplicationLifecycleCallback(
    val passcodeLockRepository: PasscodeLockRepository,
) :
    Application.ActivityLifecycleCallbacks {

    /**
     * Incremented on start and decremented on stop, so it stays above 0 while any activity is
     * between those two callbacks.
     */
    private var activityReferences = 0
    private var isActivityChangingConfigurations = false

    /**
     * @see Application.ActivityLifecycleCallbacks.onActivityCreated
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // NOP
    }

    /**
     * @see Application.ActivityLifecycleCallbacks.onActivityDestroyed
     */
    override fun onActivityDestroyed(activity: Activity) {
        // NOP
    }

    /**
     * @see Application.ActivityLifecycleCallbacks.onActivityPaused
     */
    override fun onActivityPaused(activity: Activity) {
        // NOP
    }

    /**
     * @see Application.ActivityLifecycleCallbacks.onActivityResumed
     */
    override fun onActivityResumed(activity: Activity) {
        // NOP
    }

    /**
     * @see Application.ActivityLifecycleCallbacks.onActivitySaveInstanceState
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // NOP
    }

    /**
     * @see Application.ActivityLifecycleCallbacks.onActivityStarted
     */
    override fun onActivityStarted(activity: Activity) {
        // Switching from A to B starts B before A stops, so the count goes 1→2→1 and never reaches
        // 0, and no lock is shown.
        activityReferences++
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            if (passcodeLockRepository.hasPasscode()) {
                // The just-started activity is used to start the lock screen, which then opens on
                // top of it.
                LockActivity.startForEntry(activity)
            }
        }
    }

    /**
     * @see Application.ActivityLifecycleCallbacks.onActivityStopped
     */
    override fun onActivityStopped(activity: Activity) {
        // On rotation this is true when the count drops 1→0, so the recreated activity's 0→1 start
        // skips the lock. The next ordinary stop resets the flag.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        activityReferences--
    }
}
