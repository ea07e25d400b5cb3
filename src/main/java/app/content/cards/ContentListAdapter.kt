/*
 * Shows content items as cards in a RecyclerView, using one of two layouts chosen once by the
 * constructor's viewType: 0 inflates item_day_detail into an ItemViewHolder, and any other value
 * inflates item_calendar_panel into a PanelViewHolder. onCreateViewHolder and onBindViewHolder
 * both branch on that same constructor value, so the holder cast made while binding matches the
 * holder that was created. Data enters through submitItems, which replaces items and redraws. Each
 * bind fills text views from one item, shows rows according to its type and wires a ClickHandler
 * to the shared listener.
 */
package app.content.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.layoutbinding.CalendarPanelBinding
import app.layoutbinding.DayDetailBinding
import app.thumbnails.ThumbnailHelper
import com.fenrolor.content.data.models.ContentItem
import kotlin.text.capitalize

/**
 * RecyclerView adapter for content items; [viewType] picks one of two card layouts.
 */
class ContentListAdapter(
    private val context: Context,
    private val listener: ContentListener,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; assigning it directly does not
     * notify the RecyclerView, while submitItems both replaces it and refreshes.
     */
    var items: MutableList<ContentItem> = mutableListOf()

    /**
     * Both branches give the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> items.size
        else -> items.size
    }

    /**
     * Every position reports type 0, so RecyclerView keeps one pool and any holder can be reused
     * for any row; the card layout comes from the constructor's viewType instead.
     */
    override fun getItemViewType(position: Int): Int = when {
        else -> 0
    }

    /**
     * The viewType parameter is the per-row value from getItemViewType and goes unused;
     * this.viewType, fixed per adapter, picks the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // Inflates with the adapter's own context and attachToRoot false, leaving
                // attachment to RecyclerView.
                val view = LayoutInflater.from(context).inflate(R.layout.item_day_detail, parent, false)
                // Id reported when a required child view is missing
                var missingId = 2131362058
                // Each lookup first stores its id in missingId. When a findChildViewById returns
                // null, return@bind leaves the block and the exception below names the id that
                // failed. When every view is found, the return inside the block exits
                // onCreateViewHolder with the holder.
                run bind@{
                    val frame = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362058) as FrameLayout? ?: return@bind
                    // Throws ClassCastException if the layout root is not a RelativeLayout.
                    val root = view as RelativeLayout
                    missingId = 2131362479
                    val firstDuration = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362479) as TextView? ?: return@bind
                    missingId = 2131362480
                    val secondDuration = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362480) as TextView? ?: return@bind
                    missingId = 2131362545
                    val exercises = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362545) as TextView? ?: return@bind
                    missingId = 2131362804
                    val image = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: return@bind
                    missingId = 2131362924
                    val likes = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362924) as TextView? ?: return@bind
                    missingId = 2131362948
                    val badgeIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362948) as ImageView? ?: return@bind
                    missingId = 2131363609
                    val shortInfo = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363609) as TextView? ?: return@bind
                    missingId = 2131363749
                    val weblinkRow = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363749) as LinearLayout? ?: return@bind
                    missingId = 2131363751
                    val programRow = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363751) as LinearLayout? ?: return@bind
                    missingId = 2131363753
                    val mediaRow = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363753) as LinearLayout? ?: return@bind
                    missingId = 2131363786
                    val tag = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363786) as TextView? ?: return@bind
                    missingId = 2131363854
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: return@bind
                    missingId = 2131363934
                    val type = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363934) as TextView? ?: return@bind
                    val binding = DayDetailBinding(
                        root, frame, root, firstDuration, secondDuration, exercises, image, likes,
                        badgeIcon, shortInfo, weblinkRow, programRow, mediaRow, tag, title, type
                    )
                    return ItemViewHolder(binding)
                }
                // Reached only when a lookup failed; getResourceName turns missingId into the
                // resource's name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // This branch inflates with the parent's context, and its root must be a
                // LinearLayout or the cast throws.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_panel, parent, false)
                val root = view as LinearLayout
                // Id reported when a required child view is missing
                var missingId = 2131362479
                // Same lookup scheme as the day-detail branch, with two fewer views: no frame and
                // no tag.
                run bind@{
                    val firstDuration = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362479) as TextView? ?: return@bind
                    missingId = 2131362480
                    val secondDuration = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362480) as TextView? ?: return@bind
                    missingId = 2131362545
                    val exercises = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362545) as TextView? ?: return@bind
                    missingId = 2131362804
                    val image = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView? ?: return@bind
                    missingId = 2131362924
                    val likes = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362924) as TextView? ?: return@bind
                    missingId = 2131362948
                    val badgeIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362948) as ImageView? ?: return@bind
                    missingId = 2131363609
                    val shortInfo = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363609) as TextView? ?: return@bind
                    missingId = 2131363749
                    val weblinkRow = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363749) as LinearLayout? ?: return@bind
                    missingId = 2131363751
                    val programRow = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363751) as LinearLayout? ?: return@bind
                    missingId = 2131363753
                    val mediaRow = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363753) as LinearLayout? ?: return@bind
                    missingId = 2131363854
                    val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363854) as TextView? ?: return@bind
                    missingId = 2131363934
                    val type = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131363934) as TextView? ?: return@bind
                    val binding = CalendarPanelBinding(
                        root, root, firstDuration, secondDuration, exercises, image, likes,
                        badgeIcon, shortInfo, weblinkRow, programRow, mediaRow, title, type
                    )
                    return PanelViewHolder(binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // This cast holds because onCreateViewHolder made an ItemViewHolder for viewType
                // 0.
                val vh = holder as ItemViewHolder
                val item = items[position]
                val binding = vh.binding

                // A non-empty tag is shown in descriptionText; an empty one collapses that view
                // with GONE.
                if (item.tag != "") {
                    binding.descriptionText.text = item.tag
                    binding.descriptionText.visibility = View.VISIBLE
                } else {
                    binding.descriptionText.visibility = View.GONE
                }

                // All three rows go to GONE first because holders are recycled. Without this, a
                // row bound earlier as a program card would keep footerRow visible for a later
                // video card.
                binding.footerDivider.visibility = View.GONE
                binding.footerRow.visibility = View.GONE
                binding.actionRow.visibility = View.GONE

                // At most one row is turned back on. Bundle, video and audio show footerDivider,
                // program shows footerRow and weblink shows actionRow. Any other type leaves all
                // three hidden.
                when (item.type) {
                    "bundle" -> binding.footerDivider.visibility = View.VISIBLE
                    "program" -> binding.footerRow.visibility = View.VISIBLE
                    "video" -> binding.footerDivider.visibility = View.VISIBLE
                    "weblink" -> binding.actionRow.visibility = View.VISIBLE
                    "audio" -> binding.footerDivider.visibility = View.VISIBLE
                }

                // capitalize upper-cases only the first character, so a type of video shows as
                // Video.
                binding.statusText.text = item.type.capitalize()
                binding.summaryText.text = item.short_info
                binding.badge.text = item.title
                // Each view gets the field shown here, whatever its name. likes goes to dateText,
                // duration goes to both nameText and valueText, and the exercises count, turned
                // into a string, goes to unitText.
                binding.dateText.text = item.likes
                binding.nameText.text = item.duration
                binding.valueText.text = item.duration
                binding.unitText.text = item.exercises.toString()

                // ThumbnailHelper decides from the whole item whether dividerLine is shown.
                binding.dividerLine.visibility = ThumbnailHelper.visibilityFor(item)
                // A new handler on each bind replaces the earlier listener, so a recycled icon
                // taps through to the current item; kind 0 does not change what ClickHandler
                // calls.
                binding.icon.setOnClickListener(ClickHandler(listener, item, 0))
                // Loads the item's url_thumb into image, passing 8 as both the corner and the size
                // in dp.
                ThumbnailHelper.load(item.url_thumb, binding.image, cornerDp = 8, sizeDp = 8)
            }
            else -> {
                // This cast holds because any non-zero viewType created a PanelViewHolder.
                val vh = holder as PanelViewHolder
                val item = items[position]
                val binding = vh.binding

                // Same reset-then-show pattern: bundle, video and audio show actionRow, program
                // shows divider, weblink shows badge, and other types show none.
                binding.actionRow.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.badge.visibility = View.GONE

                when (item.type) {
                    "bundle" -> binding.actionRow.visibility = View.VISIBLE
                    "program" -> binding.divider.visibility = View.VISIBLE
                    "video" -> binding.actionRow.visibility = View.VISIBLE
                    "weblink" -> binding.badge.visibility = View.VISIBLE
                    "audio" -> binding.actionRow.visibility = View.VISIBLE
                }

                // Panel mapping: title goes to titleText, short_info to countView, exercises to
                // labelText, duration to both dateText and durationText, and likes to webView.
                binding.statusText.text = item.type.capitalize()
                binding.titleText.text = item.title
                binding.countView.text = item.short_info
                binding.labelText.text = item.exercises.toString()
                binding.dateText.text = item.duration
                binding.durationText.text = item.duration
                binding.webView.text = item.likes

                binding.iconView.visibility = ThumbnailHelper.visibilityFor(item)
                ThumbnailHelper.load(item.url_thumb, binding.image, cornerDp = 8, sizeDp = 8)
                // The click target here is calendarView with kind 4, which ClickHandler handles
                // the same as every other kind.
                binding.calendarView.setOnClickListener(ClickHandler(listener, item, 4))
            }
        }
    }

    /**
     * toMutableList copies the given list, so later changes to the caller's list do not reach the
     * adapter until submitItems runs again. notifyDataSetChanged then rebinds every visible row.
     * Both branches do the same.
     */
    fun submitItems(data: List<ContentItem>) {
        when (viewType) {
            0 -> { items = data.toMutableList(); notifyDataSetChanged() }
            else -> { items = data.toMutableList(); notifyDataSetChanged() }
        }
    }
}
