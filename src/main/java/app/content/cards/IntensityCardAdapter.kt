/*
 * Shows ContentItems as intensity cards in a RecyclerView, all under one view type.
 * onCreateViewHolder inflates the card layout, checks that each required child exists, builds a
 * CardIntensityBinding and wraps it in a ScaledCardViewHolder along with the adapter and scale, so
 * the holder can size the card from screenWidth. onBindViewHolder fills in the title, short info,
 * duration and intensity, hides each icon whose text is blank, attaches a click listener for the
 * item and loads the thumbnail. items is public and mutable, so callers supply the content
 * directly.
 */
package app.content.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.content.data.models.ContentItem
import databinding.CardIntensityBinding
import helpers.CardBindingHelper
import androidx.viewbinding.ViewBindings

/**
 * Card adapter for intensity cards, whose width can be scaled
 * relative to the screen width.
 */
class IntensityCardAdapter(
    private val context: Context,
    private val listener: OnCardClickListener,
    private val scale: Float?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Width of the display in pixels, read by ScaledCardViewHolder to size the card.
     */
    val screenWidth: Int
    var items: MutableList<ContentItem> = mutableListOf()

    init {
        this.screenWidth = context.resources.displayMetrics.widthPixels
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A single shared view type, so any holder can be reused for any position.
        return ScaledCardViewHolder.defaultViewType
    }

    // Reports a view that the inflated layout lacks
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {

        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(context).inflate(2131558453, parent, false)
        val root = view as CardView
        val duration = ViewBindings.findChildViewById<View>(view, 2131362479) as TextView? ?: missingView(view, 2131362479)
        val durationIcon = ViewBindings.findChildViewById<View>(view, 2131362789) as ImageView? ?: missingView(view, 2131362789)
        val intensityIcon = ViewBindings.findChildViewById<View>(view, 2131362792) as ImageView? ?: missingView(view, 2131362792)
        val image = ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: missingView(view, 2131362804)
        val intensity = ViewBindings.findChildViewById<View>(view, 2131362836) as TextView? ?: missingView(view, 2131362836)
        val shortInfo = ViewBindings.findChildViewById<View>(view, 2131363748) as TextView? ?: missingView(view, 2131363748)
        val title = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: missingView(view, 2131363854)
        // The same CardView is passed in both of the first two positions of the binding.
        val binding = CardIntensityBinding(root, root, duration, durationIcon, intensityIcon, image, intensity, shortInfo, title)
        // A null scale leaves the card at the width its layout defines.
        return ScaledCardViewHolder(this, binding, this.scale)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val holder_view = holder as ScaledCardViewHolder
        val item = this.items[position]

        val binding = holder_view.binding


        //Bind click event to view
        binding.card.setOnClickListener(ClickHandler(listener, item, 3))

        val title = item.title
        binding.title.text = title

        val shortInfo = item.short_info
        binding.shortInfo.text = shortInfo

        val durationText = item.duration
        binding.duration.text = durationText


        // intensity may be null, in which case the text is cleared instead of keeping a previous
        // item's value.
        binding.intensity.text = item.intensity ?: ""

        // An empty or whitespace-only duration hides its icon, and a null or blank intensity hides
        // the intensity icon.
        binding.durationIcon.visibility = if (item.duration.isBlank()) View.GONE else View.VISIBLE
        binding.intensityIcon.visibility = if (item.intensity.isNullOrBlank()) View.GONE else View.VISIBLE


        val imageUrl = item.url_thumb_small
        CardBindingHelper.loadImage(imageUrl, binding.image as ImageView, 10, 8)
    }

}
