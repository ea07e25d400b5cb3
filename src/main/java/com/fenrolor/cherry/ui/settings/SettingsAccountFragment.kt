/*
 * Builds the account settings screen by inflating a layout, looking up each required child view by
 * ID, and grouping them into nested binding objects stored in the binding field. The calls must
 * run in this order: onCreateView sets binding, onViewCreated reads it with !! to attach click
 * listeners and register observers, and onDestroyView clears it. The settings view model is
 * created lazily on first use, and its LiveData sources feed AccountSettingsHandler instances that
 * are tied to the view's lifecycle. setStatusText picks the sign-in status text, using a styled
 * fallback when the user is not signed in.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.map
import app.auth.ObserverFunctionAdapter
import androidx.core.content.ContextCompat
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.layoutbinding.AnimatedCardBinding
import app.layoutbinding.TormeRiaBinding
import app.layoutbinding.NumberPickerBinding
import app.layoutbinding.SettingsBinding
import app.layoutbinding.TaggedViewBinding
import app.settings.ui.AccountSettingsClickListener
import app.settings.ui.AccountSettingsHandler
import app.settings.ui.LatestWeightCombiner
import app.settings.ui.SettingsViewModel
import app.settings.ui.WeightInKgSelector
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.util.CustomSwitch
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.utils.combineLatestNullable
import com.fenrolor.pdcore.utils.makeTextColored
import com.fenrolor.pdcore.utils.makeTextUnderlined
import com.fenrolor.pdcore.utils.startWith
import com.google.android.material.button.MaterialButton
import kotlin.LazyThreadSafetyMode

/**
 * Holds the inflated view hierarchy only while the view exists. Each listener and handler is built
 * with this fragment and a small integer that selects its behaviour.
 */
class SettingsAccountFragment : BaseFragment() {

