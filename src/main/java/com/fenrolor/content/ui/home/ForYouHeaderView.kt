/*
 * Inflates a horizontally scrolling header, adds it inside this FrameLayout and binds its title,
 * goals and symptoms text views into a NumberPickerBinding. The three views are then filled with
 * string resources. All three views are required: if the layout lacks one, construction throws
 * with that view's resource name.
 */
package com.fenrolor.content.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.layoutbinding.NumberPickerBinding
import com.fenrolor.content.R

class ForYouHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Set once in init, giving callers access to the header's root and its three text views.
     */
    val binding: NumberPickerBinding

    init {
        // Inflated without attaching and then added by hand, so the view returned is the layout's
        // own root, which the binding casts to HorizontalScrollView, rather than this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_content_for_you_header, this, false)
        addView(view)
        val forYouTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363085)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363085))
        val forYouGoals = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363086)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363086))
        val forYouSymptoms = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363092)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363092))
        binding = NumberPickerBinding(view as HorizontalScrollView, forYouTitle, forYouGoals, forYouSymptoms, 12)
        forYouGoals.text = context.getString(R.string.content_view_your_goals)
        forYouSymptoms.text = context.getString(R.string.content_view_your_symptoms)
        forYouTitle.text = context.getString(R.string.content_view_header_title)
    }

    var onSymptomsClick: (() -> Unit)? = null
    var onGoalsClick: (() -> Unit)? = null

}
