/*
 * Shows the screen that ends onboarding: it logs an onboarding_end event on creation, builds one
 * NotificationPromptHelper bound to this activity, and routes the OK button through it. The screen
 * closes through a back press once notifications are on or the user has answered.
 */
package com.fenrolor.pdcore.features.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.databinding.ActivityNotificationPromptBinding
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.get

/**
 * Builds an explicit intent for NotificationPromptActivity with no extras; callers start it
 * themselves.
 */
fun getNotificationPromptActivityIntent(context: Context): Intent =
    Intent(context, NotificationPromptActivity::class.java)

/**
 * Analytics and the on-screen result are reported through this activity, so it must inherit from
 * an activity of androidx for registerForActivityResult.
 */
class NotificationPromptActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNotificationPromptBinding
    private lateinit var notificationPromptHelper: NotificationPromptHelper
    // Resolved from Koin on first access, which is the analytics call in onCreate.
    private val analytics: PeriodCoreAnalyticsProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PeriodCoreAnalyticsProxy>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analytics.sendPeriodCoreAnalyticsEvent(
            "onboarding_end",
            NotificationPromptActivity::class.java.simpleName
        )
        binding.okButton.setOnClickListener {
            notificationPromptHelper.shouldShowNotificationPrompt(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after each return from the background, so this guard keeps the helper
        // and its result launchers from being created and registered more than once.
        if (::notificationPromptHelper.isInitialized) return
        notificationPromptHelper = NotificationPromptHelper().apply {
            setup(this@NotificationPromptActivity)
            onFinishListener = {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
