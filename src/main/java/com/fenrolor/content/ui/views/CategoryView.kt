/*
 * Builds a scrolling two-column content screen for one category: the view inflates a RecyclerView
 * into itself, attaches a ContentAdapter to it, and setData turns a ContentCategoryData into a
 * flat list of CategoryRow entries for that adapter. Categories whose id is in
 * InfoItems.categoryIds get one header row followed by items laid out as a grid with spacing and
 * full-width banners. Every other category is walked section by section, emitting a title row and
 * then rows whose type number is chosen by the section type. Custom-view sections add extra rows
 * depending on the subscriber and onboarding flags.
 */
package com.fenrolor.content.ui.views

import app.layoutbinding.CategoryViewBinding

import app.content.cards.CategoryRow
import app.content.cards.ContentAdapter

import content.views.CategoryViewSelectHandler

import grid.GridSpacingItemDecoration
import grid.InfoItems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentCategoryData
import com.fenrolor.content.data.models.ContentItem
import com.fenrolor.content.data.models.ContentSection
import com.fenrolor.content.data.models.SectionType

class CategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    /**
     * Item clicks reach this listener through the lambda passed to the adapter, which reads the
     * property on every click, so it can be assigned or replaced after construction; while it is
     * null, clicks do nothing.
     */
    var onSectionClickListener: ((ContentSection?) -> Unit?)? = null
    var onItemClickListener: ((ContentItem?) -> Unit?)? = null

    /**
     * The layout is inflated without attaching and then added by hand; its root must be a
     * RecyclerView, or the cast below throws a ClassCastException.
     */
    val binding = with(LayoutInflater.from(context).inflate(R.layout.category_view, this, false)) {
        addView(this)
        val recyclerView = this as RecyclerView
        CategoryViewBinding(recyclerView, recyclerView, 2)
    }

    /**
     * Property initializers run in declaration order, so both binding and adapter exist by the
     * time the init block below uses them.
     */
    val adapter = ContentAdapter(context, { item -> onItemClickListener?.invoke(item) }, CategoryViewSelectHandler(this))

    init {
        // Without a custom span size lookup, each row fills one of the two columns; only the info
        // path in setData replaces that lookup.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Each call rebuilds the whole row list from scratch and replaces the adapter's contents, so
     * calling it again with new data is the way to refresh the screen.
     */
    fun setData(data: ContentCategoryData) {
        if (data.category_id in InfoItems.categoryIds) {
            val itemDecoration = GridSpacingItemDecoration(binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.margin_medium),
                    binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.content_page_margin))
            // Walking backwards keeps the indices still to visit valid after each removal;
            // dropping earlier spacing decorations stops the spacing from stacking when setData
            // runs more than once.
            for (i in binding.recyclerView.itemDecorationCount - 1 downTo 0) {
                if (binding.recyclerView.getItemDecorationAt(i) is GridSpacingItemDecoration) binding.recyclerView.removeItemDecorationAt(i)
            }
            binding.recyclerView.addItemDecoration(itemDecoration)
            (binding.recyclerView.layoutManager as? GridLayoutManager)?.apply {
                spanCount = 2
                // With this lookup, only view type 16 takes a single column, so two such items
                // share a line.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The header and every banner take the whole width; the other items one column.
                    override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 16) 1 else 2
                }
            }
        }

        val items = mutableListOf<CategoryRow>().apply {
            if (data.category_id in InfoItems.categoryIds) {
                // The header row uses type 18 and carries the title (empty when it is null) paired
                // with a drawable id, or with null when the category id has no matching image.
                add(CategoryRow(null, null, 18, Pair(data.title ?: "", when (data.category_id) {
                    "beauty" -> R.drawable.info_category_beauty
                    "health" -> R.drawable.info_category_health
                    "podcast" -> R.drawable.info_category_podcast
                    "nutrition" -> R.drawable.info_category_nutrition
                    "mind" -> R.drawable.info_category_mind
                    "workouts" -> R.drawable.info_category_workouts
                    else -> null
                })))
                // Only items whose section matches one of the category's section ids are kept; for
                // example, with ten kept items, indices 4 and 9 become type 17 and the other eight
                // become type 16.
                val items = data.items.filter { it.section in data.sections.map { it.id } }
                (0..items.lastIndex).forEach {
                    // every fifth entry after the first is shown as a banner
                    add(CategoryRow(null, null, if (it > 0 && (it + 1) % 5 == 0) 17 else 16, items[it]))
                }

            } else {
                data.sections.forEach { section ->
                    var sectionItems = data.items.filter { it.section == section.id }
                    // The list is cut only when at least two items would be hidden: count 3 with 5
                    // items gives 3 items plus a see-all entry, while count 3 with 4 items leaves
                    // all 4 in place.
                    section.item_show_count?.let { count ->
                        if (count < sectionItems.size - 1) {
                            val seeAll = sectionItems.take(count).toMutableList().apply {
                                add(ContentItem.createShowMoreItem(section.id, data.category_id, adapter.context.resources.getString(R.string.see_all_label), section.title ?: ""))
                            }
                            sectionItems = seeAll
                        }
                    }

                    // A section with no items adds nothing here, but the custom-view block below
                    // still runs for it.
                    if (sectionItems.isNotEmpty()) {
                        section.let {
                            // A plain title row is added only for known section types that have a
                            // title; the excluded types get no separate title row, and
                            // HORIZONTAL_BIG_CARD_2 passes its title inside its own row instead.
                            if (it.type in SectionType.values().map { type -> type.type } &&
                                    it.title != null &&
                                    it.type != SectionType.ACTION_CARD.type &&
                                    it.type != SectionType.QUESTIONNAIRE_CARD.type &&
                                    it.type != SectionType.HORIZONTAL_BIG_CARD_2.type
                                    ) {
                                add(CategoryRow(null, null, 0, it.title ?: ""))
                            }

                            // Horizontal types add one row that holds the whole item list,
                            // vertical types add one row per item, and types without a branch add
                            // no rows.
                            when (it.type) {
                                SectionType.HORIZONTAL_SMALL.type -> add(CategoryRow(null, null, 1, sectionItems))
                                SectionType.HORIZONTAL_MEDIUM.type -> add(CategoryRow(null, null, 2, sectionItems))
                                SectionType.HORIZONTAL_BIG.type -> add(CategoryRow(null, null, 3, sectionItems))
                                SectionType.VERTICAL_SMALL.type -> sectionItems.forEach { item -> add(CategoryRow(null, null, 4, item)) }
                                SectionType.VERTICAL_MEDIUM.type -> sectionItems.forEach { item -> add(CategoryRow(null, null, 5, item)) }
                                SectionType.VERTICAL_BIG.type -> sectionItems.forEach { item -> add(CategoryRow(null, null, 6, item)) }
                                SectionType.HORIZONTAL_SMALL_CARD.type -> add(CategoryRow(null, null, 9, sectionItems))
                                SectionType.HORIZONTAL_EXTRA_SMALL_CARD.type -> add(CategoryRow(null, null, 10, sectionItems))
                                SectionType.HORIZONTAL_MEDIUM_CARD.type -> add(CategoryRow(null, null, 11, sectionItems))
                                SectionType.VERTICAL_MEDIUM_CARD.type -> sectionItems.forEach { item -> add(CategoryRow(null, null, 12, item)) }
                                SectionType.VERTICAL_BIG_CARD.type -> sectionItems.forEach { item -> add(CategoryRow(null, null, 13, item)) }
                                SectionType.VERTICAL_BIG_EXPANDABLE_CARD.type -> sectionItems.forEach { item -> add(CategoryRow(null, null, 14, item)) }
                                SectionType.HORIZONTAL_EXTRA_SMALL_CARD_2.type -> add(CategoryRow(null, null, 20, sectionItems))
                                SectionType.HORIZONTAL_SMALL_CARD_2.type -> add(CategoryRow(null, null, 21, sectionItems))
                                SectionType.HORIZONTAL_BIG_CARD_2.type -> add(CategoryRow(it.title, it.backgroundImage, 22, sectionItems))
                            }
                        }
                    }

                    // Custom-view sections are matched on their id rather than their type. The
                    // subscription card appears only for non-subscribers, the questionnaire only
                    // when onboarding data is missing, and food-for-thought always; each is
                    // preceded by a title row when a title exists.
                    if (section.type == SectionType.CUSTOM_VIEW.type) {
                        when (section.id) {
                            SectionType.SUBSCRIPTION_CARD.type ->
                                if (!data.subscriber) {
                                    section.title?.let {
                                        add(CategoryRow(null, null, 0, section.title))
                                    }
                                    add(CategoryRow(null, null, 7, section))
                                }
                            SectionType.QUESTIONNAIRE_CARD.type ->
                                if (!data.hasOnboardingData) {
                                    section.title?.let {
                                        add(CategoryRow(null, null, 0, section.title))
                                    }
                                    add(CategoryRow(null, null, 8, section))
                                }
                            SectionType.FOOD_FOR_THOUGHT_CARD.type -> {
                                section.title?.let {
                                    add(CategoryRow(null, null, 0, section.title))
                                }
                                add(CategoryRow(null, null, 19, section))
                            }

                        }
                    }
                }
            }
        }
        // The adapter gets the new list before the full refresh, which redraws every row.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    fun setViewName(value: String) {

    }
}
