/*
 * Routes content item taps and window inset changes to one of several receivers, picked by `$id`
 * at construction. For item taps, id 0 treats `$receiver` as a SectionFragment: it logs an
 * analytics event, then navigates by content type and locked state or opens the premium screen.
 * Any other id forwards the item to a CategoryView. For insets, ids 0 to 2 and the default case
 * serve a WindowDelegate, a CoordinatorLayout, a SheetDialog and an InsetsPaddingView. The
 * `$receiver` cast is unchecked, so a mismatched id and receiver pair fails with
 * ClassCastException at the first callback.
 */
package app.content.callbacks

import analytics.EventTracker
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bars.InsetsPaddingView
import com.fenrolor.content.data.models.ContentItem
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.ui.section.SectionFragment
import com.fenrolor.content.ui.views.CategoryView
import contentlist.ContentItemListener
import coordinator.ChildParams
import delegate.WindowDelegate
import geometry.EdgeInsets
import java.util.Objects
import logging.Logger
import nav.FragmentNav
import premium.PremiumNavigator
import sheet.InsetsCallback
import sheet.SheetDialog
import viewinsets.Api29Builder
import viewinsets.Api30Builder
import viewinsets.ApplyInsetsListener
import viewinsets.BaseBuilder
import viewinsets.PlatformInsets
import viewinsets.ViewInsets
import viewinsets.ViewInsetsBuilder

/**
 * Item click and window insets listener shared by several views; [`$id`] selects the behaviour
 * and [`$receiver`] is the object it acts on.
 */
class ContentClickListener(@JvmField val `$receiver`: Any?, @JvmField val `$id`: Int) : ContentItemListener, ApplyInsetsListener {
    /**
     * Only id 0 has its own behaviour; every other id delegates to the CategoryView selection
     * callback, which is skipped silently when unset.
     */
    override fun onItemClick(item: ContentItem) {
        when (`$id`) {
            0 -> {
                val tree = Logger.tree
                tree.tag("content")
                tree.log("Section item clicked: %s", item.toString())
                val fragment = `$receiver` as SectionFragment
                val tracker = fragment.tracker()
                val simpleName = ContentClickListener::class.java.simpleName
                // The analytics bundle copies the item's category, section, id, short info, title
                // and type, and is logged under the listener's simple class name as the screen.
                val bundle = Bundle()
                bundle.putString("category", item.category)
                bundle.putString("section", item.section)
                bundle.putString("content_id", item.id)
                bundle.putString("short", item.short_info)
                bundle.putString("title", item.title)
                bundle.putString("type", item.type)
                (tracker as EventTracker).logEvent(bundle, "content_tile_selected", simpleName)
                // Program and video items always navigate and pass the locked flag along, so the
                // target screen handles locking itself.
                if (item.type == ContentType.PROGRAM.type) {
                    FragmentNav.find(fragment).navigate(ActionFragmentSectionToFragmentProgram(item.id, item.locked))
                } else if (item.type == ContentType.VIDEO.type) {
                    FragmentNav.find(fragment).navigate(ActionFragmentSectionToFragmentVideo(item.id, item.locked))
                } else {
                    // Audio and weblink open only when unlocked. For example, a locked AUDIO item
                    // skips both checks, is not a bundle, and so opens the premium screen instead.
                    if (!item.locked && item.type == ContentType.AUDIO.type) {
                        FragmentNav.find(fragment).navigate(ActionFragmentSectionToFragmentAudio(item.id))
                    }
                    if (!item.locked && item.type == ContentType.WEBLINK.type) {
                        FragmentNav.find(fragment).navigate(ActionFragmentSectionToFragmentWeblink(item.id, item.locked))
                    }
                    // Bundles navigate even when locked. Any other locked type, including unknown
                    // ones, falls through to the premium navigator, and unlocked unknown types do
                    // nothing.
                    if (item.type == ContentType.BUNDLE.type) {
                        FragmentNav.find(fragment).navigate(ActionFragmentSectionToFragmentBundle(item.id, item.locked))
                    } else if (item.locked) {
                        val navigator = fragment.premiumNavigator.value as PremiumNavigator
                        val context = fragment.requireContext()
                        PremiumNavigator.open(navigator, context)
                    }
                }
            }

            else -> {
                (`$receiver` as CategoryView).onItemSelected?.invoke(item)
            }
        }
    }

