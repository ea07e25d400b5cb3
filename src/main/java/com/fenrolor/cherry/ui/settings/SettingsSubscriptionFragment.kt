/*
 * Shows the subscription status and wires the toolbar and link rows. The status text depends on
 * the hasSubscription argument. The back icon, privacy row and terms row all get a
 * SubscriptionOptionClickListener, each with its own case number.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.settings.ui.SubscriptionOptionClickListener
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding

/**
 * Settings row 4: whether the user's subscription is active (arg hasSubscription), with the
 * privacy policy and the terms of use.
 */
class SettingsSubscriptionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = SettingsToolbarBinding.bind(view.findViewById(R.id.settings_subscription_toolbar))
        toolbar.headline.text = getString(R.string.settings_subscription_title)
        // Case 0 is the back icon; the privacy row and the terms row below use cases 1 and 2.
        toolbar.backIcon.setOnClickListener(SubscriptionOptionClickListener(this, 0))
        // A missing argument reads as false, so the screen shows the inactive text.
        val hasSubscription = requireArguments().getBoolean("hasSubscription", false)
        view.findViewById<TextView>(R.id.settings_subscription_status).text =
            getString(if (hasSubscription) R.string.settings_subscription_active else R.string.settings_subscription_inactive)
        view.findViewById<View>(R.id.settings_subscription_privacy).setOnClickListener(SubscriptionOptionClickListener(this, 1))
        view.findViewById<View>(R.id.settings_subscription_terms).setOnClickListener(SubscriptionOptionClickListener(this, 2))
    }
}
