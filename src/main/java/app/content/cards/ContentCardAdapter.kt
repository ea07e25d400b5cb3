/*
 * Shows a list of ContentItem values as cards of a single size, chosen once per adapter by
 * cardType. onCreateViewHolder inflates that card's layout through inflateCard, which checks every
 * required child view and builds the matching binding. It then wraps the binding in a
 * ScaledViewHolder, which receives this adapter and ratio. onBindViewHolder takes that binding
 * back and fills in text, overlay visibility, image and a click listener from the item at the
 * position.
 */
package app.content.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.content.data.models.ContentItem
import databinding.CardExtraSmallBinding
import databinding.CardMedium2Binding
import databinding.CardSmall2Binding
import androidx.viewbinding.ViewBindings
import util.CardBindingHelper
import androidx.viewbinding.ViewBinding

class ContentCardAdapter(
    val context: Context,
    val cardType: CardType,
    val listener: OnCardClickListener,
    val ratio: Float?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a plain property, so assigning it does not refresh the list; callers must call
     * notifyDataSetChanged afterwards, as ContentRowViewHolder does.
     */
    var items: MutableList<ContentItem> = mutableListOf()
    /**
     * Read once when the adapter is built, so it keeps that width until a new adapter is made.
     */
    val screenWidth = context.resources.displayMetrics.widthPixels

    override fun getItemCount(): Int = items.size

    /**
     * Every position reports type 0, so all holders share one pool slot; the card size comes from
     * cardType, not from the position.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast relies on every holder coming from onCreateViewHolder; a holder of any other
        // class would throw ClassCastException here.
        val cardHolder = holder as ScaledViewHolder
        val item = items[position]
        val binding = cardHolder.binding
        // The listener is set again on each bind, so a recycled view reports the item now at this
        // position rather than the one it showed before.
        binding.root.setOnClickListener(ItemClickListener(listener, item, 1))
        // The three branches differ only in the image URL: extra small cards load url_thumb_small,
        // and the others load url_thumb.
        when (binding) {
            is CardExtraSmallBinding -> with(binding) {
                titleView.text = item.title
                durationView.text = item.duration
                shortInfoView.text = item.short_info
                difficultyView.text = item.difficulty
                overlayView.visibility = CardBindingHelper.visibilityOf(item)
                CardBindingHelper.loadImage(item.url_thumb_small, imageView)
            }
            is CardSmall2Binding -> with(binding) {
                titleView.text = item.title
                durationView.text = item.duration
                shortInfoView.text = item.short_info
                difficultyView.text = item.difficulty
                overlayView.visibility = CardBindingHelper.visibilityOf(item)
                CardBindingHelper.loadImage(item.url_thumb, imageView)
            }
            is CardMedium2Binding -> with(binding) {
                titleView.text = item.title
                durationView.text = item.duration
                shortInfoView.text = item.short_info
                difficultyView.text = item.difficulty
                overlayView.visibility = CardBindingHelper.visibilityOf(item)
                CardBindingHelper.loadImage(item.url_thumb, imageView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This when must stay exhaustive over CardType, and each branch pairs one layout with the
        // binding constructor for that layout.
        val binding: ViewBinding = when (cardType) {
            CardType.EXTRA_SMALL -> inflateCard(parent, 2131558457, ::CardExtraSmallBinding)
            CardType.SMALL -> inflateCard(parent, 2131558468, ::CardSmall2Binding)
            CardType.MEDIUM -> inflateCard(parent, 2131558463, ::CardMedium2Binding)
        }
        return ScaledViewHolder(this, binding, ratio)
    }

    // Inflates a card layout into the parent and binds its child views;
    // throws when a required child view is missing
    private fun <T : ViewBinding> inflateCard(
        parent: ViewGroup,
        layoutId: Int,
        create: (CardView, TextView, ImageView, ImageView, TextView, TextView, TextView) -> T,
    ): T {
        // Passing the parent with attachToRoot false gives the view its layout params, but leaves
        // it to the RecyclerView to add it.
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // Inside the inline run, each failed lookup returns its ID as missingId, while success
        // returns the binding straight out of inflateCard, so only a missing view reaches the
        // throw.
        val missingId = run {
            // Lookups run in a fixed order, so the first absent ID is the one reported; the
            // FrameLayout and LinearLayout are checked for presence only and are never handed to
            // create.
            if (ViewBindings.findChildViewById<FrameLayout>(view, 2131362058) == null) return@run 2131362058
            // A root that is not a CardView throws ClassCastException here, before any later child
            // is checked.
            val card = view as CardView
            val difficulty = ViewBindings.findChildViewById<TextView>(view, 2131362435) ?: return@run 2131362435
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362804) ?: return@run 2131362804
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362825) == null) return@run 2131362825
            val overlay = ViewBindings.findChildViewById<ImageView>(view, 2131362948) ?: return@run 2131362948
            val shortInfo = ViewBindings.findChildViewById<TextView>(view, 2131363609) ?: return@run 2131363609
            val duration = ViewBindings.findChildViewById<TextView>(view, 2131363748) ?: return@run 2131363748
            val title = ViewBindings.findChildViewById<TextView>(view, 2131363854) ?: return@run 2131363854
            // The argument order must match the constructor: four TextViews and two ImageViews
            // share types, so swapping any two of them still compiles but binds the wrong views.
            return create(card, difficulty, image, overlay, shortInfo, duration, title)
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
