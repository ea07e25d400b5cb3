/*
 * Routes each CategoryRow by type to one of three holder kinds: a nested horizontal list, a single
 * card made and bound through a cached ContentCardAdapter, or a TextView built in code. The type
 * groups appear in both onCreateViewHolder and onBindViewHolder and must stay in step, because
 * each bind casts the holder to the kind its type created.
 */
package app.content.cards

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.CategoryViewBinding
import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentItem
import com.fenrolor.content.data.models.ContentSection
import content.views.CategoryViewSelectHandler

/**
 * The rows of a category page; the view type is the row's type: 0 section title, 18 info header
 * (title and picture), 7/8/19 subscription, questionnaire and food-for-thought cards (tap = the
 * section), 1-3, 9-11 and 20-22 horizontal rows of cards, the others one card.
 */
class ContentAdapter(
    val context: Context,
    val listener: (ContentItem) -> Unit,
    val sectionListener: CategoryViewSelectHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner replaces this list and must notify, since nothing in this class does.
     */
    var items: List<CategoryRow> = emptyList()

    val screenWidth = context.resources.displayMetrics.widthPixels

    /**
     * Rows of one card size share their card views; every size has its own pool, as all cards
     * have view type 0.
     */
    private val viewPools = mutableMapOf<CardType, RecyclerView.RecycledViewPool>()

    private val cardListener = OnCardClickListener { listener(it) }

    /**
     * One card adapter per card size binds the single-card rows.
     */
    private val cardAdapters = mutableMapOf<CardType, ContentCardAdapter>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1, 2, 3, 9, 10, 11, 20, 21, 22 -> ContentRowViewHolder(
            CategoryViewBinding.inflate(LayoutInflater.from(context), parent, false), cardTypeOf(viewType), viewPools.getOrPut(cardTypeOf(viewType)) { RecyclerView.RecycledViewPool() }, ratioOf(viewType)
        )
        // Single cards use the card adapter's view type 0 holder. The adapter serves here only as
        // a factory and binder.
        4, 5, 6, 12, 13, 14, 15, 16, 17 -> cardAdapterOf(cardTypeOf(viewType)).onCreateViewHolder(parent, 0)
        else -> TextRowViewHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Section titles and info headers, types 0 and 18, get larger text than the card-like
            // rows.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (viewType == 0 || viewType == 18) 20f else 16f)
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            // 16 dp converted to pixels, for example 48 px at density 3, with half of that at the
            // bottom.
            setPadding(padding, padding, padding, padding / 2)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        when (row.type) {
            1, 2, 3, 9, 10, 11, 20, 21, 22 -> (holder as ContentRowViewHolder).bind(context, row, cardListener)
            4, 5, 6, 12, 13, 14, 15, 16, 17 -> cardAdapterOf(cardTypeOf(row.type)).run {
                // The shared adapter's list is overwritten with just this row's item, so that
                // position 0 binds it. The list therefore only ever holds the last bound card.
                items = mutableListOf(row.items as ContentItem)
                onBindViewHolder(holder, 0)
            }
            0 -> (holder as TextRowViewHolder).view.text = row.items as String
            18 -> {
                val header = row.items as Pair<*, *>
                val view = (holder as TextRowViewHolder).view
                view.text = header.first as String
                // A null picture becomes 0, which clears the top drawable. This also removes a
                // recycled header's previous icon.
                view.setCompoundDrawablesWithIntrinsicBounds(0, (header.second as Int?) ?: 0, 0, 0)
            }
            else -> {
                val section = row.items as ContentSection
                val view = (holder as TextRowViewHolder).view
                // Type 8 shows a fixed questionnaire label. Other rows fall back to the section id
                // when the section has no title.
                view.text = if (row.type == 8) context.getString(R.string.content_questionnaire_card) else section.title ?: section.id
                // The listener is set on every bind, so a recycled row opens the section it now
                // shows.
                view.setOnClickListener(SectionClickListener(sectionListener, section, 0))
            }
        }
    }

    private fun cardAdapterOf(cardType: CardType): ContentCardAdapter =
        cardAdapters.getOrPut(cardType) { ContentCardAdapter(context, cardType, cardListener, null) }

    /**
     * For example, type 10 gives EXTRA_SMALL, 12 gives SMALL, and 5 or 22 gives MEDIUM. Any
     * unlisted type falls to MEDIUM.
     */
    private fun cardTypeOf(viewType: Int): CardType = when (viewType) {
        10, 20 -> CardType.EXTRA_SMALL
        1, 4, 9, 12, 16, 21 -> CardType.SMALL
        else -> CardType.MEDIUM
    }

    /**
     * A card's width in a horizontal row, as a part of the screen width.
     */
    private fun ratioOf(viewType: Int): Float = when (cardTypeOf(viewType)) {
        CardType.EXTRA_SMALL -> .3f
        CardType.SMALL -> .45f
        // Among medium rows, types 3 and 22 get the widest cards: 0.8 against 0.6.
        CardType.MEDIUM -> if (viewType == 3 || viewType == 22) .8f else .6f
    }

    class TextRowViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
