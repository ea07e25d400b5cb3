/*
 * Routes many single-argument callbacks through one class: each instance pairs a target object
 * with an integer kind, and invoke casts both the target and the argument to the types that kind
 * expects before acting. Most kinds act and return Unit. Others return a value, such as a new
 * callback, a resolved font, a ContentAudio, a LiveData or a pair. Several kinds forward to the
 * typed invoke overloads or to applySettingsState, and those switch on kind again. A kind must
 * therefore match both its target type and its argument type, or a ClassCastException follows.
 */
package app.ui.handlers

import analytics.Analytics
import analytics.UsageReasonType
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.datastore.preferences.protobuf.e0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import app.calendar.ScrollRunnable
import callbacks.KindLambda
import channels.SignalChannel
import com.fenrolor.cherry.repository.model.User
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.cherry.ui.tormeria.analysis.AnalysisFragment
import com.fenrolor.cherry.ui.fenmetix.FenmeTixDataChooserDialogFragment
import com.fenrolor.cherry.ui.settings.EditDeviceNameFragment
import com.fenrolor.cherry.ui.settings.SettingsHeightFragment
import com.fenrolor.cherry.ui.settings.SettingsSymptomsFragment
import com.fenrolor.compactcalendar.CompactCalendarView
import com.fenrolor.content.data.models.Audio
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.ContentAudio
import com.fenrolor.content.data.models.ContentBundleItem
import com.fenrolor.content.data.models.ContentCategoryData
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.data.models.UserFlowType
import com.fenrolor.content.ui.audio.AudioFragment
import com.fenrolor.content.ui.home.ContentHomeFragment
import com.fenrolor.content.ui.views.CategoryView
import com.fenrolor.customvaluepicker.HeightPicker
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.pdcore.features.noteemoticons.content.DraggableGroupItem
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.repository.model.FenmeTixDeviceDataList
import com.fenrolor.pdcore.utils.metersToInch
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import credentials.CredentialsFormFragment
import credentials.CredentialsViewModel
import databinding.DetailBinding
import databinding.DeviceNameBinding
import databinding.FormBinding
import databinding.HeaderBinding
import databinding.SettingsBinding
import databinding.SettingsContentBinding
import effects.EffectLambda
import events.AuthEvent
import events.LambdaObserver
import filestore.FileStore
import filestore.FinalState
import fonts.FontRequest
import fonts.FontResolver
import graphics.DrawCanvas
import graphics.LayerScope
import graphics.ReusableLayerScope
import app.ui.animation.CategoryFragment
import home.HomeAction
import home.HomeData
import home.PreviewFragment
import com.squareup.picasso.Picasso
import java.util.concurrent.CancellationException
import links.Links
import logging.Logger
import metrics.ScreenDensity
import migration.MigrationCallback
import migration.MigrationViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import picker.HeightPickerSetup
import picker.HeightUnit
import platform.ApplyScheduler
import platform.HostState
import platform.OwnerView
import player.PlayerState
import prefs.ContentPreferences
import programs.ProgramsViewModel
import properties.PropertyHolder
import properties.PropertyReceiver
import properties.PropertyWriter
import settings.CallbackObserver
import settings.EditDeviceNameArgs
import settings.SettingsState
import app.settings.ui.SettingsViewModel
import sync.ProgramPairCollector
import tabs.CategoryTab
import transform.TransformSpec
import app.work.JobFuture