    /**
     * Non-null only between the end of onCreateView and onDestroyView; onViewCreated dereferences
     * it with !!, so it throws a NullPointerException if called before onCreateView assigns it.
     */
    var binding: TormeRiaBinding? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must happen on one thread; here
     * that is the main thread, through the viewModel getter. The value is typed Any? and cast back
     * on each read.
     */
    private val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<SettingsViewModel>() }
    private val secondaryViewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<EncryptionViewModel>() }
    /**
     * A single instance created with the fragment, reused for the separator button each time the
     * view is created; the other listeners are built fresh in onViewCreated.
     */
    internal val buttonClickListener = AccountSettingsClickListener(this, 1)

    /**
     * Every read returns the same instance: the first read runs getViewModel, and later reads
     * return the cached value, cast to SettingsViewModel.
     */
    internal val viewModel: SettingsViewModel
        get() = viewModelLazy.value as SettingsViewModel

    /**
     * Signed in: shows status, or a fixed string when status is null or empty. Not signed in:
     * shows a fixed string that is underlined and coloured. For example, (true, "") and (true,
     * null) both give the fallback, while a blank status such as " " is shown unchanged.
     */
    fun setStatusText(tvSignInStatus: TextView, status: String?, isSignedIn: Boolean) {
        val notSignedInStatus = getString(2132018680)
        // The same string is both the receiver and the argument of each styling helper. This
        // styled value is built on every call, even when isSignedIn is true and the result is
        // discarded.
        val statusNotSignedIn =
            notSignedInStatus.makeTextUnderlined(notSignedInStatus)
                .makeTextColored(
                    notSignedInStatus,
                    ContextCompat.getColor(requireContext(), 2131100672)
                )

        tvSignInStatus.text = when (isSignedIn) {
            true -> {
                if (status.isNullOrEmpty()) getString(2132018648) else status
            }
            false -> statusNotSignedIn
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the exception rather than throwing it, so each lookup below can write ?: throw.
        // getResourceName itself throws Resources.NotFoundException if the ID is unknown.
        fun missingViewException(root: View, id: Int): NullPointerException {
            val resourceName = root.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        val view = inflater.inflate(2131558621, container, false)

        // Binds the layout by hand; the first missing child view aborts with its resource name
        val firstView = ViewBindings.findChildViewById<View>(view, 2131362059) as View?
            ?: throw missingViewException(view, 2131362059)
        // The nested binding is built from the child view found above, not from the root.
        val firstBinding = TaggedViewBinding.bindTitles(firstView)
        val separatorButton = ViewBindings.findChildViewById<View>(view, 2131362282) as MaterialButton?
            ?: throw missingViewException(view, 2131362282)
        val contentLayout = ViewBindings.findChildViewById<View>(view, 2131362283) as ConstraintLayout?
            ?: throw missingViewException(view, 2131362283)
        val primaryText = ViewBindings.findChildViewById<View>(view, 2131362284) as TextView?
            ?: throw missingViewException(view, 2131362284)
        val secondaryText = ViewBindings.findChildViewById<View>(view, 2131362285) as TextView?
            ?: throw missingViewException(view, 2131362285)

        // The children of this group are looked up inside infoView rather than the root. At the
        // AnimatedCardBinding call, infoView is cast to ConstraintLayout, which throws
        // ClassCastException if the layout uses another type.
        val infoView = ViewBindings.findChildViewById<View>(view, 2131363082) as View?
            ?: throw missingViewException(view, 2131363082)
        val firstInfoRow = ViewBindings.findChildViewById<View>(infoView, 2131362431) as ConstraintLayout?
            ?: throw missingViewException(infoView, 2131362431)
        val firstInfoTitle = ViewBindings.findChildViewById<View>(infoView, 2131362433) as TextView?
            ?: throw missingViewException(infoView, 2131362433)
        val firstInfoValue = ViewBindings.findChildViewById<View>(infoView, 2131362434) as TextView?
            ?: throw missingViewException(infoView, 2131362434)
        val secondInfoRow = ViewBindings.findChildViewById<View>(infoView, 2131362454) as ConstraintLayout?
            ?: throw missingViewException(infoView, 2131362454)
        val secondInfoDivider = ViewBindings.findChildViewById<View>(infoView, 2131362455) as View?
            ?: throw missingViewException(infoView, 2131362455)
        // The result is discarded, but the lookup still forces this view to exist: a missing ID
        // throws here just like the lookups that are kept.
        ViewBindings.findChildViewById<View>(infoView, 2131362456) as TextView?
            ?: throw missingViewException(infoView, 2131362456)
        val secondInfoValue = ViewBindings.findChildViewById<View>(infoView, 2131362457) as TextView?
            ?: throw missingViewException(infoView, 2131362457)
        val thirdInfoRow = ViewBindings.findChildViewById<View>(infoView, 2131362759) as ConstraintLayout?
            ?: throw missingViewException(infoView, 2131362759)
        ViewBindings.findChildViewById<View>(infoView, 2131362760) as View?
            ?: throw missingViewException(infoView, 2131362760)
        val thirdInfoTitle = ViewBindings.findChildViewById<View>(infoView, 2131362762) as TextView?
            ?: throw missingViewException(infoView, 2131362762)
        val thirdInfoValue = ViewBindings.findChildViewById<View>(infoView, 2131362763) as TextView?
            ?: throw missingViewException(infoView, 2131362763)
        ViewBindings.findChildViewById<View>(infoView, 2131363083) as TextView?
            ?: throw missingViewException(infoView, 2131363083)
        val fourthInfoRow = ViewBindings.findChildViewById<View>(infoView, 2131364014) as ConstraintLayout?
            ?: throw missingViewException(infoView, 2131364014)
        ViewBindings.findChildViewById<View>(infoView, 2131364015) as View?
            ?: throw missingViewException(infoView, 2131364015)
        val fourthInfoTitle = ViewBindings.findChildViewById<View>(infoView, 2131364017) as TextView?
            ?: throw missingViewException(infoView, 2131364017)
        val fourthInfoValue = ViewBindings.findChildViewById<View>(infoView, 2131364018) as TextView?
            ?: throw missingViewException(infoView, 2131364018)
        // The arguments are positional, so their order must match the constructor's parameter
        // order. Swapping two TextViews would compile but bind the wrong views.
        val barChartBinding = AnimatedCardBinding(
            infoView as ConstraintLayout,
            firstInfoRow, firstInfoTitle, firstInfoValue,
            secondInfoRow, secondInfoDivider, secondInfoValue,
            thirdInfoRow, thirdInfoTitle, thirdInfoValue,
            fourthInfoRow, fourthInfoTitle, fourthInfoValue
        )

        // Same pattern as the info group: the lookups are scoped to preferencesView, and the
        // unassigned lookups only check that a view exists.
        val preferencesView = ViewBindings.findChildViewById<View>(view, 2131363088) as View?
            ?: throw missingViewException(view, 2131363088)
        val firstPreferenceRow = ViewBindings.findChildViewById<View>(preferencesView, 2131361846) as ConstraintLayout?
            ?: throw missingViewException(preferencesView, 2131361846)
        val firstPreferenceDivider = ViewBindings.findChildViewById<View>(preferencesView, 2131361847) as View?
            ?: throw missingViewException(preferencesView, 2131361847)
        val firstPreferenceIcon = ViewBindings.findChildViewById<View>(preferencesView, 2131361848) as ImageView?
            ?: throw missingViewException(preferencesView, 2131361848)
        val firstPreferenceTitle = ViewBindings.findChildViewById<View>(preferencesView, 2131361849) as TextView?
            ?: throw missingViewException(preferencesView, 2131361849)
        val secondPreferenceRow = ViewBindings.findChildViewById<View>(preferencesView, 2131361850) as ConstraintLayout?
            ?: throw missingViewException(preferencesView, 2131361850)
        val secondPreferenceDivider = ViewBindings.findChildViewById<View>(preferencesView, 2131361851) as View?
            ?: throw missingViewException(preferencesView, 2131361851)
        val secondPreferenceIcon = ViewBindings.findChildViewById<View>(preferencesView, 2131361852) as ImageView?
            ?: throw missingViewException(preferencesView, 2131361852)
        val secondPreferenceTitle = ViewBindings.findChildViewById<View>(preferencesView, 2131361853) as TextView?
            ?: throw missingViewException(preferencesView, 2131361853)
        val secondPreferenceValue = ViewBindings.findChildViewById<View>(preferencesView, 2131361854) as TextView?
            ?: throw missingViewException(preferencesView, 2131361854)
        val thirdPreferenceRow = ViewBindings.findChildViewById<View>(preferencesView, 2131362506) as ConstraintLayout?
            ?: throw missingViewException(preferencesView, 2131362506)
        val thirdPreferenceDivider = ViewBindings.findChildViewById<View>(preferencesView, 2131362507) as View?
            ?: throw missingViewException(preferencesView, 2131362507)
        val thirdPreferenceTitle = ViewBindings.findChildViewById<View>(preferencesView, 2131362510) as TextView?
            ?: throw missingViewException(preferencesView, 2131362510)
        val thirdPreferenceValue = ViewBindings.findChildViewById<View>(preferencesView, 2131362511) as TextView?
            ?: throw missingViewException(preferencesView, 2131362511)
        val preferencesHeader = ViewBindings.findChildViewById<View>(preferencesView, 2131363089) as TextView?
            ?: throw missingViewException(preferencesView, 2131363089)
        val fourthPreferenceRow = ViewBindings.findChildViewById<View>(preferencesView, 2131363095) as ConstraintLayout?
            ?: throw missingViewException(preferencesView, 2131363095)
        val fourthPreferenceDivider = ViewBindings.findChildViewById<View>(preferencesView, 2131363096) as View?
            ?: throw missingViewException(preferencesView, 2131363096)
        val fourthPreferenceTitle = ViewBindings.findChildViewById<View>(preferencesView, 2131363099) as TextView?
            ?: throw missingViewException(preferencesView, 2131363099)
        val fourthPreferenceValue = ViewBindings.findChildViewById<View>(preferencesView, 2131363100) as TextView?
            ?: throw missingViewException(preferencesView, 2131363100)
        val switchRow = ViewBindings.findChildViewById<View>(preferencesView, 2131363123) as ConstraintLayout?
            ?: throw missingViewException(preferencesView, 2131363123)
        val preferenceSwitch = ViewBindings.findChildViewById<View>(preferencesView, 2131363124) as CustomSwitch?
            ?: throw missingViewException(preferencesView, 2131363124)
        val switchTitle = ViewBindings.findChildViewById<View>(preferencesView, 2131363125) as TextView?
            ?: throw missingViewException(preferencesView, 2131363125)
        val fifthPreferenceRow = ViewBindings.findChildViewById<View>(preferencesView, 2131363962) as ConstraintLayout?
            ?: throw missingViewException(preferencesView, 2131363962)
        val fifthPreferenceDivider = ViewBindings.findChildViewById<View>(preferencesView, 2131363963) as View?
            ?: throw missingViewException(preferencesView, 2131363963)
        ViewBindings.findChildViewById<View>(preferencesView, 2131363964) as TextView?
            ?: throw missingViewException(preferencesView, 2131363964)
        val fifthPreferenceValue = ViewBindings.findChildViewById<View>(preferencesView, 2131363965) as TextView?
            ?: throw missingViewException(preferencesView, 2131363965)
        // Twenty-five positional arguments in constructor order. The switch row passes the
        // CustomSwitch typed as CustomSwitch, so a view of another class fails at the cast above,
        // before this call.
        val addButtonBinding = SettingsBinding(
            preferencesView as ConstraintLayout,
            firstPreferenceRow, firstPreferenceDivider, firstPreferenceIcon, firstPreferenceTitle,
            secondPreferenceRow, secondPreferenceDivider, secondPreferenceIcon, secondPreferenceTitle,
            secondPreferenceValue,
            thirdPreferenceRow, thirdPreferenceDivider, thirdPreferenceTitle, thirdPreferenceValue,
            preferencesHeader,
            fourthPreferenceRow, fourthPreferenceDivider, fourthPreferenceTitle, fourthPreferenceValue,
            switchRow, preferenceSwitch, switchTitle,
            fifthPreferenceRow, fifthPreferenceDivider, fifthPreferenceValue
        )

        val scrollView = ViewBindings.findChildViewById<View>(view, 2131363529) as NestedScrollView?
            ?: throw missingViewException(view, 2131363529)
        val scrollerView = ViewBindings.findChildViewById<View>(view, 2131363883) as View?
            ?: throw missingViewException(view, 2131363883)
        // NumberPickerBinding.bindWithToolbar checks the children of scrollerView on its own.
        val scrollerBinding = NumberPickerBinding.bindWithToolbar(scrollerView)

        // The inflated root must be a ConstraintLayout or this cast throws. The same object is
        // stored in the binding and returned.
        val root = view as ConstraintLayout
        // Assigned only after every lookup has succeeded, so if any view is missing the exception
        // leaves binding null.
        binding = TormeRiaBinding(
            root,
            firstBinding,
            separatorButton,
            contentLayout,
            primaryText,
            secondaryText,
            barChartBinding,
            addButtonBinding,
            scrollView,
            scrollerBinding
        )

        return root
    }

    /**
     * The fragment can outlive its view, so clearing binding drops the references to the destroyed
     * views. Any later binding!! throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each nested binding is stored with a general type and cast to its concrete class before
        // use; a mismatch throws ClassCastException here.
        binding!!.let { binding ->
            ((binding.scroller as NumberPickerBinding).titleView as ImageView).setOnClickListener(AccountSettingsClickListener(this, 0))
            ((binding.scroller as NumberPickerBinding).dividerView as TextView).text = getString(2132018893)
            (binding.first as TaggedViewBinding).rootLayout.isVisible = true
            // Uses the shared listener field, while the sibling views below each get a new
            // listener with a different integer.
            binding.separator.setOnClickListener(buttonClickListener)
            (binding.barChart as AnimatedCardBinding).guide.setOnClickListener(AccountSettingsClickListener(this, 4))
            (binding.barChart as AnimatedCardBinding).innerLayout.isGone = true
            (binding.addButton as SettingsBinding).bannerContainer.setOnClickListener(AccountSettingsClickListener(this, 2))
            (binding.addButton as SettingsBinding).contentRoot.setOnClickListener(AccountSettingsClickListener(this, 3))
        }
        binding!!

        // Registered with viewLifecycleOwner, so delivery stops when the view is destroyed. A
        // recreated view registers new observers instead of stacking them on the old view.
        viewModel.credentialsAction.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(AccountSettingsHandler(this, 0), 25)
        )
        // Same wrapper pattern as above, with handler index 1 for the combined state.
        viewModel.combinedState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(AccountSettingsHandler(this, 1), 25)
        )

        // Three sources are merged by combineLatestNullable using
        // LatestWeightCombiner.LATEST_WEIGHT. The notes source goes through
        // startWith(emptyList()), so it provides an empty list before any notes are emitted.
        val settingsViewModel = viewModel
        val userInfoRepository = settingsViewModel.userInfoRepository
        combineLatestNullable(
            userInfoRepository.getUserInfoProfile().map(WeightInKgSelector),
            settingsViewModel.notesEventRepository.getAll().startWith(emptyList()),
            userInfoRepository.getMeasurementUnits(),
            LatestWeightCombiner.LATEST_WEIGHT
        ).observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(AccountSettingsHandler(this, 2), 25)
        )

        // The diet preference comes from a different repository on the same view model and goes to
        // handler index 3.
        viewModel.userProfileRepository.getDietPreference().observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(AccountSettingsHandler(this, 3), 25)
        )
    }
}
