/*
 * Builds a category home screen from four sources combined into one HomeFragmentData: app content,
 * subscription, user profile and an onboarding configuration picked by app type. Each new value
 * rebuilds the screen from scratch. Both button rows are emptied and the pager's fragment list is
 * refilled with one page per category, and each category gets a button in one of the two rows. A
 * button tap moves the pager, which ignores swipes, to that category's page and highlights the
 * button through selectCategory. The adapter is created in onCreate and reattached to each new
 * ViewPager2, while the binding follows the view lifecycle.
 */
package com.fenrolor.content.ui.home

import app.content.cards.FragmentPageAdapter
import app.ui.animation.CategoryFragment
import app.ui.animation.HomeClickHandler
import app.ui.animation.WellnessFragment
import com.fenrolor.content.data.models.UserFlowType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fenrolor.content.ui.base.BaseContentFragment
import app.layoutbinding.MultiVariantBinding
import com.fenrolor.content.data.models.OnboardingUserConfiguration
import com.fenrolor.content.data.models.UserInfoProfile
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.views.ContentCategoryButtonView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.animation.ContentHomeViewModel
import app.ui.animation.HomeFragmentDataFactory
import app.ui.animation.HomeFragmentData
import com.fenrolor.content.data.models.Category
import app.livedata.combineLatest
import app.content.firebase.ContentSource
import com.fenrolor.content.data.models.UserInfoSubscription
import com.fenrolor.onboarding.core.data.AppType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.TypedDocument

class ContentHomeFragment : BaseContentFragment() {

    private var _binding: MultiVariantBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    private val viewModel by viewModel<ContentHomeViewModel>()

    private lateinit var viewPagerAdapter: FragmentPageAdapter

    private val firebaseRemoteConfig by inject<FirebaseRemoteConfig>()

    private val contentRepository by inject<ContentSource>()

    lateinit var appType: AppType

