/*
 * Inflates its graph layout straight into itself and binds two required children, a RecyclerView
 * and a ConstraintLayout. If either is absent, init fails with a NullPointerException that names
 * the resource. It also resolves a spacing dimension, regular and bold typefaces and a label text
 * size once per instance and exposes them as public values.
 */
package com.fenrolor.cyclelogbars

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.TaggedViewBinding
import androidx.core.content.res.ResourcesCompat
import com.fenrolor.cherry.R
import android.view.View
import androidx.viewbinding.ViewBindings

class AnalysisGraphView
    /**
     * Neither parameter has a default, so the annotation yields only the two-argument constructor,
     * which is the one used for XML inflation.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : ConstraintLayout(context, attrs) {
        val defaultSpacing: Float = resources.getDimension(R.dimen.spacing_s)
        // Typeface.create applies the NORMAL style to the loaded font; the bold typeface below
        // gets BOLD.
        val regularTypeface = Typeface.create(ResourcesCompat.getFont(context, R.font.maven_regular), Typeface.NORMAL)
        val boldTypeface =
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.maven_bold),
                Typeface.BOLD,
            )
        // Text size of the legend's labels.
        val labelTextSize: Float = resources.getDimension(R.dimen.small_plus_text_size)

        val binding: TaggedViewBinding

        init {
            // Passing this as the root attaches the inflated children here, so the lookups below
            // search this view itself.
            LayoutInflater.from(context).inflate(R.layout.view_ginger_analysis_graph, this)
            val recyclerView =
                ViewBindings.findChildViewById<View>(this, 2131362716) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131362716)))
            val layout =
                ViewBindings.findChildViewById<View>(this, 2131362917) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131362917)))
            binding = TaggedViewBinding(this, recyclerView, layout)
        }
    }