/** Merged single-argument callback: [kind] selects what is done with [target] and the argument. */
class ActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Dispatches on kind. The argument is untyped, so every branch casts it, and a wrong pairing
     * of kind, target and argument fails at the cast instead of being ignored. Any kind not listed
     * here falls into the else branch, which rebuilds the home pager.
     */
    operator override fun invoke(it: Any?): Any? {
        return when (kind) {
            // Drawing goes through the snapshot observer only when the layout node is placed.
            // drawingSkipped records which of the two paths this pass took.
            0 -> {
                val it = it as DrawCanvas
                val target = target as Coordinator
                if (target.layoutNode.isPlaced()) {
                    // Kind 9 of KindLambda is built from this coordinator and canvas. It is passed
                    // to observeReads together with the coordinator and the onCommitAffectingLayer
                    // key.
                    val child = KindLambda(9, target, it)
                    (Owners.requireOwner(target.layoutNode) as OwnerView).getSnapshotObserver()
                        .observeReads(target, Coordinator.onCommitAffectingLayer, child)
                    target.drawingSkipped = false
                } else {
                    target.drawingSkipped = true
                }
                Unit
            }
            // Does not act: it returns a new callback bound to the host, using kind 5 of
            // EffectLambda.
            1 -> {
                EffectLambda(target as HostState, 5)
            }
            2 -> {
                // compareAndSet flips the pending flag only if it was false. Among any number of
                // calls before the flag is cleared elsewhere, only the first offers Unit to the
                // channel, and the rest do nothing.
                if (ApplyScheduler.pending.compareAndSet(false, true)) {
                    (target as SignalChannel<Unit>).offer(Unit)
                }
                Unit
            }
            3 -> {
                // Copies the holder's current value into the receiver passed as the argument.
                PropertyWriter.write(it as PropertyReceiver, (target as PropertyHolder).value)
                Unit
            }
            4 -> {
                it as FontRequest
                target as FontResolver
                // Resolves a copy of the request whose first constructor argument is null while
                // weight, style, synthesis and cache key are kept. It returns the resolved value
                // instead of Unit.
                target.resolve(FontRequest(null, it.weight, it.style, it.synthesis, it.cacheKey)).value
            }
            5 -> {
                e0_2.u(it)
                throw NullPointerException()
            }
            6 -> {
                val it = it as ScreenDensity
                val target = target as androidx.compose.ui.node.a_2
                target.T(it)
                Unit
            }
            7 -> {
                // Only transform fields that are set are applied, and NaN means unset. A NaN field
                // leaves the layer's existing value for that property untouched.
                val it = it as LayerScope
                target as TransformSpec
                // Pivot is one value covering both axes, so if either axis is set, both are
                // written and the unset one becomes 0.5. For example, pivotX 0.2 with pivotY NaN
                // gives (0.2, 0.5).
                if (!target.pivotX.isNaN() || !target.pivotY.isNaN()) {
                    val offset = androidx.compose.ui.graphics.a_2.h(
                        if (target.pivotX.isNaN()) 0.5f else target.pivotX,
                        if (!target.pivotY.isNaN()) target.pivotY else 0.5f
                    )
                    (it as ReusableLayerScope).setPivot(offset)
                }
                if (!target.rotationX.isNaN()) {
                    (it as ReusableLayerScope).setRotationX(target.rotationX)
                }
                if (!target.rotationY.isNaN()) {
                    (it as ReusableLayerScope).setRotationY(target.rotationY)
                }
                if (!target.rotationZ.isNaN()) {
                    (it as ReusableLayerScope).setRotationZ(target.rotationZ)
                }
                if (!target.translationX.isNaN()) {
                    (it as ReusableLayerScope).setTranslationX(target.translationX)
                }
                if (!target.translationY.isNaN()) {
                    (it as ReusableLayerScope).setTranslationY(target.translationY)
                }
                if (!target.translationZ.isNaN()) {
                    (it as ReusableLayerScope).setTranslationZ(target.translationZ)
                }
                // Scale is written as a pair in the same way, with 1 for the unset axis. For
                // example, scaleX 2 with scaleY NaN sets 2 and 1.
                if (!target.scaleX.isNaN() || !target.scaleY.isNaN()) {
                    val scaleX = if (target.scaleX.isNaN()) 1f else target.scaleX
                    val layer = it as ReusableLayerScope
                    layer.setScaleX(scaleX)
                    layer.setScaleY(if (!target.scaleY.isNaN()) target.scaleY else 1f)
                }
                if (!target.alpha.isNaN()) {
                    (it as ReusableLayerScope).setAlpha(target.alpha)
                }
                Unit
            }
            // Kinds 8 and 9 forward to the Throwable overload. There, 8 releases a file store
            // entry and 9 completes a job future.
            8 -> {
                invoke(it as Throwable?)
                Unit
            }
            9 -> {
                invoke(it as Throwable?)
                Unit
            }
            // Notifies the activity first, then logs at most one sign-up event plus possibly an
            // anonymous conversion event, and at most one log-in event. A null event matches no
            // branch and only triggers onAuthEvent.
            10 -> {
                val it = it as AuthEvent?
                target as CredentialsActivity
                CredentialsActivity.onAuthEvent(target)
                val viewModel = target.getViewModel()

                // Only sign-up events produce parameters, with the source given as a provider
                // name. Email and email-link sign-ups share the source email.
                val params: Bundle? = when (it) {
                    AuthEvent.SIGN_UP_GOOGLE -> Bundle().apply { putString("source", "google") }
                    AuthEvent.SIGN_UP_FACEBOOK -> Bundle().apply { putString("source", "facebook") }
                    AuthEvent.SIGN_UP_ANONYMOUS -> Bundle().apply { putString("source", "anonymous") }
                    AuthEvent.SIGN_UP_EMAIL, AuthEvent.SIGN_UP_EMAIL_LINK -> Bundle().apply { putString("source", "email") }
                    else -> null
                }
                val analytics = viewModel.analytics
                if (params != null) {
                    // The usage reason is added only when it is one of the three mapped values.
                    // Any other reason, or null, leaves params without it.
                    val reasonType = when (viewModel.getUsageReason()) {
                        AppUsageReason.TRACK_CYCLE -> UsageReasonType.trackCycle
                        AppUsageReason.BECOME_PREGNANT -> UsageReasonType.becomePregnant
                        AppUsageReason.CURRENT_PREGNANCY -> UsageReasonType.currentPregnancy
                        else -> null
                    }
                    // Once the reason is added, reasonParams is the same Bundle as params. When it
                    // is not added, reasonParams is null. Either way, reasonParams ?: params logs
                    // that one Bundle.
                    val reasonParams = if (reasonType != null) {
                        params.putString("usage_reason", reasonType.name)
                        params
                    } else {
                        null
                    }
                    analytics.logEvent(reasonParams ?: params, "sign_up", CredentialsViewModel::class.java.simpleName)
                    // An anonymous user who signs up with a real account
                    if ((it == AuthEvent.SIGN_UP_GOOGLE || it == AuthEvent.SIGN_UP_FACEBOOK ||
                            it == AuthEvent.SIGN_UP_EMAIL || it == AuthEvent.SIGN_UP_EMAIL_LINK) &&
                        Analytics.userProperties.getBoolean("is_anonymous")
                    ) {
                        // SIGN_UP_ANONYMOUS is not in the condition, so it never logs this second
                        // event, even when the is_anonymous user property is true.
                        analytics.logEvent(reasonParams ?: params, "anonymous_create_acc", Analytics::class.java.simpleName)
                    }
                }
                // Log-in events are mapped separately from sign-up events, so one event never
                // produces both a sign-up and a log-in entry. No email-link log-in source is
                // mapped.
                val loginParams: Bundle? = when (it) {
                    AuthEvent.LOG_IN_EMAIL -> Bundle().apply { putString("source", "email") }
                    AuthEvent.LOG_IN_GOOGLE -> Bundle().apply { putString("source", "google") }
                    AuthEvent.LOG_IN_FACEBOOK -> Bundle().apply { putString("source", "facebook") }
                    else -> null
                }
                if (loginParams != null) {
                    analytics.logEvent(loginParams, "log_in", CredentialsViewModel::class.java.simpleName)
                }
                Unit
            }
            11 -> {
                val it = it as Uri
                // requireActivity throws if the form fragment is not attached when the link
                // arrives.
                Links.open((target as CredentialsFormFragment).requireActivity(), it)
                Unit
            }
            // Kinds 12 and 13 go through the Boolean overload, which disables the inputs while the
            // value is true.
            12 -> {
                invoke(it as Boolean)
                Unit
            }
            13 -> {
                invoke(it as Boolean)
                Unit
            }
            // Kinds 14, 18, 19 and 22 go through the list overload, where 22 is handled by its
            // else branch.
            14 -> {
                invoke(it as List<*>?)
                Unit
            }
            15 -> {
                it as User?
                target as MigrationViewModel
                // Passes the user's name, or null when there is no user. The returned LiveData is
                // then added as a source of migrationResult, and the observer's callback is built
                // with that same source object.
                val code = target.repository.checkVersionAndMigrate(androidx.lifecycle.i0_2.f(target), it?.name)
                val map = target.migrationResult
                map.addSource(code, LambdaObserver(MigrationCallback(target, code), 15))
                Unit
            }
            16 -> {
                val response = it as FenmeTixDeviceDataList?
                (target as FenmeTixDataChooserDialogFragment).adapter?.run {
                    val deviceIds = response?.data ?: emptyList()
                    this.ids.clear()
                    this.ids.addAll(deviceIds)
                    // The whole id list was replaced, so every row is rebound instead of notifying
                    // single positions.
                    this.notifyDataSetChanged()
                }
                Unit
            }
            17 -> {
                // true shows the divider and the header indicator. false sets both to GONE, so
                // they also take no space in the layout.
                val visibility = if (it as Boolean) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                target as HeaderBinding
                target.divider.visibility = visibility
                target.header.getBinding().indicator.visibility = visibility
                Unit
            }
            18 -> {
                invoke(it as List<*>?)
                Unit
            }
            19 -> {
                invoke(it as List<*>?)
                Unit
            }
            // Kinds 20 and 21 share applySettingsState, which picks either the height screen or
            // the settings badge by kind.
            20 -> {
                applySettingsState(it as SettingsState)
                Unit
            }
            21 -> {
                applySettingsState(it as SettingsState)
                Unit
            }
            22 -> {
                invoke(it as List<*>?)
                Unit
            }
            23 -> {
                // The position may arrive as any Number and is truncated to Int. The scroll is
                // posted to the view's message queue, so it runs later instead of inside this
                // callback.
                val position = (it as Number).toInt()
                target as CompactCalendarView
                target.post(ScrollRunnable(target, position, true))
                Unit
            }
            24 -> {
                // Stores the track on the fragment, then fills the title, subtitle and thumbnail
                // and sets the loading state. Only after that does it resume the postponed enter
                // transition.
                val it = it as ContentAudio
                target as AudioFragment
                target.audio = it

                val binding = target.binding
                (binding.titleView as TextView).text = it.title
                (binding.subtitleView as TextView).text = it.short
                // Fits and center-crops the thumbnail to the image view, with the same drawable
                // used as both placeholder and error image.
                val request = Picasso.get().load(it.url_thumb)
                request.fit()
                request.centerCrop()
                request.placeholder(2131231609)
                request.error(2131231609)
                request.into(target.binding.imageView as ImageView)
                target.setState(PlayerState.LOADING_AUDIO)

                // True when either activity_type or meditation_type has non-blank text. Both null
                // or blank give false.
                target.hasActivityType = (!(it.activity_type.isNullOrBlank()) || !(it.meditation_type.isNullOrBlank()))

                val logger = Logger.tree
                logger.tag("content")
                logger.debug("AudioFragment: %s, %s, %s", it.url_audio, target.playbackSource, target.hasActivityType)

                target.startPostponedEnterTransition()
                Unit
            }
            // Converts a possibly null Audio into a ContentAudio, using empty strings for missing
            // title, short and URL fields and keeping both type fields nullable. A null Audio
            // gives empty strings and null types.
            25 -> {
                it as Audio?
                ContentAudio(it?.title ?: "", it?.short ?: "", it?.url_audio ?: "", it?.url_thumb ?: "", it?.meditation_type, it?.activity_type)
            }
            26 -> {
                // Returns a MediatorLiveData instead of Unit. Only program-type items that are not
                // group headers and have an id start a program lookup. Each lookup result is
                // mapped through kind 27 into an (id, exercises) pair.
                val it = it as List<*>
                target as ProgramsViewModel
                val items = it as List<ContentBundleItem>
                // Each program item is paired with its exercises; without programs the items pass through as they are.
                val sources = items.filter { item ->
                    item.type == ContentType.PROGRAM.type && !item.isGroupHeader && item.id != null
                }.map { item ->
                    androidx.lifecycle.t0_2.b(target.repository.getProgram(item.id!!), ActionHandler(item, 27))
                }

                val completed = MediatorLiveData<Any?>()
                // With no lookups, a copy of the item list is set at once, so observers get a
                // value without waiting on any source.
                if (sources.isEmpty()) {
                    completed.value = items.toList()
                } else {
                    // Both arrays have one slot per lookup source. Each collector gets the same
                    // arrays, its own index, the mediator and the original list.
                    val completedInputs = BooleanArray(sources.size) { false }
                    val pairs = arrayOfNulls<Pair<*, *>>(sources.size)
                    sources.forEachIndexed { index, source ->
                        completed.addSource(
                            source,
                            CallbackObserver(ProgramPairCollector(completedInputs, index, pairs, completed, it), 7)
                        )
                    }
                }
                completed
            }
            // Pairs the bundle item's id with the loaded program's exercises. A null program gives
            // the id paired with null.
            27 -> {
                val it = it as Program?
                (target as ContentBundleItem).id to it?.exercises
            }
            28 -> {
                val it = it as ContentCategoryData
                val logger = Logger.tree
                logger.tag("content")
                logger.debug("getCategoryData => category: %s, sections: %s, items: %s", it.category_id, it.sections.size, it.items.size)
                // binding!! throws if the fragment's binding is null when the category data
                // arrives.
                val binding = (target as CategoryFragment).binding!!
                (binding.categoryView as CategoryView).setData(it)
                Unit
            }
            else -> {
                val it = it as HomeData
                target as ContentHomeFragment
                val adapter = target.viewPagerAdapter

                val fragments = adapter.fragments
                // size is read before clear, so notifyItemRangeRemoved reports the number of pages
                // actually removed. Read afterwards, it would be 0.
                val size = fragments.size
                fragments.clear()
                adapter.titles.clear()
                adapter.notifyItemRangeRemoved(0, size)

                (target.binding!!.highlightedTabs as LinearLayoutCompat).removeAllViews()
                (target.binding!!.tabs as LinearLayoutCompat).removeAllViews()

                val logger = Logger.tree
                logger.tag("content")
                logger.debug(
                    "getHomeFragmentData => username: %s, subscribed: %s, hasOnboardingData: %s, categories: %s",
                    it.username, it.subscribed, it.onboardingFlow != null, it.categories?.size?.toString() ?: "null"
                )

                val contentPreferences = target.contentPreferences
                // The stored day is kept in a local before it may be overwritten. The rest of this
                // call can then still tell whether this is the first load on the current UTC day.
                val lastCategoriesLoaded = (contentPreferences.value as ContentPreferences).preferences.getString(
                    "key_for_you_loading_date", ""
                )!!
                // The day is an ISO date computed in UTC, so the comparison changes at the same
                // instant whatever the device's zone.
                val currentDay = DateTime.now().withZone(DateTimeZone.UTC).toString(
                    ISODateTimeFormat.date()
                )
                if (lastCategoriesLoaded != currentDay) {
                    (contentPreferences.value as ContentPreferences).preferences.edit()
                        .putString("key_for_you_loading_date", currentDay)
                        .apply()
                }

                it.categories?.forEachIndexed { index, element ->
                    val category = element as Category
                    val pagerAdapter = target.viewPagerAdapter
                    // For a user without a subscription, the first category becomes a preview
                    // page, using the onboarding flow or TRACK_MY_CYCLE when none is set. Every
                    // other position gets a category page.
                    val homeFragment: Fragment = if (index == 0 && !it.subscribed) {
                        PreviewFragment(target.appType, it.onboardingFlow ?: UserFlowType.TRACK_MY_CYCLE)
                    } else {
                        // The fourth argument is true only for the first category, for a
                        // subscribed user, on the first load of the UTC day.
                        CategoryFragment(
                            category,
                            HomeAction(target, 0),
                            HomeAction(target, 1),
                            index == 0 && lastCategoriesLoaded != currentDay && it.subscribed,
                            it.username,
                            it.subscribed,
                            it.onboardingFlow != null
                        )
                    }

                    val categoryTitle = category.title

                    pagerAdapter.fragments.add(homeFragment)
                    pagerAdapter.titles.add(categoryTitle)
                    // Each page is reported as inserted at its new last index, which matches the
                    // add just made.
                    pagerAdapter.notifyItemInserted(pagerAdapter.fragments.size - 1)

                    // Highlighted categories go to the highlighted tab row with their own layout
                    // and HomeAction kind 2. All others go to the plain row with kind 3. Each tab
                    // keeps its category index, which equals its pager position because pages are
                    // added in the same order.
                    if (target.highlightedCategoryIds.contains(category.category_id)) {
                        (target.binding!!.highlightedTabs as LinearLayoutCompat).addView(
                            CategoryTab(
                                target.requireContext(),
                                index,
                                category.title,
                                2131558838,
                                HomeAction(target, 2)
                            )
                        )
                    } else {
                        (target.binding!!.tabs as LinearLayoutCompat).addView(
                            CategoryTab(
                                target.requireContext(),
                                index,
                                category.title,
                                2131558839,
                                HomeAction(target, 3)
                            )
                        )
                    }
                }

                // Runs even when categories is null or empty, in which case no tabs exist.
                target.selectTab(0)
                Unit
            }
        }
    }

    /**
     * Disables the inputs while value is true and enables them when it is false. Kind 12 targets
     * the two detail inputs, and any other kind targets the three form inputs.
     */
    fun invoke(value: Boolean) {
        when (kind) {
            12 -> {
                target as DetailBinding
                (target.primaryInput as TextInputLayout).isEnabled = !value
                (target.secondaryInput as TextInputLayout).isEnabled = !value
            }
            else -> {
                target as FormBinding
                (target.firstInput as TextInputLayout).isEnabled = !value
                (target.secondInput as TextInputLayout).isEnabled = !value
                (target.thirdInput as TextInputLayout).isEnabled = !value
            }
        }
    }

    /**
     * A null error means the work finished normally.
     */
    fun invoke(error: Throwable?) {
        when (kind) {
            8 -> {
                target as FileStore
                if (error != null) {
                    // Only a failure updates state here. A normal completion leaves state
                    // unchanged.
                    target.state.update(FinalState(error))
                }
                // On completion, whatever the outcome, the file path is released.
                synchronized(FileStore.activeFilesLock) {
                    FileStore.activeFiles.remove(target.file().absolutePath)
                }
            }
            else -> {
                // Success requires the future to be done already and throws
                // IllegalArgumentException otherwise. Cancellation cancels it with interruption
                // allowed. Any other error is unwrapped one level, to its cause when it has one.
                target as JobFuture
                if (error == null) {
                    require(target.underlying.isDone)
                } else if (error is CancellationException) {
                    target.underlying.cancel(true)
                } else {
                    target.underlying.setException(error.cause ?: error)
                }
            }
        }
    }

    /**
     * Every branch asserts the list is non-null, so a null list throws NullPointerException.
     */
    fun invoke(list: List<*>?) {
        when (kind) {
            14 -> {
                val binding = (target as AnalysisFragment).binding!!
                val root = binding.ivyPromo.root
                val devices = list!!
                // The promo is shown only when no device in the list is of type IVP, so an empty
                // list also shows it.
                root.visibility = if (devices.none { device -> (device as Device).deviceType == DeviceType.IVP }) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            18 -> {
                val devices = list!!
                target as EditDeviceNameFragment
                // Looks for the first device whose bluetooth address equals the id from the
                // fragment arguments. With no match, the text field is left unchanged.
                val device = devices.firstOrNull { item ->
                    (item as Device).btDeviceAddress ==
                        EditDeviceNameArgs.fromBundle(target.requireArguments()).getDeviceId()
                } as Device?
                device?.let {
                    (target.binding.primaryView as TextInputEditText).setText(it.name)
                }
            }
            19 -> {
                val devices = list!!
                // The button is enabled only when the list has at least one entry.
                target as DeviceNameBinding
                (target.primaryView as Button).isEnabled = devices.isNotEmpty()
            }
            else -> {
                // The reordered items are reduced to their ids, keeping the new order, before they
                // reach the view model.
                val updatedOrder = list!!
                target as SettingsSymptomsFragment
                val viewModel = target.viewModel.value as NotesEventViewModel
                viewModel.onOrderUpdate(updatedOrder.map { item -> (item as DraggableGroupItem).id })
            }
        }
    }

    /**
     * Kind 20 fills the height screen, and any other kind toggles the settings badge from
     * state.hidden.
     */
    fun applySettingsState(state: SettingsState) {
        when (kind) {
            20 -> {
                target as SettingsHeightFragment
                val binding = target.binding
                (binding.saveButton as Button).visibility = View.VISIBLE
                // Metric length selects centimetres. Null units, or a non-metric setting, fall
                // back to inches.
                val preference = if (state.measurementUnits?.lengthMetric == true) HeightUnit.CM else HeightUnit.IN
                val heightPicker = binding.heightPicker as HeightPicker
                HeightPickerSetup.configure(heightPicker, preference, true, 4)
                // Height is held in metres: for example, 1.75 becomes 175 in centimetres, or is
                // passed through metersToInch for inches. A null height sets no picker value.
                state.height?.toDouble()?.let { height ->
                    heightPicker.setValue(
                        when (preference) {
                            HeightUnit.CM -> height * 100
                            else -> metersToInch(height)
                        }
                    )
                }
                val settingsViewModel = target.viewModel.value as SettingsViewModel
                // All observers owned by this fragment are removed from the state after the first
                // state is applied, so later emissions no longer reach them.
                settingsViewModel.state.removeObservers(target)
            }
            else -> {
                ((target as SettingsBinding).content as SettingsContentBinding).badge.visibility =
                    if (state.hidden) View.GONE else View.VISIBLE
            }
        }
    }
}
