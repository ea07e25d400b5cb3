/*
 * Handles home-screen clicks for a fragment, with the kind fixed at construction choosing how the
 * value is read. Kind 0 takes a content tile, 1 a section card, and any other kind a category
 * index. Tile clicks are logged and sent to analytics, then routed to ContentActivity by content
 * type, or to the paywall when the tile is locked. Section clicks open the paywall or the
 * questionnaire onboarding. Index clicks move the pager and mark the category selected.
 */
package app.ui.animation

import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.content.ContentKind
import app.content.BundleStateViewModel
import app.navigation.PaywallOrigin
import timber.log.Timber
import org.koin.android.ext.android.get
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.cherry.ui.content.OnboardingContentActivity
import com.fenrolor.content.data.models.ContentItem
import com.fenrolor.content.data.models.ContentSection
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.data.models.SectionType
import com.fenrolor.content.ui.home.ContentHomeFragment

class HomeClickHandler(
    private val receiver: ContentHomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val contentItem = value as ContentItem
                val tree = Timber
                // Timber.tag sets the tag only for the next log call, so it must come right before
                // tree.d.
                tree.tag("content")
                tree.d("onContentItemClicked: %s", contentItem.toString())
                val analytics = receiver.analytics()
                // The event carries the tile's category, section, id, short info, title and type
                // under fixed keys.
                val event = Bundle().apply {
                    putString("category", contentItem.category)
                    putString("section", contentItem.section)
                    putString("content_id", contentItem.id)
                    putString("short", contentItem.short_info)
                    putString("title", contentItem.title)
                    putString("type", contentItem.type)
                }
                analytics.trackEventWithData(
                    event,
                    "content_tile_selected",
                    "ContentHomeFragment",
                )
                // Programs and videos open whether locked or not, and the locked flag is passed
                // along.
                if (contentItem.type == ContentType.PROGRAM.type) {
                    receiver.startActivity(
                        ContentActivity.newIntent(
                            receiver.requireContext(),
                            ContentKind.PROGRAM,
                            contentItem.id,
                            contentItem.locked,
                            receiver.appType,
                        )
                    )
                } else if (contentItem.type == ContentType.VIDEO.type) {
                    receiver.startActivity(
                        ContentActivity.newIntent(
                            receiver.requireContext(),
                            ContentKind.VIDEO,
                            contentItem.id,
                            contentItem.locked,
                            receiver.appType,
                        )
                    )
                } else {
                    // The audio and web-link checks are separate ifs. An unlocked audio item opens
                    // here and then falls through the chain below, where nothing else matches it.
                    if (!contentItem.locked && contentItem.type == ContentType.AUDIO.type) {
                        receiver.startActivity(
                            ContentActivity.newIntent(
                                receiver.requireContext(),
                                ContentKind.AUDIO,
                                contentItem.id,
                                contentItem.locked,
                                receiver.appType,
                            )
                        )
                    }
                    if (!contentItem.locked && contentItem.type == ContentType.WEBLINK.type) {
                        receiver.startActivity(
                            ContentActivity.newIntent(
                                receiver.requireContext(),
                                ContentKind.WEBLINK,
                                contentItem.id,
                                contentItem.locked,
                                receiver.appType,
                            )
                        )
                    }
                    // Bundles open even when locked. Show-more needs the item unlocked and passes
                    // the category as the id, plus the section. Any other locked item, such as a
                    // locked audio tile, opens the paywall. Unlocked items of other types do
                    // nothing.
                    if (contentItem.type == ContentType.BUNDLE.type) {
                        receiver.startActivity(
                            ContentActivity.newIntent(
                                receiver.requireContext(),
                                ContentKind.BUNDLE,
                                contentItem.id,
                                contentItem.locked,
                                receiver.appType,
                            )
                        )
                    } else if (!contentItem.locked && contentItem.type == ContentType.SHOW_MORE.type) {
                        receiver.startActivity(
                            ContentActivity.newIntent(
                                receiver.requireContext(),
                                ContentKind.SHOW_MORE,
                                contentItem.category,
                                contentItem.locked,
                                receiver.appType,
                                contentItem.section,
                            )
                        )
                    } else if (contentItem.locked) {
                        // The view model is fetched from Koin on each click rather than held by
                        // the handler.
                        receiver.get<BundleStateViewModel>().openPaywall(receiver.requireContext(), PaywallOrigin.content)
                    }
                }
            }

            1 -> {
                val contentSection = value as ContentSection
                val tree = Timber
                tree.tag("content")
                tree.d("onContentSectionClicked: %s", contentSection.toString())
                val id = contentSection.id
                // The section id is compared with the card types, and ids matching neither card
                // are ignored.
                if (id == SectionType.SUBSCRIPTION_CARD.type) {
                    receiver.get<BundleStateViewModel>().openPaywall(receiver.requireContext(), PaywallOrigin.content)
                } else if (id == SectionType.QUESTIONNAIRE_CARD.type) {
                    receiver.requireContext().let { ctx ->
                        ctx.startActivity(Intent(ctx, OnboardingContentActivity::class.java))
                    }
                }
            }

            else -> {
                // The value may be any Number and is converted to an Int index, so 2.0 becomes
                // page 2. binding must be non-null here, or the !! throws.
                val index = (value as Number).toInt()
                (receiver.binding!!.footer as ViewPager2).setCurrentItem(index, true)
                receiver.selectCategory(index)
            }
        }
    }
}