    /**
     * Each branch returns the insets that continue down the view hierarchy. Only id 0 may return a
     * rebuilt or dispatched copy; the others return the input unchanged.
     */
    override fun onApply(view: View, insets: ViewInsets): ViewInsets {
        return when (`$id`) {
            0 -> {
                var result = insets
                val top = insets.top()
                // The delegate supplies the top inset it wants; the insets are rebuilt only when
                // that differs from the current top. Left, right and bottom are kept, so top 24
                // changed to 0 gives (left, 0, right, bottom).
                val newTop = (`$receiver` as WindowDelegate).updateTopInset(insets, null)
                if (top != newTop) {
                    val left = insets.left()
                    val right = insets.right()
                    val bottom = insets.bottom()
                    val sdk = Build.VERSION.SDK_INT
                    // The builder is chosen by SDK level: 30 and above, 29, or older, each seeded
                    // from the original insets so that other values are kept.
                    val builder: ViewInsetsBuilder = if (sdk >= 30) {
                        Api30Builder(insets)
                    } else if (sdk >= 29) {
                        Api29Builder(insets)
                    } else {
                        BaseBuilder(insets)
                    }
                    builder.setInsets(EdgeInsets.of(left, newTop, right, bottom))
                    result = builder.build()
                }
                // If the insets have a platform form, the view's own dispatch runs. A differing
                // result replaces the return value so that callers see what the view applied.
                val platformInsets = result.toPlatformInsets()
                if (platformInsets != null) {
                    val applied = PlatformInsets.dispatch(view, platformInsets)
                    if (!applied.equals(platformInsets)) {
                        result = ViewInsets.fromPlatform(view, applied)
                    }
                }
                result
            }

            1 -> {
                // The work runs only when the insets differ from layout.I, so repeated identical
                // dispatches cost no relayout.
                val layout = `$receiver` as CoordinatorLayout
                if (!Objects.equals(layout.I, insets)) {
                    layout.I = insets
                    // A positive top inset makes the layout drawable. Drawing is disabled only
                    // when there is neither a top inset nor a background.
                    val hasTopInset = insets.top() > 0
                    layout.J = hasTopInset
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    val impl = insets.impl
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows && (child.layoutParams as ChildParams).behavior != null &&
                                impl.isConsumed()
                            ) {
                                break
                            }
                        }
                    }
                    // A relayout is requested only after a change, and the incoming insets are
                    // returned as they came.
                    layout.requestLayout()
                }
                insets
            }

            2 -> {
                // The previous callback is removed before a new one is built, so that each
                // dispatch leaves at most one of this dialog's callbacks registered.
                val dialog = `$receiver` as SheetDialog
                val previous = dialog.insetsCallback
                if (previous != null) {
                    dialog.behavior.W.remove(previous)
                }
                val callback = InsetsCallback(dialog.container, insets)
                dialog.insetsCallback = callback
                callback.setWindow(dialog.window)
                val callbacks = dialog.behavior.W
                val current = dialog.insetsCallback
                // The contains check keeps the list free of duplicates when the same instance is
                // already present.
                if (!callbacks.contains(current)) {
                    callbacks.add(current)
                }
                insets
            }

            else -> {
                // The padding view takes the bottom, left and right insets but ignores top, then
                // refreshes its navigation padding.
                val target = `$receiver` as InsetsPaddingView
                target.bottomInset = insets.bottom()
                target.leftInset = insets.left()
                target.rightInset = insets.right()
                target.updateNavigation()
                insets
            }
        }
    }
}
