/*
 * Bundles three unrelated click actions into one listener. Four untyped captured values are cast
 * in onClick to types that depend on kind, so a listener built with mismatched values throws
 * ClassCastException only when clicked. Kind 0 toggles a note preview between one line and full
 * height, or opens a note dialog when the note is empty. Kinds 1 and 2 forward the captured
 * binding, fragment, args, Double and the clicked view to the delivery fragments' next-step
 * handlers. Every other kind applies a metadata source to a player's media config, may record a
 * label, and dismisses a popup.
 */
package app.calendar2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.layoutbinding.NumberPickerBinding
import app.mediaconfig.MediaConfig
import app.mediaconfig.MediaConfigBuilder
import app.mediaconfig.MetadataSource
import app.player.AppCacheManager
import app.player.PlayerCapabilities
import app.player.PlayerRef
import app.save.SaveHandler
import app.save.SaveRequest
import app.save.SaveTask
import app.media.SubscriptionHolder
import com.fenrolor.cherry.ui.calendar.CalendarFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyDeliveryBinding
import com.fenrolor.pdcore.features.pregnancy.DeliveryFragment
import com.fenrolor.pdcore.features.pregnancy.DeliveryFragmentArgs
import com.fenrolor.pdcore.features.pregnancy.DeliveryVaginalBirthFragment
import kotlin.jvm.internal.Ref
import M7.U_2

// Click handler whose captured values and action depend on kind.
class DispatchClickListener(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val note = first as String
                // collapsed is a shared Ref, so its value survives between clicks and holds the
                // current toggle state.
                val collapsed = second as Ref.BooleanRef
                val noteBinding = third as NumberPickerBinding
                val fragment = fourth as CalendarFragment
                val initialCount = CalendarFragment.INITIAL_COUNT
                // hasNote is 1 for a non-empty note and 0 for an empty one. Only a non-empty note
                // can be expanded or collapsed.
                val hasNote = if (note.length > 0) 1 else 0
                if (hasNote == 1) {
                    val element = collapsed.element
                    // When collapsed is true the text is at one line, so it is expanded to
                    // unlimited lines, the flag is cleared and the image turns 180 degrees. The
                    // else branch reverses all three.
                    if (element) {
                        (noteBinding.pickerView as TextView).setMaxLines(Int.MAX_VALUE)
                        collapsed.element = false
                        (noteBinding.titleView as ImageView).setRotation(180.0f)
                    } else if (!element) {
                        (noteBinding.pickerView as TextView).setMaxLines(1)
                        collapsed.element = true
                        (noteBinding.titleView as ImageView).setRotation(0.0f)
                    }
                } else if (hasNote == 0) {
                    // An empty note has nothing to expand, so the click opens the note entry
                    // dialog instead.
                    fragment.openEntryDialog(CardType.NOTE)
                }
                return
            }
            // The clicked view is passed through, so these handlers also receive the view that was
            // tapped.
            1 -> DeliveryFragment.onNextClicked(
                first as FragmentPregnancyDeliveryBinding,
                second as DeliveryFragment,
                third as DeliveryFragmentArgs,
                fourth as Double,
                view
            )
            2 -> DeliveryVaginalBirthFragment.onNextClicked(
                first as FragmentPregnancyDeliveryBinding,
                second as DeliveryVaginalBirthFragment,
                third as DeliveryFragmentArgs,
                fourth as Double,
                view
            )
            else -> {
                val handler = first as SaveHandler
                val player = second as PlayerRef
                val holder = third as SubscriptionHolder
                val request = fourth as SaveRequest
                // The same player object is cast to both PlayerCapabilities and AppCacheManager,
                // so it must implement both.
                val capabilities = player as PlayerCapabilities
                // When supportsCommand(29) is false the whole branch is skipped, and the popup
                // stays open.
                if (capabilities.supportsCommand(29)) {
                    val manager = capabilities as AppCacheManager
                    val config = manager.currentConfig()
                    // The builder starts from a copy of the current config, adds a metadata source
                    // built from the holder and the request's index, and sets the source type from
                    // the entry's group. A new MediaConfig built from it is then applied.
                    val builder = MediaConfigBuilder(config)
                    builder.addSource(MetadataSource(holder, U_2.L(request.index)))
                    builder.setSourceType(request.entry.group.type)
                    manager.applyConfig(MediaConfig(builder))
                    val task = handler as SaveTask
                    // Only mode 0 writes the request label into slot 1 of the owner's labels.
                    // Other modes leave labels unchanged.
                    when (task.mode) {
                        0 -> {
                            task.owner.state.labels[1] = request.label
                        }
                        else -> {}
                    }
                    handler.host.popupWindow.dismiss()
                }
            }
        }
    }
}
