/*
 * Handles three kinds of results for a BundleFragment, chosen by kind. Kind 0 takes the loaded
 * ContentBundle and fills the header views, and kind 1 takes the flattened items and hands them to
 * the adapter. Any other kind treats data as a clicked ContentBundleItem. The fragment's
 * isPrepared and isCompleted flags let the two loads arrive in either order, and whichever
 * finishes second starts the postponed enter transition.
 */
package app.bundle.ui

import android.view.View
import com.squareup.picasso.Picasso
import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentBundle
import com.fenrolor.content.data.models.ContentBundleItem
import com.fenrolor.content.ui.bundle.BundleFragment

class BundleFragmentCallback(private val fragment: BundleFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        val b = fragment

        when (kind) {
            0 -> {
                val value = data as ContentBundle

                val binding = b.binding!!

                b.bundle = value

                // Wires the views to VideoControlClickListener actions 1 (reload intro) and 2
                // (play), plus 3, which falls into its pause branch.
                binding.avatar.setOnClickListener(VideoControlClickListener(b, 1))
                binding.divider.setOnClickListener(VideoControlClickListener(b, 2))
                binding.videoPlayer.setOnClickListener(VideoControlClickListener(b, 3))

                val infoBinding = b.binding!!

                if (!b.bundle.url_thumb.isBlank()) {
                    Picasso.get().load(b.bundle.url_thumb).apply {
                        placeholder(R.drawable.dummy_circle);
                        error(R.drawable.dummy_circle);
                        into(infoBinding.panel);
                    }
                }

                infoBinding.subtitle.text = b.bundle.title
                infoBinding.title.text = b.bundle.description

                if (b.isPlayerVisible) {
                    b.showPlaceholder()
                } else {
                    b.showPlayer()
                }

                // Example: if the items arrived first, isCompleted is already true and this call
                // starts the transition; otherwise kind 1 will start it.
                b.isPrepared = true

                if (b.isCompleted) {
                    b.startPostponedEnterTransition()
                }

                val durationBinding = b.binding!!

                durationBinding.caption.apply {
                    if (value.duration == null) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                        text = value.duration;
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = data as List<ContentBundleItem>

                b.items = items

                val adapter = b.bundleAdapter

                // toMutableList makes a new list, so changes to the adapter's list do not alter
                // the fragment's items.
                adapter.items = b.items.toMutableList()
                adapter.notifyDataSetChanged()

                b.isCompleted = true

                if (b.isPrepared) {
                    b.startPostponedEnterTransition()
                }
            }

            else -> {
                val item = data as ContentBundleItem

                val id = item.id
                val type = item.type
                val title = item.title

                // Entries without an id or type are ignored. Playback stops only when a listener
                // exists to take the click.
                if (id != null && type != null) {
                    if (b.onStartContentClickListener != null) {
                        b.stopPlayback()

                        b.onStartContentClickListener?.invoke(id, type, title!!)
                    }
                }
            }
        }
    }
}
