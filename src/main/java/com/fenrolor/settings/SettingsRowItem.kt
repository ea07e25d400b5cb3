/*
 * Builds a settings row as a FrameLayout that inflates one ConstraintLayout child and reaches its
 * parts through a MultiVariantBinding. Each public property is an observable delegate whose
 * callback pushes the new value onto one or more bound views, so the views change only when a
 * property is assigned. The init block inflates and binds first, then reads every styled attribute
 * and assigns it, using the current value as the fallback; this is what first applies any value to
 * the views. setEnabled forwards the enabled state to four of the bound children.
 */
package com.fenrolor.settings

import L7.DimensionUtils
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setMargins
import androidx.core.view.updateLayoutParams
import ui.picker.SettingsRowStyleable
import app.layoutbinding.MultiVariantBinding
import kotlin.properties.Delegates
import app.util2.TypefaceLoader
import o4.IconSize2
import androidx.viewbinding.ViewBindings

class SettingsRowItem(context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Assigned in init before any property is set. Every observable callback reads it, and
     * property initializers do not fire callbacks, so nothing touches it too early.
     */
    private val binding: MultiVariantBinding

    /**
     * Applies one size to three views. subtitle takes it as width, height and margin. picker takes
     * size divided by 3.125 and truncated, so 100 px gives 32, with a circle radius of half the
     * size. footer takes its start margin from titleMarginStart.
     */
    var iconSize by Delegates.observable(IconSize2.STANDARD) { _, _, size ->
        binding.subtitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(size.margin)
            width = size.size
            height = size.size
        }
        binding.picker.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = (size.size / 3.125).toInt()
            height = (size.size / 3.125).toInt()
            circleRadius = size.size / 2
        }
        binding.footer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = size.titleMarginStart
        }
    }

    var iconDrawable by Delegates.observable(0) { _, _, icon ->
        binding.subtitle.setImageResource(icon)
    }

    /**
     * A resource id shows picker with that image; null hides it and clears its drawable.
     */
    var iconBadge by Delegates.observable<Int?>(null) { _, _, icon ->
        with(binding.picker) {
            if (icon != null) {
                setImageResource(icon)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                setImageDrawable(null)
            }
        }
    }

    var iconBackground by Delegates.observable(R.color.bella_grey) {
        _, _, bg ->
        binding.subtitle.setBackgroundResource(bg)
    }

    /**
     * ColorStateList.valueOf gives every view state the same single color.
     */
    var iconBackgroundTint by Delegates.observable(context.getColor(com.fenrolor.settings.ui.main.R.color.bella_grey)) { _, _, color ->
        binding.subtitle.backgroundTintList = ColorStateList.valueOf(color)
    }

    var iconBackgroundTintMode by Delegates.observable(PorterDuff.Mode.DST_OVER) { _, _, mode ->
        binding.subtitle.backgroundTintMode = mode
    }

    /**
     * Holds a dp value. The callback passes it through DimensionUtils.dpToPx, truncates it to
     * whole pixels and applies it equally on all four sides.
     */
    var iconPadding by Delegates.observable(7f) { _, _, padding ->
        val paddingPx = DimensionUtils.dpToPx(padding).toInt()
        binding.subtitle.setPadding(paddingPx,paddingPx,paddingPx,paddingPx)
    }

    var iconVisible by Delegates.observable(false) { _, _, visible ->
        binding.subtitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    var arrowVisible by Delegates.observable(false) { _, _, visible ->
        binding.title.visibility = if (visible) View.VISIBLE else View.GONE
    }


    var dividerVisible by Delegates.observable(true) { _, _, visible ->
        binding.action.visibility = if (visible) View.VISIBLE else View.GONE
    }

    var title by Delegates.observable<CharSequence>("") { _, _, text ->
        binding.footer.text = text
    }

    var titleTextSize by Delegates.observable(16f) { _, _, size ->
        binding.footer.textSize = size
    }

    var titleFontFamily by Delegates.observable(R.font.bella_title_medium) { _, _, font ->
        binding.footer.setTypeface(TypefaceLoader.load(context, font), Typeface.NORMAL)
    }

    /**
     * Shows badge only when the text is non-empty. During init, the later subtitleVisible
     * assignment sets badge visibility again, so its value decides the final state.
     */
    var subtitle by Delegates.observable<CharSequence>("") { _, _, text ->
        with(binding.badge) {
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            this.text = text
        }
    }

    var subtitleTextSize by Delegates.observable(14f) { _, _, size ->
        binding.badge.textSize = size
    }

    var subtitleTextColor by Delegates.observable(context.getColor(R.color.bella_light_grey)) { _, _, color ->
        binding.badge.setTextColor(color)
    }

    var subtitleFontFamily by Delegates.observable(R.font.bella_subtitle) { _, _, font ->
        binding.badge.setTypeface(TypefaceLoader.load(context, font), Typeface.NORMAL)
    }

    var subtitleVisible by Delegates.observable(false) { _, _, visible ->
        binding.badge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    init {
        // With attachToRoot false, inflate returns the layout root itself, which is then added by
        // hand.
        val root = LayoutInflater.from(context).inflate(2131558691, this, false)
        addView(root)
        // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val layout = root as ConstraintLayout

        // Looks up a child view that the layout must contain
        fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each requireView call throws NullPointerException naming the missing id, and each cast
        // throws on a wrong view type. A mismatched layout therefore fails here instead of inside
        // a later callback.
        binding = MultiVariantBinding(
            layout,
            layout,
            requireView(2131362453),
            requireView(2131362861) as AppCompatImageView,
            requireView(2131362875) as AppCompatImageView,
            requireView(2131362876) as AppCompatImageView,
            requireView(2131363926) as AppCompatTextView,
            requireView(2131363929) as AppCompatTextView,
            7
        )

        // Lets children draw beyond their own bounds and beyond this view's padding.
        clipChildren = false
        clipToPadding = false

        // Each assignment below fires its observable callback even when the value equals the
        // default. That is how the defaults reach the views.
        context.theme.obtainStyledAttributes(attrs, SettingsRowStyleable.attributes, 0, 0).apply {
            // The finally block recycles the TypedArray even when an ordinal lookup below throws.
            try {
                // If the int matches no IconSize2 ordinal, find returns null and the !! throws.
                iconSize = getInt(
                    8,
                    iconSize.ordinal
                ).let { value ->
                    IconSize2.values().find { it.ordinal == value }!!
                }

                title = getString(15) ?: title
                // getDimension returns pixels, so the sp default is converted to pixels and the
                // result is divided back by scaledDensity. With scaledDensity 2 and no attribute,
                // 16 sp becomes 32 px, then 16 again. The system display metrics are used, not the
                // context's.
                titleTextSize = getDimension(
                    17,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleTextSize, Resources.getSystem().displayMetrics)
                ).div(Resources.getSystem().displayMetrics.scaledDensity)
                titleFontFamily = getResourceId(
                    16,
                    titleFontFamily
                )

                subtitle = getString(10) ?: subtitle
                subtitleTextSize = getDimension(
                    13,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize, Resources.getSystem().displayMetrics)
                ).div(Resources.getSystem().displayMetrics.scaledDensity)
                subtitleTextColor = getColor(
                    12, subtitleTextColor
                )
                subtitleFontFamily = getResourceId(
                    11,
                    subtitleFontFamily
                )
                subtitleVisible = getBoolean(
                    14,
                    subtitleVisible
                )

                iconDrawable = getResourceId(
                    6,
                    iconDrawable
                )

                // Int.MIN_VALUE marks an absent attribute and is turned into null, which hides
                // picker.
                iconBadge = getResourceId(
                    5,
                    Int.MIN_VALUE
                ).let { icon ->
                    if (icon == Int.MIN_VALUE) null else icon
                }

                iconBackground = getResourceId(
                    2,
                    iconBackground
                )

                iconBackgroundTint = getColor(
                    3, iconBackgroundTint
                )

                // As with iconSize, an ordinal beyond PorterDuff.Mode's values makes the !! throw.
                iconBackgroundTintMode = getInt(
                    4,
                    iconBackgroundTintMode.ordinal
                ).let { value ->
                    PorterDuff.Mode.values().find { it.ordinal == value }!!
                }

                // Uses the same round trip as the text sizes but with density: dp to pixels for
                // the default, then pixels back to dp for the stored value.
                iconPadding = getDimension(
                    7,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconPadding, Resources.getSystem().displayMetrics)
                ).div(Resources.getSystem().displayMetrics.density)

                iconVisible = getBoolean(
                    9,
                    iconVisible
                )

                arrowVisible = getBoolean(
                    0,
                    arrowVisible
                )

                dividerVisible = getBoolean(
                    1,
                    dividerVisible
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Only subtitle, title, footer and badge follow the enabled state. picker and action keep
     * whatever state they had.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            subtitle.isEnabled = enabled
            title.isEnabled = enabled
            footer.isEnabled = enabled
            badge.isEnabled = enabled
        }
    }
}
