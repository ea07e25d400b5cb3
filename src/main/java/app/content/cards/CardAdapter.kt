/*
 * Supplies ContentItem cards to a RecyclerView in one of two modes fixed by the constructor. Mode
 * 0 takes a CardLayout and builds compact image, badge and title cards wrapped in BoundViewHolder.
 * Mode 1 takes a CardSize and builds detailed cards with type, duration, likes and section
 * layouts, wrapped in ScaledCardViewHolder2. onCreateViewHolder picks the layout and binding from
 * the mode and card type, and onBindViewHolder casts holder and binding back along the same
 * branch, so those two must stay in step. setItems replaces the whole list and refreshes every
 * row, and each bind reattaches a click listener that forwards the item to the
 * OnCardClickListener.
 */
package app.content.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.content.data.models.ContentItem
import databinding.CardExtraSmall2Binding
import databinding.CardSmall3Binding
import databinding.CardSmallBinding
import databinding.CardSmallSingleBinding
import util.CardBindingHelper
import java.util.Locale
import androidx.viewbinding.ViewBindings

class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to 0 only by the CardLayout constructor and to 1 by both CardSize constructors, and no
     * other shown code assigns it, so the mode is fixed for the adapter's life.
     */
    private var layoutMode = 0
    private val context : Context
    private val listener: OnCardClickListener
    /**
     * Typed as Enum<*> so it can hold either a CardLayout or a CardSize; each constructor pairs it
     * with the matching layoutMode, which the casts in onCreateViewHolder and onBindViewHolder
     * rely on.
     */
    private val cardType: Enum<*>
    /**
     * Starts empty, so getItemCount reports 0 and nothing is drawn until setItems is called.
     */
    private var items: MutableList<ContentItem> = mutableListOf()
    /**
     * Supplied by the caller in mode 0, and read from the display metrics in pixels by both mode 1
     * constructors.
     */
    val screenWidth : Int



    /**
     * Mode 0 constructor: the only one that takes the screen width from the caller.
     */
    constructor(context: Context, cardType:CardLayout, listener: OnCardClickListener, screenWidth: Int) {
        layoutMode = 0
        this.context = context
        this.listener = listener
        this.cardType = cardType
        this.screenWidth = screenWidth
    }

    constructor(context: Context, listener: OnCardClickListener, cardType: CardSize) {
        layoutMode = 1
        this.context = context
        this.listener = listener
        this.cardType = cardType
        this.screenWidth = context.resources.displayMetrics.widthPixels
    }

    /**
     * Mode 1 with CardSize.SMALL as the default card type.
     */
    constructor(context: Context, listener: OnCardClickListener) {
        layoutMode = 1
        this.context = context
        this.listener = listener
        this.cardType = CardSize.SMALL
        this.screenWidth = context.resources.displayMetrics.widthPixels
    }

    /**
     * Both branches copy the given list with toMutableList, so later changes to the caller's list
     * do not reach the adapter, then call notifyDataSetChanged, which rebinds every visible row
     * rather than animating individual changes.
     */
    fun setItems(newItems: List<ContentItem>) {
        when(layoutMode)
        {
            0 -> {
                items = newItems.toMutableList()
                notifyDataSetChanged()
            }
            else -> {
                items = newItems.toMutableList()
                notifyDataSetChanged()
            }
        }

    }


    override fun getItemCount(): Int {
        when(layoutMode)
        {
            0 -> return items.size
            else -> return items.size
        }
    }

    /**
     * Every position reports view type 0, so RecyclerView may reuse any holder for any row; this
     * works because one adapter instance only ever creates holders of a single layout, since its
     * card type never changes.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    // Reports a view that the inflated layout lacks
    private fun missingView(view: View, id: Int): Nothing {
        // The numeric id is turned into its resource name so the exception message names the
        // missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Inflates the layout chosen by layoutMode and cardType, looks up each required child by id,
     * and builds the matching binding before wrapping it in the mode's holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when(layoutMode)
        {
            0 -> {
                // This cast cannot fail in mode 0, because only the CardLayout constructor sets
                // layoutMode to 0.
                val binding = when(cardType as CardLayout) {
                    CardLayout.SMALL -> {
                        // attachToRoot is false because RecyclerView adds the item view itself;
                        // the parent is passed so the layout params from the XML are resolved
                        // against it.
                        val view = LayoutInflater.from(context).inflate(2131558469, parent, false)
                        // Throws ClassCastException if the layout's root is not a CardView.
                        val root = view as CardView
                        // A missing child gives null, and missingView then throws; since
                        // missingView returns Nothing, image is typed as a non-null ImageView
                        // afterwards.
                        val image = ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: missingView(view, 2131362804)
                        val badge = ViewBindings.findChildViewById<View>(view, 2131363418) as ImageView? ?: missingView(view, 2131363418)
                        val title = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: missingView(view, 2131363854)
                        CardSmall3Binding(root, image, badge, title)
                    }
                    CardLayout.EXTRA_SMALL -> {
                        // Uses a different layout from SMALL but looks up the same three child
                        // ids, so both layouts must define them.
                        val view = LayoutInflater.from(context).inflate(2131558458, parent, false)
                        val root = view as CardView
                        val image = ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: missingView(view, 2131362804)
                        val badge = ViewBindings.findChildViewById<View>(view, 2131363418) as ImageView? ?: missingView(view, 2131363418)
                        val title = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: missingView(view, 2131363854)
                        CardExtraSmall2Binding(root, image, badge, title)
                    }
                }
                // The adapter is passed as owner; onBindViewHolder reads the card type back
                // through holder_view.owner.
                BoundViewHolder(this, binding)
            }
            else->{
                // Mode 1 is only set by the CardSize constructors, so this cast holds.
                val binding = when(cardType as CardSize){
                CardSize.SMALL -> {
                    // Looks up more than a dozen children, and each one, whether kept or not, must
                    // exist or creation fails with the resource name in the message.
                    val view = LayoutInflater.from(context).inflate(2131558467, parent, false)
                    val root = view as LinearLayout
                    val duration = ViewBindings.findChildViewById<View>(view, 2131362479) as TextView? ?: missingView(view, 2131362479)
                    val durationSecondary = ViewBindings.findChildViewById<View>(view, 2131362480) as TextView? ?: missingView(view, 2131362480)
                    val exercises = ViewBindings.findChildViewById<View>(view, 2131362545) as TextView? ?: missingView(view, 2131362545)
                    val image = ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: missingView(view, 2131362804)
                    // Required by the layout but not kept in the binding
                    ViewBindings.findChildViewById<View>(view, 2131362811) as RelativeLayout? ?: missingView(view, 2131362811)
                    val likes = ViewBindings.findChildViewById<View>(view, 2131362924) as TextView? ?: missingView(view, 2131362924)
                    val badge = ViewBindings.findChildViewById<View>(view, 2131362948) as ImageView? ?: missingView(view, 2131362948)
                    val shortInfo = ViewBindings.findChildViewById<View>(view, 2131363609) as TextView? ?: missingView(view, 2131363609)
                    // Required by the layout but not kept in the binding
                    ViewBindings.findChildViewById<View>(view, 2131363748) as LinearLayout? ?: missingView(view, 2131363748)
                    val weblinkLayout = ViewBindings.findChildViewById<View>(view, 2131363749) as LinearLayout? ?: missingView(view, 2131363749)
                    val programLayout = ViewBindings.findChildViewById<View>(view, 2131363751) as LinearLayout? ?: missingView(view, 2131363751)
                    val mediaLayout = ViewBindings.findChildViewById<View>(view, 2131363753) as LinearLayout? ?: missingView(view, 2131363753)
                    val title = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: missingView(view, 2131363854)
                    val type = ViewBindings.findChildViewById<View>(view, 2131363934) as TextView? ?: missingView(view, 2131363934)
                    // Arguments are positional, so this order must match the binding's
                    // constructor.
                    CardSmallBinding(root, duration, durationSecondary, exercises, image, likes, badge, shortInfo,
                        weblinkLayout, programLayout, mediaLayout, title, type)
                }
                // Unlike SMALL, this card is built through the binding's own inflate method
                // instead of manual lookups.
                CardSize.SMALL_SINGLE ->  CardSmallSingleBinding.inflate(LayoutInflater.from(context), parent)
            }
                // Receives either a CardSmallBinding or a CardSmallSingleBinding; onBindViewHolder
                // tells them apart with is checks.
                ScaledCardViewHolder2(this, binding)
            }
        }
    }

    /**
     * Fills the holder's views from items[position], taking the same mode branch that
     * onCreateViewHolder took, so the casts below match the holder created there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val mode=this.layoutMode
        val listener=this.listener
        when(mode)
        {
            0 -> {
                val holder_view = holder as BoundViewHolder
                // RecyclerView only asks for positions below getItemCount, so this index stays
                // inside items.
                val item = this.items[position]


                val binding = holder_view.binding

            //Bind click event to view
                binding.root.setOnClickListener(ItemClickListener(listener, item, 2))


                // owner is this adapter, so this reads the same cardType that chose the layout in
                // onCreateViewHolder.
                when(holder_view.owner.cardType as CardLayout){

                    CardLayout.SMALL ->
                    {
                        val b = (binding as CardSmall3Binding)
                        val title = item.title
                        b.title.text = title

                        // Reset on every bind, so a badge shown for a previous item does not stay
                        // on a recycled view.
                        b.badge.visibility = CardBindingHelper.visibilityOf(item)

                        val imageUrl = item.url_thumb_small
                        CardBindingHelper.loadImage(imageUrl, b.image, 0, 12)


                    }

                    CardLayout.EXTRA_SMALL ->{
                        val b = (binding as CardExtraSmall2Binding)
                        val title = item.title
                        b.title.text = title

                        b.badge.visibility = CardBindingHelper.visibilityOf(item)

                        val imageUrl = item.url_thumb_small
                        CardBindingHelper.loadImage(imageUrl, b.image, 0, 12)

                    }
                }

            }
            else ->{
                // Mode 1 holders are always ScaledCardViewHolder2, created in the else branch of
                // onCreateViewHolder.
                val holder_view = holder as ScaledCardViewHolder2
                val item = this.items[position]

                val binding = holder_view.binding

                //Bind click event to view
                binding.root.setOnClickListener(ItemClickListener(listener, item, 5))

                // The two branches run the same steps on same-named views of the two CardSize
                // bindings.
                if(binding is CardSmallBinding)
                {
                    // All three section layouts are hidden first because holders are recycled, and
                    // a section left visible by a previous item would otherwise remain.
                    binding.mediaLayout.visibility = View.GONE
                    binding.programLayout.visibility = View.GONE
                    binding.weblinkLayout.visibility = View.GONE

                    // bundle, audio and video reveal the media section, program the program
                    // section and weblink the weblink section; any other type leaves all three
                    // hidden.
                    when(item.type){
                        "bundle" -> binding.mediaLayout.visibility = View.VISIBLE
                        "program" -> binding.programLayout.visibility = View.VISIBLE
                        "audio" -> binding.mediaLayout.visibility = View.VISIBLE
                        "video" -> binding.mediaLayout.visibility = View.VISIBLE
                        "weblink" -> binding.weblinkLayout.visibility = View.VISIBLE
                    }

                    // Capitalises only the first character, so "video" becomes "Video" and "Video"
                    // stays as it is; Locale.ROOT keeps the result the same on every device
                    // locale, and an empty type is left empty.
                    var typeText = item.type
                    if(typeText.isNotEmpty()){
                        typeText = typeText.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                    }

                    binding.type.text = typeText

                    val title = item.title
                    binding.title.text = title
                    val short_info = item.short_info
                    binding.shortInfo.text = short_info
                    // exercises is turned into text with toString before being shown.
                    val exercisesText = item.exercises.toString()
                    binding.exercises.text = exercisesText
                    val durationText = item.duration
                    binding.duration.text = durationText
                    // The same duration string goes into both duration views.
                    binding.durationSecondary.text = durationText
                    val likes = item.likes
                    binding.likes.text = likes
                    binding.badge.visibility = CardBindingHelper.visibilityOf(item)

                    val imageUrl = item.url_thumb_small
                    CardBindingHelper.loadImage(imageUrl, binding.image, 8, 8)
                }
                else if(binding is CardSmallSingleBinding)
                {
                    binding.mediaLayout.visibility = View.GONE
                    binding.programLayout.visibility = View.GONE
                    binding.weblinkLayout.visibility = View.GONE

                    // Same mapping as the CardSmallBinding branch: media for bundle, audio and
                    // video, program for program, weblink for weblink, and nothing for other
                    // types.
                    when(item.type){
                        "bundle" -> binding.mediaLayout.visibility = View.VISIBLE
                        "program" -> binding.programLayout.visibility = View.VISIBLE
                        "audio" -> binding.mediaLayout.visibility = View.VISIBLE
                        "video" -> binding.mediaLayout.visibility = View.VISIBLE
                        "weblink" -> binding.weblinkLayout.visibility = View.VISIBLE
                    }


                    // Same first-letter capitalisation as above, so both card sizes show the type
                    // the same way.
                    var typeText = item.type
                    if(typeText.isNotEmpty()){
                        typeText = typeText.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                    }

                    binding.type.text = typeText

                    val title = item.title
                    binding.title.text = title
                    val short_info = item.short_info
                    binding.shortInfo.text = short_info
                    val exercisesText = item.exercises.toString()
                    binding.exercises.text = exercisesText
                    val durationText = item.duration
                    binding.duration.text = durationText
                    binding.durationSecondary.text = durationText
                    val likes = item.likes
                    binding.likes.text = likes
                    binding.badge.visibility = CardBindingHelper.visibilityOf(item)

                    val imageUrl = item.url_thumb_small
                    CardBindingHelper.loadImage(imageUrl, binding.image, 8, 8)
                }
            }
        }
    }

}
