/*
 * Handles a tap on bundle content. It first logs a content_tile_selected analytics event, then
 * routes by the item's type. When the fragment is unlocked, the program, video, audio and weblink
 * types each navigate to their own destination. Any other type only logs the event. A locked
 * fragment never navigates and instead starts the subscription flow from the library origin.
 */
package app.bundle.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.navigation.InsightsOrigin
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.ui.bundle.BundleFragment

class OnContentClickedFunction(private val fragment: BundleFragment) :
    (String, String, String) -> Unit {

    @Override
    override fun invoke(id: String, type: String, title: String) {
        // STATISTICS [BEGIN]

        fragment.analytics().trackEventWithData(
            Bundle().apply {
                // category, section and short are always "bundle"; only the id, title and type
                // change from one tap to the next.
                putString("category", "bundle")
                putString("section", "bundle")
                putString("content_id", id)
                putString("short", "bundle")
                putString("title", title)
                putString("type", type)
            }, "content_tile_selected", "BundleFragment"
        )

        // STATISTICS [END]

        if (!fragment.locked && type == ContentType.PROGRAM.type) {
            NavHostFragment.findNavController(fragment).navigate(
                ActionFragmentBundleToFragmentProgram(
                    id, fragment.locked
                )
            )
        }

        if (!fragment.locked && type == ContentType.VIDEO.type) {
            NavHostFragment.findNavController(fragment).navigate(
                ActionFragmentBundleToFragmentVideo(
                    id, fragment.locked
                )
            )
        }

        if (!fragment.locked && type == ContentType.AUDIO.type) {
            // Unlike the other destinations, the audio action takes only the id.
            NavHostFragment.findNavController(fragment).navigate(
                ActionFragmentBundleToFragmentAudio(
                    id
                )
            )
        }

        if (!fragment.locked && type == ContentType.WEBLINK.type) {
            NavHostFragment.findNavController(fragment).navigate(
                ActionFragmentBundleToFragmentWeblink(
                    id, fragment.locked
                )
            )
        }

        // Locked content never navigates. It opens the subscription screen instead.
        if (fragment.locked) {
            fragment.dataLoader.value.launchSubscriptionFlow(
                fragment.requireContext(),
                InsightsOrigin.LIBRARY
            )
        }
    }
}
