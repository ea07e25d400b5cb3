/*
 * Feeds a list of InsightModel items to a RecyclerView as two kinds of card. getItemViewType picks
 * kind 1 for items whose action type contains the injected-insight marker, and kind 0 for all
 * others. onCreateViewHolder inflates the matching layout, checks that every required child
 * exists, and wraps it in a CardViewHolder or a TagCardViewHolder. onBindViewHolder then fills
 * that holder from the item at the same position. Both holders read dark and screenWidth from this
 * adapter, and every card click goes through an ItemClickListener to the InsightClickHandler.
 */
package app.insights

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import app.layoutbinding.CategoryBinding
import app.layoutbinding.MultiVariantBinding
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.customvaluepicker.CountDownTimer
import org.joda.time.LocalDate

/**
 * dark switches card sizes, text colours, margins, premium handling and image alpha throughout
 * binding. listener receives the click from every card.
 */
class InsightsAdapter(val context: Context, val listener: InsightClickHandler, val dark: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is exposed as a plain field for Java callers. setItems replaces the whole list rather
     * than changing it in place.
     */
    @JvmField
    var items: MutableList<InsightModel> = mutableListOf()
    /**
     * Read once at construction and never refreshed. Both holder types multiply it by fixed
     * fractions to size their cards.
     */
    val screenWidth = context.resources.displayMetrics.widthPixels

    /**
     * Binding cycles through these entries by position modulo 5, so the list needs at least five
     * entries or indexing throws. For example, position 7 uses the third entry.
     */
    var backgrounds = listOf(2131231574, 2131231575, 2131231576, 2131231577, 2131231578)

    /**
     * Copies models into a new mutable list, so later changes to the caller's list don't reach the
     * adapter. notifyDataSetChanged then rebinds every row.
     */
    fun setItems(models: List<InsightModel>) {
        this.items = models.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * A null anywhere in the action, info, type chain yields 0. The type only has to contain the
     * marker text, not equal it.
     */
    override fun getItemViewType(position: Int): Int {
        val action = items[position].action
        return if (action?.info?.type?.contains("InjectedInsightAction") == true) 1 else 0
    }

    /**
     * viewType 1 inflates the tag-card layout; any other value inflates the standard-card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 1) {
            // attachToRoot is false because the RecyclerView attaches the view itself.
            val v = LayoutInflater.from(context).inflate(2131558461, parent, false)
            // id of the first required child view that is missing
            var missingId = 2131362163
            val cardView = ViewBindings.findChildViewById<View>(v, 2131362163) as CardView?
            if (cardView != null) {
                missingId = 2131362278
                val countDownTimer = ViewBindings.findChildViewById<View>(v, 2131362278) as CountDownTimer?
                if (countDownTimer != null) {
                    missingId = 2131362808
                    val iconView = ViewBindings.findChildViewById<View>(v, 2131362808) as ImageView?
                    if (iconView != null) {
                        missingId = 2131363748
                        val firstTextView = ViewBindings.findChildViewById<View>(v, 2131363748) as TextView?
                        if (firstTextView != null) {
                            missingId = 2131363752
                            val secondTextView = ViewBindings.findChildViewById<View>(v, 2131363752) as TextView?
                            if (secondTextView != null) {
                                missingId = 2131363854
                                val thirdTextView = ViewBindings.findChildViewById<View>(v, 2131363854) as TextView?
                                if (thirdTextView != null) {
                                    val binding = CategoryBinding(v as ConstraintLayout, cardView, countDownTimer, iconView, firstTextView, secondTextView, thirdTextView)
                                    return TagCardViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. At that point missingId holds the ID of
            // that lookup, and its resource name goes into the message.
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
        }


        // As in the tag branch, each lookup first stores its ID in missingId, so the exception
        // below names the first absent child.
        val v = LayoutInflater.from(context).inflate(2131558460, parent, false)
        var missingId = 2131362163
        val cardHolder = ViewBindings.findChildViewById<View>(v, 2131362163) as CardView?
        if (cardHolder != null) {
            missingId = 2131362808
            val firstImageView = ViewBindings.findChildViewById<View>(v, 2131362808) as ImageView?
            if (firstImageView != null) {
                missingId = 2131362810
                val secondImageView = ViewBindings.findChildViewById<View>(v, 2131362810) as ImageView?
                if (secondImageView != null) {
                    missingId = 2131362813
                    val thirdImageView = ViewBindings.findChildViewById<View>(v, 2131362813) as ImageView?
                    if (thirdImageView != null) {
                        missingId = 2131363418
                        val fourthImageView = ViewBindings.findChildViewById<View>(v, 2131363418) as ImageView?
                        if (fourthImageView != null) {
                            missingId = 2131363787
                            val firstTextView = ViewBindings.findChildViewById<View>(v, 2131363787) as TextView?
                            if (firstTextView != null) {
                                missingId = 2131363854
                                val secondTextView = ViewBindings.findChildViewById<View>(v, 2131363854) as TextView?
                                if (secondTextView != null) {
                                    val binding = MultiVariantBinding(v as ConstraintLayout, cardHolder, firstImageView, secondImageView, thirdImageView, fourthImageView, firstTextView, secondTextView)
                                    return CardViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    /**
     * The view type is recomputed from the item at this position, and it decides which holder cast
     * and which binding branch apply.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewType = getItemViewType(position)

        if (viewType == 0) {

            val h = holder as CardViewHolder
            val item = items[position]

            h.binding.apply {
                // The card's views, under the fields of the shared binding (card layout form).
                val cardHolder = contentView
                val action = this.action as ImageView
                val badge = this.badge as ImageView
                val picker = this.picker as ImageView
                val title = this.title as TextView
                val subtitle = this.subtitle as TextView
                val footer = this.footer as View
                val rootLayout = getRootLayout()

                // This resets everything a recycled holder may still show from an earlier item:
                // the cycled background at full opacity, cleared badge and picker images, and a
                // hidden title and footer. The item-specific steps below then switch parts back
                // on.
                action.apply {
                    setImageResource(h.adapter.backgrounds[position % 5])
                    alpha = 1f
                }

                badge.setImageResource(0)
                picker.setImageResource(0)

                title.visibility = View.GONE
                subtitle.text = item.title
                footer.visibility = View.GONE

                // Dark text is used only when the adapter is dark and the item doesn't ask for
                // light text. A light adapter always uses the other colour.
                val isDark = h.adapter.dark && !item.lightText
                val textColor = if (isDark) 2131099689 else 2131100740
                subtitle.setTextColor(ContextCompat.getColor(h.adapter.context, textColor))


                // Only the bottom margin changes; the other three margins are written back
                // unchanged. If the layout params aren't margin params, the safe cast leaves them
                // untouched.
                val textMarginResId = if (h.adapter.dark) 2131166114 else 2131165443
                cardHolder.apply {
                    val margin = rootLayout.resources.getDimensionPixelSize(textMarginResId)
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    params?.apply {
                        setMargins(leftMargin, topMargin, rightMargin, margin)
                        requestLayout()
                    }
                }

                val sizeRes = if (h.adapter.dark) 2131165445 else 2131165444
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                // being scaled a second time.
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, rootLayout.resources.getDimension(sizeRes))


                if (item.tagTitle.isNullOrBlank().not()) {
                    title.visibility = View.VISIBLE
                    title.text = item.tagTitle
                }

                // This runs after the tag-title step. On a light adapter, a premium item's title
                // text is therefore replaced by the fixed string even when tagTitle was set.
                if (item.premium) {
                    if (h.adapter.dark) {
                        footer.visibility = View.VISIBLE
                    } else {
                        title.visibility = View.VISIBLE
                        title.text = h.adapter.context.getString(2132017433)
                    }
                }

                // image names without a scheme are resolved against the content image host
                if (item.gradientImage.isNullOrBlank().not()) {
                    val gradientImage = item.gradientImage!!

                    // A bare name such as a.jpg is appended to the 4x5 content path. Any value
                    // starting with http, including https, is used unchanged. The loaded gradient
                    // replaces the cycled background in the action view.
                    val path = if (gradientImage.startsWith("http")) gradientImage else "https://images.example/app/content/img/4x5/s/" + gradientImage
                    val request = Picasso.get().load(path)
                    request.fit()
                    request.centerCrop()
                    request.placeholder(2131100731)
                    request.error(2131100731)
                    request.into(action)
                }

                if (item.iconImage.isNullOrBlank().not()) {
                    val iconImage = item.iconImage!!

                    // Icons use the square 1x1 content path and load into the picker view.
                    val path = if (iconImage.startsWith("http")) iconImage else "https://images.example/app/content/img/1x1/s/" + iconImage
                    val request = Picasso.get().load(path)
                    request.fit()
                    request.centerCrop()
                    request.placeholder(2131100731)
                    request.error(2131100731)
                    request.into(picker)
                }

                // The background image loads into badge, while the alpha change applies to action.
                // On a dark adapter action becomes fully transparent. On a light one it stays at
                // 0.85 when a gradient exists and at 1 when none does.
                if (item.backgroundImage.isNullOrBlank().not()) {
                    val backgroundImage = item.backgroundImage!!
                    val hasGradient = item.gradientImage.isNullOrBlank().not()
                    val gradientAlpha = if (h.adapter.dark) 0f else if (hasGradient) 0.85f else 1f
                    action.alpha = gradientAlpha

                    val path = if (backgroundImage.startsWith("http")) backgroundImage else "https://images.example/app/content/img/4x5/s/" + backgroundImage
                    val request = Picasso.get().load(path)
                    request.fit()
                    request.centerCrop()
                    request.placeholder(2131100731)
                    request.error(2131100731)
                    request.into(badge)
                }

                // Kind 0 marks a standard card. Each bind sets a new listener holding this
                // position's item, replacing the one from any earlier binding.
                cardHolder.setOnClickListener(ItemClickListener(0, item, listener))
            }
        }

        if (viewType == 1) {
            val h = holder as TagCardViewHolder
            val item = items[position]

            h.binding.apply {
                // The tag card's views, under the fields of the shared binding (tag card form).
                val composeView = this.composeView as TextView
                val categoryView = this.categoryView as TextView
                val countDownTimer = dividerView as CountDownTimer
                val layoutVariant = type
                val rootLayout = root
                // The tag title appears in both titleText and composeView, while categoryView
                // shows the item's title.
                titleText.text = item.tagTitle
                composeView.text = item.tagTitle
                categoryView.text = item.title
                // Here gradientImage is read as a colour written as decimal text. Null skips the
                // call, and text that isn't a valid Int throws NumberFormatException.
                item.gradientImage?.toInt()?.let { categoryView.setTextColor(it) }

                // A thumbnail starting with http is downloaded with Picasso. Any other value is
                // parsed as an Int and set directly as the image resource.
                item.action?.info?.thumbnail?.let { thumbnail ->
                    if (thumbnail.startsWith("http")) {
                        val request = Picasso.get().load(thumbnail)
                        request.placeholder(2131100731)
                        request.error(2131100731)
                        request.fit()
                        request.centerCrop()
                        request.into(iconView)
                    } else {
                        iconView.setImageResource(thumbnail.toInt())
                    }
                }

                // lightText both hides composeView and gives the timer its non-dark setup, so the
                // two always change together.
                composeView.visibility = if (item.lightText) View.GONE else View.VISIBLE
                // callToAction is converted to a Joda LocalDate and passed to the timer as its
                // deadline.
                countDownTimer.setDeadlineByEndOfTheDay(LocalDate(item.callToAction))
                countDownTimer.setupAsDark(!item.lightText)

                val root = when (layoutVariant) {
                    0 -> rootLayout as ConstraintLayout
                    else -> rootLayout as ConstraintLayout
                }
                // Both layout variants resolve to the same root view, which takes the click as
                // kind 1.
                root.setOnClickListener(ItemClickListener(1, item, listener))
            }
        }
    }
}
