/*
 * Builds a screen for one content bundle. It reads the content id and lock flag from the
 * arguments, builds a view binding by hand, then fills the screen from two live sources that are
 * tied to the view lifecycle. One source merges the bundle record with a Boolean user value into a
 * ContentBundle. The other loads item groups from a URL template filled with the content id and a
 * language, flattens them, and passes them to an indexed callback. The video player, list adapter
 * and footer hand events to helper objects that receive this fragment or its binding. showPlayer
 * and showPlaceholder switch the visible views using the shared isStopped and bundle state.
 */
package com.fenrolor.content.ui.bundle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.content.ui.base.BaseContentFragment
import app.bundle.ui.BundleAdapter
import app.bundle.ui.BundleFragmentArgs
import app.bundle.ui.BundleFragmentCallback
import app.bundle.ui.BundleItemFlattener
import app.bundle.ui.ContentBundleViewModel
import app.livedata.FirebaseLiveData
import app.livedata.combineLatest
import app.ui.SubscriptionNavigator
import app.bundle.ui.OnContentClickedFunction
import app.bundle.ui.VideoControlClickListener
import com.fenrolor.content.data.models.BundleItemGroup
import com.fenrolor.content.data.models.ContentBundle
import com.fenrolor.content.data.models.ContentBundleItem
import app.settings.ui.FunctionObserver
import com.fenrolor.content.data.models.Bundle as BundleData
import com.fenrolor.content.databinding.FragmentBundleBinding
import app.playback.MediaCompletionListener
import app.playback.MediaPreparedListener
import app.content.firebase.ContentMapper
import androidx.viewbinding.ViewBindings
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BundleFragment : BaseContentFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Navigation arguments, used only as the fallback when the fragment's arguments bundle cannot
     * supply a value.
     */
    private val argsHolder: BundleFragmentArgs by navArgs()
    val bundleViewModel: ContentBundleViewModel by viewModel()

    /**
     * Holds Koin's Lazy wrapper, not the navigator, so the dependency is resolved only when .value
     * is first read.
     */
    val dataLoader = inject<SubscriptionNavigator>()

    /**
     * Empty until onCreate runs; onViewCreated later substitutes it into repository queries and
     * the items URL.
     */
    private var contentId = ""
    var locked = true
    private var _binding: FragmentBundleBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView finishes or after onDestroyView
     * clears _binding.
     */
    val binding get() = _binding!!
    /**
     * Not assigned in this class; showPlayer checks isInitialized before reading it because
     * showPlayer also runs in onViewCreated.
     */
    lateinit var bundle: ContentBundle
    var isCompleted = false
    var isPrepared = false
    /**
     * Set by stopPlayback and never cleared here; showPlaceholder reads it to decide whether the
     * divider is shown.
     */
    var isStopped = false
    /**
     * showPlaceholder sets this to true and showPlayer sets it to false.
     */
    var isPlayerVisible = false
    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundleAdapter: BundleAdapter
    var onStartContentClickListener: OnContentClickedFunction? = null
    var items: List<ContentBundleItem> = emptyList()

    //region lifecycle
    //------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is present but lacks the key, getString returns null and navArgs supplies
        // the id.
        contentId = arguments?.getString("content_id") ?: argsHolder.contentId
        // getBoolean returns false for a missing key, so navArgs is used here only when arguments
        // itself is null.
        locked = this.arguments?.let { it.getBoolean("locked") } ?: argsHolder.locked
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the parent; the container only supplies layout parameters.
        val view = inflater.inflate(2131558538, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131362054
        // Each lookup sets missingId before it runs, so if any lookup returns null the error names
        // that view; the first null stops the chain.
        val imageButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362054)
        if (imageButton != null) {
            missingId = 2131362065
            val firstLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362065)
            if (firstLayout != null) {
                missingId = 2131362135
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362135)
                if (firstImage != null) {
                    missingId = 2131362137
                    val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362137)
                    if (secondImage != null) {
                        missingId = 2131362384
                        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362384)
                        if (firstText != null) {
                            missingId = 2131362804
                            val thirdImage = ViewBindings.findChildViewById<ImageView>(view, 2131362804)
                            if (thirdImage != null) {
                                missingId = 2131362943
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362943)
                                if (recyclerView != null) {
                                    missingId = 2131363672
                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363672)
                                    if (progressBar != null) {
                                        missingId = 2131363854
                                        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363854)
                                        if (secondText != null) {
                                            missingId = 2131363860
                                            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363860)
                                            if (linearLayout != null) {
                                                missingId = 2131363894
                                                val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363894)
                                                if (thirdText != null) {
                                                    missingId = 2131363978
                                                    val secondLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363978)
                                                    if (secondLayout != null) {
                                                        missingId = 2131363980
                                                        val fourthImage = ViewBindings.findChildViewById<ImageView>(view, 2131363980)
                                                        if (fourthImage != null) {
                                                            missingId = 2131363981
                                                            val videoView = ViewBindings.findChildViewById<VideoView>(view, 2131363981)
                                                            if (videoView != null) {
                                                                // Reached only when all fourteen child lookups
                                                                // succeed; the root is cast to ConstraintLayout, so
                                                                // a different root type would throw
                                                                // ClassCastException.
                                                                _binding = FragmentBundleBinding(
                                                                    view as ConstraintLayout, imageButton, firstLayout,
                                                                    firstImage, secondImage, firstText, thirdImage, recyclerView,
                                                                    progressBar, secondText, linearLayout, thirdText,
                                                                    secondLayout, fourthImage, videoView
                                                                )
                                                                return binding.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; converts the numeric id into its resource name for
        // the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be released; any later read of binding
        // throws until the view is created again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onStartContentClickListener = OnContentClickedFunction(this)

        // bottomBar is the list view; LinearLayoutManager lays its rows out vertically by default.
        binding.bottomBar.apply {
            layoutManager = LinearLayoutManager(requireContext())

            val bundleAdapter = BundleAdapter()
            bundleAdapter.items = ArrayList()
            bundleAdapter.cornerRadius = 16
            bundleAdapter.onItemClick = BundleFragmentCallback(this@BundleFragment, 2)
            this@BundleFragment.bundleAdapter = bundleAdapter
            adapter = bundleAdapter
        }

        // Resets player flags so a recreated view does not inherit them from a previous view;
        // isStopped is not reset.
        isPrepared = false
        isCompleted = false

        // The enter transition waits until startPostponedEnterTransition is called for this
        // fragment.
        postponeEnterTransition()

        // Bundle content combined with its state
        val viewModel = bundleViewModel
        // combineLatest merges the two sources, and distinctUntilChanged suppresses identical
        // ContentBundle values, so the callback fires only when a field actually changes.
        val repository = viewModel.contentRepository
        // Observing with viewLifecycleOwner removes the observer in onDestroyView, so it never
        // touches a cleared binding.
        // A missing bundle still gives a ContentBundle with empty texts; a missing flag counts as
        // false.
        combineLatest(
            repository.getLiveArticle(contentId) as LiveData<Any?>,
            repository.getLiveUserItem(contentId) as LiveData<Any?>
        ) { article, marked ->
            val bundle = article as BundleData?
            ContentBundle(
                contentId,
                marked as Boolean? ?: false,
                bundle?.title.orEmpty(),
                bundle?.description.orEmpty(),
                bundle?.instructions.orEmpty(),
                bundle?.url_thumb.orEmpty(),
                bundle?.url_intro.orEmpty(),
                bundle?.duration,
            )
        }.distinctUntilChanged().observe(viewLifecycleOwner, FunctionObserver(BundleFragmentCallback(this, 0), 9))

        // Bundle items, requested in the device language when it is supported
        val itemsViewModel = bundleViewModel
        val itemsRepository = itemsViewModel.contentRepository
        // The template has {CONTENT_ID} and {LANGUAGE} placeholders; the id is filled in first and
        // the language below.
        val contentUrl = itemsRepository.bundleItemsUrl.value.replace("{CONTENT_ID}", contentId)
        val supportedLanguages = itemsRepository.supportedLanguages
        // For example, a device language of "de" that is not in supportedLanguages falls back to
        // "en".
        var language = Locale.getDefault().language
        if (!supportedLanguages.contains(language)) {
            language = "en"
        }
        val itemsUrl = contentUrl.replace("{LANGUAGE}", language)
        // The raw snapshot is mapped to item groups and then flattened before it reaches callback
        // index 1.
        FirebaseLiveData(itemsRepository.getReference(itemsUrl))
            .map(ContentMapper.BUNDLE_ITEM_GROUPS)
            .map { BundleItemFlattener(it as List<BundleItemGroup>?) }
            .observe(viewLifecycleOwner, FunctionObserver(BundleFragmentCallback(this, 1), 9))

        with(binding) {
            // Set the OnPreparedListener
            videoPlayer.setOnPreparedListener(MediaPreparedListener(this, 1))

            // Set the OnCompletionListener
            videoPlayer.setOnCompletionListener(MediaCompletionListener(this@BundleFragment, 1))
        }

        // Starts in player mode; bundle is usually not set yet, so avatar stays hidden.
        showPlayer()

        val width = resources.displayMetrics.widthPixels

        with(binding) {
            // Media area keeps a 4:5 aspect ratio across the screen width
            val imageHeight = width * 5 / 4

            // Multiplying before dividing keeps precision: a width of 1080 gives 1350, and a width
            // of 1081 gives 5405 / 4 = 1351.
            overlay.layoutParams.height = imageHeight
            overlay.layoutParams.width = width

            detailSection.layoutParams.height = imageHeight
            detailSection.layoutParams.width = width

            footer.setOnClickListener(VideoControlClickListener(this@BundleFragment, 0))
        }
    }
    //------------------------------------------------------------------------------
    //endregion


    //region viewing media
    //------------------------------------------------------------------------------
    fun showPlaceholder() = with(binding) {
        // Placeholder mode hides panel, avatar, chart and summary and shows detailSection; divider
        // appears only after stopPlayback has set isStopped.
        isPlayerVisible = true
        panel.visibility = View.GONE
        avatar.visibility = View.GONE
        divider.visibility = if (isStopped) View.VISIBLE else View.GONE
        chart.visibility = View.GONE
        detailSection.visibility = View.VISIBLE
        summary.visibility = View.GONE
    }

    /**
     * Player mode shows panel and chart and hides detailSection and summary; avatar is hidden
     * first and then shown only when conditions allow.
     */
    fun showPlayer() = with(binding) {
        isPlayerVisible = false
        panel.visibility = View.VISIBLE
        avatar.visibility = View.GONE
        if (this@BundleFragment::bundle.isInitialized) {
            // An empty intro URL, including the empty string produced when the bundle record is
            // missing, keeps avatar hidden.
            if (bundle.url_intro != "") {
                avatar.visibility = View.VISIBLE
            }
        }
        chart.visibility = View.VISIBLE
        detailSection.visibility = View.GONE
        summary.visibility = View.GONE
    }

    /**
     * The order is stop the video, record the stop, then return to player mode; isStopped stays
     * true for later showPlaceholder calls.
     */
    fun stopPlayback() {
        binding.videoPlayer.stopPlayback()
        isStopped = true
        showPlayer()
    }
    //------------------------------------------------------------------------------
    //endregion

}
