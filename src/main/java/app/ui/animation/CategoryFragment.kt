/*
 * Shows one content category: an optional timed animation fills the loading area with a percentage
 * and a changing icon, then the category view takes over and is filled from a Firestore document
 * observed through LiveData. onCreateView builds the binding, onViewCreated wires the views,
 * starts the animator when expanded and subscribes to the document, and onDestroyView ends the
 * animator before clearing the binding.
 */
package app.ui.animation

import app.R
import app.layoutbinding.CategoryBinding
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.ViewModelInitializer
import app.ui.compose.CategoryItemsBuilder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import app.ui.animation.ContentPageViewModel
import com.fenrolor.content.data.models.ContentCategoryData
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.ui.views.CategoryView
import androidx.viewbinding.ViewBindings
import timber.log.Timber
import unnamed.TypedDocument
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class CategoryFragment(
    val category: Category,
    val onClickListener: ClickCallback,
    val onSectionClickListener: ClickCallback,
    val expanded: Boolean,
    val username: String,
    val showDuration: Boolean,
    val showLikes: Boolean
) : Fragment() {
    /**
     * Built on first read with no locking (LazyThreadSafetyMode.NONE); onViewCreated reads it and
     * casts the result to ContentPageViewModel.
     */
    val contentLoader: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 18), 13)
    )
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through !!, so reading it
     * outside that window throws.
     */
    var binding: CategoryBinding? = null

    /**
     * Counts 0 to 100 linearly over a random 2000 to 2999 ms, since nextLong's upper bound is
     * exclusive.
     */
    val animator: ValueAnimator = ValueAnimator.ofInt(0, 100).apply {
        // Both refs start equal and are shared with CategoryProgressListener, which compares them
        // so the icon is set only when the target changes.
        var newImage = Ref.IntRef().apply {
            element = 2131231323
        }
        var currentImage = Ref.IntRef().apply {
            element = 2131231323
        }
        interpolator = LinearInterpolator()
        duration = Random.nextLong(2000, 3000)
        addUpdateListener(CategoryProgressListener(this@CategoryFragment, newImage, currentImage))
    }

    fun showLoading(show: Boolean) {
        (binding!!.listContainer as LinearLayout).visibility = if (show) View.VISIBLE else View.GONE
        (binding!!.categoryView as CategoryView).visibility = if (!show) View.VISIBLE else View.GONE
    }

    /**
     * Each required child is looked up in turn and id always holds the last one tried, so when a
     * lookup returns null the thrown message names that missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558540, container, false)
        var id = R.id.iconView
        val iconView = ViewBindings.findChildViewById<View>(view, R.id.iconView) as ImageView?
        if (iconView != null) {
            id = R.id.listContainer
            val listContainer = ViewBindings.findChildViewById<View>(view, R.id.listContainer) as LinearLayout?
            if (listContainer != null) {
                id = R.id.titleText
                val titleText = ViewBindings.findChildViewById<View>(view, R.id.titleText) as TextView?
                if (titleText != null) {
                    id = R.id.dividerView
                    val dividerView = ViewBindings.findChildViewById<View>(view, R.id.dividerView) as TextView?
                    if (dividerView != null) {
                        id = R.id.composeView
                        val composeView = ViewBindings.findChildViewById<View>(view, R.id.composeView) as TextView?
                        if (composeView != null) {
                            id = R.id.categoryView
                            val categoryView = ViewBindings.findChildViewById<View>(view, R.id.categoryView) as CategoryView?
                            if (categoryView != null) {
                                val root = view as LinearLayout
                                binding = CategoryBinding(
                                    root,
                                    iconView,
                                    listContainer,
                                    titleText,
                                    dividerView,
                                    composeView,
                                    categoryView
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // end() runs before binding is cleared because the listeners it can trigger, the progress
        // update and the end listener calling showLoading, both dereference binding.
        animator.end()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.categoryView as CategoryView).setViewName(category.category_id)
        with(binding!!.categoryView as CategoryView) {
            this.onItemClickListener = this@CategoryFragment.onClickListener
            this.onSectionClickListener = this@CategoryFragment.onSectionClickListener
        }

        // When not expanded the category view shows at once and the animator never starts.
        showLoading(expanded)
        if (expanded) {
            // A non-empty username gets a comma after the divider text and is shown in
            // composeView; an empty one gets an exclamation mark instead.
            if (username.isNotEmpty()) {
                (binding!!.dividerView as TextView).append(",")
                (binding!!.composeView as TextView).text = username
                (binding!!.composeView as TextView).visibility = View.VISIBLE
            } else {
                (binding!!.dividerView as TextView).append("!")
            }
            // Once the count reaches 100 this removes all listeners, the progress listener
            // included, and switches to the category view.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    Timber.tag("content").d("end animator")
                    animator.removeAllListeners()
                    showLoading(false)
                }
            })
            animator.start()
        }

        val loader = contentLoader.value as ContentPageViewModel
        val categoryId = category.category_id
        val source = loader.contentRepository
        // Fill the document path template with the user, the category and the content language.
        val path = (source.categoryPathTemplate.value as String)
            .replace("{UID}", source.getUserId())
            .replace("{CATEGORY_ID}", categoryId)
        // The device language is used only if the repository supports it; for example, a default
        // locale of "fr" missing from supportedLanguages falls back to "en".
        var language = Locale.getDefault().language
        if (!source.supportedLanguages.contains(language)) {
            language = "en"
        }
        val document = source.firestore.document(path.replace("{LANGUAGE}", language))
        // switchMap turns each document snapshot into the LiveData from CategoryItemsBuilder,
        // dropping the previous one, and distinctUntilChanged skips values equal to the last one
        // delivered.
        val liveData = TypedDocument(document, Category::class.java)
            .switchMap { CategoryItemsBuilder(loader, showDuration, showLikes, category)(it) as LiveData<Any?> }
            .distinctUntilChanged()
        // Tied to viewLifecycleOwner, the observer is active only while the view is started, so
        // binding is set whenever this runs.
        liveData.observe(viewLifecycleOwner) {
            val data = it as ContentCategoryData
            Timber.tag("content").d("getCategoryData => category: %s, sections: %s, items: %s", data.category_id, data.sections.size, data.items.size)
            (binding!!.categoryView as CategoryView).setData(data)
        }
    }
}
