/*
 * Builds a wellness page for one app type and user flow. The page has a phase header, a
 * flow-specific highlight list, a daily featured-content list and subscription price plans.
 * onCreateView inflates the layout and collects twelve required child views into a PanelBinding,
 * and onViewCreated then fills the views through that binding, so binding may only be read after
 * onCreateView returns. View models and services are created lazily on first access. The content
 * view model merges featured-content sources into dailyItems, and the observers registered on that
 * data, the subscription data and the phase data update the views.
 */
package app.ui.animation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.onboarding.core.data.AppType as AppKind
import app.content.cards.DailyContentAdapter
import app.content.cards.HighlightAdapter
import app.init.ServiceResolverLambda
import app.layoutbinding.PanelBinding
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.FunctionObserver
import app.settings.ui.ViewModelInitializer
import text.StringTools
import app.ui.InfoItem
import app.decoration.SpacingDecoration
import app.ui.SubscriptionNavigator
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.content.data.models.UserFlowType
import com.fenrolor.content.ui.home.ForYouHeaderView
import com.fenrolor.pdcore.features.subscription.SubscriptionPricePlansView
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.viewmodel.DiscountType
import com.fenrolor.pdcore.viewmodel.ForYouViewModel
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.android.billingclient.api.BillingClient
import app.shared.AnalyticsHost

