/*
 * Shows a flat list of bundle entries in a RecyclerView. Entries flagged isGroupHeader use the
 * header layout, and all other entries become content cards. getItemViewType picks the layout,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from items. The
 * card layout is resolved view by view, so a missing child fails when the holder is created rather
 * than when it is bound.
 */
package app.bundle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.imaging.RoundedCornersTransform
import app.layoutbinding.MyDiaryBinding
import app.layoutbinding.TaggedViewBinding
import com.squareup.picasso.Picasso
import com.fenrolor.content.R
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.data.models.ContentBundleItem

class BundleAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	companion object {
		private const val HEADER: Int = 0
		private const val ITEM: Int = 1
	}
	
	/**
	 * The list is not diffed, so after replacing it the caller must call a notify method, as the
	 * fragment callback does.
	 */
	var items: MutableList<ContentBundleItem> = mutableListOf()
	var onItemClick: ((item: ContentBundleItem) -> Unit)? = null
	/**
	 * Pixel radius for thumbnail corners. It stays zero until a holder is created, and
	 * RecyclerView always creates a holder before binding it.
	 */
	var cornerRadius: Int = 0

	override fun getItemViewType(position: Int): Int {
		val item = items[position]

		return if (item.isGroupHeader) HEADER else ITEM;
	}

	override fun getItemCount(): Int {
		return items.size;
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		cornerRadius = parent.context.resources.getDimensionPixelSize(R.dimen.radius_bare);

		if (viewType == HEADER) {
			return HeaderViewHolder(
				TaggedViewBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
			);
		} else {
			val view = LayoutInflater.from(parent.context).inflate(2131558449, parent, false)

			// id reported when a required child view is missing
			var missingId = 2131362031
			// Each lookup first stores the id it is about to check. If the chain stops, missingId
			// names the first absent child, and later children are never looked up.
			val compatImageView = ViewBindings.findChildViewById<View>(view, 2131362031) as AppCompatImageView?
			if (compatImageView != null) {
				missingId = 2131362479
				val compatTextView = ViewBindings.findChildViewById<View>(view, 2131362479) as AppCompatTextView?
				if (compatTextView != null) {
					missingId = 2131362804
					val imageView = ViewBindings.findChildViewById<View>(view, 2131362804) as ImageView?
					if (imageView != null) {
						missingId = 2131363748
						val firstTextView = ViewBindings.findChildViewById<View>(view, 2131363748) as TextView?
						if (firstTextView != null) {
							missingId = 2131363854
							val secondTextView = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView?
							if (secondTextView != null) {
								return ContentItemViewHolder(
									MyDiaryBinding(
										view as CardView,
										compatImageView,
										compatTextView,
										imageView,
										firstTextView,
										secondTextView
									)
								);
							}
						}
					}
				}
			}

			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]

		when(getItemViewType(position)) {
			ITEM -> {
				val binding = (holder as ContentItemViewHolder).binding;

				if (!item.thumbnailUrl.isNullOrEmpty()) {
					Picasso.get().load(item.thumbnailUrl).apply {
						placeholder(R.drawable.dummy_circle);
						error(R.drawable.dummy_circle);
						transform(RoundedCornersTransform(cornerRadius, 8));
						into(binding.thumbnail);
					}

					binding.thumbnail.clipToOutline = true
				} else {
					// Holders are recycled, so a load still pending from an earlier item is
					// cancelled and the old picture is cleared; otherwise it could land on this
					// row.
					Picasso.get().cancelRequest(binding.thumbnail)
					binding.thumbnail.setImageDrawable(null)
				}

				binding.title.text = item.title;
				binding.subtitle.text = item.subtitle;
				if (item.duration != null) {
					binding.duration.text = String.format(binding.root.context.getString(R.string.bundle_duration), item.duration)
				} else {
					// Cleared so a recycled card does not keep the previous item's duration text.
					binding.duration.text = ""
				}

				// Set on every bind so the listener captures this position's item, not the
				// holder's earlier one.
				binding.root.setOnClickListener {
					onItemClick?.invoke(item)
				}
			}
			HEADER -> {
				val binding = (holder as HeaderViewHolder).binding;

				(binding.tertiary as TextView).text = item.title;
				(binding.secondary as TextView).apply {
					text = item.subtitle;

					// A null or empty subtitle hides the view, so the header shows only its title.
					visibility = when(item.subtitle.isNullOrEmpty()) {
						true -> View.GONE
						false -> View.VISIBLE
					}
				}
			}
		}
	}
}