    /**
     * Categories whose category_id is in this list get their button in the first row
     * (contentView); all others go to the second row (action).
     */
    private val categoryIds = listOf("for_you","for_you_bb","for_you_pd", "discover", "discover_bb", "discover_pd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "app_type" argument falls back to AppType.PD; a stored value of another type
        // makes the cast throw.
        appType = (arguments?.getSerializable("app_type") ?: AppType.PD) as AppType
        // Timber.tag applies only to the next log call on this thread, which is the one below.
        Timber.tag("content")
        Timber.d("Content home loaded for %s app", appType.toString())

        // Built from childFragmentManager and the fragment's lifecycle, not the view's, so the
        // same adapter survives view recreation and is set on the new pager in onCreateView.
        viewPagerAdapter = FragmentPageAdapter(childFragmentManager, lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558546, container, false)
        val contentView = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362247)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362247))
        val action = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362248)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362248))
        val firstScrollView = ViewBindings.findChildViewById<HorizontalScrollView>(view, 2131363523)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363523))
        val secondScrollView = ViewBindings.findChildViewById<HorizontalScrollView>(view, 2131363524)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363524))
        val firstView = ViewBindings.findChildViewById<View>(view, 2131363985)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363985))
        val secondView = ViewBindings.findChildViewById<View>(view, 2131363986)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363986))
        val footer = ViewBindings.findChildViewById<ViewPager2>(view, 2131363987)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363987))

        _binding = MultiVariantBinding(
            view as ConstraintLayout,
            contentView,
            action,
            firstScrollView,
            secondScrollView,
            firstView,
            secondView,
            footer,
            6
        )

        // With user input disabled, pages change only through setCurrentItem from the category
        // buttons; offscreenPageLimit keeps up to ten pages on each side of the current one alive.
        footer.adapter = viewPagerAdapter
        (binding.footer as ViewPager2).isUserInputEnabled = false
        (binding.footer as ViewPager2).offscreenPageLimit = 10

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Highlights the one button in either row whose buttonId equals categoryId and clears all
     * others. Every child of both rows must be a ContentCategoryButtonView, or the cast throws.
     * Because buttonId holds the category index, selectCategory(2) marks the third category's
     * button, whichever row it sits in.
     */
    fun selectCategory(categoryId: Int) {
        for (i in 0 until (binding.contentView as ViewGroup).childCount) {
            val button = (binding.contentView as ViewGroup).getChildAt(i) as ContentCategoryButtonView
            button.isSelectedStyle = button.buttonId == categoryId
        }

        for(i in 0 until (binding.action as ViewGroup).childCount) {
            val button = (binding.action as ViewGroup).getChildAt(i) as ContentCategoryButtonView
            button.isSelectedStyle = button.buttonId == categoryId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val repository = viewModel.contentRepository
        val content = repository.getLiveAppContent(appType)
        val userDocument = repository.getSubscriptionDocument()
        // The stored path holds a "{UID}" placeholder, which is replaced with the current user's
        // id before the document is opened.
        val userInfoPath = repository.userInfoProfilePath.replace("{UID}", repository.getUserId())
        val firestore = repository.firestore
        val userInfoProfile = TypedDocument(firestore.document(userInfoPath), UserInfoProfile::class.java)
        // The onboarding document path depends on the app type
        val onboardingPath = when (appType.ordinal) {
            0 -> repository.onboardingConfigurationPath
            1 -> repository.otherOnboardingConfigurationPath
            else -> throw NoWhenBranchMatchedException()
        }
        // The chosen onboarding path gets the same "{UID}" substitution as the profile path.
        val onboardingDocument = firestore.document(onboardingPath.replace("{UID}", repository.getUserId()))

        combineLatest(
            content as MediatorLiveData<Any?>,
            userDocument as LiveData<Any?>,
            userInfoProfile as LiveData<Any?>,
            TypedDocument(onboardingDocument, OnboardingUserConfiguration::class.java) as LiveData<Any?>
        ) { categories, subscription, profile, configuration ->
            HomeFragmentDataFactory(categories as List<*>?, subscription as UserInfoSubscription?, profile as UserInfoProfile?, configuration as OnboardingUserConfiguration?)
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // Both rows and the fragment list are cleared first, so repeated emissions replace
            // buttons and pages instead of appending to them.
            val data = it as HomeFragmentData
            (binding.contentView as ViewGroup).removeAllViews()
            (binding.action as ViewGroup).removeAllViews()
            viewPagerAdapter.fragments.clear()
            // One button per category, keeping the category's page index; the categories of
            // categoryIds go to the first row, the others to the second.
            data.categories?.forEachIndexed { index, element ->
                val category = element as Category
                // The category's page: item taps open the item, section taps the section's screen.
                // When not subscribed, the first category is replaced by the wellness page; a
                // missing onboarding flow falls back to TRACK_MY_CYCLE.
                viewPagerAdapter.fragments.add(
                    if (index == 0 && !data.isSubscribed) WellnessFragment(appType, data.userFlowType ?: UserFlowType.TRACK_MY_CYCLE) else
                    CategoryFragment(category, HomeClickHandler(this, 0), HomeClickHandler(this, 1),
                        false, data.username, data.isSubscribed, data.userFlowType != null)
                )
                val button = ContentCategoryButtonView(requireContext())
                // The page and the button are added in the same iteration, so category 3 gets
                // pager item 3 and buttonId 3; setCurrentItem and selectCategory both rely on that
                // match.
                button.buttonId = index
                button.text = category.title
                button.setOnClickListener {
                    (binding.footer as ViewPager2).setCurrentItem(index, true)
                    selectCategory(index)
                }
                ((if (categoryIds.contains(category.category_id)) binding.contentView else binding.action) as ViewGroup).addView(button)
            }
            // The adapter is told its list was rebuilt, so stale pages are replaced; the first
            // category's button is then highlighted.
            viewPagerAdapter.notifyDataSetChanged()
            selectCategory(0)
        }
    }
}
