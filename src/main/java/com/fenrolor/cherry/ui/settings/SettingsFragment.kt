/*
 * Builds the settings screen. onCreateView inflates the layout, checks its required children and
 * wraps them in a SettingsBinding2. onViewCreated then fills the static rows, wires click handlers
 * and starts LiveData observers. The binding field is set only from onCreateView until
 * onDestroyView, so any method that dereferences it with !! must run inside that window.
 * Subscription status from the settings view model drives updateSubscriptionUi, which changes
 * icons, subtitles and an overlay. Device data and anonymous-user state go to helper objects built
 * with this fragment, and openSubscription logs an analytics event before it launches the
 * subscription activity.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.auth.ObserverFunctionAdapter
import app.init.ServiceResolverLambda
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import app.layoutbinding.IconTextBinding
import app.layoutbinding.SettingsBinding2
import app.layoutbinding.TaggedViewBinding
import app.lambdas.AnonymousUserViewModel
import app.settings.ui.SettingsEnabledHandler
import app.settings.ui.SettingsClickListener
import app.settings.ui.SettingsDestination
import app.settings.ui.SettingsViewModel
import app.settings.ui.AuthState
import androidx.viewbinding.ViewBindings
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding
import com.fenrolor.pdcore.features.feedback.FeedbackHelper
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.ui.DevicePairClickHandler
import app.settings.ui.DeviceSyncClickHandler
import app.settings.ui.SettingsDeviceAdapter
import app.settings.ui.SettingsFragmentLambda
import com.fenrolor.pdcore.utils.HorizontalSpaceItemDecoration
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.google.android.material.button.MaterialButton
import kotlin.LazyThreadSafetyMode
import java.util.Locale

class SettingsFragment :
    BaseFragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race with another
     * thread; getViewModel resolves the instance through Koin for this fragment.
     */
    internal val settingsViewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SettingsViewModel>()
    }

    internal val deviceViewModel: DeviceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DeviceViewModel>()
    }

    private val connectionViewModel: AnonymousUserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AnonymousUserViewModel>()
    }

    /**
     * Assigned only in updateDevices, which runs at the end of onViewCreated; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    internal lateinit var deviceAdapter: SettingsDeviceAdapter

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads elsewhere throw
     * NullPointerException if they run outside that window.
     */
    var binding: SettingsBinding2? = null

    var selectedValue: String? = null

    /**
     * Holds the last value passed to updateSubscriptionUi, which onViewCreated first calls with
     * false.
     */
    var hasSubscription: Boolean = false

    /**
     * SYNCHRONIZED, unlike the view models, so concurrent first reads resolve the tracker only
     * once; a resolver result that is not an AnalyticsTracker throws ClassCastException at the
     * cast.
     */
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceResolverLambda(this, 16).invoke() as AnalyticsTracker
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root to
        // container itself.
        val view = inflater.inflate(2131558620, container, false)
        var id = 2131361845
        // Required children are looked up in order; the first missing one leaves its id for the error.
        do {
            // The do/while(false) runs once: a break jumps to the throw after the loop, while
            // reaching the end returns root directly.
            val subscriptionView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val subscriptionItem = IconTextBinding.bind(subscriptionView)
            id = 2131362029
            // A child that exists but has another type throws ClassCastException from the as cast
            // instead of breaking to the missing-view error.
            val infoLink = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131362039
            val versionLabel = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131362059
            val bannerView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val banner = TaggedViewBinding.bindTitles(bannerView)
            id = 2131362220
            val preferencesView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val preferencesItem = IconTextBinding.bind(preferencesView)
            id = 2131362419
            val devicesList = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: break
            id = 2131362757
            val mySettingsView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val mySettingsItem = IconTextBinding.bind(mySettingsView)
            id = 2131363134
            val fenmeTixMiniCardView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val fenmeTixMiniCard = ViewFenmeTixMiniCardBinding.bind(fenmeTixMiniCardView)
            id = 2131363159
            val smartDevicesView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val smartDevicesItem = IconTextBinding.bind(smartDevicesView)
            id = 2131363360
            val notificationsView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val notificationsItem = IconTextBinding.bind(notificationsView)
            id = 2131363436
            val dataPrivacyView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val dataPrivacyItem = IconTextBinding.bind(dataPrivacyView)
            id = 2131363440
            // These children are only checked for presence and are not passed to SettingsBinding2.
            if ((ViewBindings.findChildViewById<View>(view, id) as ProgressBar?) == null) break
            id = 2131363529
            if ((ViewBindings.findChildViewById<View>(view, id) as NestedScrollView?) == null) break
            id = 2131363590
            val contentLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: break
            id = 2131363591
            val termsOfUseLink = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131363592
            if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) == null) break
            id = 2131363593
            if ((ViewBindings.findChildViewById<View>(view, id) as ImageView?) == null) break
            id = 2131363594
            if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) == null) break
            id = 2131363595
            val privacyPolicyButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: break
            id = 2131363596
            val disabledOverlay = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: break
            id = 2131363597
            if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) == null) break
            id = 2131363598
            if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) == null) break
            id = 2131363599
            val versionLink = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131363600
            val dayModeLink = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131363601
            val feedbackLink = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131363602
            val appearanceLink = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131363604
            val iconPackLink = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = 2131363736
            val supportView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val supportItem = IconTextBinding.bind(supportView)
            id = 2131363883
            val headerView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val header = SettingsToolbarBinding.bind(headerView)
            // The cast requires the layout's top element to be a ConstraintLayout.
            val root = view as ConstraintLayout
            // Several arguments share a type (TextView, IconTextBinding), so a swapped pair would
            // still compile; the order must follow the constructor's parameter order.
            binding = SettingsBinding2(
                root, subscriptionItem, infoLink, versionLabel, banner, preferencesItem,
                devicesList, mySettingsItem, fenmeTixMiniCard, smartDevicesItem, notificationsItem,
                dataPrivacyItem, contentLayout, termsOfUseLink, privacyPolicyButton, disabledOverlay,
                versionLink, dayModeLink, feedbackLink, appearanceLink, iconPackLink, supportItem, header
            )
            return root
        } while (false)
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the reference lets the view hierarchy be collected while the fragment instance
        // itself can stay alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Non-null here because onViewCreated follows a successful onCreateView; the local copy
        // avoids repeating !! below.
        val binding = binding!!
        // The same text is shown in versionLabel and passed to the support mail.
        val versionText: String = getString(2132017196) + " v7.6.0"

        // Each SettingsClickListener receives this fragment and an integer from 0 to 14, and each
        // integer is used once in this method; the integer is the only thing that tells the
        // listeners apart.
        binding.header.backIcon.setOnClickListener(
            SettingsClickListener(this, 0)
        )

        binding.header.headline.text = getString(2132018888)

        binding.banner.root.visibility = View.VISIBLE

        val switchColumnz1 = SettingsClickListener(this, 7)
        binding.infoLink.run {
            setOnClickListener(switchColumnz1)
            paint.isUnderlineText = true
        }

        // combinedState.value is read at click time, so the user id is null if no state has been
        // emitted yet.
        binding.versionLink.setOnClickListener {
            FeedbackHelper.sendMailToSupport(requireActivity(), settingsViewModel.combinedState.value?.userId, versionText)
        }
        val switchDayMode = SettingsClickListener(this, 8)
        binding.dayModeLink.setOnClickListener(switchDayMode)
        val switchAppearance = SettingsClickListener(this, 9)
        binding.appearanceLink.setOnClickListener(switchAppearance)
        val switchIconPack = SettingsClickListener(this, 10)
        binding.iconPackLink.setOnClickListener(switchIconPack)
        val feedback = SettingsClickListener(this, 11)
        binding.feedbackLink.setOnClickListener(feedback)
        
        binding.versionLabel.text = versionText

        // Each row follows the same pattern: icon, a title upper-cased with Locale.ROOT so the
        // case mapping does not depend on the device locale, a subtitle, and a click listener on
        // the row root.
        binding.subscriptionItem.run {
            icon.setImageResource(2131231804)
            titleText.text = getString(2132018893).uppercase(Locale.ROOT)
            subtitleText.text = getString(2132018892)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 12))
        }

        binding.mySettingsItem.run {
            icon.setImageResource(2131231806)
            titleText.text = getString(2132018897).uppercase(Locale.ROOT)
            subtitleText.text = getString(2132018896)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 13))
        }

        binding.dataPrivacyItem.run {
            icon.setImageResource(2131231808)
            titleText.text = getString(2132018902).uppercase(Locale.ROOT)
            subtitleText.text = getString(2132018901)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 14))
        }

        binding.smartDevicesItem.run {
            icon.setImageResource(2131231807)
            titleText.text = getString(2132018899).uppercase(Locale.ROOT)
            subtitleText.text = getString(2132018898)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
        }

        binding.preferencesItem.run {
            icon.setImageResource(2131231805)
            titleText.text = getString(2132018895).uppercase(Locale.ROOT)
            subtitleText.text = getString(2132018894)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))
        }

        binding.notificationsItem.run {
            icon.setImageResource(2131231809)
            titleText.text = getString(2132018904).uppercase(Locale.ROOT)
            subtitleText.text = getString(2132018903)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 3))
        }

        // updateSubscriptionUi, called right after, replaces this icon and subtitle according to
        // subscription state.
        binding.supportItem.run {
            icon.setImageResource(2131231810)
            titleText.text = getString(2132018907).uppercase(Locale.ROOT)
            subtitleText.text = getString(2132018905)
            root.setOnClickListener(SettingsClickListener(this@SettingsFragment, 4))
        }

        binding.privacyPolicyButton.setOnClickListener(SettingsClickListener(this, 5))

        binding.termsOfUseLink.run {
            paint.isUnderlineText = true
            setOnClickListener(SettingsClickListener(this@SettingsFragment, 6))
        }

        // The screen starts in the no-subscription state; LiveData gives a new observer its
        // current value once the view lifecycle is started, so a stored state replaces this soon
        // after.
        updateSubscriptionUi(false)

        // Observers use viewLifecycleOwner, so they stop at onDestroyView, when binding is nulled.
        settingsViewModel.run {
            combinedState.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter({ state: AuthState -> updateSubscriptionUi(state.hasSubscription) }, 27)
            )
            stateLiveData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(SettingsFragmentLambda(this@SettingsFragment, 1), 27)
            )
        }

        // The device observer is registered here, but LiveData delivers nothing until the view
        // lifecycle reaches STARTED, which comes after onViewCreated returns.
        deviceViewModel.run {
            devices.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(SettingsFragmentLambda(this@SettingsFragment, 0), 27)
            )
        }

        connectionViewModel.run {
            anonymousState.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(SettingsEnabledHandler(this@SettingsFragment), 27)
            )
        }

        // updateDevices runs after the observers are registered but before any delivery can
        // happen, so deviceAdapter and its callbacks exist before device data arrives.
        updateDevices(binding)
    }

    /**
     * Needs a live binding, since each binding!! throws otherwise. Example: false stores
     * hasSubscription false, disables the support and notifications icons, sets both to the same
     * alternate drawable, shows the other support subtitle and makes disabledOverlay visible; true
     * reverses each of these and hides the overlay.
     */
    fun updateSubscriptionUi(hasSubscription: Boolean) {
        binding!!.supportItem.let {
            this.hasSubscription = hasSubscription
            it.icon.isEnabled = hasSubscription
            it.icon.setImageResource(
                when (hasSubscription) {
                    true -> 2131231810
                    false -> 2131231797
                }
            )
            it.subtitleText.text = getString(
                when (hasSubscription) {
                    true -> 2132018906
                    false -> 2132018905
                }
            )
        }
        binding!!.let {
            // The list has one element, so besides supportItem only notificationsItem's icon has
            // its enabled state changed.
            listOf(
                it.notificationsItem,
            ).forEach { item ->
                item.icon.isEnabled = hasSubscription
            }
            // The preferences icon gets the same drawable whatever the state.
            it.preferencesItem.icon.setImageResource(2131231805)
            it.notificationsItem.icon.setImageResource(
                when (hasSubscription) {
                    true -> 2131231809
                    false -> 2131231797
                }
            )
        }
        // GONE removes the overlay from layout entirely when subscribed; VISIBLE shows it
        // otherwise.
        binding!!.disabledOverlay.visibility = when (hasSubscription) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }


    /**
     * Creates a new deviceAdapter on each call and sets its three click callbacks right after
     * attaching it.
     */
    private fun updateDevices(binding: SettingsBinding2) {
        binding.devicesList.run {
            deviceAdapter = SettingsDeviceAdapter()
            adapter = deviceAdapter
            deviceAdapter.onItemClick = SettingsFragmentLambda(this@SettingsFragment, 3)
            deviceAdapter.onIconClick = DeviceSyncClickHandler(this@SettingsFragment)
            deviceAdapter.onAddClick = DevicePairClickHandler(this@SettingsFragment)
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // The spacing is read from a dimension resource in pixels, so it scales with screen
            // density; addItemDecoration appends, so each call adds one more decoration to the
            // list.
            addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(2131165848)))
        }
    }

    /**
     * The when is an expression over SettingsDestination, so adding an enum value stops
     * compilation until a branch maps it to a ScreenType.
     */
    fun openSubscription(destination: SettingsDestination) {
        analytics.run {
            trackEvent(Bundle().apply { putString("source", "settings") }, "offer_screen", "SettingsFragment")
        }

        val type = when (destination) {
            SettingsDestination.PD_REPORT -> ScreenType.OB_GYN
            SettingsDestination.COACH -> ScreenType.SUPPORT_LIBRARY
        }
        startActivity(
            getSubscriptionActivityIntent(
                context = requireContext(),
                screenType = type,
                source = Source.SETTINGS
            )
        )
    }
}