class WellnessFragment(
    appType: AppKind,
    userFlowType: UserFlowType,
) : Fragment() {
    /**
     * Created on first access without a lock (NONE mode), so it must be read from one thread only;
     * here that is the main thread in the lifecycle callbacks.
     */
    private val contentViewModel: ContentPageViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 20), 15) as () -> ContentPageViewModel,
    )

    /**
     * Resolved once under a lock; the header click handlers read it before they start
     * MainActivity.
     */
    val uiState: SubscriptionNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 22) as () -> SubscriptionNavigator)

    /**
     * Kept as the Lazy object itself rather than as a delegated property. Callers read .value to
     * get the BillingClient, and can call isInitialized() without creating it.
     */
    val actionDispatcher = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 23) as () -> BillingClient)

    /**
     * Internal so that ScreenActionLambda can observe its purchase data and call subscribe();
     * onViewCreated uses it for billing, offers and loading plans.
     */
    internal val subscriptionViewModel: SubscriptionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 21), 16) as () -> SubscriptionViewModel,
    )

    /**
     * Like actionDispatcher, this is exposed as a Lazy, and nothing is resolved until .value is
     * read.
     */
    val analytics = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 24) as () -> AnalyticsHost)

    /**
     * Its data is observed in onViewCreated and rendered into the header by PhaseHeaderRenderer.
     */
    private val forYouViewModel: ForYouViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 22), 17) as () -> ForYouViewModel,
    )

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dailyContentAdapter: DailyContentAdapter

    /**
     * Chooses the AppType passed to loadSubscription; BB and PD each map to their own constant.
     */
    val appType: AppKind

    /**
     * Selects the footer text, the section text and the highlight list, with one branch for each
     * of the three UserFlowType values.
     */
    val userFlowType: UserFlowType

    /**
     * Set in onCreateView only after every required child view has been found.
     */
    lateinit var binding: PanelBinding

    init {
        this.appType = appType
        this.userFlowType = userFlowType
    }

    /**
     * The view is inflated without being attached to the container; the fragment framework adds
     * the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, containerView: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558575, containerView, false)
        // Id of the view being looked up; reported when it is missing.
        var missingId = 2131362097
        // Each lookup sets missingId just before it runs. A null result therefore leaves missingId
        // at the failing id and return@run falls through to the throw. The function returns a view
        // only after all twelve lookups succeed.
        run {
            // A view that is present but has another type makes the cast throw ClassCastException
            // instead of reaching the missing-view error.
            val image = ViewBindings.findChildViewById<View>(view, 2131362097) as ImageView? ?: return@run
            missingId = 2131362328
            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131362328) as ConstraintLayout? ?: return@run
            missingId = 2131362329
            val contentList = ViewBindings.findChildViewById<View>(view, 2131362329) as RecyclerView? ?: return@run
            missingId = 2131362330
            val contentTitle = ViewBindings.findChildViewById<View>(view, 2131362330) as TextView? ?: return@run
            missingId = 2131362750
            val header = ViewBindings.findChildViewById<View>(view, 2131362750) as ForYouHeaderView? ?: return@run
            missingId = 2131363529
            val scrollView = ViewBindings.findChildViewById<View>(view, 2131363529) as NestedScrollView? ?: return@run
            missingId = 2131363746
            val pricePlans = ViewBindings.findChildViewById<View>(view, 2131363746) as SubscriptionPricePlansView? ?: return@run
            missingId = 2131363948
            val button = ViewBindings.findChildViewById<View>(view, 2131363948) as Button? ?: return@run
            missingId = 2131363949
            val infoList = ViewBindings.findChildViewById<View>(view, 2131363949) as RecyclerView? ?: return@run
            missingId = 2131363950
            val detailText = ViewBindings.findChildViewById<View>(view, 2131363950) as TextView? ?: return@run
            missingId = 2131363954
            val subtitleText = ViewBindings.findChildViewById<View>(view, 2131363954) as TextView? ?: return@run
            missingId = 2131363955
            val titleText = ViewBindings.findChildViewById<View>(view, 2131363955) as TextView? ?: return@run
            // The cast of view requires the inflated root itself to be a ConstraintLayout.
            val localBinding = PanelBinding(
                view as ConstraintLayout,
                image,
                contentLayout,
                contentList,
                contentTitle,
                header,
                scrollView,
                pricePlans,
                button,
                infoList,
                detailText,
                subtitleText,
                titleText,
            )
            binding = localBinding
            return localBinding.rootLayout
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(viewLayout: View, bindingState: Bundle?) {
        super.onViewCreated(viewLayout, bindingState)
        // The binding was assigned in onCreateView, which runs before this method.
        binding.caption.setText(getString(2132017412))
        (binding.footer as TextView).setText(
            getString(
                when (userFlowType) {
                    // This when is used as an expression, so it must cover all three UserFlowType
                    // values. A new value needs a branch here, in the when below and in the
                    // highlight list.
                    UserFlowType.TRACK_MY_CYCLE -> 2132017394
                    UserFlowType.TO_BECOME_PREGNANT -> 2132017396
                    UserFlowType.TO_TRACK_CURRENT_PREGNANCY -> 2132017411
                }
            )
        )
        (binding.section as TextView).setText(StringTools.transform(
            getString(
                when (userFlowType) {
                    UserFlowType.TRACK_MY_CYCLE -> 2132017393
                    UserFlowType.TO_BECOME_PREGNANT -> 2132017395
                    UserFlowType.TO_TRACK_CURRENT_PREGNANCY -> 2132017410
                }
            )
        ))
        // The highlight rows and the content list below use the same spacing dimension resource.
        val infoList = binding.detail as RecyclerView
        infoList.addItemDecoration(SpacingDecoration(infoList.getResources().getDimensionPixelSize(2131165848)))
        infoList.setAdapter(HighlightAdapter(
            when (userFlowType) {
                // Cycle tracking shows five items, trying to conceive shows four and current
                // pregnancy shows five. One title resource repeats within each list, paired with
                // different texts and icons.
                UserFlowType.TRACK_MY_CYCLE -> listOf(
                    InfoItem(
                        title = 2132017406,
                        text = 2132017401,
                        icon = 2131231170,
                    ),
                    InfoItem(
                        title = 2132017405,
                        text = 2132017404,
                        icon = 2131231171,
                    ),
                    InfoItem(
                        title = 2132017409,
                        text = 2132017397,
                        icon = 2131231169,
                    ),
                    InfoItem(
                        title = 2132017405,
                        text = 2132017399,
                        icon = 2131231168,
                    ),
                    InfoItem(
                        title = 2132017407,
                        text = 2132017400,
                        icon = 2131231172,
                    ),
                )
                UserFlowType.TO_BECOME_PREGNANT -> listOf(
                    InfoItem(
                        title = 2132017406,
                        text = 2132017401,
                        icon = 2131231174,
                    ),
                    InfoItem(
                        title = 2132017405,
                        text = 2132017404,
                        icon = 2131231175,
                    ),
                    InfoItem(
                        title = 2132017405,
                        text = 2132017398,
                        icon = 2131231173,
                    ),
                    InfoItem(
                        title = 2132017407,
                        text = 2132017400,
                        icon = 2131231176,
                    ),
                )
                UserFlowType.TO_TRACK_CURRENT_PREGNANCY -> listOf(
                    InfoItem(
                        title = 2132017406,
                        text = 2132017401,
                        icon = 2131231179,
                    ),
                    InfoItem(
                        title = 2132017405,
                        text = 2132017403,
                        icon = 2131231180,
                    ),
                    InfoItem(
                        title = 2132017408,
                        text = 2132017402,
                        icon = 2131231178,
                    ),
                    InfoItem(
                        title = 2132017405,
                        text = 2132017399,
                        icon = 2131231177,
                    ),
                    InfoItem(
                        title = 2132017407,
                        text = 2132017400,
                        icon = 2131231181,
                    ),
                )
            },
            0,
        ))
        binding.heading.setText(StringTools.transform(getString(2132017339)))
        // Starts with an empty list and is stored in dailyContentAdapter before any observer below
        // is registered.
        val adapter = DailyContentAdapter()
        adapter.items = ArrayList()
        adapter.listener = HomeCallbacks(this, 3)
        dailyContentAdapter = adapter
        val contentList = binding.listContainer as RecyclerView
        contentList.addItemDecoration(SpacingDecoration(contentList.getResources().getDimensionPixelSize(2131165848)))
        contentList.setAdapter(dailyContentAdapter)
        // This first read creates the content view model through its lazy initializer.
        val provider = contentViewModel
        // addSource is called on dailyItems, so it is a MediatorLiveData that collects the
        // featured sources added below.
        val combined = provider.dailyItems
        // Each featured id is added as a source by content type. Ordinals 1, 2 and 3 select video,
        // audio and weblink, matching CategoryLambda modes 0, 1 and 2; any other type is
        // skipped.
        ContentPageViewModel.FEATURED_IDS.forEach { contentId ->
            val detectedType = ContentActivity.contentTypeOf(contentId)
            val switcher = detectedType.ordinal
            val property = provider.contentRepository
            when (switcher) {
                1 -> {
                    // distinctUntilChanged stops equal consecutive values from reaching the
                    // mediator, so an unchanged item does not trigger another update.
                    val source = property.getLiveVideo(contentId).distinctUntilChanged()
                    combined.addSource(source, FunctionObserver(CategoryLambda(provider, contentId, 0) as (Any?) -> Unit, 13))
                }
                2 -> {
                    val source = property.getLiveMeditation(contentId).distinctUntilChanged()
                    combined.addSource(source, FunctionObserver(CategoryLambda(provider, contentId, 1) as (Any?) -> Unit, 13))
                }
                3 -> {
                    val source = property.getWeblink(contentId).distinctUntilChanged()
                    combined.addSource(source, FunctionObserver(CategoryLambda(provider, contentId, 2) as (Any?) -> Unit, 13))
                }
            }
        }
        // A mediator only observes its sources while it has an active observer. The featured
        // sources above therefore start delivering once this view-lifecycle observer becomes
        // active.
        combined.observe(getViewLifecycleOwner(), FunctionObserver(HomeCallbacks(this, 4), 15))
        // Observed with the activity as lifecycle owner, so this observer stays registered for as
        // long as the activity lives, not just while this view exists.
        subscriptionViewModel.billingFlowParams.observe(requireActivity(), FunctionObserver(HomeCallbacks(this, 0), 15))
        subscriptionViewModel.availableOffers.observe(getViewLifecycleOwner(), FunctionObserver(HomeCallbacks(this, 2), 15))
        val planButton = binding.toolbar as SubscriptionPricePlansView
        planButton.setTitleVisible(true)
        planButton.setButtonStyle(false)
        planButton.binding.goPremiumTitle.setText(planButton.getContext().getString(2132017414))
        // Plans are always loaded without a discount; the when on appType is exhaustive over BB
        // and PD.
        subscriptionViewModel.loadSubscription(
            DiscountType.NO_DISCOUNT,
            when (appType) {
                AppKind.BB -> AppType.Fenrolor
                AppKind.PD -> AppType.PeriodDiary
            },
        )
        val phaseHeader = binding.header as ForYouHeaderView
        // The header height is read once at this point and passed to the scroll listener by value,
        // so later changes in the header's height do not reach the listener.
        val finalScrollPosition = phaseHeader.getHeight().toFloat()
        binding.body.setOnScrollChangeListener(
            ForYouHeaderScrollListener(phaseHeader, finalScrollPosition),
        )
        // Same navigation as ScreenActionLambda mode 1; HeaderClickListener side 1 invokes it from
        // the goals text.
        phaseHeader.onGoalsClick = {
            // Reading the property initialises the lazily resolved navigator.
            val resolvedNavigator = uiState
            val context = requireContext()
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(
                "EXTRA_SCREEN_DESTINATION",
                "WELLNESS_GOALS_DESTINATION",
            )
            context.startActivity(intent)
        }
        // Same navigation as the other ScreenActionLambda mode; HeaderClickListener side 0 invokes
        // it from the symptoms text.
        phaseHeader.onSymptomsClick = {
            // Reading the property initialises the lazily resolved navigator.
            val resolvedNavigator = uiState
            val context = requireContext()
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(
                "EXTRA_SCREEN_DESTINATION",
                "SYMPTOMS_AND_MOODS_DESTINATION",
            )
            context.startActivity(intent)
        }
        // HeaderClickListener reads the header callbacks at click time, so the renderer's
        // listeners use the two callbacks assigned above.
        forYouViewModel.data.observe(getViewLifecycleOwner(), FunctionObserver(PhaseHeaderRenderer(phaseHeader, this) as (Any?) -> Unit, 15))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
